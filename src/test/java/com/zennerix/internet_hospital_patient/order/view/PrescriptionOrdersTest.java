/*
 * Exercises the prescription drug purchase screens under Robolectric: the confirmation screen that
 * creates an order, the prescription order list, and the order detail, each checked against
 * HospitalBackend state the tests seed and then read back. setUp gets the backend, logs a user in
 * and writes one prescription before every test, and address adds delivery addresses for that
 * user. Each screen is launched from the intent an earlier screen started, and results are handed
 * back by hand with receiveResult, so launching, clicking and feeding results must follow the
 * order of the real navigation. Screens load asynchronously, so StandIns.waitFor polls for each
 * expected state before the next step.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.global.LogisticActivity;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;
import com.zennerix.internet_hospital_patient.user.view.AddressBookActivity;
import com.zennerix.internet_hospital_patient.user.view.AddressEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.HospitalBackend;
import backend.OrderHistory;
import backend.Orders;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 处方订单: buying a prescription's drugs, the orders list and an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionOrdersTest {

    /**
     * Set by setUp before every test; prescription holds only the id read from the prescribe
     * reply's "id" field.
     */
    private HospitalBackend backend;
    private Users.User user;
    private int prescription;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
        // The prescription is written for a newly added patient 张三 with the text "cold", and every
        // test here orders it.
        prescription = backend.records.prescribe(user, backend.patients.add(user, "张三"), "cold").getIntValue("id");
    }

    /**
     * Adds a complete Zhejiang address where only the consignee and the default flag vary, and
     * returns the id from the backend's reply, which tests compare with the address stored on an
     * order.
     */
    private int address(String consignee, boolean isDefault) {
        JSONObject address = new JSONObject();
        address.put("consignee", consignee);
        address.put("phone_num", "13912345678");
        address.put("province", "浙江省");
        address.put("city", "杭州市");
        address.put("district", "西湖区");
        address.put("address", "文三路1号");
        address.put("is_default", isDefault);
        return backend.account.addAddress(user, address).getIntValue("id");
    }

    /** The order confirmation as the prescription page's buy button opens it, once its preview is shown. */
    private static ConPrescriptionMedicineActivity buy(int prescription) {
        // The launcher is called on the host; the first intent it starts is then launched directly
        // as the confirmation screen under test.
        ConPrescriptionMedicineActivity.launcher(StandIns.host(), prescription, 0, false, false, null);
        ConPrescriptionMedicineActivity confirm = StandIns.launch(ConPrescriptionMedicineActivity.class, StandIns.startedActivities().get(0));
        // The total stays empty until the preview has loaded, so waiting on it means prices and
        // coupon are in place before any assertion reads them.
        StandIns.waitFor(() -> ((TextView) confirm.findViewById(R.id.tv_total)).getText().length() > 0);
        return confirm;
    }

    @Test
    public void drugsAreOrderedWithTheChosenDeliveryAddressCouponAndRemark() {
        // 李四 is the default address; the id of 王五 is kept because the order must end up with that
        // one, not the default.
        address("李四", true);
        int other = address("王五", false);
        backend.orders.giveCoupon(user, 2);
        ConPrescriptionMedicineActivity confirm = buy(prescription);
        // The preview shows a total of ¥41.8 together with a 3.00 coupon line.
        assertEquals("¥41.8", StandIns.text(confirm, R.id.tv_total));
        assertEquals("-￥3.00", StandIns.text(confirm, R.id.tv_my_coupon));
        // Choosing offline delivery hides the address row and drops the total to ¥33.80, 8.00
        // below the delivered figure.
        StandIns.click(confirm.findViewById(R.id.rb_deliver_offline));
        assertEquals(Arrays.asList(View.GONE, "¥33.80"), Arrays.asList(confirm.findViewById(R.id.rl_address).getVisibility(), StandIns.text(confirm, R.id.tv_total)));
        // Confirming the coupon popup while offline leaves the total at ¥33.80; the test then
        // switches back to delivery.
        StandIns.click(confirm.findViewById(R.id.rl_my_coupon));
        StandIns.click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm_coupon));
        assertEquals("¥33.80", StandIns.text(confirm, R.id.tv_total));
        StandIns.click(confirm.findViewById(R.id.rb_deliver_online));

        // The address row starts the address book for a result; the book is launched from that
        // same intent, the second of its two rows is tapped, and the book's result intent is
        // passed back to the confirmation screen as onActivityResult would receive it.
        StandIns.click(confirm.findViewById(R.id.rl_address));
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(confirm).getNextStartedActivityForResult();
        AddressBookActivity book = StandIns.launch(AddressBookActivity.class, pick.intent);
        RecyclerView rows = book.findViewById(R.id.recycler_view);
        StandIns.waitFor(() -> StandIns.listed(rows) == 2);
        StandIns.click(StandIns.row(rows, 1));
        Shadows.shadowOf(confirm).receiveResult(pick.intent, Activity.RESULT_OK, Shadows.shadowOf(book).getResultIntent());
        // The address line now shows 王五 and the phone separated by two spaces, so the picked
        // address was taken.
        assertEquals("王五  13912345678", StandIns.text(confirm, R.id.tv_hospital_name));

        StandIns.click(confirm.findViewById(R.id.rl_remark));
        // The remark dialog is found by its fragment tag; the text is typed, confirmed, and then
        // shown on the page.
        DialogFragment remark = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("addRemarkDialog");
        ((EditText) remark.getDialog().findViewById(R.id.edt_remark)).setText("请电话联系");
        StandIns.click(remark.getDialog().findViewById(R.id.tv_confirm));
        assertEquals("请电话联系", StandIns.text(confirm, R.id.tv_my_remark));
        // The coupon popup is confirmed again with delivery chosen, and the total reads ¥41.80,
        // the amount the stored order must carry.
        StandIns.click(confirm.findViewById(R.id.rl_my_coupon));
        PopupWindow coupons = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StandIns.click(coupons.getContentView().findViewById(R.id.btn_confirm_coupon));
        assertEquals("¥41.80", StandIns.text(confirm, R.id.tv_total));

        // Paying finishes the confirmation screen once the order exists and starts payment with
        // the prescription order type and the new order's id.
        StandIns.click(confirm.findViewById(R.id.btn_pay));
        StandIns.waitFor(confirm::isFinishing);
        Intent pay = Shadows.shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderHistory.PRESCRIPTION, pay.getIntExtra(PayActivity.EXTRA_ORDER_TYPE, 0));
        // The order is fetched by the id handed to payment; its form must hold 王五's address id and
        // the remark, and its actual amount must be 41.80.
        Orders.Order order = backend.orders.find(pay.getIntExtra(PayActivity.EXTRA_ORDER_ID, 0));
        assertEquals(Arrays.asList(other, "请电话联系", "41.80"), Arrays.asList(order.form.getJSONObject("delivery_address").getIntValue("id"),
                order.form.getString("remark"), order.actual().toPlainString()));
    }

    /**
     * With no address saved, the page shows the add-address prompt, paying only toasts a request
     * for an address, the address row opens the address form instead of the book, and no order is
     * created.
     */
    @Test
    public void withoutAnAddressTheOrderAsksForOne() {
        ConPrescriptionMedicineActivity confirm = buy(prescription);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_add_address).getVisibility());
        StandIns.click(confirm.findViewById(R.id.btn_pay));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        StandIns.click(confirm.findViewById(R.id.rl_address));
        assertEquals(AddressEditActivity.class.getName(), Shadows.shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.orders.of(user).isEmpty());
    }

    @Test
    public void theListPaysShowsTheParcelAndConfirmsReceipt() {
        int home = address("李四", true);
        // Orders are made straight through the backend: the unpaid one for the setUp prescription,
        // the shipped one for a second prescription that is marked paid and given a carrier and
        // tracking number.
        Orders.Order unpaid = backend.orderHistory.buy(user, prescription, home);
        Orders.Order shipped = backend.orderHistory.buy(user, backend.records.prescribe(user, backend.patients.add(user, "李四"), "eye").getIntValue("id"), home);
        backend.orders.markPaid(shipped.id);
        backend.orderHistory.ship(shipped.id, "顺丰速运", "SF1001");
        PrescriptionOrderListActivity list = StandIns.launch(PrescriptionOrderListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> StandIns.listed(rows) == 2);
        // The shipped order (待收货) is listed above the unpaid one (待支付), and the doctor name and
        // title columns follow the same order.
        assertEquals(Arrays.asList("待收货", "待支付"), StandIns.column(rows, R.id.tv_order_status));
        assertEquals(Arrays.asList("赵敏 主任医师", "孙丽 副主任医师"), StandIns.column(rows, R.id.tv_name_title));

        // On the unpaid row the right button opens payment with both the order id and its
        // prescription id.
        StandIns.click(StandIns.row(rows, 1).findViewById(R.id.btn_right));
        Intent pay = StandIns.startedActivities().get(0);
        assertEquals(Arrays.asList(unpaid.id, prescription), Arrays.asList(pay.getIntExtra(PayActivity.EXTRA_ORDER_ID, 0),
                pay.getIntExtra(PayActivity.EXTRA_PRESCRIPTION_ID, 0)));
        // On the shipped row the left button opens logistics for that order id, and the right
        // button, once its confirmation dialog is accepted, confirms receipt until the row reads
        // 已完成.
        StandIns.click(StandIns.row(rows, 0).findViewById(R.id.btn_left));
        Intent parcel = StandIns.startedActivities().get(0);
        assertEquals(Arrays.asList(LogisticActivity.class.getName(), shipped.id), Arrays.asList(parcel.getComponent().getClassName(),
                parcel.getIntExtra("extra_order_id", 0)));
        StandIns.click(StandIns.row(rows, 0).findViewById(R.id.btn_right));
        StandIns.confirm(list);
        StandIns.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        StandIns.waitFor(() -> StandIns.column(rows, R.id.tv_order_status).get(0).equals("已完成"));
    }

    @Test
    public void theDetailPaysCancelsRefundsConfirmsInvoicesAndCopies() {
        int home = address("李四", true);
        Orders.Order order = backend.orderHistory.buy(user, prescription, home);
        // For the unpaid order the detail must offer 立即付款 without any retry prompt; paying,
        // copying and cancelling through the left button and its dialog are then checked, the last
        // ending in 已取消.
        PrescriptionOrderDetailActivity detail = StandIns.launch(PrescriptionOrderDetailActivity.class, new Intent().putExtra("extra_order_id", order.id));
        StandIns.waitFor(() -> "立即付款".equals(StandIns.text(detail, R.id.btn_right)));
        assertFalse(StandIns.shown(detail).contains("重试"));
        StandIns.click(detail.findViewById(R.id.btn_right));
        assertEquals(PayActivity.class.getName(), StandIns.startedActivities().get(0).getComponent().getClassName());
        StandIns.click(detail.findViewById(R.id.tv_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        StandIns.click(detail.findViewById(R.id.btn_left));
        StandIns.confirm(detail);
        StandIns.waitFor(() -> "已取消".equals(StandIns.text(detail, R.id.tv_status)));

        // Paid, not yet shipped: cancelling refunds it.
        Orders.Order paid = backend.orderHistory.buy(user, prescription, home);
        // Marked paid but not shipped, the detail shows 待发货 and cancelling uses btn_cancel instead
        // of btn_left.
        backend.orders.markPaid(paid.id);
        PrescriptionOrderDetailActivity waiting = StandIns.launch(PrescriptionOrderDetailActivity.class, new Intent().putExtra("extra_order_id", paid.id));
        StandIns.waitFor(() -> "待发货".equals(StandIns.text(waiting, R.id.tv_status)));
        StandIns.click(waiting.findViewById(R.id.btn_cancel));
        StandIns.confirm(waiting);
        // After the dialog is accepted the status becomes 退款中.
        StandIns.waitFor(() -> "退款中".equals(StandIns.text(waiting, R.id.tv_status)));

        // A shipped order shows its tracking number; confirming receipt turns it to 已完成, and the
        // invoice link then opens a FlutterBoostActivity.
        Orders.Order shipped = backend.orderHistory.buy(user, prescription, home);
        backend.orders.markPaid(shipped.id);
        backend.orderHistory.ship(shipped.id, "顺丰速运", "SF1002");
        PrescriptionOrderDetailActivity parcel = StandIns.launch(PrescriptionOrderDetailActivity.class, new Intent().putExtra("extra_order_id", shipped.id));
        StandIns.waitFor(() -> "确认收货".equals(StandIns.text(parcel, R.id.btn_right)));
        assertEquals("SF1002", StandIns.text(parcel, R.id.tv_number_logistics));
        StandIns.click(parcel.findViewById(R.id.btn_right));
        StandIns.confirm(parcel);
        StandIns.waitFor(() -> "已完成".equals(StandIns.text(parcel, R.id.tv_status)));
        StandIns.click(parcel.findViewById(R.id.tv_open_invoice));
        assertEquals(FlutterBoostActivity.class.getName(), StandIns.startedActivities().get(0).getComponent().getClassName());

        // With an order id that has no order behind it, loading fails: the page offers 重试 and
        // shows none of the order fields, such as the order number label.
        PrescriptionOrderDetailActivity failed = StandIns.launch(PrescriptionOrderDetailActivity.class, new Intent().putExtra("extra_order_id", 99999));
        StandIns.waitFor(() -> StandIns.shown(failed).contains("重试"));
        assertFalse(StandIns.shown(failed).contains("订单编号："));
    }
}
