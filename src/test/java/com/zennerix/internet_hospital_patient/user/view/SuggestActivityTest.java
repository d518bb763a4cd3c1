/*
 * Logs in and opens a fresh SuggestActivity for each test. The tests check that blank feedback is
 * refused, that text is posted to the user's feedback on the backend, and that the hotline's
 * clickable span opens the dialer.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;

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
import static org.junit.Assert.assertTrue;

/** 意见反馈 (nothing in the app starts it): the feedback goes to app_setting/feedback/; the hotline dials. */
@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {

    private HospitalBackend backend;
    private Users.User user;
    private SuggestActivity suggest;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
        suggest = StandIns.launch(SuggestActivity.class, new Intent());
    }

    @Test
    public void emptyFeedbackIsRefusedAndTextIsSent() {
        assertEquals("意见反馈", ((TextView) suggest.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) suggest.findViewById(R.id.et_suggest)).setText("   ");
        StandIns.click(suggest.findViewById(R.id.btn_submit));
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(suggest.isFinishing());

        ((EditText) suggest.findViewById(R.id.et_suggest)).setText("希望增加夜间门诊");
        StandIns.click(suggest.findViewById(R.id.btn_submit));
        // Once the page has finished, the 提交成功 toast and the backend's first feedback record both
        // show the text.
        StandIns.waitFor(suggest::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("希望增加夜间门诊", backend.account.feedback(user).get(0).getString("content"));
    }

    @Test
    public void hotlineOpensTheDialer() {
        TextView contact = suggest.findViewById(R.id.tv_contact_us);
        Spanned text = (Spanned) contact.getText();
        assertTrue(text.toString().startsWith("客服热线：4000-123-456"));
        // The first ClickableSpan in the text is the hotline; clicking it starts ACTION_DIAL with
        // a tel: URI for the same number rather than placing a call.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(contact);
        Intent dial = Shadows.shadowOf(suggest).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000-123-456", dial.getDataString());
    }
}
