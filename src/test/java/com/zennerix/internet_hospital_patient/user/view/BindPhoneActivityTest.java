/*
 * Drives BindPhoneActivity under Robolectric the way a WeChat login reaches it. LoginActivity gets
 * a WeChat code over EventBus and starts the bind screen for a result, and the test then launches
 * that same Intent itself. The backend from StandIns issues the codes and answers the requests,
 * and UserManager holds the token that each step reads and writes. The tests cover a full bind
 * that ends in MainActivity, the field checks shown in the error line, a refused SMS code, and a
 * token the server no longer knows.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.sdk.NimServerStandIn;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.HospitalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a phone after a WeChat login, and being sent to the login screen when the server refuses the token. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private HospitalBackend backend;
    /**
     * Set only by weChatLogin and null in tests that never log in through WeChat, which is why
     * tearDown checks it first.
     */
    private ActivityController<LoginActivity> login;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        // Each test starts without a token; the last test replaces it with one the backend never
        // issued.
        UserManager.get().setToken("");
    }

    @After
    public void tearDown() {
        if (login != null) {
            login.pause().stop().destroy();
        }
    }

    /** WeChat hands LoginActivity a code for openid, as its EventBus path expects. */
    private void weChatLogin(String openid) {
        login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup();
        // The code is posted after setup, so the LoginActivity just created is there to receive
        // it.
        EventBus.getDefault().post(backend.users.weChatCode(openid));
    }

    /** The Intent with which a WeChat login of an openid without a phone opens BindPhoneActivity. */
    private Intent bindScreen(String openid) {
        weChatLogin(openid);
        // The bind screen is started for a result, so the wait is on LoginActivity's pending
        // for-result Intent.
        StandIns.waitFor(() -> shadowOf(login.get()).peekNextStartedActivityForResult() != null);
        StandIns.startedActivities();
        return shadowOf(login.get()).getNextStartedActivityForResult().intent;
    }

    private static void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        edit.requestFocus();
        edit.setText(text);
    }

    @Test
    public void bindingAfterWeChatLoginOpensMainAndLaterWeChatLoginsGoStraightThere() {
        Intent bindIntent = bindScreen("openid-bind-1");
        BindPhoneActivity bind = StandIns.launch(BindPhoneActivity.class, bindIntent);
        // The picture code is read from its image before the SMS request, but typed only after the
        // send toast appears.
        String picture = StandIns.captcha(bind.findViewById(R.id.iv_pic_captcha));
        type(bind, R.id.edt_phone, "13600000001");
        StandIns.click(bind.findViewById(R.id.tv_captcha));
        // Once this toast shows, the backend has issued the code that smsCode reads two lines
        // below.
        StandIns.waitFor(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.edt_pic_captcha, picture);
        type(bind, R.id.edt_captcha, backend.users.smsCode("13600000001"));
        // Without ticking the agreement, the button tap ends in the agreement toast instead, as
        // the second test shows.
        StandIns.click(bind.findViewById(R.id.tv_check_agree));
        StandIns.click(bind.findViewById(R.id.btn_login));

        assertEquals(Collections.singletonList(MainActivity.class.getName()), StandIns.waitForStarted(1));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertTrue(bind.isFinishing());
        backend.Users.User user = backend.users.byPhone("13600000001");
        assertEquals(user.token, UserManager.get().getToken());
        assertEquals(user.imAccount, NimServerStandIn.currentAccount());
        // Robolectric does not pass results between activities, so the RESULT_OK is handed to
        // LoginActivity with the Intent it started, after which LoginActivity finishes.
        shadowOf(login.get()).receiveResult(bindIntent, Activity.RESULT_OK, null);
        assertTrue(login.get().isFinishing());

        // The first LoginActivity is destroyed so it no longer receives the next WeChat code from
        // EventBus.
        login.pause().stop().destroy();
        // The same openid now has a phone, so this login goes to MainActivity without the bind
        // screen.
        weChatLogin("openid-bind-1");
        assertEquals(Collections.singletonList(MainActivity.class.getName()), StandIns.waitForStarted(1));
    }

    @Test
    public void liveChecksShowInTheErrorLineAndTheAgreementIsRequired() {
        BindPhoneActivity bind = StandIns.launch(BindPhoneActivity.class, bindScreen("openid-bind-2"));
        TextView error = bind.findViewById(R.id.tv_err_info);
        View button = bind.findViewById(R.id.btn_login);
        StandIns.click(bind.findViewById(R.id.tv_captcha));
        List<String> shown = new ArrayList<>();
        // Each step changes one field and then records the error line: an empty phone, then 7
        // digits (bad format), then 11 digits (moves on to the picture code), then "ABCD" (moves
        // on to the SMS code), with the button disabled throughout.
        for (Runnable step : Arrays.<Runnable>asList(
                () -> type(bind, R.id.edt_phone, ""),
                () -> type(bind, R.id.edt_phone, "1360000"),
                () -> type(bind, R.id.edt_phone, "13600000002"),
                () -> type(bind, R.id.edt_pic_captcha, "ABCD"))) {
            step.run();
            shown.add(error.getText().toString());
            assertFalse(button.isEnabled());
        }
        // With all three fields filled, the error line hides and the button enables; this screen
        // does not check "ABCD" against the picture.
        type(bind, R.id.edt_captcha, "123456");
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertTrue(button.isEnabled());
        // The agreement is never ticked here, so the tap stops at the toast asserted below.
        StandIns.click(button);

        assertEquals(Arrays.asList("请输入手机号码", "手机号码格式不正确", "请输入图形验证码", "请输入短信验证码"), shown);
        assertEquals("请仔细阅读并同意相关协议与政策", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongSmsCodeShowsTheServersAnswer() {
        BindPhoneActivity bind = StandIns.launch(BindPhoneActivity.class, bindScreen("openid-bind-3"));
        type(bind, R.id.edt_pic_captcha, StandIns.captcha(bind.findViewById(R.id.iv_pic_captcha)));
        type(bind, R.id.edt_phone, "13600000003");
        // No code was requested for this phone, so "000000" goes to the server and is refused; the
        // reply lands in the error line and no screen starts.
        type(bind, R.id.edt_captcha, "000000");
        StandIns.click(bind.findViewById(R.id.tv_check_agree));
        StandIns.click(bind.findViewById(R.id.btn_login));

        TextView error = bind.findViewById(R.id.tv_err_info);
        StandIns.waitFor(() -> "短信验证码错误".equals(error.getText().toString()));
        assertTrue(StandIns.startedActivities().isEmpty());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsSendsTheUserToLoginWithACleanTask() {
        // A token the backend never issued; the bare Intent skips the WeChat path entirely.
        UserManager.get().setToken("token-of-an-ended-session");
        StandIns.launch(BindPhoneActivity.class, new Intent());

        List<Intent> started = new ArrayList<>();
        // Newly started Intents are gathered on every poll until at least one appears.
        StandIns.waitFor(() -> {
            started.addAll(StandIns.startedActivities());
            return !started.isEmpty();
        });
        assertEquals(LoginActivity.class.getName(), started.get(0).getComponent().getClassName());
        // Exactly these two flags, so LoginActivity opens in a new task with the earlier screens
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.get(0).getFlags());
    }
}
