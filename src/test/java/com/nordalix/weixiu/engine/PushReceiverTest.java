/*
 * Tests the push receiver by sending the push service's broadcast with an order id and title,
 * after creating orders directly on the backend. Each test sets which app the activity manager
 * reports on top. Our own activity on top leads to AlertActivity being started; another app on top
 * leads to a notification. Each push also checks the feedback recorded by PushManager, whose
 * expected form push builds from the task id, the message id and a fixed code.
 */
package com.nordalix.weixiu.engine;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.nordalix.weixiu.AppTestBase;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.ui.activity.AlertActivity;
import com.nordalix.weixiu.ui.activity.MainActivity;
import com.nordalix.weixiu.ui.activity.OrderDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushReceiverTest extends AppTestBase {
    /**
     * The Robolectric application; started activities and notifications are read from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void inFrontThePushAlertsAndItsConfirmOpensTheOrderWhoseBackOpensMain() throws Exception {
        String customerId = signIn("13800000021", "secret1");
        // An older order exists first, so the detail screen's memo 新单 can come only from the
        // pushed order.
        order(customerId, "旧单");
        String orderId = order(customerId, "新单");
        // Our own activity on top selects the foreground path.
        top(new ComponentName(app, MainActivity.class));
        assertEquals(push(orderId, "新订单"), PushManager.getInstance().lastFeedback());
        // The alert's start is recorded on the application, so its intent is taken from there and
        // launched here.
        AlertActivity alert = launch(AlertActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("新订单", ((TextView) alert.findViewById(R.id.tv_alert_title)).getText().toString());
        alert.findViewById(R.id.confirm_order).performClick();
        OrderDetailActivity detail = awaitLoaded(next(alert, OrderDetailActivity.class));
        // Back from a detail opened by a push is expected to start MainActivity; next fails on any
        // other class.
        detail.onBackPressed();
        next(detail, MainActivity.class);
    }

    @Test
    public void inTheBackgroundThePushNotifiesAndTheNotificationOpensTheLatestOrder() throws Exception {
        String customerId = signIn("13800000022", "secret1");
        String earlier = order(customerId, "旧单");
        String orderId = order(customerId, "新单");
        // An activity of another package on top selects the background path.
        top(new ComponentName("com.example.other", "com.example.other.Home"));
        // Both pushes notify; the notification at index 0 is expected to carry the later title and
        // open the later order.
        push(earlier, "旧订单");
        assertEquals(push(orderId, "新订单"), PushManager.getInstance().lastFeedback());
        // The background path starts no activity itself.
        assertNull(shadowOf(app).getNextStartedActivity());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("新订单", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // contentIntent is a PendingIntent; its saved intent is launched to check that it opens
        // the order whose memo is 新单.
        awaitLoaded(launch(OrderDetailActivity.class, shadowOf(notification.contentIntent).getSavedIntent()));
    }

    @Test
    public void signedOutThePushShowsNothing() {
        // No signIn in this test: the push still gives its feedback, but it starts nothing and
        // posts no notification.
        assertEquals(push("1", "新订单"), PushManager.getInstance().lastFeedback());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
    }

    /** Sends the push service's broadcast; answers the feedback it should give. */
    private String push(String orderId, String title) {
        // nanoTime gives each push its own task id, so the feedback compared belongs to this push.
        String task = "task" + System.nanoTime();
        String payload = "{\"orderID\":\"" + orderId + "\",\"title\":\"" + title + "\"}";
        // The extras carry the action code, the JSON payload as UTF-8 bytes, the task id and the
        // message id.
        app.sendBroadcast(new Intent("com.nordalix.weixiu.PUSH_MESSAGE").putExtra("action", 10001)
                .putExtra("payload", payload.getBytes(StandardCharsets.UTF_8)).putExtra("taskid", task)
                .putExtra("messageid", "m1"));
        // The receiver's work may wait on backend requests; settle lets those finish before the
        // caller checks.
        settle();
        // The expected feedback joins the task id, the message id and 90001 with slashes, for
        // example task123/m1/90001.
        return task + "/m1/90001";
    }

    private void top(ComponentName activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Robolectric's activity manager reports this list of tasks, so the receiver sees the
        // given component as the top activity.
        task.topActivity = activity;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Waits until the detail shows the pushed order, loaded by its id. */
    private static OrderDetailActivity awaitLoaded(OrderDetailActivity detail) {
        TextView memo = detail.findViewById(R.id.tv_mark);
        // The memo appears only after the detail's request answers, so this waits on the main
        // looper.
        await(() -> "新单".equals(memo.getText().toString()));
        return detail;
    }

    /** A new order of the customer, submitted as RepairActivity would. */
    private static String order(String customerId, String memo) throws Exception {
        // An order needs an address of the customer, so one is saved first and its id links the
        // two.
        String addressId = call("/repairAddr/saveRepairAddr.do", new JSONObject().put("customerId", customerId)
                .put("repairAddress", "天河路1号").put("province", "1").put("city", "2").put("destrict", "3")
                .toString()).getJSONObject("datas").getString("id");
        // Answers the new order's id from the backend's datas object.
        return call("/order/saveOrder.do", new JSONObject().put("cId", customerId).put("addressId", addressId)
                .put("serviceType", "2").put("orderType", "2").put("inwarranty", "0").put("memo", memo)
                .put("appointmentTime", "2030-01-01 10:00").toString()).getJSONObject("datas").getString("id");
    }
}
