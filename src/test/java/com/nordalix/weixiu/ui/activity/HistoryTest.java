/*
 * Robolectric tests of the order history screen against the test backend: ten rows per page
 * through the list footer, pull-to-refresh, and the empty and retry images. Orders are seeded and
 * rows read through the static helpers of OrderDetailTest. Two tests swap the app's static Volley
 * queue in BaseApplication by reflection to inject a failing or canned network. Each swap returns
 * the queue it replaced, and the test puts that queue back and stops its own queue before the test
 * ends.
 */
package com.nordalix.weixiu.ui.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.nordalix.weixiu.AppTestBase;
import com.nordalix.weixiu.BaseApplication;
import com.nordalix.weixiu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import static com.nordalix.weixiu.ui.activity.OrderDetailTest.history;
import static com.nordalix.weixiu.ui.activity.OrderDetailTest.order;
import static com.nordalix.weixiu.ui.activity.OrderDetailTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HistoryTest extends AppTestBase {

    @Test
    public void ordersComeTenAPageNewestFirstWithMoreAndRefresh() throws Exception {
        // Eleven orders, so a first page of ten leaves exactly one for the second page.
        for (int i = 1; i <= 11; i++) {
            order("地址" + i, "0", 0);
        }
        HitstoryActivity h = history(10);
        // Newest first: row 0 holds the last order posted and row 9 the second, so 地址1 waits for
        // page two.
        assertEquals("地址11 地址2", address(h, 0) + " " + address(h, 9));
        // The seeded order's service type "2" and state "0" are expected to show as these two
        // labels.
        assertEquals("维修 待接单", row(h, 0, R.id.item_order_service_type) + " " + row(h, 0, R.id.item_order_state));
        // The footer is the adapter's last item, and clicking it appends the next page to the same
        // list.
        footer(h).performClick();
        await(() -> h.orders.size() == 11 && h.adapter.getCount() == 11);
        assertEquals("地址1", address(h, 10));
        // A further click finds nothing more, so the footer content goes GONE and the count stays
        // at 11.
        footer(h).performClick();
        await(() -> footer(h).findViewById(R.id.xlistview_footer_content).getVisibility() == View.GONE);
        assertEquals(11, h.orders.size());

        order("地址12", "0", 0);
        // A refresh starts again from the first page, so the list drops back to ten rows with the
        // newest order on top and the footer shows again.
        pull(h);
        await(() -> "地址12".equals(address(h, 0)));
        assertEquals(10, h.orders.size());
        assertEquals(View.VISIBLE, footer(h).findViewById(R.id.xlistview_footer_content).getVisibility());
    }

    @Test
    public void aRefreshThatFailsWhileTheServerIsAwayLeavesTheRowsAndCanBePulledAgain() throws Exception {
        order("地址1", "0", 0);
        HitstoryActivity h = history(1);
        // Every request on the new queue fails with NoConnectionError, and the app's own queue is
        // kept for restoring.
        RequestQueue queue = useNetwork(request -> {
            throw new NoConnectionError();
        });
        pull(h);
        // Adapter position 0 is the pull header, and its height falling back to 0 shows the
        // refresh has ended.
        View header = h.listView.getAdapter().getView(0, null, h.listView);
        await(() -> header.getLayoutParams().height == 0);
        assertEquals("地址1", address(h, 0));
        // A failed refresh keeps the old rows and shows no toast, unlike the failed first load in
        // the last test.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Restores the app's queue and stops the failing one, so the next pull reaches the
        // backend.
        useNetwork(queue).stop();
        order("地址2", "0", 0);
        pull(h);
        await(() -> h.orders.size() == 2 && "地址2".equals(address(h, 0)));
    }

    /** Puts a queue on the given network in the app's place; answers the one it replaced. */
    private static RequestQueue useNetwork(Network network) throws Exception {
        // NoCache sends every request to the given network, and the queue must be started before
        // it dispatches anything.
        RequestQueue queue = new RequestQueue(new NoCache(), network);
        queue.start();
        return useNetwork(queue);
    }

    private static RequestQueue useNetwork(RequestQueue queue) throws Exception {
        // The field is static, so get and set take null as their target.
        Field field = BaseApplication.class.getDeclaredField("requestQueue");
        field.setAccessible(true);
        RequestQueue replaced = (RequestQueue) field.get(null);
        field.set(null, queue);
        return replaced;
    }

    /** Pulls the list down past the header's height and lets go. */
    private static void pull(HitstoryActivity h) {
        // One timestamp for all three events: down at y 10, then move and up at y 400, a drag of
        // 390 pixels.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            h.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, action == MotionEvent.ACTION_DOWN ? 10 : 400, 0));
        }
    }

    private static String address(HitstoryActivity h, int row) {
        return row(h, row, R.id.item_order_address);
    }

    private static View footer(HitstoryActivity h) {
        ListAdapter adapter = h.listView.getAdapter();
        // A null convertView is passed, and the adapter's last position is the footer.
        return adapter.getView(adapter.getCount() - 1, null, h.listView);
    }

    @Test
    public void noOrdersShowTheEmptyImageAndAFailedLoadTheRetryImage() throws Exception {
        // Without a stored customer id the backend refuses the first load.
        HitstoryActivity failed = launch(HitstoryActivity.class, null);
        // With no customer id the first load fails, showing the rain image and a toast, and the
        // image becomes a retry button.
        await(() -> failed.ivNo.getVisibility() == View.VISIBLE);
        assertEquals("连接服务器失败", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.error_rain, shadowOf(failed.ivNo.getDrawable()).getCreatedFromResId());
        order("地址1", "0", 0);
        failed.ivNo.performClick();
        await(() -> failed.orders != null && failed.adapter.getCount() == 1);
        assertEquals(View.GONE, failed.ivNo.getVisibility());

        // A fresh backend and a new customer with no orders give the empty image, which takes no
        // clicks.
        backend.reset();
        signIn("13900000000", "abc123");
        HitstoryActivity empty = launch(HitstoryActivity.class, null);
        await(() -> empty.ivNo.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.image_empty, shadowOf(empty.ivNo.getDrawable()).getCreatedFromResId());
        assertFalse(empty.ivNo.hasOnClickListeners());

        // A first page that comes with no list at all shows the empty image too.
        RequestQueue queue = useNetwork(request -> new NetworkResponse(
                "{\"status\":200,\"errorMsg\":null,\"datas\":null}".getBytes(StandardCharsets.UTF_8)));
        // This launch runs on the canned queue, where a reply with status 200 and null datas must
        // count as empty, not as failure.
        HitstoryActivity none = launch(HitstoryActivity.class, null);
        await(() -> none.ivNo.getVisibility() == View.VISIBLE);
        // Restores the app's queue before the assertions.
        useNetwork(queue).stop();
        assertEquals(R.drawable.image_empty, shadowOf(none.ivNo.getDrawable()).getCreatedFromResId());
        assertEquals(0, none.adapter.getCount());
    }
}
