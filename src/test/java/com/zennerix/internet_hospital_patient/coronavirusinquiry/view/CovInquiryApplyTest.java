/*
 * Walks a COVID consult from the apply form to the result page. Submitting with no patient only
 * shows a toast. Tapping the patient name starts PatientInfoEditActivity for a result, and the
 * test adds a patient in the backend and hands it back as result_patient. A second submit shows
 * the notice dialog, whose positive button starts ConfirmOrderActivity for a result; the test
 * launches that intent itself, waits for the doctor's name and an enabled pay button, and then
 * pays. Paying must finish the screen and start PayResultActivity, and the backend order must then
 * have inquiry type 4, be waiting for accept, and belong to the added patient.
 */
package com.zennerix.internet_hospital_patient.coronavirusinquiry.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.onlineconsult.view.ConfirmOrderActivity;
import com.zennerix.internet_hospital_patient.pay.view.PayResultActivity;
import com.zennerix.internet_hospital_patient.user.view.PatientInfoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.HospitalBackend;
import backend.Orders;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A COVID consult (新冠咨询): a patient added on the spot, the notice, the (free) order. */
@RunWith(RobolectricTestRunner.class)
public class CovInquiryApplyTest {

    @Test
    public void aPatientIsAddedThenTheNoticeLeadsToTheOrder() {
        HospitalBackend backend = StandIns.backend();
        Users.User user = StandIns.login();
        // As the doctor's page and the COVID doctor list open it: the doctor's id as a long.
        CovInquiryApplyActivity apply = StandIns.launch(CovInquiryApplyActivity.class, new Intent().putExtra("extra_doctor_id", 1L));
        StandIns.click(apply.btnSubmit);
        // Without a patient the submit goes no further than this toast.
        assertEquals("请选择就诊人", ShadowToast.getTextOfLatestToast());

        StandIns.click(apply.tvPatientName);
        // The patient form is started for a result, so the chosen patient comes back through
        // receiveResult.
        ShadowActivity.IntentForResult add = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(PatientInfoEditActivity.class.getName(), add.intent.getComponent().getClassName());
        // What the form saves and hands back.
        JSONObject added = backend.patients.add(user, "张三");
        // Only the id is set, yet the name 张三 must appear, so the form fills the name in from that
        // id.
        ResPatientListBean.DataBean saved = new ResPatientListBean.DataBean();
        saved.setId(added.getLongValue("id"));
        shadowOf(apply).receiveResult(add.intent, Activity.RESULT_OK, new Intent().putExtra("result_patient", saved));
        StandIns.waitFor(() -> "张三".equals(apply.tvPatientName.getText().toString()));

        StandIns.click(apply.btnSubmit);
        assertTrue(StandIns.texts(StandIns.confirmDialog(apply).getWindow().getDecorView()).get(0).startsWith("在线咨询不能取代线下面诊"));
        StandIns.click(StandIns.confirmDialog(apply).findViewById(R.id.btn_positive));
        // The confirm screen is launched by hand from the intent the dialog's button started.
        ConfirmOrderActivity confirm = StandIns.launch(ConfirmOrderActivity.class, shadowOf(apply).getNextStartedActivityForResult().intent);
        TextView doctor = confirm.findViewById(R.id.tv_doctor_name);
        StandIns.waitFor(() -> confirm.findViewById(R.id.btn_pay).isEnabled() && "李明".equals(doctor.getText().toString()));
        // Clears earlier intents, so get(0) after paying is the result page.
        StandIns.startedActivities();
        StandIns.click(confirm.findViewById(R.id.btn_pay));

        // The doctor's COVID consult is free: paid at once, straight to the result page.
        StandIns.waitFor(confirm::isFinishing);
        Intent result = StandIns.startedActivities().get(0);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // The result page's extra_order_id is the key used to find the order in the backend.
        Orders.Order order = backend.orders.find(result.getIntExtra("extra_order_id", 0));
        assertEquals(4, order.inquiryType);
        assertEquals(Orders.WAIT_FOR_ACCEPT, order.status);
        assertEquals(added.getLongValue("id"), order.patientId);
    }
}
