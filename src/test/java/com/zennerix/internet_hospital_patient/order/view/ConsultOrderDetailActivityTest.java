/*
 * Checks the three order-detail screens for consult (type 1), chronic (type 3) and COVID (type 4)
 * orders. The order helper creates each order for the logged-in user's patient 张三 and may mark it
 * paid. open launches a screen with the order id, or 0 with no order, waits for the expected
 * status text and checks that no retry prompt is shown. Backend changes made after a screen is
 * open, such as backdating or accepting, test how the screen's actions meet a server whose state
 * has moved on.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.HospitalBackend;
import backend.OrderHistory;
import backend.Orders;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A consult order's detail (and the chronic and COVID ones): pay, cancel, refund, chat, invoice, copy, countdowns. */
@RunWith(RobolectricTestRunner.class)
public class ConsultOrderDetailActivityTest {

    private HospitalBackend backend;
    private Users.User user;
    private long patient;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.loggedInPatient();
        patient = backend.patients.add(user, "张三").getLongValue("id");
    }

    /**
     * The price is a two-decimal string and the order form is empty. Paid orders move to the
     * backend's paid state before any screen opens.
     */
    private Orders.Order order(int type, String price, boolean paid) {
        Orders.Order order = backend.orders.create(user, type, patient, 9, price, new JSONObject());
        if (paid) {
            backend.orders.markPaid(order.id);
        }
        return order;
    }

    /** The detail as the order lists open it, once it shows the status (no order: an id of 0). */
    private static <T extends Activity> T open(Class<T> screen, Orders.Order order, String status) {
        // The status wait only runs for a real order; the caller checks what happens with an id of
        // 0.
        T detail = StandIns.launch(screen, new Intent().putExtra("extra_order_id", order == null ? 0 : order.id));
        if (order != null) {
            StandIns.waitFor(() -> status.equals(((TextView) detail.findViewById(R.id.tv_status)).getText().toString()));
            assertFalse(StandIns.shown(detail).contains("重试"));
        }
        return detail;
    }

    @Test
    public void unpaidOrderCountsDownPaysCopiesAndIsNotCancelledTwice() {
        Orders.Order order = order(1, "30.00", false);
        // Five minutes into the 30 allowed, the countdown starts near 25 minutes, either 24分59秒 or
        // 25分00秒, so the pattern allows 24 or 25.
        backend.orders.backdate(order.id, 5);
        ConsultOrderDetailActivity detail = open(ConsultOrderDetailActivity.class, order, "待支付");
        assertTrue(StandIns.text(detail, R.id.tv_patient_name).matches("就诊人：张三 男 \\d+岁"));
        StandIns.waitFor(() -> detail.tvRemainingTime.getText().length() > 0);
        assertTrue(detail.tvRemainingTime.getText().toString(), detail.tvRemainingTime.getText().toString().matches("剩余支付时间：2[45]分\\d\\d秒"));

        // Copying puts the order number on the clipboard and toasts success.
        StandIns.click(detail.findViewById(R.id.tv_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(order.orderNo, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        StandIns.click(detail.findViewById(R.id.tv_to_pay));
        Intent pay = StandIns.startedActivities().get(0);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(Arrays.asList(order.id, 1), Arrays.asList(pay.getIntExtra(PayActivity.EXTRA_ORDER_ID, 0), pay.getIntExtra(PayActivity.EXTRA_ORDER_TYPE, 0)));

        // Meanwhile the 30 minutes to pay ran out: the server has cancelled it already.
        backend.orders.backdate(order.id, 30);
        // Backdating by 30 more minutes passes the payment limit. The screen still offers cancel,
        // but after confirming, the server refuses with a toast.
        StandIns.click(detail.findViewById(R.id.tv_cancel_order));
        StandIns.confirm(detail);
        StandIns.waitFor(() -> "订单当前状态不可取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void paidOrderIsRefundedUntilTheDoctorTakesIt() {
        // A paid order the doctor has not taken is cancelled into a refund: the screen finishes,
        // RefundActivity starts and the order is marked refunding.
        Orders.Order waiting = order(1, "30.00", true);
        ConsultOrderDetailActivity detail = open(ConsultOrderDetailActivity.class, waiting, "待接诊");
        StandIns.click(detail.findViewById(R.id.tv_cancel_order));
        StandIns.confirm(detail);
        StandIns.waitFor(detail::isFinishing);
        assertEquals(RefundActivity.class.getName(), StandIns.startedActivities().get(0).getComponent().getClassName());
        assertEquals(OrderHistory.REFUNDING, backend.orders.find(waiting.id).status);

        Orders.Order taken = order(1, "30.00", true);
        ConsultOrderDetailActivity second = open(ConsultOrderDetailActivity.class, taken, "待接诊");
        // The order is accepted on the backend after the screen showed 待接诊, so the same cancel is
        // refused as not refundable.
        backend.orderHistory.accept(taken.id, StandIns.createTeam());
        StandIns.click(second.findViewById(R.id.tv_cancel_order));
        StandIns.confirm(second);
        StandIns.waitFor(() -> "当前订单不支持退款".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void consultUnderWayOpensItsChatAndAFinishedOneItsInvoice() {
        Orders.Order order = order(1, "30.00", true);
        String team = StandIns.createTeam();
        backend.orderHistory.accept(order.id, team);
        ConsultOrderDetailActivity detail = open(ConsultOrderDetailActivity.class, order, "问诊中");
        // Just accepted, the consult's remaining time is a few seconds under 24 hours, and the
        // contact button opens the chat on the order's team.
        StandIns.waitFor(() -> detail.tvRemainingConsultTime.getText().toString().matches("问诊剩余时间：23时59分\\d\\d秒"));
        StandIns.click(detail.tvToContract);
        assertEquals(team, StandIns.startedActivities().get(0).getStringExtra("account"));

        backend.orderHistory.finish(order.id);
        // A new screen for the finished order shows the record link, and its invoice button opens
        // the Flutter invoice edit page.
        ConsultOrderDetailActivity finished = open(ConsultOrderDetailActivity.class, order, "已完成");
        assertEquals(View.VISIBLE, finished.tvRecord.getVisibility());
        StandIns.click(finished.tvOpenVoice);
        Intent invoice = StandIns.startedActivities().get(0);
        assertEquals(FlutterBoostActivity.class.getName(), invoice.getComponent().getClassName());
        assertTrue(invoice.toUri(0), invoice.toUri(0).contains("invoiceEditPage"));
    }

    @Test
    public void chronicAndCovidOrdersLoadPayAndCancelAndAnIdOfZeroIsRefused() {
        ChronicOrderDetailActivity chronic = open(ChronicOrderDetailActivity.class, order(3, "50.00", false), "待支付");
        // The chronic screen pays from its top button with type 3. The COVID screen cancels from
        // its bottom one, and the backend marks that order cancelled.
        StandIns.click(chronic.findViewById(R.id.btn_top));
        assertEquals(3, StandIns.startedActivities().get(0).getIntExtra(PayActivity.EXTRA_ORDER_TYPE, 0));

        Orders.Order covid = order(4, "20.00", false);
        CovInquiryOrderDetailActivity cov = open(CovInquiryOrderDetailActivity.class, covid, "待支付");
        StandIns.click(cov.findViewById(R.id.btn_bottom));
        StandIns.confirm(cov);
        StandIns.waitFor(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Orders.CANCELED, backend.orders.find(covid.id).status);

        for (Class<? extends Activity> screen : Arrays.asList(ConsultOrderDetailActivity.class, ChronicOrderDetailActivity.class,
                CovInquiryOrderDetailActivity.class)) {
            // With an id of 0, each screen toasts the parameter error and finishes.
            assertTrue(open(screen, null, null).isFinishing());
            assertEquals("参数错误，订单ID不能为空", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void anOrderThatCannotBeShownLeavesOnlyItsReason() {
        for (Class<? extends Activity> screen : Arrays.asList(ConsultOrderDetailActivity.class, ChronicOrderDetailActivity.class,
                CovInquiryOrderDetailActivity.class)) {
            // An unknown id leaves each screen showing only a load failure and a retry, without
            // the order number.
            Activity failed = StandIns.launch(screen, new Intent().putExtra("extra_order_id", 99999));
            StandIns.waitFor(() -> StandIns.shown(failed).contains("重试"));
            assertTrue(StandIns.shown(failed).contains("加载失败"));
            assertFalse(StandIns.shown(failed).contains("订单编号："));
        }
        // Opened for another doctor than the order's: it was transferred.
        Activity transferred = StandIns.launch(ConsultOrderDetailActivity.class, new Intent()
                .putExtra("extra_order_id", order(1, "30.00", true).id).putExtra(ConsultOrderDetailActivity.EXTRA_DOCTOR_ID, 31L));
        // The transfer notice replaces the details: there is no retry prompt and no order number.
        StandIns.waitFor(() -> StandIns.shown(transferred).contains("该订单已被转诊"));
        assertFalse(StandIns.shown(transferred).contains("重试"));
        assertFalse(StandIns.shown(transferred).contains("订单编号："));
    }
}
