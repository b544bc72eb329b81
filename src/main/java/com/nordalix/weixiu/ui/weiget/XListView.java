/*
 * Adds a pull-down header and a click-to-load footer to a ListView. The header starts at height 0,
 * and every change to its height goes through setHeaderHeight, which never goes below 0. The
 * refreshing and loading flags block a second request until the owner calls stopRefresh or
 * stopLoadMore, which reset the header or footer. The listener may be null; then a request only
 * changes the views.
 */
package com.nordalix.weixiu.ui.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordalix.weixiu.R;

/**
 * A ListView with a pull-to-refresh header and a load-more footer. The header follows the finger
 * while the list is at its top; released when shown taller than its full height, it asks the
 * listener for onRefresh. A click on the footer asks for onLoadMore.
 */
public class XListView extends ListView {

    private XListViewListener listener;

    private View header;
    private TextView headerHint;
    private TextView headerTime;
    /**
     * Full header height in pixels: a pull past it arms a refresh, and a running refresh holds the
     * header at this height.
     */
    private int headerHeight;
    private boolean pullRefreshEnable = true;
    private boolean refreshing;
    /**
     * -1 means no finger position is known yet; onTouchEvent takes the baseline from the next
     * event it sees.
     */
    private float lastY = -1;

    private View footerContent;
    private TextView footerHint;
    /**
     * Off until setPullLoadEnable(true); while it is off, footer clicks start nothing and the
     * footer content stays hidden.
     */
    private boolean pullLoadEnable;
    private boolean loading;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        header = View.inflate(context, R.layout.xlistview_header, null);
        headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint);
        headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.xlistview_header_height);
        // Height 0 keeps the header hidden until a pull. setHeaderHeight later casts these params,
        // so they must be AbsListView.LayoutParams.
        header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // false makes the header unselectable, so a tap on it does not count as an item click.
        addHeaderView(header, null, false);

        View footer = View.inflate(context, R.layout.xlistview_footer, null);
        footerContent = footer.findViewById(R.id.xlistview_footer_content);
        footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint);
        // The whole footer takes clicks even while its content is hidden; startLoadMore then
        // ignores them unless loading is enabled.
        footer.setOnClickListener(new LoadMoreClickListener(this));
        footerContent.setVisibility(GONE);
        addFooterView(footer, null, false);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        // Collapses any header that is pulled open at that moment.
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerContent.setVisibility(enable ? VISIBLE : GONE);
        // While a load runs, the footer keeps its loading text.
        if (!loading) {
            footerHint.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void stopRefresh() {
        // Does nothing when no refresh is running, so extra calls change nothing.
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footerHint.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    /**
     * Reached from the footer's click listener. At most one load runs at a time, because loading
     * stays true until stopLoadMore.
     */
    final void startLoadMore() {
        if (pullLoadEnable && !loading) {
            loading = true;
            footerHint.setText(R.string.xlistview_footer_hint_loading);
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // After a reset, the first event sets the baseline, so a MOVE that arrives first gives a
        // delta of 0 and not a jump measured from -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved down since the last event.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = header.getLayoutParams().height;
                // The header grows only while the list shows its first row; once open (height >
                // 0), upward moves shrink it too. Example: header at 0 and a finger moving 30 px
                // down gives height 30.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (height > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (height + deltaY));
                    // The hint becomes ready once the header is taller than headerHeight; with
                    // headerHeight 120, a header shown at 150 px reads ready.
                    headerHint.setText(header.getLayoutParams().height > headerHeight
                            ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
                    // Keeps the list scrolled to the top while the header grows.
                    setSelection(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // Released past full height: start one refresh and snap the header back to
                // headerHeight. Released short of it: collapse the header to 0.
                if (pullRefreshEnable && !refreshing
                        && header.getLayoutParams().height > headerHeight) {
                    refreshing = true;
                    headerHint.setText(R.string.xlistview_header_hint_loading);
                    setHeaderHeight(headerHeight);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
            default:
                break;
        }
        // Every path hands the event on, so normal scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        // Fast upward moves can give a negative sum; the clamp turns it into 0.
        lp.height = Math.max(height, 0);
        header.setLayoutParams(lp);
    }
}
