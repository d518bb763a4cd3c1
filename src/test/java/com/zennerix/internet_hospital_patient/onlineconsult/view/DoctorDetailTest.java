/*
 * Robolectric tests drive DoctorDetailActivity and DoctorEvaluationActivity against the
 * HospitalBackend returned by StandIns.backend(), with a user logged in before each test. Each
 * test opens the page with a doctor id extra and waits through StandIns.waitFor until loaded data
 * shows in a view. It then clicks and checks view texts, toasts, dialogs, the backend's follow
 * state or the intents the page started. Doctor ids 1, 3, 4 and 12 pick backend doctors who behave
 * differently: one followable with reviews and prices, one who cannot prescribe, one whose reviews
 * are opened, and a closed account.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.tencent.smtt.sdk.WebView;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.chronicdisease.view.ChronicApplyActivity;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.coronavirusinquiry.view.CovInquiryApplyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.HospitalBackend;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The native doctor page as PrescriptionApplyActivity opens it, and the doctor's reviews. */
@RunWith(RobolectricTestRunner.class)
public class DoctorDetailTest {

    /**
     * Shared by setUp and the tests; the follow test reads the follow state back from it to
     * confirm the page's clicks reached the backend.
     */
    private HospitalBackend backend;
    private Users.User user;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
    }

    /**
     * The page reads both extras under these exact keys. The name passed here is not what the page
     * shows: for id 1 the test expects the backend's name in tv_doctor_name.
     */
    private DoctorDetailActivity open(long doctorId) {
        return StandIns.launch(DoctorDetailActivity.class, new Intent()
                .putExtra("extra_doctor_id", doctorId).putExtra("extra_doctor_name", "医生"));
    }

    /**
     * Every view id passed must be a TextView, or the cast throws ClassCastException.
     */
    private static String text(DoctorDetailActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDoctorAndFollowsThenUnfollows() {
        DoctorDetailActivity page = open(1);
        // The name arrives from the backend after launch, so the other assertions wait on it; the
        // title and hospital line are checked only once it is there.
        StandIns.waitFor(() -> "李明".equals(text(page, R.id.tv_doctor_name)));
        assertEquals("李明医生诊室", text(page, R.id.tv_title));
        assertEquals("广州仁和医院 心血管内科", text(page, R.id.tv_hospital_name));
        assertEquals("4.7 分", text(page, R.id.tv_total_score));
        // The adapter holds one item more than the doctor's three reviews, hence the minus one.
        assertEquals(3, page.rvComments.getAdapter().getItemCount() - 1);

        // Following shows a DialogAlert fragment, while unfollowing below shows a toast; both
        // change the state that backend.doctors.follows reports.
        StandIns.click(page.findViewById(R.id.tv_doctor_concern));
        StandIns.waitFor(() -> "已关注".equals(text(page, R.id.tv_doctor_concern)));
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("DialogAlert") != null);
        assertTrue(backend.doctors.follows(user, 1));

        StandIns.click(page.findViewById(R.id.tv_doctor_concern));
        StandIns.waitFor(() -> "+关注".equals(text(page, R.id.tv_doctor_concern)));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.doctors.follows(user, 1));
    }

    @Test
    public void consultButtonsStartTheApplyScreenOfTheChosenService() {
        DoctorDetailActivity page = open(1);
        // The priced label shows the services have loaded. Six clicks follow, alternating
        // btn_start_clinic with a service row, and the assertions expect four starts in this
        // order: picture consult, MEDIA consult, CovInquiryApplyActivity, ChronicApplyActivity,
        // each carrying doctor id 1 where checked.
        StandIns.waitFor(() -> "图文问诊 ￥39.00".equals(text(page, R.id.btn_start_clinic)));
        StandIns.click(page.findViewById(R.id.btn_start_clinic));
        StandIns.click(page.findViewById(R.id.rl_media));
        StandIns.click(page.findViewById(R.id.btn_start_clinic));
        StandIns.click(page.findViewById(R.id.rl_col_inquiry));
        StandIns.click(page.findViewById(R.id.btn_start_clinic));
        StandIns.click(page.findViewById(R.id.rl_chronic_disease));

        List<Intent> started = StandIns.startedActivities();
        assertEquals(OnlineConsultApplyActivity.class.getName(), started.get(0).getComponent().getClassName());
        // The consult type reaches OnlineConsultApplyActivity as an int code from
        // Mapping.ConsultMethod under extra_consult_type; the second start is checked only for the
        // MEDIA code.
        assertEquals(Mapping.ConsultMethod.PICTURE.getCode(), started.get(0).getIntExtra("extra_consult_type", 0));
        assertEquals(1L, started.get(0).getLongExtra("extra_doctor_id", 0));
        assertEquals(Mapping.ConsultMethod.MEDIA.getCode(), started.get(1).getIntExtra("extra_consult_type", 0));
        assertEquals(CovInquiryApplyActivity.class.getName(), started.get(2).getComponent().getClassName());
        assertEquals(1L, started.get(2).getLongExtra("extra_doctor_id", 0));
        assertEquals(ChronicApplyActivity.class.getName(), started.get(3).getComponent().getClassName());
        assertEquals(1L, started.get(3).getLongExtra("extra_doctor_id", 0));
    }

    @Test
    public void doctorWhoCannotPrescribeIsConfirmedBeforeTheConsult() {
        // Doctor 3's button still starts with the picture consult label, but the first click opens
        // a confirmation instead of starting anything.
        DoctorDetailActivity page = open(3);
        StandIns.waitFor(() -> text(page, R.id.btn_start_clinic).startsWith("图文问诊"));
        StandIns.click(page.findViewById(R.id.btn_start_clinic));
        assertTrue(StandIns.startedActivities().isEmpty());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("该医生只可进行线上咨询，不可为您提供开具用药处方服务，请确认是否继续问诊？",
                ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());

        // Only the positive button on that dialog starts the apply screen.
        StandIns.click(confirm.findViewById(R.id.btn_positive));
        assertEquals(OnlineConsultApplyActivity.class.getName(), StandIns.startedActivities().get(0).getComponent().getClassName());
    }

    @Test
    public void closedDoctorAccountIsShownAsSuch() {
        // For doctor 12 the account message appears inside fl_container, and the scroll view
        // holding the doctor content is hidden.
        DoctorDetailActivity page = open(12);
        View state = page.findViewById(R.id.fl_container);
        StandIns.waitFor(() -> StandIns.texts(state).contains("该医生账号已注销或已被禁用"));
        assertEquals(View.GONE, page.findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void allReviewsOpenTheEvaluationPageOfTheDoctor() {
        DoctorDetailActivity page = open(4);
        StandIns.waitFor(() -> "刘洋".equals(text(page, R.id.tv_doctor_name)));
        // The intent started by tv_view_more is relaunched as DoctorEvaluationActivity, so the
        // evaluation page sees exactly the extras the doctor page sent.
        StandIns.click(page.findViewById(R.id.tv_view_more));
        Intent reviews = StandIns.startedActivities().get(0);

        DoctorEvaluationActivity evaluation = StandIns.launch(DoctorEvaluationActivity.class, reviews);
        assertFalse(evaluation.isFinishing());
        assertEquals("患者评价", ((TextView) evaluation.findViewById(R.id.tv_title)).getText().toString());
        String url = ((WebView) evaluation.findViewById(R.id.webView)).getUrl();
        // The WebView URL ends with doctor id 4 from open(4) in its fragment query; the message
        // argument prints the actual URL if the check fails.
        assertTrue(url, url.endsWith("#/pages/doctor/evaluation?doctor_id=4"));
    }

    @Test
    public void evaluationWithoutADoctorIdSaysParameterError() {
        // An empty intent carries no doctor id, so the page finishes itself during launch and
        // shows the parameter error toast.
        DoctorEvaluationActivity evaluation = StandIns.launch(DoctorEvaluationActivity.class, new Intent());
        assertTrue(evaluation.isFinishing());
        assertEquals("参数错误！", ShadowToast.getTextOfLatestToast());
    }
}
