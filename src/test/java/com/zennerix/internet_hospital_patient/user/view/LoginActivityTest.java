/*
 * Exercises the ways into LoginActivity: a password with a picture code, an SMS code with its
 * countdown, and WeChat codes posted over EventBus. It also covers the server switch dialog and
 * the forgotten-password screen. Each test creates users in the backend from StandIns, fills
 * fields, taps, and waits for a toast or for started Intents, then checks what UserManager stored.
 * setUp wipes the saved token, account, password and remember flag, because LoginActivity reads
 * them back into its fields. tearDown closes every launched screen so that a WeChat code reaches
 * only the current test's LoginActivity.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.netease.nimlib.sdk.NimServerStandIn;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.widget.dialog.ServerChangeDialogPicker;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.zennerix.internet_hospital_patient.home.view.WelcomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.HospitalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in by password, by SMS code and by WeChat, the server switch and resetting a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private HospitalBackend backend;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        UserManager.get().setToken("");
        UserManager.get().setRestAccount("");
        UserManager.get().setPassword("");
        // Cleared so that an account remembered in another test does not prefill the fields.
        UserManager.get().setIsRememberPassword(false);
    }

    /** Destroyed, so that no screen of an earlier test still takes WeChat codes from EventBus. */
    @After
    public void tearDown() {
        StandIns.closeLaunched();
    }

    /**
     * Every call opens a new screen, which the reset test relies on to try two passwords on
     * separate screens.
     */
    private LoginActivity login() {
        return StandIns.launch(LoginActivity.class, new Intent());
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * One entry per step: run the step, tap login, and take the newest toast; a tap that shows no
     * new toast would record the previous text again.
     */
    private static List<String> toastsOfLoginTaps(LoginActivity activity, Runnable... steps) {
        List<String> toasts = new ArrayList<>();
        for (Runnable step : steps) {
            step.run();
            StandIns.click(activity.findViewById(R.id.btn_login));
            toasts.add(ShadowToast.getTextOfLatestToast());
        }
        return toasts;
    }

    /**
     * Ticks the agreement, fills in phone and password, and types the picture code read from its
     * image, leaving the tap to the caller.
     */
    private LoginActivity passwordLogin(String phone, String password) {
        LoginActivity activity = login();
        ((CheckBox) activity.findViewById(R.id.cb_check_agree)).setChecked(true);
        type(activity, R.id.edt_pwd_phone, phone);
        type(activity, R.id.edt_pwd_pwd, password);
        type(activity, R.id.edt_pwd_pic_captcha, StandIns.captcha(activity.findViewById(R.id.iv_pwd_pic_captcha)));
        return activity;
    }

    @Test
    public void passwordLoginOpensMainAndRemembersTheAccount() {
        backend.Users.User user = backend.users.create("13900000001", "Passw0rd1");
        LoginActivity activity = passwordLogin("13900000001", "Passw0rd1");
        // Remember-password is switched on before the tap, so the next screen opens with both
        // fields filled and the toggle selected.
        StandIns.click(activity.findViewById(R.id.tv_remember_pwd));
        StandIns.click(activity.findViewById(R.id.btn_login));

        assertEquals(Collections.singletonList(MainActivity.class.getName()), StandIns.waitForStarted(1));
        assertEquals(user.token, UserManager.get().getToken());
        assertEquals(user.imAccount, NimServerStandIn.currentAccount());
        assertTrue(activity.isFinishing());

        LoginActivity next = login();
        assertEquals("13900000001", ((EditText) next.findViewById(R.id.edt_pwd_phone)).getText().toString());
        assertEquals("Passw0rd1", ((EditText) next.findViewById(R.id.edt_pwd_pwd)).getText().toString());
        assertTrue(next.findViewById(R.id.tv_remember_pwd).isSelected());
    }

    @Test
    public void passwordLoginChecksItsFieldsInOrder() {
        LoginActivity activity = login();
        // Trace: nothing filled gives the agreement toast; with the agreement ticked, an empty
        // phone; "1390000" (7 digits), a bad format; 11 digits, an empty password; then, with the
        // password in, an empty picture code.
        List<String> toasts = toastsOfLoginTaps(activity,
                () -> { },
                () -> ((CheckBox) activity.findViewById(R.id.cb_check_agree)).setChecked(true),
                () -> type(activity, R.id.edt_pwd_phone, "1390000"),
                () -> type(activity, R.id.edt_pwd_phone, "13900000002"),
                () -> type(activity, R.id.edt_pwd_pwd, "Passw0rd1"));

        assertEquals(Arrays.asList("请阅读并勾选页面协议", "请输入手机号码", "请输入正确的手机号码", "请输入密码", "请输入图形验证码"), toasts);
    }

    @Test
    public void wrongPasswordOrPictureCodeIsRefused() {
        backend.users.create("13900000003", "Passw0rd1");
        // The picture code is correct but the password is wrong, so the refusal comes from the
        // server's credential check.
        LoginActivity activity = passwordLogin("13900000003", "Passw0rd2");
        StandIns.click(activity.findViewById(R.id.btn_login));
        StandIns.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(activity, R.id.edt_pwd_pwd, "Passw0rd1");
        // The password is right but the picture code is wrong, which gives a different refusal;
        // neither attempt starts a screen or stores a token.
        type(activity, R.id.edt_pwd_pic_captcha, "????");
        StandIns.click(activity.findViewById(R.id.btn_login));
        StandIns.waitFor(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StandIns.startedActivities().isEmpty());
        assertEquals("", UserManager.get().getToken());
    }

    /**
     * Switches to the second tab, checks that the SMS inputs show, ticks the agreement, and types
     * the phone.
     */
    private LoginActivity smsTab(String phone) {
        LoginActivity activity = login();
        TabLayout tabs = activity.findViewById(R.id.tab_login_method);
        tabs.getTabAt(1).select();
        assertTrue(activity.findViewById(R.id.ll_verify_login_input).isShown());
        ((CheckBox) activity.findViewById(R.id.cb_check_agree)).setChecked(true);
        type(activity, R.id.edt_phone, phone);
        return activity;
    }

    @Test
    public void smsLoginSendsACodeWithACountdownAndLogsIn() {
        backend.Users.User user = backend.users.create("13900000004", "Passw0rd1");
        LoginActivity activity = smsTab("13900000004");
        String picture = StandIns.captcha(activity.findViewById(R.id.iv_pic_captcha));
        TextView send = activity.findViewById(R.id.tv_captcha);
        StandIns.click(send);
        // The tap starts a 60-second countdown; "58s" and "59s" allow up to two seconds to pass
        // before this read.
        assertTrue(send.getText().toString().matches("5[89]s|60s"));
        assertFalse(send.isEnabled());
        StandIns.waitFor(() -> "手机验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Moving the main looper's clock on by 60 seconds runs the countdown out, which restores
        // the label and re-enables the button.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isEnabled());

        type(activity, R.id.edt_captcha, backend.users.smsCode("13900000004"));
        type(activity, R.id.edt_pic_captcha, picture);
        StandIns.click(activity.findViewById(R.id.btn_login));

        assertEquals(Collections.singletonList(MainActivity.class.getName()), StandIns.waitForStarted(1));
        assertEquals(user.token, UserManager.get().getToken());
        // An SMS login also stores the phone as the account.
        assertEquals("13900000004", UserManager.get().getRestAccount());
    }

    @Test
    public void smsLoginChecksItsFieldsAndRefusesAWrongCode() {
        backend.users.create("13900000005", "Passw0rd1");
        LoginActivity activity = smsTab("1390000");
        TextView send = activity.findViewById(R.id.tv_captcha);
        // With a 7-digit phone, the send tap starts no countdown, so the button stays enabled.
        StandIns.click(send);
        assertTrue(send.isEnabled());
        // Trace: the short phone gives a bad format; 11 digits give an empty SMS code; with a code
        // typed, an empty picture code.
        List<String> toasts = toastsOfLoginTaps(activity,
                () -> { },
                () -> type(activity, R.id.edt_phone, "13900000005"),
                () -> type(activity, R.id.edt_captcha, "000000"));
        assertEquals(Arrays.asList("请输入正确的手机号码", "请输入短信验证码", "请输入图形验证码"), toasts);

        StandIns.click(send);
        StandIns.waitFor(() -> backend.users.smsCode("13900000005") != null);
        // Picks a code the backend did not issue: "111111" if the real one is "000000", otherwise
        // "000000".
        String wrong = backend.users.smsCode("13900000005").equals("000000") ? "111111" : "000000";
        type(activity, R.id.edt_captcha, wrong);
        type(activity, R.id.edt_pic_captcha, StandIns.captcha(activity.findViewById(R.id.iv_pic_captcha)));
        StandIns.click(activity.findViewById(R.id.btn_login));
        StandIns.waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StandIns.startedActivities().isEmpty());
    }

    @Test
    public void weChatLoginWithoutTheAppAndWithAnUnboundCodeOpensBindPhone() {
        LoginActivity activity = login();
        // No WeChat app is installed in the test environment, so the tap only shows a toast.
        StandIns.click(activity.findViewById(R.id.tv_login_wechat));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // An empty code posted over EventBus ends in the login-failure toast; idling the looper
        // lets that toast show.
        EventBus.getDefault().post("");
        ShadowLooper.idleMainLooper();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());

        // A code for an openid with no phone opens BindPhoneActivity with request code 200, and a
        // token is already stored for the bind screen to use.
        EventBus.getDefault().post(backend.users.weChatCode("openid-unbound-1"));
        StandIns.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BindPhoneActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(200, started.requestCode);
        assertFalse(UserManager.get().getToken().isEmpty());
    }

    @Test
    public void serverSwitchWritesTheSixUrlsAndRestarts() {
        LoginActivity activity = login();
        // Opens ServerChangeDialogPicker under the tag looked up below.
        StandIns.click(activity.findViewById(R.id.tv_server));
        ServerChangeDialogPicker dialog = (ServerChangeDialogPicker) activity.getSupportFragmentManager()
                .findFragmentByTag("showServerChangeDialog");
        // The test-server button writes all six base URLs into App at once.
        StandIns.click(dialog.getDialog().findViewById(R.id.btn_test));

        assertEquals(Arrays.asList("https://test-api.hospital.example", "https://mall-test.hospital.example",
                        "https://test-mall.hospital.example", "https://h5-test.hospital.example/html5/",
                        "https://h5-test.hospital.example/v2/", "http://203.0.113.10:28106/sa?project=default"),
                Arrays.asList(App.getHttpBaseUrl(), App.getMallHttpBaseUrl(), App.getHttpMallBaseUrl(),
                        App.getH5BaseUrl(), App.getH5V2BaseUrl(), App.getShenCeUrl()));
        // The restart happens after a delay, so three seconds of looper time pass before the
        // checks for WelcomeActivity and the killed process.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Collections.singletonList(WelcomeActivity.class.getName()), StandIns.waitForStarted(1));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // A new LoginActivity shows the chosen server's label, so the choice survives the restart.
        assertEquals("测试服", StandIns.text(login(), R.id.tv_server));
    }

    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
        backend.users.create("13900000006", "Passw0rd1");
        LoginActivity activity = login();
        StandIns.click(activity.findViewById(R.id.tv_forget_pwd));
        // The forgot-password link starts ResetPwdActivity, and the recorded Intent is then
        // launched by hand.
        Intent intent = StandIns.startedActivities().get(0);
        assertEquals(ResetPwdActivity.class.getName(), intent.getComponent().getClassName());

        ResetPwdActivity reset = StandIns.launch(ResetPwdActivity.class, intent);
        ((EditText) reset.findViewById(R.id.edt_phone)).setText("13900000006");
        StandIns.click(reset.findViewById(R.id.tv_captcha));
        // Once this toast shows, an SMS code exists for smsCode to read.
        StandIns.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) reset.findViewById(R.id.edt_captcha)).setText(backend.users.smsCode("13900000006"));
        ((EditText) reset.findViewById(R.id.edt_pic_captcha)).setText(StandIns.captcha((ImageView) reset.findViewById(R.id.iv_pic_captcha)));
        ((EditText) reset.findViewById(R.id.edt_pwd)).setText("NewPassw0rd");
        ((EditText) reset.findViewById(R.id.edt_pwd_repeat)).setText("NewPassw0rd");
        StandIns.click(reset.findViewById(R.id.btn_submit));
        // The screen finishes only after the reset succeeds, and the toast is checked after that.
        StandIns.waitFor(reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        // On two fresh login screens, the old password is refused and only the new one reaches
        // MainActivity.
        LoginActivity old = passwordLogin("13900000006", "Passw0rd1");
        StandIns.click(old.findViewById(R.id.btn_login));
        StandIns.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        LoginActivity renewed = passwordLogin("13900000006", "NewPassw0rd");
        StandIns.click(renewed.findViewById(R.id.btn_login));
        assertEquals(Collections.singletonList(MainActivity.class.getName()), StandIns.waitForStarted(1));
    }
}
