/*
 * Displays one order, drives its state-dependent next step, and handles payment and rating. The
 * launching intent carries either a serialized entity or a bare id. initViews reads both,
 * initLayout binds views and fills them from the entity when one is present, and initListeners
 * always requests the details from the server by id, with results going to callback objects built
 * with this activity. updateStatusView maps the numeric order state to colors, panel visibility
 * and the commit button label. commit sends the request matching states 4, 5, 6 or 99, and payment
 * outcomes return through onActivityResult under request code 1024.
 */
package com.nordalix.weixiu.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.BaseInfo;
import com.nordalix.weixiu.domain.OrderDetailInfo;
import com.nordalix.weixiu.domain.OrderInfo;
import com.nordalix.weixiu.engine.RequestManager;
import com.nordalix.weixiu.ui.weiget.RatioWidthImageView;
import com.nordalix.weixiu.ui.weiget.RoundedImageView;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PreciseMath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the BaseActivity hooks initViews, initLayout and initListeners. initLayout reads
 * order, so it depends on initViews having already run.
 */
public class OrderDetailActivity extends BaseActivity {
    @Bind(R.id.iv_weixin_pay)
    ImageView ivWeixinPay;
    @Bind(R.id.iv_alipay_pay)
    ImageView ivAlipayPay;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_xiadan_time)
    TextView tvXiadanTime;
    @Bind(R.id.tv_appointment)
    TextView tvAppointment;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.iv_content)
    LinearLayout ivContent;
    @Bind(R.id.tv_mark)
    TextView tvMark;
    @Bind(R.id.iv_cancel)
    ImageView ivCancel;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.iv_worker)
    RoundedImageView ivWorker;
    @Bind(R.id.tv_work_name)
    TextView tvWorkName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_feiyong)
    TextView tvFeiyong;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.tv_pay0)
    TextView tvPay0;
    @Bind(R.id.tv_pay5)
    TextView tvPay5;
    @Bind(R.id.tv_pay10)
    TextView tvPay10;
    @Bind(R.id.rb_pingjia)
    RatingBar rbPingjia;
    @Bind(R.id.et_pingjia)
    EditText etPingjia;

    /**
     * This is null when the screen is launched by id only. cancel, commit and updateStatusView
     * read it without a null check, so they need it set before they run.
     */
    OrderInfo.DatasEntity order;
    String orderId;
    /**
     * 是否只通过订单id打开
     */
    boolean fromOrderId;

    /**
     * The payment channel sent by commit in state 6. It starts as alipay, and onClick switches it
     * between wx and alipay.
     */
    private String payType = "alipay";

    /**
     * The two factories set mutually exclusive extras, order or orderId, and initViews treats
     * whichever one is present as the source of the order.
     */
    public static Intent intentFor(Context context, OrderInfo.DatasEntity orderInfo) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order", orderInfo);
        return intent;
    }

    public static Intent intentFor(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    @Override
    protected void initViews() {
        order = (OrderInfo.DatasEntity) getIntent().getSerializableExtra("order");
        orderId = getIntent().getStringExtra("orderId");
        fromOrderId = orderId != null;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_order_detail);
        // bind must come after setContentView, because the binder looks the views up in the
        // inflated layout and throws if any required id is missing.
        ButterKnife.bind(this);

        title.setText("订单详情");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new OrderDetailExitClickListener(this));
        // photoViews mirrors photo1 to photo4 so that showPhotos can address them by index. It can
        // only be filled after bind has assigned those fields.
        photoViews[0] = photo1;
        photoViews[1] = photo2;
        photoViews[2] = photo3;
        photoViews[3] = photo4;

        if (order != null) {
            // Integer.parseInt throws NumberFormatException if the state string is not a plain
            // integer, which happens before any of the text fields below are set.
            updateStatusView(Integer.parseInt(order.getOrderState()));
            tvStatus.setText(order.getOrderStateStr());
            tvAppointment.setText(order.getAppointmentTime());
            tvXiadanTime.setText(order.getOrderTime());
            tvAddress.setText(order.getCustomerAddress());
            tvMark.setText(order.getMemo());
            // TextUtils.isEmpty covers both null and empty, so either case becomes "0" and gives
            // Double.parseDouble in commit a number to parse.
            if (TextUtils.isEmpty(order.getPay())) {
                order.setPay("0");  //默认费用为0
            }
        }
        bindPayListeners();
    }

    /**
     * Colors are set first. States -1 and 99 share one text color, state 4 has its own, and every
     * other state gets a third. States 4 and above then show the worker panel and commit button,
     * and the switch picks at most one of the order, pay and rating panels. A state such as 7
     * matches no case and keeps whichever panels were already visible. Example: state 5 with
     * inwarranty "0" labels the button 去结算, and any other inwarranty value gives 去评价.
     */
    void updateStatusView(int orderState) {
        switch (orderState) {
            case -1:
            case 99:
                tvStatus.setTextColor(AppUtil.getColorRes(2131558471));
                break;
            case 4:
                tvStatus.setTextColor(AppUtil.getColorRes(2131558470));
                break;
            default:
                tvStatus.setTextColor(AppUtil.getColorRes(2131558472));
        }

        if (orderState >= 4) {   //已分配
            llWorkinfo.setVisibility(View.VISIBLE);
            btnCommit.setVisibility(View.VISIBLE);
            switch (orderState) {
                case 4:
                    btnCommit.setText("工人已到达");
                    llOrderInfo.setVisibility(View.VISIBLE);
                    llPayInfo.setVisibility(View.GONE);
                    llPingjia.setVisibility(View.GONE);
                    break;
                case 5:
                    if ("0".equals(order.getInwarranty())) {
                        btnCommit.setText("去结算");
                    } else {
                        btnCommit.setText("去评价");
                    }
                    llOrderInfo.setVisibility(View.VISIBLE);
                    llPayInfo.setVisibility(View.GONE);
                    llPingjia.setVisibility(View.GONE);
                    break;
                case 6:
                    btnCommit.setText(String.format("结算(%s元)", order.getPay()));
                    llOrderInfo.setVisibility(View.GONE);
                    llPayInfo.setVisibility(View.VISIBLE);
                    llPingjia.setVisibility(View.GONE);
                    break;
                case 8:
                    btnCommit.setVisibility(View.GONE);
                    llOrderInfo.setVisibility(View.VISIBLE);
                    llPayInfo.setVisibility(View.GONE);
                    llPingjia.setVisibility(View.GONE);
                    break;
                case 99:
                    // In state 99, a star count below 1 shows the rating form with a 提交 button.
                    // Otherwise the button is hidden and the order panel is shown.
                    if (order.getStar() < 1) {
                        llOrderInfo.setVisibility(View.GONE);
                        llPayInfo.setVisibility(View.GONE);
                        llPingjia.setVisibility(View.VISIBLE);
                        btnCommit.setVisibility(View.VISIBLE);
                        btnCommit.setText("提交");
                    } else {
                        btnCommit.setVisibility(View.GONE);
                        llOrderInfo.setVisibility(View.VISIBLE);
                        llPayInfo.setVisibility(View.GONE);
                        llPingjia.setVisibility(View.GONE);
                    }
                    break;
            }
        } else {
            llWorkinfo.setVisibility(View.GONE);
            btnCommit.setVisibility(View.GONE);
        }

        // The cancel icon appears only in state 1, so cancel cannot be reached through this view
        // in any other state.
        if (orderState == 1) {
            ivCancel.setVisibility(View.VISIBLE);
        } else {
            ivCancel.setVisibility(View.GONE);
        }

    }

    /**
     * Each of the three tip rows gets its own listener object holding this activity. The tip field
     * read by commit starts at 0.0.
     */
    private void bindPayListeners() {
        tvPay0.setOnClickListener(new OrderDetailPay0ClickListener(this));

        tvPay5.setOnClickListener(new OrderDetailPay5ClickListener(this));

        tvPay10.setOnClickListener(new OrderDetailPay10ClickListener(this));
    }

    @Override
    protected void initListeners() {
        progressBar.setVisibility(View.VISIBLE);
        //获取订单详情
        HashMap<String, String> map = new HashMap<String, String>();
        // The entity's id takes precedence over the orderId extra. If neither was supplied, the
        // map carries a null id.
        if (order != null) {
            map.put("id", order.getId());
        } else {
            map.put("id", orderId);
        }
        RequestManager.requestBean("/order/getOrderById.do", OrderDetailInfo.class, map, new OrderDetailLoadCallback(this), new OrderDetailLoadErrorCallback(this));
    }

    void showPhotos(List<OrderDetailInfo.DatasEntity.OrderImagesEntity> orderImages) {
        // At most four images are shown, because i stops at 3 to match the four slots in
        // photoViews; any further images are ignored. Each view's tag is its index and its URL is
        // appended to imageUrls, so on a first call tag i points at imageUrls entry i. Picasso
        // shows the default picture while loading and on failure.
        for (int i = 0; i < orderImages.size() && i <= 3; i++) {
            OrderDetailInfo.DatasEntity.OrderImagesEntity img = orderImages.get(i);
            imageUrls.add(img.getImgSrc());
            photoViews[i].setVisibility(View.VISIBLE);
            photoViews[i].setTag(i);
            Picasso.with(this).load(img.getImgSrc()).placeholder(R.mipmap.bg_default_pic).error(R.mipmap.bg_default_pic).into(photoViews[i]);
            photoViews[i].setOnClickListener(new OrderImageClickListener(this));
        }
    }

    @OnClick(R.id.iv_cancel)
    public void cancel() {
        //取消订单
        HashMap<String, String> map = new HashMap<String, String>();
        // order is read without a null check. The cancel icon is visible only in state 1, which
        // initLayout sets only when an entity is present.
        map.put("id", order.getId());
        RequestManager.requestBean("/order/cancelOrder.do", BaseInfo.class, map, new OrderDetailCancelCallback(this));
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // The button is disabled first to block repeat taps. It is re-enabled here when the rating
        // is missing, and in onActivityResult after a payment result.
        btnCommit.setEnabled(false);
        String cmd = null;
        HashMap<String, String> map = new HashMap<String, String>();
        int orderState = Integer.parseInt(order.getOrderState());
        if (orderState == 4) {
            cmd = "/order/workOrder.do";
        } else if (orderState == 5) {   //已到达
            //去结算
            cmd = "/order/settleOrder.do";
        } else if (orderState == 6) {   //去支付
            progressBar.setVisibility(View.VISIBLE);
            //支付费用
            if (order.getPay() == null) {
                order.setPay("0.0");
            }
            // The amount is sent in cents: the PreciseMath.add result of pay and tip, times 100,
            // then rounded rather than cast. A double such as 0.29 * 100 evaluates to
            // 28.999999999999996, so a cast would give 28 instead of 29. Example: a sum of 35.5
            // gives 3550.
            double total = (PreciseMath.add(Double.parseDouble(order.getPay()), tip) * 100);
            int totalInt = (int) Math.round(total);
            RequestManager.submitPayment(RequestManager.SERVER + "/zhifu/zhifu.do", payType, totalInt, order.getId(), "科小e服务费", new OrderDetailPaymentResponseListener(this), new OrderDetailRequestErrorListener(this));
            // Returns early because payment uses its own request and listeners rather than the
            // shared requestBean call at the end.
            return;
        } else if (orderState == 99) {   //提交订单评价
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etPingjia.getWindowToken(), 0);
            // The RatingBar gives a float. Math.round turns 3.5 into 4 and 0.4 into 0, and 0 then
            // fails the check below.
            rating = Math.round(rbPingjia.getRating());
            comment = etPingjia.getText().toString();
            if (rating < 1) {
                AppUtil.showToast("请打分");
                btnCommit.setEnabled(true);
                return;
            }
            submitRating(order.getId(), rating, comment);
            return;
        }
        // States 4 and 5 arrive here with their endpoint in cmd. The action callback receives
        // orderState along with this activity.
        progressBar.setVisibility(View.VISIBLE);
        map.put("id", order.getId());
        RequestManager.requestBean(cmd, BaseInfo.class, map, new OrderDetailActionCallback(this, orderState), new OrderDetailErrorCallback(this));
    }

    /**
     * These hold the rating and comment read in commit's state 99 branch, and they remain set
     * after submitRating is called.
     */
    String comment;
    int rating;

    /**
     * The parameters shadow the rating and comment fields. The response listener receives the
     * rating value alongside this activity.
     */
    private void submitRating(final String orderId, final int rating, final String comment) {
        progressBar.setVisibility(View.VISIBLE);

        RequestManager.evaluateEmployee(orderId, rating, comment, new OrderDetailRatingResponseListener(this, rating), new OrderDetailVolleyErrorListener(this));
    }

    /**
     * destView enters from the right screen edge while fromView leaves to the left, both running
     * together over 300 ms. Example: with widthPixels 1080, destView moves from 1080 to 0 and
     * fromView from 0 to -1080. destView is made visible before the start so its entry can be
     * seen, and the listener on animator2 is given fromView.
     */
    void slideToView(View fromView, View destView) {
        destView.setVisibility(View.VISIBLE);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(destView, "translationX", displayMetrics.widthPixels, 0);
        animator1.setDuration(300);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(fromView, "translationX", 0, -displayMetrics.widthPixels);
        animator2.setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator1).with(animator2);
        animatorSet.start();
        animator2.addListener(new HideViewAnimatorListener(this, fromView));
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened by id only, MainActivity is started before the default back
        // handling finishes this screen.
        if (fromOrderId) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The spinner is hidden for every result, including request codes other than 1024.
        progressBar.setVisibility(View.INVISIBLE);
        if (requestCode == 1024) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                if ("success".equals(result)) {
                    // On success, the pay panel slides out in favor of the rating panel and the
                    // order is marked state 99 locally. The updated entity is returned under datas
                    // with result code 0.
                    slideToView(llPayInfo, llPingjia);
                    btnCommit.setText("提交");
                    order.setOrderState(String.format("%d", 99));
                    order.setOrderStateStr("已完成");
                    tvStatus.setText("已完成");
                    tvStatus.setTextColor(AppUtil.getColorRes(2131558471));
                    Intent intent = new Intent();
                    intent.putExtra("datas", order);
                    setResult(0, intent);
                    btnCommit.setEnabled(true);
                } else {
                    String errorMsg = data.getExtras().getString("error_msg");
                    String extraMsg = data.getExtras().getString("extra_msg");
                    // Known result codes are replaced with display text. Any other result string
                    // is shown as received.
                    if ("cancel".equals(result)) {
                        result = "支付取消";
                    } else if ("fail".equals(result)) {
                        result = "支付失败";
                    } else if ("invalid".equals(result)) {
                        result = "无效的订单";
                    }
                    showPayResultDialog(result, errorMsg, extraMsg);
                    btnCommit.setEnabled(true);
                }
            }
        }
    }

    /**
     * Only result is displayed, while errorMsg and extraMsg are accepted but unused. The OK button
     * has no listener, so it simply closes the dialog.
     */
    public void showPayResultDialog(String result, String errorMsg, String extraMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(result);
        builder.setTitle("提示");
        builder.setPositiveButton("确定", null);
        builder.create().show();
    }

    @OnClick({R.id.tv_weixin, R.id.tv_alipay})
    public void onClick(View view) {
        // Each choice sets the checked image on its own row and clears the other. It also records
        // the channel in payType for the next state 6 commit.
        switch (view.getId()) {
            case R.id.tv_weixin:
                ivWeixinPay.setImageResource(R.mipmap.xuanzhong);
                ivAlipayPay.setImageResource(R.mipmap.weixuan);
                payType = "wx";
                break;
            case R.id.tv_alipay:
                ivAlipayPay.setImageResource(R.mipmap.xuanzhong);
                ivWeixinPay.setImageResource(R.mipmap.weixuan);
                payType = "alipay";
                break;
        }
    }

    @Bind(R.id.photo1)
    RatioWidthImageView photo1;
    @Bind(R.id.photo2)
    RatioWidthImageView photo2;
    @Bind(R.id.photo3)
    RatioWidthImageView photo3;
    @Bind(R.id.photo4)
    RatioWidthImageView photo4;

    @Bind(R.id.ll_workinfo)
    LinearLayout llWorkinfo;
    @Bind(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @Bind(R.id.ll_pay_info)
    LinearLayout llPayInfo;
    @Bind(R.id.ll_pingjia)
    LinearLayout llPingjia;
    /**
     * Has four slots, matching photo1 to photo4 and the index limit in showPhotos.
     */
    RatioWidthImageView[] photoViews = new RatioWidthImageView[4];
    /**
     * Added to pay in commit before the amount is converted to cents.
     */
    double tip = 0.0;
    ArrayList<String> imageUrls = new ArrayList<>();

}
