/*
 * Drives an order payment from the Flutter side into native code and checks the answers when no
 * payment app is installed. It creates an unpaid order in the backend, sets the first-time flag to
 * false, initialises the application and sets up MainActivity, which answers the "orderPay" call
 * on the jump/plugin channel. A Result that turns every reply into a string lets the loop make one
 * call per payType and wait for each answer before making the next. Afterwards the order must
 * still be waiting for payment, and MainActivity is destroyed so that it leaves the process-wide
 * EventBus.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.SophixStubApplication;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Orders;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import static org.junit.Assert.assertEquals;

/** A Flutter page pays an order through the channel method "orderPay" (CommonEvent 12 in MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class PayUtilTest {

    @Test
    public void payingFromFlutterAnswersThatNeitherPaymentAppIsInstalled() {
        Orders.Order order = StandIns.backend().orders.create(StandIns.login(), 1, 1, 9, "30.00", new JSONObject());
        // Written and committed before MainActivity is built, so its setup reads the flag as
        // false.
        StandIns.prefs().edit().putBoolean("isFirstTimeEnterTag", false).commit();
        ((SophixStubApplication) RuntimeEnvironment.getApplication()).initVoid();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        List<String> errors = new ArrayList<>();
        // Each reply is appended: success and notImplemented as fixed markers, errors as their
        // message, so the final list shows both the order and the kind of every answer.
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(Object answer) {
                errors.add("paid");
            }

            @Override
            public void error(String code, String message, Object details) {
                errors.add(message);
            }

            @Override
            public void notImplemented() {
                errors.add("not implemented");
            }
        };

        // payType 0 and then 1; the expected list ties 0 to the first message and 1 to the second.
        for (int payType = 0; payType < 2; payType++) {
            Map<String, Object> args = new HashMap<>();
            args.put("extra_order_id", order.id);
            args.put("extra_order_type", 1);
            args.put("payType", payType);
            FlutterBoost.instance().getEngine().getDartExecutor().callFromFlutter(
                    "com.zennerix.internet_hospital_patient.jump/plugin", new MethodCall("orderPay", args), result);
            // A fresh effectively-final copy for the lambda: after the call with payType k the
            // list must hold k+1 entries, for example 2 after payType 1.
            int answers = payType + 1;
            StandIns.waitFor(() -> errors.size() == answers);
        }
        assertEquals("[您还未安装微信客户端, 您还未安装支付宝客户端]", errors.toString());
        // Neither refused attempt may change the order's status in the backend.
        assertEquals(Orders.WAIT_FOR_PAY, StandIns.backend().orders.find(order.id).status);
        // MainActivity leaves the process-wide EventBus only when destroyed.
        main.destroy();
    }
}
