/*
 * Lists the user's orders page by page in an XListView with pull-to-refresh and pull-to-load-more.
 * Each page request asks the server for ten orders of the stored user id and hands the reply to
 * OrderListCallback or OrderListErrorCallback, both of which hold this activity. When a launched
 * screen returns an updated order, the matching entries in orders get its state, state text and
 * star rating, and the adapter is refreshed.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.OrderInfo;
import com.nordalix.weixiu.engine.RequestManager;
import com.nordalix.weixiu.ui.adapter.OrderAdapter;
import com.nordalix.weixiu.ui.weiget.XListView;
import com.nordalix.weixiu.ui.weiget.XListViewListener;
import com.nordalix.weixiu.util.PrefsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HitstoryActivity extends BaseActivity implements XListViewListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.listView)
    XListView listView;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.iv_no)
    ImageView ivNo;

    OrderAdapter adapter;
    List<OrderInfo.DatasEntity> orders;

    /**
     * Starts at 1 and is reset to 1 on every refresh.
     */
    int pageNum = 1;
    long lastRefreshTime;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);

        title.setText("历史记录");
        setupToolbar(toolbar, 2130903050);

        // Enables both pull-to-refresh and pull-to-load-more on the list.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
    }

    @Override
    protected void initListeners() {
        // Shows the progress bar before the first page is requested.
        progressBar.setVisibility(View.VISIBLE);
        loadPage(pageNum);
    }

    void loadPage(int page) {

        HashMap<String, String> params = new HashMap<>();
        params.put("customerId", PrefsUtil.getUserId());
        // Page number and page size are sent as decimal strings: page 2 becomes "2", and the page
        // size is always "10".
        params.put("pageNum", String.format("%d", page));
        params.put("pageSize", String.format("%d", 10));

        RequestManager.requestBean("/order/getOrdersByUserIdByPage.do", OrderInfo.class, params, new OrderListCallback(this), new OrderListErrorCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is read as an updated order from the "datas" extra. Every
        // entry whose id equals the returned one, compared with equals, gets the three fields
        // copied in.
        if (data != null) {
            OrderInfo.DatasEntity dataEntity = (OrderInfo.DatasEntity) data.getSerializableExtra("datas");
            for (OrderInfo.DatasEntity datasEntity : orders) {
                if (datasEntity.getId().equals(dataEntity.getId())) {
                    datasEntity.setOrderState(dataEntity.getOrderState());
                    datasEntity.setOrderStateStr(dataEntity.getOrderStateStr());
                    datasEntity.setStar(dataEntity.getStar());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // The refresh label shows lastRefreshTime in the pattern yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = format.format(new Date(lastRefreshTime));
        listView.setRefreshTime(time);
        // A refresh always starts again from page 1.
        pageNum = 1;
        loadPage(pageNum);
    }

    @Override
    public void onLoadMore() {
        // Requests the page that pageNum currently holds.
        loadPage(pageNum);
    }
}
