/*
 * Robolectric tests for the question-order list (AdvisoryOrderListActivity) and
 * QuestionConsultationOrderActivity, seeded with unpaid 19.90 question orders for the patient that
 * setUp adds. The list test checks newest-first order and that a row's right button starts payment
 * with the order type and id. It also checks that the left button cancels after a confirm dialog,
 * updating both the row label and the backend status, and that tapping a row opens the detail. The
 * detail test checks the unpaid view, pay and cancel, then a launch without an order id and one
 * with an id the backend does not know.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.order.view.QuestionConsultationOrderActivity;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.HospitalBackend;
import backend.OrderHistory;
import backend.Orders;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 提问订单 (the Flutter mine page's navite_askOrder) and a question order's detail: pay, cancel. */
@RunWith(RobolectricTestRunner.class)
public class QuestionOrdersTest {

    private HospitalBackend backend;
    private Users.User user;
    /**
     * Patient added for the logged-in user in setUp; every order in these tests belongs to it.
     */
    private JSONObject patient;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
        patient = backend.patients.add(user, "张三");
    }

    @Test
    public void rowsPayOrCancelByTheirLabelsAndOpenTheDetail() {
        Orders.Order first = backend.orderHistory.question(user, patient, "孩子反复咳嗽怎么办", "19.90");
        Orders.Order second = backend.orderHistory.question(user, patient, "体检报告怎么看", "19.90");
        AdvisoryOrderListActivity screen = StandIns.launch(AdvisoryOrderListActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Waits for both rows because the list loads asynchronously.
        StandIns.waitFor(() -> StandIns.listed(list) == 2);
        // Newest first: second was created after first, so it is row 0.
        assertEquals(Arrays.asList("体检报告怎么看", "孩子反复咳嗽怎么办"), StandIns.column(list, R.id.tv_desc));

        // Row 0 is second, so the pay intent must carry its id together with the question order
        // type.
        StandIns.click(StandIns.row(list, 0).findViewById(R.id.btn_right));
        Intent pay = StandIns.startedActivities().get(0);
        assertEquals(Arrays.asList(OrderHistory.QUESTION, second.id), Arrays.asList(pay.getIntExtra(PayActivity.EXTRA_ORDER_TYPE, 0),
                pay.getIntExtra(PayActivity.EXTRA_ORDER_ID, 0)));
        // Row 1 is first; its left button asks for confirmation before cancelling.
        StandIns.click(StandIns.row(list, 1).findViewById(R.id.btn_left));
        StandIns.confirm(screen);
        StandIns.waitFor(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only row 1's label changes; the backend status is checked too, to show that the cancel
        // reached it.
        StandIns.waitFor(() -> "已取消".equals(StandIns.column(list, R.id.tv_label_opt).get(1)));
        assertEquals(Orders.CANCELED, backend.orders.find(first.id).status);

        // Tapping the row body, not one of its buttons, opens the detail screen.
        StandIns.click(StandIns.row(list, 0));
        assertEquals(QuestionConsultationOrderActivity.class.getName(), StandIns.startedActivities().get(0).getComponent().getClassName());
    }

    @Test
    public void detailPaysAndCancelsAfterAsking() {
        Orders.Order order = backend.orderHistory.question(user, patient, "体检报告怎么看", "19.90");
        QuestionConsultationOrderActivity detail = StandIns.launch(QuestionConsultationOrderActivity.class, new Intent().putExtra("extra_order_id", order.id));
        StandIns.waitFor(() -> "待支付".equals(StandIns.text(detail, R.id.tv_status)));
        // A loaded order shows no retry prompt, unlike the unknown id at the end of this test.
        assertFalse(StandIns.shown(detail).contains("重试"));
        assertEquals("开发票", StandIns.text(detail, R.id.btn_open_voice));
        assertEquals(Arrays.asList("19.90 元", "体检报告怎么看", "去支付"), Arrays.asList(StandIns.text(detail, R.id.tv_order_money),
                StandIns.text(detail, R.id.tv_disease_description), StandIns.text(detail, R.id.btn_top)));
        StandIns.click(detail.findViewById(R.id.btn_top));
        assertEquals(OrderHistory.QUESTION, Shadows.shadowOf(detail).getNextStartedActivity().getIntExtra(PayActivity.EXTRA_ORDER_TYPE, 0));

        // btn_bottom cancels after the confirm dialog; once the order is cancelled, btn_top, the
        // pay button, is hidden.
        StandIns.click(detail.findViewById(R.id.btn_bottom));
        StandIns.confirm(detail);
        StandIns.waitFor(() -> "已取消".equals(StandIns.text(detail, R.id.tv_status)));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_top).getVisibility());

        // Without extra_order_id the screen finishes itself and toasts a parameter error.
        assertTrue(StandIns.launch(QuestionConsultationOrderActivity.class, new Intent()).isFinishing());
        assertEquals("传参错误！", ShadowToast.getTextOfLatestToast());

        // 99999 is not the id of any order created in this test, so loading fails and the retry
        // prompt shows instead of order fields such as the order number.
        QuestionConsultationOrderActivity failed = StandIns.launch(QuestionConsultationOrderActivity.class, new Intent().putExtra("extra_order_id", 99999));
        StandIns.waitFor(() -> StandIns.shown(failed).contains("重试"));
        assertFalse(StandIns.shown(failed).contains("订单编号："));
    }
}
