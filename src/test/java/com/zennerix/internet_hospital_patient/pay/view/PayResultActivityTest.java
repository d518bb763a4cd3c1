/*
 * Tests the payment result screen under Robolectric for the three result codes it receives: 1 for
 * paid, 2 for a payment still in progress, 3 for an order cancelled unpaid. setUp creates one
 * 30.00 order, and result launches the screen with the extras PayActivity sends, after each test
 * has put the order's backend state in line with the code. The paid case also checks the chat
 * group created through the NIM team service, and both finishing paths must open the consult order
 * detail for the order.
 */
package com.zennerix.internet_hospital_patient.pay.view;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.order.view.ConsultOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import backend.HospitalBackend;
import backend.Messages;
import backend.Orders;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The payment result: paid, still paying (checked again), or cancelled for want of payment. */
@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {

    private HospitalBackend backend;
    private Users.User user;
    private Orders.Order order;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
        order = backend.orders.create(user, 1, 1, 9, "30.00", new JSONObject());
    }

    /** What PayActivity.jumpToResult starts. */
    private PayResultActivity result(int payResult) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class);
        intent.putExtra(PayActivity.EXTRA_ORDER_ID, order.id);
        intent.putExtra(PayActivity.EXTRA_ORDER_TYPE, 1);
        intent.putExtra(PayActivity.EXTRA_PAY_MONEY, "30.00");
        intent.putExtra("extra_pay_result", payResult);
        return StandIns.launch(PayResultActivity.class, intent);
    }

    /**
     * The last intent started must be the consult order detail carrying this order's id.
     */
    private static void assertOpensTheOrder(int orderId) {
        Intent detail = null;
        for (Intent intent : StandIns.startedActivities()) {
            detail = intent;
        }
        assertEquals(ConsultOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getIntExtra("extra_order_id", 0));
    }

    @Test
    public void aPaidOrderShowsTheAmountGetsItsChatGroupAndOpensTheOrder() {
        // The IM login comes before the screen starts, and markPaid makes the backend agree with
        // result code 1.
        StandIns.imLogin(user);
        backend.orders.markPaid(order.id);
        PayResultActivity activity = result(1);
        StandIns.waitFor(() -> activity.tvPayResult.getText().toString().startsWith("已成功支付"));
        // The amount follows the success text after two line breaks.
        assertEquals("已成功支付\n\n¥30.00", activity.tvPayResult.getText().toString());
        assertEquals("支付成功", activity.tvTitle.getText().toString());

        // The order had no chat group: one is made with the doctor and the platform's admin, and is the order's.
        StandIns.waitFor(() -> backend.orders.detail(order).getString("group_id") != null);
        JSONObject detail = backend.orders.detail(order);
        String group = detail.getString("group_id");
        // Both the doctor, found by the uniform_id in the order's doctor_info, and
        // Messages.IM_ADMIN must be members of the new team.
        TeamService teams = NIMClient.getService(TeamService.class);
        assertNotNull(teams.queryTeamMemberBlock(group, detail.getJSONObject("doctor_info").getString("uniform_id")));
        assertNotNull(teams.queryTeamMemberBlock(group, Messages.IM_ADMIN));

        // Viewing the order finishes the result screen and opens the order detail.
        StandIns.click(activity.btnViewOrder);
        assertTrue(activity.isFinishing());
        assertOpensTheOrder(order.id);
    }

    @Test
    public void aPaymentUnderWayIsCheckedAgainUntilPaid() {
        // markPaying puts the order in the in-progress state that code 2 stands for; the checking
        // panel is shown at once and fills with text.
        backend.orders.markPaying(order.id);
        PayResultActivity activity = result(2);
        assertEquals(View.VISIBLE, activity.llChecking.getVisibility());
        StandIns.waitFor(() -> StandIns.texts(activity.llChecking).size() > 0);

        // Once the backend reports the order paid, the repeated check finishes the screen on its
        // own and opens the order.
        backend.orders.markPaid(order.id);
        StandIns.waitFor(activity::isFinishing);
        assertOpensTheOrder(order.id);
    }

    @Test
    public void anOrderLeftUnpaidShowsItIsCancelled() {
        // Backdated past the 30-minute limit, code 3 shows the cancelled message and title and
        // hides the view-order button.
        backend.orders.backdate(order.id, 31);
        PayResultActivity activity = result(3);
        assertEquals("超时未支付，订单已取消", activity.tvPayResult.getText().toString());
        assertEquals("订单取消", activity.tvTitle.getText().toString());
        assertEquals(View.GONE, activity.btnViewOrder.getVisibility());
    }
}
