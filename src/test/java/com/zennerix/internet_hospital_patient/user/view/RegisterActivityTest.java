/*
 * Exercises RegisterActivity under Robolectric with a HospitalBackend from StandIns and an empty
 * saved token. fill() asks for an SMS code, waits for the success toast, reads the code the
 * backend issued for that phone and completes the form. The tests then tap register and check
 * three things: the order of the field errors, the login that follows (token, IM account and saved
 * phone), and the move back to LoginActivity when the IM login is refused.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.widget.EditText;

import com.netease.nimlib.sdk.NimServerStandIn;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.HospitalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Registering with phone, SMS code and password, then the automatic login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private HospitalBackend backend;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        // Clearing the token makes each test start logged out.
        UserManager.get().setToken("");
    }

    /** LoginActivity's 注册 and the guide's button open it with a plain Intent. */
    private static RegisterActivity register() {
        return StandIns.launch(RegisterActivity.class, new Intent());
    }

    private static void type(RegisterActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Fills the form with a code sent to phone and ticks the agreement. */
    private void fill(RegisterActivity activity, String phone) {
        type(activity, R.id.edt_phone, phone);
        StandIns.click(activity.findViewById(R.id.tv_captcha));
        StandIns.waitFor(() -> "手机验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the backend by phone, so the form always carries the one just
        // sent.
        type(activity, R.id.edt_captcha, backend.users.smsCode(phone));
        // Eight characters with upper case, lower case and a digit pass every password rule the
        // next test checks.
        type(activity, R.id.edt_pwd, "Abcdefg1");
        type(activity, R.id.edt_pwd_repeat, "Abcdefg1");
        StandIns.click(activity.findViewById(R.id.tv_check_agree));
    }

    @Test
    public void registeringLogsInAndOpensMain() {
        RegisterActivity activity = register();
        fill(activity, "13700000001");
        StandIns.click(activity.findViewById(R.id.btn_register));

        // Only MainActivity starts, and the token, IM account and saved phone all belong to the
        // user the backend created.
        assertEquals(Collections.singletonList(MainActivity.class.getName()), StandIns.waitForStarted(1));
        backend.Users.User user = backend.users.byPhone("13700000001");
        assertEquals(user.token, UserManager.get().getToken());
        assertEquals(user.imAccount, NimServerStandIn.currentAccount());
        assertEquals("13700000001", UserManager.get().getRestAccount());
    }

    @Test
    public void registeringChecksEachFieldInOrder() {
        RegisterActivity activity = register();
        // With no phone typed, the code button is refused with 请输入手机号码, worded differently from
        // the register button's 请输入手机号.
        StandIns.click(activity.findViewById(R.id.tv_captcha));
        String sendToast = ShadowToast.getTextOfLatestToast();
        List<String> toasts = new ArrayList<>();
        // Each step fixes one more field, then register is tapped and its toast kept, so the n-th
        // toast names the first check still failing. For example, "Abc1" has 4 characters and
        // fails the length rule, "abcdefg1" has no upper case, and the last step leaves only the
        // unticked agreement. Any non-empty captcha such as "123456" gets past the form checks.
        for (Runnable step : Arrays.<Runnable>asList(
                () -> { },
                () -> type(activity, R.id.edt_phone, "1370000"),
                () -> type(activity, R.id.edt_phone, "13700000002"),
                () -> type(activity, R.id.edt_captcha, "123456"),
                () -> type(activity, R.id.edt_pwd, "Abc1"),
                () -> type(activity, R.id.edt_pwd, "abcdefg1"),
                () -> type(activity, R.id.edt_pwd, "Abcdefg1"),
                () -> type(activity, R.id.edt_pwd_repeat, "Abcdefg2"),
                () -> type(activity, R.id.edt_pwd_repeat, "Abcdefg1"))) {
            step.run();
            StandIns.click(activity.findViewById(R.id.btn_register));
            toasts.add(ShadowToast.getTextOfLatestToast());
        }

        assertEquals("请输入手机号码", sendToast);
        assertEquals(Arrays.asList("请输入手机号", "请输入正确的手机号", "请输入短信验证码", "请输入密码",
                "密码长度不能小于8位", "密码要包含大小写字母及数字", "请再次输入密码", "密码输入不一致",
                "请阅读并勾选页面协议"), toasts);
    }

    @Test
    public void aRefusedImLoginAfterRegisteringGoesBackToLogin() throws InterruptedException {
        RegisterActivity activity = register();
        fill(activity, "13700000003");
        // Tapped without running the main looper, so the app goes on to log in only after the IM
        // cloud has stopped taking the new account's token.
        activity.findViewById(R.id.btn_register).performClick();
        // Polls for up to 1000 × 10 ms until the backend holds the new user, whose IM account is
        // needed next.
        for (int i = 0; i < 1000 && backend.users.byPhone("13700000003") == null; i++) {
            Thread.sleep(10);
        }
        NimServerStandIn.registerAccount(backend.users.byPhone("13700000003").imAccount, "revoked");

        List<Intent> started = new ArrayList<>();
        StandIns.waitFor(() -> {
            started.addAll(StandIns.startedActivities());
            return !started.isEmpty();
        });
        // The IM failure ("123") reaches HttpSubscriber as a plain Throwable, which it reports as a network error.
        assertEquals("网络错误，请稍后再试", ShadowToast.getTextOfLatestToast());
        Intent login = started.get(0);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen opens with FLAG_ACTIVITY_CLEAR_TASK, so no earlier screen stays in the
        // back stack.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
