/*
 * Tests of the order detail screen, reached through the history list: a new order with photos
 * being cancelled, a worker's order moving through work and settling, payment with a tip by a
 * chosen channel, an in-warranty order being completed and rated, and the status view for each
 * state. The static helpers, also used by HistoryTest, post orders straight to the backend, move
 * their state, open the screens and hand results back to history. The @After hook sets the payment
 * result back to "cancel".
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.nordalix.weixiu.AppTestBase;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PrefsUtil;
import com.pingplusplus.android.PaymentActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailTest extends AppTestBase {

    @After
    public void payCancels() {
        PaymentActivity.setPayResult("cancel");
    }

    /** Signs in if no one is, saves an address and submits an order under the given address text; answers its id. */
    static String order(String address, String inwarranty, int photos) throws Exception {
        // Reuses the signed-in user if there is one; otherwise signs in to a fixed account, so
        // repeated calls in one test share one customer.
        String cId = PrefsUtil.getUserId().isEmpty() ? signIn("13900000000", "abc123") : PrefsUtil.getUserId();
        // Each call saves a new address and files the order under the id the backend returns.
        String addressId = call("/repairAddr/saveRepairAddr.do", new JSONObject().put("customerId", cId)
                .put("repairAddress", "体育西路1号").put("province", "1").put("city", "2").put("destrict", "3")
                .toString()).getJSONObject("datas").getString("id");
        // Flat name and value pairs, read two at a time below.
        String[] fields = {"cId", cId, "addressId", addressId, "customerAddress", address, "serviceType", "2",
                "orderType", "2", "inwarranty", inwarranty, "memo", "水管漏水", "appointmentTime", "2030-01-02 10:00"};
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < fields.length; i += 2) {
            // Each part opens with the boundary "b" that the Content-Type header below declares.
            body.write(("--b\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        for (int i = 0; i < photos; i++) {
            body.write(("--b\r\nContent-Disposition: form-data; name=\"orderImages\"; filename=\"p.png\"\r\n\r\n\u0089PNG\r\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        // The closing boundary ends the multipart body.
        body.write("--b--\r\n".getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/order/saveOrder.do").openConnection();
        // Allowing output makes HttpURLConnection send a POST with this body.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
        c.getOutputStream().write(body.toByteArray());
        // Reading the response finishes the request; the \A delimiter reads the whole body as one
        // token, and the new order's id comes from datas.
        return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject("datas").getString("id");
    }

    /** Moves an order on the backend to state 4 (a worker, the fee), 5, or 6 (99 when in warranty). */
    static void advance(String id, int state, String fee) {
        // Assigning the worker and the fee always happens first and gives state 4; the calls below
        // move it to 5 and then to 6.
        backend.assignWorker(id, "王师傅", "13800000001", "", 4.5, fee);
        String json = "{\"id\":\"" + id + "\"}";
        if (state >= 5) {
            call("/order/workOrder.do", json);
        }
        if (state >= 6) {
            call("/order/settleOrder.do", json);
        }
    }

    static JSONObject backendOrder(String id) throws Exception {
        return call("/order/getOrderById.do", "{\"id\":\"" + id + "\"}").getJSONObject("datas");
    }

    static HitstoryActivity history(int rows) {
        HitstoryActivity h = launch(HitstoryActivity.class, null);
        await(() -> h.orders != null && h.orders.size() == rows);
        return h;
    }

    static OrderDetailActivity open(HitstoryActivity h, int row) {
        // The position counts the list's header views, while the id argument is the plain row.
        h.listView.performItemClick(null, row + h.listView.getHeaderViewsCount(), row);
        Intent intent = shadowOf(h).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        // As between processes, the detail screen gets its own copy of the order.
        Parcel parcel = Parcel.obtain();
        // A round trip through a Parcel makes the detail screen unparcel its own order object
        // instead of sharing the history's.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        OrderDetailActivity d = launch(OrderDetailActivity.class, Intent.CREATOR.createFromParcel(parcel));
        // Waits until loading ends before the caller reads the screen.
        await(() -> d.progressBar.getVisibility() != View.VISIBLE);
        return d;
    }

    static String row(HitstoryActivity h, int row, int viewId) {
        // Builds a new row view from the adapter on each call, so it reads the current data.
        return ((TextView) h.adapter.getView(row, null, h.listView).findViewById(viewId)).getText().toString();
    }

    /** Leaves the detail screen; answers the history row's state after the result arrives. */
    static String back(HitstoryActivity h, OrderDetailActivity d) {
        d.onBackPressed();
        // Hands the detail screen's result to the history screen as the framework would, and the
        // row then shows the new state.
        shadowOf(h).receiveResult(d.getIntent(), shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        return row(h, 0, R.id.item_order_state);
    }

    private static void click(View view) {
        view.performClick();
        // Settles after every click so the work the click posts has finished.
        settle();
    }

    @Test
    public void newOrderShowsItsDetailsAndPhotosAndCancels() throws Exception {
        String id = order("广州天河体育西路1号", "0", 2);
        HitstoryActivity h = history(1);
        OrderDetailActivity d = open(h, 0);
        // The order time is set by the backend, so the expected text reads it back from there.
        assertEquals("待接单 " + backendOrder(id).getString("orderTime") + " 2030-01-02 10:00 广州天河体育西路1号 水管漏水",
                d.tvStatus.getText() + " " + d.tvXiadanTime.getText() + " " + d.tvAppointment.getText() + " "
                        + d.tvAddress.getText() + " " + d.tvMark.getText());

        // Tapping the second photo opens the pager at index 1.
        click(d.photo2);
        ViewPagerActivity pager = next(d, ViewPagerActivity.class);
        settle();
        assertEquals(1, pager.viewPager.getCurrentItem());
        // Pager pages are tagged with their image URL, which is how the tapped page is found.
        click(pager.viewPager.findViewWithTag(d.imageUrls.get(1)));
        PhotoViewActivity photo = next(pager, PhotoViewActivity.class);
        assertEquals(d.imageUrls.get(1), photo.imageUrl);
        // Tapping the full photo closes the photo screen.
        click(photo.photoView);
        assertTrue(photo.isFinishing());

        click(d.ivCancel);
        await(() -> "已取消".equals(d.tvStatus.getText().toString()));
        // Cancelling sets the backend state to -1, shown as 已取消.
        assertEquals("-1", backendOrder(id).getString("orderState"));
        assertEquals("已取消", back(h, d));
    }

    @Test
    public void workerAssignedWhileHistoryIsOpenArrivesAndSettles() throws Exception {
        String id = order("广州天河体育西路1号", "0", 0);
        HitstoryActivity h = history(1);
        // The worker is assigned after history has loaded, yet the detail screen shows them.
        backend.assignWorker(id, "王师傅", "13800000001", "", 4.5, "100");
        OrderDetailActivity d = open(h, 0);
        assertEquals("已派单 王师傅 13800000001 4.5分",
                d.tvStatus.getText() + " " + d.tvWorkName.getText() + " " + d.tvPhone.getText() + " " + d.tvScore.getText());

        // The first press moves the order from 4 to 5, labelled 去结算; the second moves it to 6,
        // shown as 未支付 with the fee of 100.
        click(d.btnCommit);
        await(() -> "去结算".equals(d.btnCommit.getText().toString()));
        assertEquals("工作中", d.tvStatus.getText().toString());
        assertEquals("5", backendOrder(id).getString("orderState"));
        click(d.btnCommit);
        await(() -> "未支付".equals(d.tvStatus.getText().toString()));
        assertEquals("结算（100元)", d.btnCommit.getText().toString());
        assertEquals("6", backendOrder(id).getString("orderState"));
        assertEquals("未支付", back(h, d));
    }

    @Test
    public void unpaidOrderPaysWithATipThroughTheChosenChannel() throws Exception {
        String id = order("地址", "0", 0);
        advance(id, 6, "99.99");
        OrderDetailActivity d = open(history(1), 0);
        // The first label uses an ASCII bracket, while labels after a tip choice use the
        // full-width one.
        assertEquals("结算(99.99元)", d.btnCommit.getText().toString());
        // Tips add to the fee: 99.99 + 5 = 104.99, then 0 gives 99.99 and 10 gives 109.99.
        click(d.tvPay5);
        assertEquals("结算（104.99元)", d.btnCommit.getText().toString());
        click(d.tvPay0);
        assertEquals("结算（99.99元)", d.btnCommit.getText().toString());
        click(d.tvPay10);
        assertEquals("结算（109.99元)", d.btnCommit.getText().toString());
        // Choosing WeChat means the charge must come back with channel "wx".
        click(d.findViewById(R.id.tv_weixin));
        click(d.btnCommit);
        // With the result left at "cancel", a dialog says so and the button stays enabled for
        // another try.
        assertEquals("cancel", pay(d, "wx"));
        assertEquals("支付取消", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(d.btnCommit.isEnabled());

        // A successful alipay payment shows the rating panel and the 已完成 state.
        PaymentActivity.setPayResult("success");
        click(d.findViewById(R.id.tv_alipay));
        click(d.btnCommit);
        assertEquals("success", pay(d, "alipay"));
        assertEquals(View.VISIBLE, d.llPingjia.getVisibility());
        assertEquals("已完成", d.tvStatus.getText().toString());

        // The backend is told the charge succeeded; submitting a rating then closes the screen,
        // and the backend holds state 99, 5 stars and the comment.
        backend.chargeSucceeded(id);
        d.rbPingjia.setRating(5);
        d.etPingjia.setText("很好");
        click(d.btnCommit);
        await(d::isFinishing);
        JSONObject o = backendOrder(id);
        assertEquals("99 5 很好", o.getString("orderState") + " " + o.getInt("star") + " " + o.getString("eComment"));
    }

    /** Waits for the backend's charge (it takes only the fee plus a tip), checks its channel, runs the payment stand-in. */
    private static String pay(OrderDetailActivity d, String channel) throws Exception {
        // The charge comes back asynchronously, and the payment screen starts once it arrives.
        await(() -> shadowOf(d).peekNextStartedActivity() != null);
        PaymentActivity payment = next(d, PaymentActivity.class);
        assertEquals(channel, new JSONObject(payment.getIntent().getStringExtra(
                "com.pingplusplus.android.PaymentActivity.CHARGE")).getString("channel"));
        Intent result = shadowOf(payment).getResultIntent();
        // Delivers the payment screen's result to the detail screen as the framework would;
        // pay_result carries the outcome.
        shadowOf(d).receiveResult(payment.getIntent(), shadowOf(payment).getResultCode(), result);
        return result.getStringExtra("pay_result");
    }

    @Test
    public void inWarrantyOrderSettlesDoneAndIsRated() throws Exception {
        // An in-warranty order with fee "0" at state 5 offers 去评价, and one press takes it straight
        // to 99 without payment.
        String id = order("地址", "1", 0);
        advance(id, 5, "0");
        HitstoryActivity h = history(1);
        OrderDetailActivity d = open(h, 0);
        assertEquals("去评价", d.btnCommit.getText().toString());
        click(d.btnCommit);
        await(() -> "已完成".equals(d.tvStatus.getText().toString()));
        assertEquals("99", backendOrder(id).getString("orderState"));

        click(d.btnCommit);
        // Submitting before choosing a rating only shows a toast.
        assertEquals("请打分", ShadowToast.getTextOfLatestToast());
        d.rbPingjia.setRating(4);
        d.etPingjia.setText("准时，干净");
        click(d.btnCommit);
        await(d::isFinishing);
        JSONObject o = backendOrder(id);
        assertEquals("4 准时，干净", o.getInt("star") + " " + o.getString("eComment"));
        assertEquals("已完成", back(h, d));
    }

    @Test
    public void statusViewFollowsTheState() throws Exception {
        // Fee 100 is what state 6's button label shows.
        advance(order("地址", "0", 0), 4, "100");
        OrderDetailActivity d = open(history(1), 0);
        // State -1 is done, with no button and only the order info; state 4 shows worker and order
        // with 工人已到达.
        assertEquals("done - --o--", view(d, -1));
        assertEquals("open - -co--", view(d, 1));
        assertEquals("working 工人已到达 w-o--", view(d, 4));
        assertEquals("open 去结算 w-o--", view(d, 5));
        d.order.setInwarranty("1");
        // Setting inwarranty to "1" turns state 5's button from 去结算 to 去评价.
        assertEquals("open 去评价 w-o--", view(d, 5));
        // At state 6 the pay panel shows in place of the order info.
        assertEquals("open 结算(100元) w--p-", view(d, 6));
        assertEquals("open - w-o--", view(d, 8));
        // State 99 without a star shows the rating panel with 提交; once a star is set both the
        // panel and the button hide.
        assertEquals("done 提交 w---r", view(d, 99));
        d.order.setStar(3);
        assertEquals("done - w-o--", view(d, 99));
    }

    /** Status colour, the button's text (- when hidden), and which of worker, cancel, order, pay, rating show. */
    private static String view(OrderDetailActivity d, int state) {
        // Calls updateStatusView directly, so each state is checked without the backend.
        d.updateStatusView(state);
        int color = d.tvStatus.getCurrentTextColor();
        String name = color == AppUtil.getColorRes(R.color.status_done) ? "done"
                : color == AppUtil.getColorRes(R.color.status_working) ? "working" : "open";
        View[] views = {d.llWorkinfo, d.ivCancel, d.llOrderInfo, d.llPayInfo, d.llPingjia};
        String shown = "";
        for (int i = 0; i < views.length; i++) {
            // One letter of "wcopr" for each visible view and '-' otherwise; worker and order
            // shown give "w-o--".
            shown += views[i].getVisibility() == View.VISIBLE ? "wcopr".charAt(i) : '-';
        }
        return name + " " + (d.btnCommit.getVisibility() == View.VISIBLE ? d.btnCommit.getText() : "-") + " " + shown;
    }
}
