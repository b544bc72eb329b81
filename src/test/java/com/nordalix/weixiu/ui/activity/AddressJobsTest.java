/*
 * Exercises the address screens as real activities against the backend replacement: picking an
 * address for a repair, adding one, editing one, and loading the district table. Results pass
 * between activities only through returnTo, and await or settle is used wherever a screen loads
 * over the network. Helpers find the picker dialog's list columns and the buttons by walking view
 * trees in layout order.
 */
package com.nordalix.weixiu.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.nordalix.weixiu.AppTestBase;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.AddressDaoInfo;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressJobsTest extends AppTestBase {

    @Before
    public void emptyLocalTables() throws SQLException {
        // Both DAOs are static fields; rows left by another test would change the counts and first
        // rows asserted below.
        BaseActivity.addressDao.deleteBuilder().delete();
        NewPositionActivity.entityDao.deleteBuilder().delete();
    }

    @Test
    public void choosingAnAddressFillsTheRepairForm() {
        // Province 1, city 2 and district 3 are expected to read as 广东省广州市天河区 in the repair form.
        String address = saveAddress(signIn("13800000001", "secret1"), 1, 2, 3, "体育西路1号");
        RepairActivity repair = launch(RepairActivity.class, RepairActivity.newIntent(AppUtil.getApplication(), 2));
        repair.tvAddress.performClick();
        SelectAddressActivity list = loaded(next(repair, SelectAddressActivity.class));
        // A tap on row 0 is expected to finish the list with that address as its result.
        list.listView.performItemClick(null, 0, 0);
        // RepairActivity gets the chosen address only through this hand-over.
        returnTo(repair, list);
        assertEquals("广东省广州市天河区体育西路1号", repair.tvAddress.getText().toString());
        assertEquals(View.VISIBLE, repair.rbShanzhuang.getVisibility());

        // Opening the list a second time checks that the earlier choice, the saved id, comes back
        // as the checked row.
        repair.tvAddress.performClick();
        list = loaded(next(repair, SelectAddressActivity.class));
        assertEquals(address, list.addressList.get(0).getId());
        assertTrue(list.listView.isItemChecked(0));
    }

    @Test
    public void anInWarrantyAddressLeavesOnlyTheStandardVisit() {
        RepairActivity repair = launch(RepairActivity.class, RepairActivity.newIntent(AppUtil.getApplication(), 2));
        repair.tvAddress.performClick();
        // An address built by hand and put under the extra key new_position, standing for what the
        // list would return.
        Intent chosen = new Intent().putExtra("new_position",
                new AddressDaoInfo("9", "体育西路1号", "1", "2", "3", 1, "广东省广州市天河区体育西路1号"));
        // Answers the request RepairActivity just started with RESULT_OK and that address.
        shadowOf(repair).receiveResult(shadowOf(repair).getNextStartedActivity(), Activity.RESULT_OK, chosen);
        assertEquals(View.GONE, repair.rbShanzhuang.getVisibility());
        assertTrue(repair.rbPuzhuang.isChecked());
    }

    @Test
    public void addingAnAddressStoresItAndListsIt() throws Exception {
        String customer = signIn("13800000002", "secret2");
        // The customer is new, so the list is empty and ivNoAddress shows.
        SelectAddressActivity list = loaded(launch(SelectAddressActivity.class,
                SelectAddressActivity.newIntent(AppUtil.getApplication(), 1, null)));
        assertEquals(View.VISIBLE, list.ivNoAddress.getVisibility());
        // The menu item action_new is expected to start NewPositionActivity.
        shadowOf(list).clickMenuItem(R.id.action_new);
        final NewPositionActivity add = next(list, NewPositionActivity.class);
        // datas is set once the districts have loaded; the picker below needs them.
        await(() -> add.datas != null);
        // A save with nothing filled in is expected to toast the region prompt; assertToast
        // presses 保存 itself.
        assertToast("请选择地区", add);
        // Rows 0, 1 and 0 of the three columns are 广东省, 深圳市 and 南山区, stored as ids 1, 5 and 6.
        pick(add, 0, 1, 0);
        assertEquals("广东省深圳市南山区", add.tvAddress.getText().toString());
        assertEquals(Arrays.asList(1, 5, 6), Arrays.asList(add.province, add.city, add.district));
        // With a region but no detail, the save toasts for the detail instead.
        assertToast("请输入详细地址", add);
        add.etDetailPosition.setText("科技园2号");
        button(add, "保存").performClick();
        // The save posts to the backend, and the activity finishes once the backend answers.
        await(add::isFinishing);

        // Reads back the backend's copy to check the joined full address.
        JSONObject stored = addresses(customer).getJSONObject(0);
        assertEquals("广东省深圳市南山区科技园2号", stored.getString("repairAddressAll"));
        // The local table row takes the same id as the backend row.
        assertEquals(stored.getString("id"), BaseActivity.addressDao.queryForAll().get(0).getId());
        returnTo(list, add);
        assertEquals(View.GONE, list.ivNoAddress.getVisibility());
        assertEquals("广东省深圳市南山区科技园2号", list.addressList.get(0).getRepairAddressAll());
    }

    @Test
    public void editingAnAddressUpdatesItEverywhere() throws Exception {
        String customer = signIn("13800000003", "secret3");
        String id = saveAddress(customer, 1, 2, 3, "体育西路1号");
        // added earlier on this device, so the local table holds it too
        BaseActivity.addressDao.create(new AddressDaoInfo(id, "体育西路1号", "1", "2", "3", 0, "广东省广州市天河区体育西路1号"));
        // The address entry of PersonActivity opens the same list, where a row tap is expected to
        // open the editor instead of returning a choice.
        PersonActivity person = launch(PersonActivity.class, null);
        person.findViewById(R.id.ll_address).performClick();
        SelectAddressActivity list = loaded(next(person, SelectAddressActivity.class));
        list.listView.performItemClick(null, 0, 0);
        final NewPositionActivity edit = next(list, NewPositionActivity.class);
        // Edit mode fills the title, the region text and the detail from the tapped address.
        assertEquals("编辑地址", edit.title.getText().toString());
        assertEquals("广东省广州市天河区", edit.tvAddress.getText().toString());
        assertEquals("体育西路1号", edit.etDetailPosition.getText().toString());
        await(() -> edit.datas != null);
        // Rows 2, 1 and 1 are 江苏省, 苏州市 and 吴中区, stored as ids 15, 19 and 21.
        pick(edit, 2, 1, 1);
        edit.etDetailPosition.setText("东吴路3号");
        button(edit, "保存").performClick();
        await(edit::isFinishing);

        JSONObject stored = addresses(customer).getJSONObject(0);
        // The backend row gets the new ids and the rebuilt full address.
        assertEquals(Arrays.asList("15", "19", "21", "江苏省苏州市吴中区东吴路3号"), Arrays.asList(stored.getString("province"),
                stored.getString("city"), stored.getString("destrict"), stored.getString("repairAddressAll")));
        // The local copy is updated under the same id and keeps only the detail in repairAddress.
        AddressDaoInfo local = BaseActivity.addressDao.queryForId(id);
        assertEquals(Arrays.asList("15", "19", "21", "东吴路3号"), Arrays.asList(local.getProvince(), local.getCity(),
                local.getDestrict(), local.getRepairAddress()));
        returnTo(list, edit);
        assertEquals("江苏省苏州市吴中区东吴路3号", list.addressList.get(0).getRepairAddressAll());
    }

    @Test
    public void districtsComeFromTheBackendOnANewVersionElseFromTheLocalTableAndGroupByLevel() throws Exception {
        signIn("13800000004", "secret4");
        final NewPositionActivity first = launch(NewPositionActivity.class, null);
        // First launch: with no stored area version, the districts come from the backend, all 21
        // rows are saved locally, and version 1 is stored.
        await(() -> first.datas != null && NewPositionActivity.entityDao.countOf() == 21);
        assertEquals("1", PrefsUtil.getPref(AppUtil.getApplication(), "area_version", ""));

        // After row 14 is removed, the second load's count tells where it read from: 20 means the
        // local table.
        NewPositionActivity.entityDao.deleteById(14);
        final NewPositionActivity second = launch(NewPositionActivity.class, null);
        await(() -> second.datas != null);
        assertEquals(20, second.datas.size());
        second.tvAddress.performClick();
        // A tap on the region is expected to toast str_position_notice and open the picker dialog
        // used next.
        assertEquals(AppUtil.getStringRes(R.string.str_position_notice), ShadowToast.getTextOfLatestToast());
        List<ListView> columns = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Picks row 1 in the first two columns: 浙江省, then 宁波市. The lists below show that each
        // column holds only the children of the row picked to its left.
        columns.get(0).performItemClick(null, 1, 0);
        columns.get(1).performItemClick(null, 1, 0);
        assertEquals(Arrays.asList("广东省", "浙江省", "江苏省"), texts(columns.get(0)));
        assertEquals(Arrays.asList("杭州市", "宁波市"), texts(columns.get(1)));
        assertEquals(Arrays.asList("海曙区"), texts(columns.get(2)));
    }

    /**
     * Creates an address directly on the backend as a setup step and answers its id; the ids are
     * sent as strings.
     */
    private static String saveAddress(String customer, int province, int city, int district, String detail) {
        try {
            return call("/repairAddr/saveRepairAddr.do", new JSONObject().put("customerId", customer)
                    .put("province", "" + province).put("city", "" + city).put("destrict", "" + district)
                    .put("repairAddress", detail).toString()).getJSONObject("datas").getString("id");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * All of the customer's addresses as the backend stores them; the tests read index 0, their
     * only one.
     */
    private static org.json.JSONArray addresses(String customer) throws JSONException {
        return call("/repairAddr/getRepairAddrByCustomerId.do", new JSONObject().put("customerId", customer).toString())
                .getJSONArray("datas");
    }

    private static SelectAddressActivity loaded(final SelectAddressActivity list) {
        // The adapter is set once the list's request answers.
        await(() -> list.adapter != null);
        return list;
    }

    /** Hands the finished activity's result back to the one that started it. */
    private static void returnTo(Activity caller, Activity finished) {
        // Only a finishing activity has a final result to hand back.
        assertTrue(finished.isFinishing());
        // receiveResult finds the caller's request by the intent it started, and that intent is
        // the finished activity's own.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    private static void assertToast(String text, NewPositionActivity activity) {
        // Presses save, then lets requests and toasts settle before the latest toast is read.
        button(activity, "保存").performClick();
        settle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void pick(NewPositionActivity activity, int province, int city, int district) {
        activity.tvAddress.performClick();
        // The region picker is the latest dialog; its ListViews in tree order are the province,
        // city and district columns.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<ListView> columns = views(picker, ListView.class);
        // Order matters: picking a province refills the city column, and picking a city refills
        // the district column.
        columns.get(0).performItemClick(null, province, 0);
        columns.get(1).performItemClick(null, city, 0);
        columns.get(2).performItemClick(null, district, 0);
        // 确定 confirms the picked region into tvAddress and the id fields.
        button(picker, "确定").performClick();
    }

    private static Button button(Activity activity, String text) {
        return button(activity.getWindow().getDecorView(), text);
    }

    private static Button button(View root, String text) {
        // Answers the first button in tree order whose text matches exactly; if none matches, the
        // test fails.
        for (Button b : views(root, Button.class)) {
            if (text.equals(b.getText().toString())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Depth first, with each parent before its children, so the list follows the order of the
     * layout tree.
     */
    private static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    private static List<String> texts(ListView column) {
        List<String> texts = new ArrayList<>();
        // Each item becomes text through String.valueOf, so these checks compare the items'
        // toString values with the names.
        for (int i = 0; i < column.getAdapter().getCount(); i++) {
            texts.add(String.valueOf(column.getAdapter().getItem(i)));
        }
        return texts;
    }
}
