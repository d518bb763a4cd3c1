/*
 * Tests the pay screen under Robolectric against orders created directly in the backend: the
 * countdown of the remaining time, submitting with WeChat or Alipay when neither app is installed,
 * the status check that forwards paid and expired orders to the result screen, the free-order
 * shortcut in start, and the confirmation asked before giving up. Each test launches PayActivity
 * from the intent payIntent builds and polls with waitFor until the screen has loaded.
 */
package com.zennerix.internet_hospital_patient.pay.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.zennerix.internet_hospital_patient.order.view.ConsultOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.HospitalBackend;
import backend.Orders;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Paying an order: the countdown, the payment apps (none installed), the status check, giving up. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    private HospitalBackend backend;
    private Users.User user;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
    }

    /**
     * Creates an order for the test user at the given price with an empty form; the tests read
     * back only its id, amount and status.
     */
    private Orders.Order order(String price) {
        return backend.orders.create(user, 1, 1, 9, price, new JSONObject());
    }

    /** What ConfirmOrderPresenter.jumpToPay starts through PayActivity.start. */
    private static Intent payIntent(Orders.Order order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra(PayActivity.EXTRA_ORDER_TYPE, 1);
        intent.putExtra(PayActivity.EXTRA_ORDER_ID, order.id);
        intent.putExtra(PayActivity.EXTRA_PRESCRIPTION_ID, 0);
        // The amount travels as the order's actual price in plain decimal form, shown as ¥ 30.00
        // in the first test.
        intent.putExtra(PayActivity.EXTRA_PAY_MONEY, order.actual().toPlainString());
        return intent;
    }

    @Test
    public void anUnpaidOrderCountsDownAndNeitherPaymentAppIsInstalled() {
        Orders.Order order = order("30.00");
        // Backdated by 5, the order shows 24 or 25 minutes left of the 30-minute window the
        // give-up dialog names; both are accepted because a minute boundary may pass while the
        // test runs.
        backend.orders.backdate(order.id, 5);
        PayActivity pay = StandIns.launch(PayActivity.class, payIntent(order));
        StandIns.waitFor(() -> pay.tvMinute1.getText().length() > 0);
        assertEquals("¥ 30.00", pay.tvMoney.getText().toString());
        // Minutes are shown as two single-digit views, so they are joined before comparing.
        String minutes = pay.tvMinute1.getText().toString() + pay.tvMinute2.getText();
        assertTrue(minutes, minutes.equals("24") || minutes.equals("25"));

        // WeChat is selected on entry, so the first submit reports WeChat missing; after selecting
        // Alipay the second reports Alipay missing, and the order stays unpaid.
        StandIns.click(pay.btnSubmit);
        StandIns.waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        StandIns.click(pay.tvAliPay);
        StandIns.click(pay.btnSubmit);
        StandIns.waitFor(() -> "您还未安装支付宝客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Orders.WAIT_FOR_PAY, backend.orders.find(order.id).status);
    }

    @Test
    public void theStatusCheckSendsPaidAndTimedOutOrdersToTheResult() {
        Orders.Order paid = order("30.00");
        // A paid order makes the status check finish the screen with RESULT_OK.
        backend.orders.markPaid(paid.id);
        PayActivity first = StandIns.launch(PayActivity.class, payIntent(paid));
        StandIns.waitFor(first::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(first).getResultCode());

        Orders.Order late = order("30.00");
        // Backdated by 31, past the 30-minute limit, the order also finishes its screen and is
        // cancelled in the backend.
        backend.orders.backdate(late.id, 31);
        PayActivity second = StandIns.launch(PayActivity.class, payIntent(late));
        StandIns.waitFor(second::isFinishing);

        // Both screens' started intents end up in one list, so they are told apart by order id;
        // the paid one carries result 1 and the late one 3, the codes PayResultActivityTest uses
        // for paid and cancelled.
        Intent firstResult = null;
        Intent secondResult = null;
        for (Intent intent : StandIns.startedActivities()) {
            if (intent.getIntExtra(PayActivity.EXTRA_ORDER_ID, 0) == paid.id) {
                firstResult = intent;
            } else if (intent.getIntExtra(PayActivity.EXTRA_ORDER_ID, 0) == late.id) {
                secondResult = intent;
            }
        }
        assertEquals(PayResultActivity.class.getName(), firstResult.getComponent().getClassName());
        assertEquals(1, firstResult.getIntExtra("extra_pay_result", 0));
        assertEquals(3, secondResult.getIntExtra("extra_pay_result", 0));
        assertEquals(Orders.CANCELED, backend.orders.find(late.id).status);
    }

    @Test
    public void aFreeOrderSkipsPayment() {
        Orders.Order order = order("0.00");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // With an amount of 0.00, start sends the caller straight to the result screen marked
        // paid, rather than to PayActivity.
        PayActivity.start(caller, 1, order.id, 0, "0.00", -1);

        Intent result = org.robolectric.Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("extra_pay_result", 0));
    }

    @Test
    public void givingUpAsksFirstThenOpensHomeAndTheOrder() {
        Orders.Order order = order("30.00");
        PayActivity pay = StandIns.launch(PayActivity.class, payIntent(order));
        StandIns.waitFor(() -> pay.tvMinute1.getText().length() > 0);
        // Back first shows the DialogConfirm dialog with the 30-minute warning; its negative
        // button gives up, starting the home screen and then the consult order detail in that
        // order.
        pay.onBackPressed();
        StandIns.waitFor(() -> pay.getSupportFragmentManager().findFragmentByTag("DialogConfirm") != null);
        Dialog dialog = ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("DialogConfirm")).getDialog();
        assertTrue(StandIns.texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("确定放弃支付吗", "订单需要30分钟内完成支付，否则订单将自动取消")));
        StandIns.click(dialog.findViewById(R.id.btn_negative));

        assertEquals(Arrays.asList(MainActivity.class.getName(), ConsultOrderDetailActivity.class.getName()), StandIns.waitForStarted(2));
    }
}
