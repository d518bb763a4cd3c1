/*
 * Robolectric test that opens the pre-consultation survey and its completion screen by page name
 * alone. The survey finishes with a parameter toast because the route carries no extras. The
 * completion screen's two buttons either start the chat screen with no account or close the
 * screen.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.view;

import android.content.Intent;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 智能预问诊: opened only by page names, which carry no extras. */
@RunWith(RobolectricTestRunner.class)
public class ReadyMedicalTest {

    @Before
    public void setUp() {
        // Backend, login and consent are set up only for their effects; their return values are
        // not used.
        StandIns.backend();
        StandIns.login();
        StandIns.consented();
    }

    @Test
    public void surveyWithoutApplicationClosesAndItsEndOpensTheChatOrGoesBack() {
        // Launched by page name, so no application extras are present.
        ReadyMedicalWebActivity survey = StandIns.launch(ReadyMedicalWebActivity.class, StandIns.route("智能预问诊"));
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(survey.isFinishing());

        RouterReadyMedicalActivity after = StandIns.launch(RouterReadyMedicalActivity.class, StandIns.route("预问诊完成"));
        StandIns.click(after.findViewById(R.id.tv_go_doctor_im));
        // The page name carries no doctor, so the chat opens with no account.
        Intent chat = StandIns.startedOne();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertNull(chat.getStringExtra("account"));
        // The back-to-record button closes the completion screen.
        StandIns.click(after.findViewById(R.id.tv_go_back_record));
        assertTrue(after.isFinishing());
    }
}
