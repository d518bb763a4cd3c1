/*
 * Tests the delivery address screens under Robolectric: AddressBookActivity lists the user's
 * addresses, opens AddressEditActivity to add or edit one, and in pick mode returns the tapped
 * address to its caller. Addresses are seeded through the backend's account API, the form's save
 * checks are walked through one by one, and the form's result is fed back to the book with
 * receiveResult before the book's list is checked again.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResAddressListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.HospitalBackend;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 收货地址: the address book (managing and, for the order pages, picking) and the address form. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    private HospitalBackend backend;
    private Users.User user;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
    }

    /**
     * Builds the same fixed address fields as the prescription tests and returns the backend's
     * whole reply so callers can read its id.
     */
    private JSONObject addOnServer(String consignee, boolean isDefault) {
        JSONObject address = new JSONObject();
        address.put("consignee", consignee);
        address.put("phone_num", "13912345678");
        address.put("province", "浙江省");
        address.put("city", "杭州市");
        address.put("district", "西湖区");
        address.put("address", "文三路1号");
        address.put("is_default", isDefault);
        return backend.account.addAddress(user, address);
    }

    /**
     * Polls until the list holds exactly count rows, which also waits out its first load, then
     * returns the list.
     */
    private static RecyclerView rows(Activity book, int count) {
        RecyclerView rows = book.findViewById(R.id.recycler_view);
        StandIns.waitFor(() -> StandIns.listed(rows) == count);
        return rows;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addedAddressIsCheckedSavedAndListedAsDefault() {
        // A default address exists before the new one, so the test can check the default mark ends
        // up on the new entry only.
        addOnServer("老地址", true);
        AddressBookActivity book = StandIns.launch(AddressBookActivity.class, new Intent());
        rows(book, 1);
        StandIns.click(book.findViewById(R.id.btn_add));
        Intent toForm = Shadows.shadowOf(book).getNextStartedActivity();
        AddressEditActivity form = StandIns.launch(AddressEditActivity.class, toForm);
        assertEquals("新增收货地址", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.tv_delete).getVisibility());

        // Save checks fields in this order: consignee, phone format (the 10-digit number is
        // refused, the 11-digit one accepted), region, detailed address; each failing save toasts
        // the problem it stopped at.
        StandIns.click(form.findViewById(R.id.btn_save));
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_consignee, "王五");
        type(form, R.id.edt_phone, "1391234567");
        StandIns.click(form.findViewById(R.id.btn_save));
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_phone, "13912345678");
        StandIns.click(form.findViewById(R.id.btn_save));
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        // Confirming the region picker without scrolling gives 北京市-北京市-东城区.
        StandIns.click(form.findViewById(R.id.tv_region));
        StandIns.waitFor(() -> PatientsTest.withText(form.getWindow().getDecorView(), "确定") != null);
        StandIns.click(PatientsTest.withText(form.getWindow().getDecorView(), "确定"));
        assertEquals("北京市-北京市-东城区", ((TextView) form.findViewById(R.id.tv_region)).getText().toString());
        StandIns.click(form.findViewById(R.id.btn_save));
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_address, "东四街道2号");
        ((CheckBox) form.findViewById(R.id.cb_default)).setChecked(true);
        StandIns.click(form.findViewById(R.id.btn_save));

        StandIns.waitFor(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The form's result is passed back by hand; the book then lists two rows, and the new
        // default is polled for at the top because the reload finishes later.
        Shadows.shadowOf(book).receiveResult(toForm, Activity.RESULT_OK, Shadows.shadowOf(form).getResultIntent());
        RecyclerView rows = rows(book, 2);
        StandIns.waitFor(() -> StandIns.texts(StandIns.row(rows, 0)).get(0).startsWith("王五"));
        List<String> first = StandIns.texts(StandIns.row(rows, 0));
        // A row shows consignee and phone separated by three spaces, the address parts joined
        // without separators, and 默认 for the default.
        assertEquals(Arrays.asList("王五   13912345678", "北京市北京市东城区东四街道2号", "默认"), first);
        assertFalse(StandIns.texts(StandIns.row(rows, 1)).contains("默认"));
    }

    @Test
    public void editingLoadsTheAddressAndDeletingAsksFirst() {
        addOnServer("赵六", false);
        AddressBookActivity book = StandIns.launch(AddressBookActivity.class, new Intent());
        // The edit icon opens the form for that row; it loads the address, titles itself for
        // editing and joins province, city and district with hyphens.
        StandIns.click(StandIns.row(rows(book, 1), 0).findViewById(R.id.iv_edit));
        AddressEditActivity form = StandIns.launch(AddressEditActivity.class, Shadows.shadowOf(book).getNextStartedActivity());
        EditText consignee = form.findViewById(R.id.edt_consignee);
        StandIns.waitFor(() -> consignee.getText().length() > 0);
        assertEquals("编辑收货地址", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("浙江省-杭州市-西湖区", ((TextView) form.findViewById(R.id.tv_region)).getText().toString());

        // Deleting asks for confirmation first, then toasts, finishes the form and leaves the user
        // with no addresses.
        StandIns.click(form.findViewById(R.id.tv_delete));
        SettingActivityTest.confirm(form);
        StandIns.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        assertTrue(backend.account.addresses(user).isEmpty());
    }

    @Test
    public void orderPagesPickAnAddress() {
        // extra_select_address turns on pick mode and extra_selected_address_id marks which row
        // starts selected; 收件人乙, the default, is listed first and selected.
        addOnServer("收件人甲", false);
        int id = addOnServer("收件人乙", true).getIntValue("id");
        Intent intent = new Intent();
        intent.putExtra("extra_select_address", true);
        intent.putExtra("extra_selected_address_id", id);
        AddressBookActivity book = StandIns.launch(AddressBookActivity.class, intent);
        assertEquals("选择收货地址", ((TextView) book.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = rows(book, 2);
        assertTrue(StandIns.row(rows, 0).isSelected());

        // Tapping a row finishes the book with that address as the result_address parcelable, here
        // 收件人甲 from the second row.
        StandIns.click(StandIns.row(rows, 1));
        assertTrue(book.isFinishing());
        ResAddressListBean.DataBean picked = Shadows.shadowOf(book).getResultIntent().getParcelableExtra("result_address");
        assertEquals("收件人甲", picked.getConsignee());
    }
}
