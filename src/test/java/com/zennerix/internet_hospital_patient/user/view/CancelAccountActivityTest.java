/*
 * Closes a logged-in user's account through CancelAccountActivity: request an SMS closing code,
 * submit it, and land on CancelAccountSucActivity, whose button leads to LoginActivity. The
 * backend from StandIns issues the closing code and either keeps or drops the user, and each test
 * checks that state afterwards.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.HospitalBackend;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Closing the account from the settings row: SMS code, user_destory, the success page. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountActivityTest {

    private HospitalBackend backend;
    private Users.User user;
    private CancelAccountActivity cancel;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
        // Each test starts on a fresh screen with the user already logged in.
        cancel = StandIns.launch(CancelAccountActivity.class, new Intent());
    }

    @Test
    public void codeFromSmsClosesTheAccountForGood() {
        // Confirming with an empty code field stops at a local toast before any request is sent.
        StandIns.click(cancel.findViewById(R.id.tv_sure_cancel));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        TextView send = cancel.findViewById(R.id.tv_send_code);
        StandIns.click(send);
        StandIns.waitFor(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The send button stays disabled once a code has gone out.
        assertFalse(send.isEnabled());
        ((EditText) cancel.findViewById(R.id.edt_check_code)).setText(backend.account.closingCode(user));
        StandIns.click(cancel.findViewById(R.id.tv_sure_cancel));

        assertEquals(CancelAccountSucActivity.class.getName(), StandIns.waitForStarted(1).get(0));
        assertTrue(cancel.isFinishing());
        // Closing clears the stored token, and the backend no longer finds the user by it.
        assertEquals("", UserManager.get().getToken());
        assertNull(backend.users.byToken(user.token));

        // Launched by hand, because the started Intent is only recorded and never run.
        CancelAccountSucActivity done = StandIns.launch(CancelAccountSucActivity.class, new Intent());
        StandIns.click(done.findViewById(R.id.tv_go_login));
        Intent login = Shadows.shadowOf(done).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void wrongCodeKeepsTheAccount() {
        StandIns.click(cancel.findViewById(R.id.tv_send_code));
        // Waits until a closing code exists, so the next line can type one that differs from it:
        // "111111" if the code is "000000", otherwise "000000".
        StandIns.waitFor(() -> backend.account.closingCode(user) != null);
        ((EditText) cancel.findViewById(R.id.edt_check_code)).setText("000000".equals(backend.account.closingCode(user)) ? "111111" : "000000");
        StandIns.click(cancel.findViewById(R.id.tv_sure_cancel));

        StandIns.waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code leaves the same user behind the token and keeps the screen open.
        assertEquals(user, backend.users.byToken(user.token));
        assertFalse(cancel.isFinishing());
    }
}
