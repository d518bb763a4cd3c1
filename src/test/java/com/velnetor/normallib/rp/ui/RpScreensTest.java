/*
 * Opens each payment screen from a plain host activity, reads the intent the host recorded, and
 * launches that screen. It then checks the screen's labels, local input checks and refused
 * requests through toasts and shown text. Input is made to fail the local checks first and then to
 * pass them, so the last toast shows that a request was sent and refused.
 */
package com.velnetor.normallib.rp.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.velnetor.normallib.R;
import com.velnetor.normallib.base.view.floattextview.FloatingLabelTextView;
import com.velnetor.normallib.rp.http.model.RpInfoModel;
import com.zennerix.internet_hospital_patient.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The red-packet and wallet screens, each started through its own launch method. Their server is a
 * payment service that the stand-in refuses, so every request ends in the screens' network text.
 */
@RunWith(RobolectricTestRunner.class)
public class RpScreensTest {

    private Activity host;

    @Before
    public void setUp() {
        // A bare activity that serves only as the caller for each launch method.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the activity the host was asked to start. */
    private <T extends Activity> T opened(Class<T> type) {
        // The first recorded start must name the expected class before that intent is launched.
        Intent intent = StandIns.startedActivities().get(0);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return StandIns.launch(type, intent);
    }

    private void tapAndExpectToast(Activity screen, int buttonId, String text) {
        // NoDoubleClickUtils drops a tap within 800 ms of the one before.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StandIns.click(screen.findViewById(buttonId));
        // Waits until the most recent toast has this text, so an earlier toast with different text
        // does not satisfy the wait.
        StandIns.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void openRpShowsTheEnvelopeAndGrabIsRefused() {
        RpInfoModel rpInfo = new RpInfoModel();
        // With envelopeStatus 0, the envelope shows the sender and the greeting, and its open
        // button is the one tapped.
        rpInfo.envelopeStatus = 0;
        rpInfo.username = "张医生";
        rpInfo.content = "恭喜发财，大吉大利";
        List<Object> results = new ArrayList<>();
        OpenRpActivity.launch(host, results::add, rpInfo, "u1", "t1", "e1", 7);
        OpenRpActivity screen = opened(OpenRpActivity.class);

        List<String> texts = StandIns.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("张医生") && texts.contains("恭喜发财，大吉大利"));
        tapAndExpectToast(screen, R.id.iv_open_rp, "亲,您的网络不给力噢~");
        assertFalse(screen.isFinishing());
        // A refused grab leaves the screen open and never calls the result callback.
        assertTrue(results.isEmpty());
    }

    @Test
    public void myRpShowsTheReceivedTabAndItsListIsRefused() {
        MyRpActivity.start(host, "u1", "t1");
        MyRpActivity screen = opened(MyRpActivity.class);

        String refused = screen.getString(R.string.network_error);
        // The received tab's list request is refused, so the network text appears; the title text
        // is present as well.
        StandIns.waitFor(() -> StandIns.texts(screen.getWindow().getDecorView()).contains(refused));
        assertTrue(StandIns.texts(screen.getWindow().getDecorView()).contains("我的红包"));
    }

    @Test
    public void addCardChecksTheNumberAndSubmitIsRefused() {
        host.startActivity(new Intent(host, AddCardActivity.class).putExtra("realname", "张三"));
        AddCardActivity screen = opened(AddCardActivity.class);
        // The realname extra appears in the hint naming whose card must be used.
        assertTrue(StandIns.texts(screen.getWindow().getDecorView()).contains("请用张三名下银行储蓄卡"));
        EditText cardNo = ((FloatingLabelTextView) screen.findViewById(R.id.ftv_cardno)).getEditText();

        tapAndExpectToast(screen, R.id.btn_next_step1, screen.getString(R.string.card_num_empty));
        // The two numbers differ only in the last digit; the screen rejects this one and accepts
        // the next, which then reaches the refused request.
        cardNo.setText("6222021234567890120");
        tapAndExpectToast(screen, R.id.btn_next_step1, screen.getString(R.string.card_num_error));
        cardNo.setText("6222021234567890128");
        tapAndExpectToast(screen, R.id.btn_next_step1, screen.getString(R.string.network_error));
        // No further screen was started, since the request failed.
        assertTrue(StandIns.startedActivities().isEmpty());
    }

    @Test
    public void checkUserInfoNeedsBothFieldsChecksTheIdAndIsRefused() {
        CheckUserInfoActivity.start(host);
        CheckUserInfoActivity screen = opened(CheckUserInfoActivity.class);
        EditText name = screen.findViewById(R.id.et_username);
        EditText identity = screen.findViewById(R.id.et_identity);

        identity.setText("110105194912310021");
        // A name made only of spaces counts as empty, so the button stays unclickable even with an
        // ID filled in.
        name.setText("  ");
        assertFalse(screen.findViewById(R.id.btn_next).isClickable());
        name.setText("张三");
        tapAndExpectToast(screen, R.id.btn_next, screen.getString(R.string.idcard_tip));
        // Like the card numbers, the two ID numbers differ only in the last character; the first
        // gets the ID tip and this one is accepted.
        identity.setText("11010519491231002X");
        tapAndExpectToast(screen, R.id.btn_next, screen.getString(R.string.network_error));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void resetPwdNeedsTwoSameSixDigitPasswordsAndIsRefused() {
        // This ResetPwdActivity is the one in this package, not the account screen of the same
        // name.
        ResetPwdActivity.launch(host, "vali-1");
        ResetPwdActivity screen = opened(ResetPwdActivity.class);
        EditText password = screen.findViewById(R.id.et_password);
        EditText confirm = screen.findViewById(R.id.et_confirm_pwd);

        password.setText("123456");
        confirm.setText("12345");
        // A five-character confirmation keeps the button unclickable; six differing characters
        // enable it and lead to the mismatch toast.
        assertFalse(screen.findViewById(R.id.btn_next).isClickable());
        confirm.setText("123457");
        tapAndExpectToast(screen, R.id.btn_next, screen.getString(R.string.pwd_not_same));
        confirm.setText("123456");
        tapAndExpectToast(screen, R.id.btn_next, screen.getString(R.string.network_error));
        assertFalse(screen.isFinishing());
    }
}
