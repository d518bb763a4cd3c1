/*
 * Robolectric tests fill in OnlineConsultApplyActivity step by step: the condition fragment tagged
 * des, the history fragment tagged history and, for quick consults, the triage fragment tagged
 * triage. The form is reached either through FlutterBoost's native route with doctor arguments, or
 * by a direct intent carrying consult type 5 and a fixed fee. The helpers describe and history are
 * called in that order, and history waits until its fragment is visible. Completed forms end in
 * ConfirmOrderActivity started for result, and its ReqConsultApplyBean extra is checked against
 * the backend patient, doctor and pictures.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.SophixStubApplication;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqConsultApplyBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import backend.HospitalBackend;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for a consult: the condition, history and triage steps up to order confirmation. */
@RunWith(RobolectricTestRunner.class)
public class OnlineConsultApplyTest {

    private HospitalBackend backend;
    private Users.User user;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
    }

    /**
     * Adds 王小明 with relation 1 and an id card number under the logged-in user and returns the
     * stored record, whose id the entity's patient_id is compared against.
     */
    private JSONObject addSelf() {
        JSONObject patient = new JSONObject();
        patient.put("name", "王小明");
        patient.put("relation", 1);
        patient.put("gender", 1);
        patient.put("birth_date", "1990-03-07");
        patient.put("id_card_number", "110105199003071239");
        return backend.patients.add(user, patient);
    }

    private OnlineConsultApplyActivity openFromDoctorPage(int consultType, long doctorId) {
        // Delegates with an empty mutable map, because the overload puts the doctor extras into
        // it.
        return openFromDoctorPage(consultType, doctorId, new HashMap<>());
    }

    /** The Flutter doctor page opens the native route "OnlineConsultApplyActivity". */
    private OnlineConsultApplyActivity openFromDoctorPage(int consultType, long doctorId, Map<String, Object> args) {
        StandIns.prefs().edit().putBoolean("isFirstTimeEnterTag", false).commit();
        ((SophixStubApplication) RuntimeEnvironment.getApplication()).initVoid();
        // The caller's map is changed: the four doctor extras are added to whatever it already
        // holds, such as extra_patient_id in the patient test.
        args.put("extra_consult_type", consultType);
        args.put("extra_doctor_id", doctorId);
        args.put("extra_doctor_name", "周婷");
        args.put("extra_doctor_department_name", "心血管内科");
        // openFromFlutter does not return the activity; the intent it started is taken from the
        // application's started activities and then launched.
        FlutterBoost.instance().openFromFlutter(new FlutterBoostRouteOptions.Builder()
                .pageName("OnlineConsultApplyActivity").arguments(args).build());
        Application app = RuntimeEnvironment.getApplication();
        return StandIns.launch(OnlineConsultApplyActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /** The quick-inquiry page's "info://speedInquiry" link (QuickInquiryActivity). */
    private OnlineConsultApplyActivity openQuickConsult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineConsultApplyActivity.class);
        // Type 5 with money 29.00 and patient id 0 names no doctor; the entity later reports
        // inquiry type 5 and payment 29.00, and describe still finds 王小明 preselected.
        intent.putExtra("extra_consult_type", 5);
        intent.putExtra("extra_money", "29.00");
        intent.putExtra("extra_patient_id", 0);
        return StandIns.launch(OnlineConsultApplyActivity.class, intent);
    }

    private static <T> T fragment(OnlineConsultApplyActivity apply, String tag) {
        // Unchecked cast: T comes from the assignment target, so a wrong type fails with
        // ClassCastException at the caller, and an unknown tag yields null.
        return (T) apply.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Step 1 with the patient preselected: a description and one photo picked and uploaded. */
    private QuickConditionDesFragment describe(OnlineConsultApplyActivity apply, String description) throws IOException {
        QuickConditionDesFragment des = fragment(apply, "des");
        // The patient line starts with the name once the added patient has loaded, so the form is
        // ready for input.
        StandIns.waitFor(() -> des.tvPatientInfo.getText().toString().startsWith("王小明"));
        des.edtDiseaseDescribe.setText(description);
        // The first child of rvPhotos opens the picker, so it is tapped only once the list has
        // bound a child.
        StandIns.waitFor(() -> des.rvPhotos.getChildCount() > 0);
        StandIns.click(des.rvPhotos.getChildAt(0));
        ShadowActivity.IntentForResult picker = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals("com.lzy.imagepicker.ui.ImageGridActivity", picker.intent.getComponent().getClassName());
        // A real temp file with a few bytes gives the picked ImageItem an existing path to upload.
        File photo = File.createTempFile("condition", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // The picker result is delivered with ImagePicker's own result code and item-list key, as
        // the picker activity would return it.
        shadowOf(apply).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        // One picked photo shows as 1/9; the caller taps next only after the counter reads that.
        StandIns.waitFor(() -> "1/9".equals(des.tvPhotoCount.getText().toString()));
        return des;
    }

    /** Step 2: no allergy, the diagnosis of the last visit, and for consults with a doctor the agreement. */
    private QuickMedicalHistoryFragment history(OnlineConsultApplyActivity apply, boolean agree) {
        QuickMedicalHistoryFragment history = fragment(apply, "history");
        // Tapping next in describe moves the form on, so this waits until the history fragment is
        // visible.
        StandIns.waitFor(history::isVisible);
        // The allergy answer is required by next, as another test shows; the visit diagnosis
        // becomes the entity's diagnose.
        StandIns.click(history.rbAllergyNo);
        history.edtVisitConfirmDisease.setText("急性支气管炎");
        // Quick consults pass false: their agreement box is on the triage step instead.
        if (agree) {
            agree(apply, history.cbAgree);
        }
        return history;
    }

    /** Ticks an agreement box: the agreement opens and can be accepted once its countdown ends. */
    private static void agree(OnlineConsultApplyActivity apply, View checkBox) {
        StandIns.click(checkBox);
        DialogFragment dialog = (DialogFragment) apply.getSupportFragmentManager().findFragmentByTag("DialogConfirm");
        View accept = dialog.getDialog().findViewById(R.id.btn_positive);
        // The accept button starts disabled and turns enabled later, so the click waits for it.
        assertTrue(!accept.isEnabled());
        StandIns.waitFor(accept::isEnabled);
        StandIns.click(accept);
    }

    private ReqConsultApplyBean confirmedEntity(OnlineConsultApplyActivity apply) {
        // Takes the next activity started for result; it must be ConfirmOrderActivity, with the
        // assembled ReqConsultApplyBean as extra_order_entity.
        ShadowActivity.IntentForResult confirm = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.intent.getComponent().getClassName());
        return confirm.intent.getParcelableExtra("extra_order_entity");
    }

    @Test
    public void pictureConsultFromTheDoctorPageGoesThroughBothStepsToConfirmation() throws IOException {
        JSONObject patient = addSelf();
        // Consult type 1 with doctor 9, opened through the Flutter route.
        OnlineConsultApplyActivity apply = openFromDoctorPage(1, 9);
        StandIns.click(describe(apply, "咳嗽三天，夜间加重").btNext);
        StandIns.click(history(apply, true).btnNext);

        ReqConsultApplyBean entity = confirmedEntity(apply);
        assertEquals(patient.getLongValue("id"), (long) entity.getPatient_id());
        assertEquals(9L, (long) entity.getDoctor_id());
        assertEquals("咳嗽三天，夜间加重", entity.getDescription());
        assertEquals("急性支气管炎", entity.getDiagnose());
        // The one picked photo was uploaded, and its URL in the entity lies under the backend's
        // media/content path.
        assertEquals(1, entity.getPictures().size());
        assertTrue(entity.getPictures().get(0).startsWith(backend.baseUrl() + "media/content/"));
    }

    @Test
    public void quickConsultIsTriagedToThePredictedDepartment() throws IOException {
        addSelf();
        OnlineConsultApplyActivity apply = openQuickConsult();
        StandIns.click(describe(apply, "咳嗽发热两天").btNext);
        // No agreement is ticked in history for a quick consult; the triage step's own checkbox is
        // ticked below.
        StandIns.click(history(apply, false).btnNext);

        QuickTriageFragment triage = fragment(apply, "triage");
        View submit = triage.getView().findViewById(R.id.btn_submit);
        // submit becomes enabled once triage is done, and the predicted department 呼吸内科 is then on
        // screen.
        StandIns.waitFor(submit::isEnabled);
        assertTrue(StandIns.texts(triage.getView()).contains("呼吸内科"));
        agree(apply, triage.getView().findViewById(R.id.checkbox_agree));
        StandIns.click(submit);

        ReqConsultApplyBean entity = confirmedEntity(apply);
        assertEquals(5, entity.getInquiry_type());
        // The predicted department's id 11 reaches the entity, along with the type and fee from
        // the intent.
        assertEquals(11, (int) entity.getClinical_department_id());
        assertEquals("29.00", entity.getPayment());
    }

    @Test
    public void aPatientChosenOnTheFlutterPageIsKept() {
        addSelf();
        JSONObject child = new JSONObject();
        child.put("name", "王小宝");
        child.put("relation", 4);
        child.put("gender", 1);
        child.put("birth_date", "2016-06-12");
        long childId = backend.patients.add(user, child).getLongValue("id");
        Map<String, Object> args = new HashMap<>();
        // The Flutter page passes the patient id as a String, yet the entity holds it as the long
        // childId.
        args.put("extra_patient_id", String.valueOf(childId));
        OnlineConsultApplyActivity apply = openFromDoctorPage(1, 9, args);

        QuickConditionDesFragment des = fragment(apply, "des");
        StandIns.waitFor(() -> des.tvPatientInfo.getText().length() > 0);
        assertTrue(des.tvPatientInfo.getText().toString().startsWith("王小宝"));
        assertEquals(childId, apply.getEntity().getPatient_id());
        // A patient chosen this way cannot be changed: the patient row is disabled.
        assertTrue(!des.vgPatientInfo.isEnabled());
    }

    @Test
    public void conditionStepAsksForAPatientThenADescriptionOfFiveCharacters() {
        OnlineConsultApplyActivity first = openFromDoctorPage(1, 9);
        QuickConditionDesFragment des = fragment(first, "des");
        // No patient exists yet; next is tapped once the loading dialog is gone, so the toast
        // reflects the missing patient and not a load still in progress.
        StandIns.waitFor(() -> first.getSupportFragmentManager().findFragmentByTag("activityDialogLoading") == null);
        StandIns.click(des.btNext);
        assertEquals("请选择就诊人", ShadowToast.getTextOfLatestToast());

        addSelf();
        // A fresh activity opened after addSelf picks up the new patient.
        QuickConditionDesFragment second = fragment(openFromDoctorPage(1, 9), "des");
        StandIns.waitFor(() -> second.tvPatientInfo.getText().length() > 0);
        StandIns.click(second.btNext);
        assertEquals("请描述您的病情", ShadowToast.getTextOfLatestToast());
        // Two characters fall below the five-character minimum.
        second.edtDiseaseDescribe.setText("咳嗽");
        StandIns.click(second.btNext);
        assertEquals("描述不能少于5个字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyStepAsksAboutAllergyAndServesFollowUpVisitsOnly() throws IOException {
        addSelf();
        OnlineConsultApplyActivity apply = openFromDoctorPage(1, 9);
        StandIns.click(describe(apply, "咳嗽三天，夜间加重").btNext);
        QuickMedicalHistoryFragment history = fragment(apply, "history");
        StandIns.waitFor(history::isVisible);
        // Tapping next with nothing chosen asks for the allergy answer first.
        StandIns.click(history.btnNext);
        assertEquals("请选择是否有过敏史", ShadowToast.getTextOfLatestToast());

        StandIns.click(history.rbAllergyNo);
        // Answering no to the visit question is refused, since only follow-up visits are served.
        StandIns.click(history.rbVisitNo);
        StandIns.click(history.btnNext);
        assertEquals("抱歉，平台仅提供复诊服务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void triageWithoutPredictionFallsBackToPickingADepartment() throws IOException {
        addSelf();
        OnlineConsultApplyActivity apply = openQuickConsult();
        StandIns.click(describe(apply, "头晕乏力一周").btNext);
        // 头晕乏力一周 gets no department prediction here, unlike the quick consult test above.
        StandIns.click(history(apply, false).btnNext);
        QuickTriageFragment triage = fragment(apply, "triage");
        View submit = triage.getView().findViewById(R.id.btn_submit);
        StandIns.waitFor(submit::isEnabled);

        // Without a prediction, the triage step itself opens DepartmentListActivity in select mode
        // for result.
        ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(DepartmentListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertTrue(pick.intent.getBooleanExtra("extra_for_select_department", false));
        StandIns.click(submit);
        // Submitting before a department comes back shows the choose-department toast.
        assertEquals("请选择科室", ShadowToast.getTextOfLatestToast());

        // The department comes back under the doctor id and name keys, the same ones
        // DepartmentListActivity's select mode sets, and its name then appears in the triage view.
        shadowOf(apply).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("extra_doctor_id", 31).putExtra("extra_doctor_name", "神经内科"));
        assertTrue(StandIns.texts(triage.getView()).contains("神经内科"));
    }

    @Test
    public void backAsksBeforeLeavingTheForm() {
        // Consult type 2 gives the form the title 视语问诊.
        OnlineConsultApplyActivity apply = openFromDoctorPage(2, 9);
        assertEquals("视语问诊", ((android.widget.TextView) apply.findViewById(R.id.tv_title)).getText().toString());
        // Back opens a DialogConfirm, and only its positive button finishes the activity.
        StandIns.click(apply.ivBack);
        DialogFragment dialog = (DialogFragment) apply.getSupportFragmentManager().findFragmentByTag("DialogConfirm");
        assertTrue(StandIns.texts(dialog.getDialog().getWindow().getDecorView()).contains("是否退出申请单填写？"));
        StandIns.click(dialog.getDialog().findViewById(R.id.btn_positive));
        assertTrue(apply.isFinishing());
    }

    @Test
    public void importingAPastConditionRefillsTheForm() {
        JSONObject patient = addSelf();
        JSONObject form = new JSONObject();
        form.put("description", "反复咳嗽一个月");
        form.put("diagnose", "慢性咽炎");
        form.put("past_history", "鼻炎");
        form.put("pictures", java.util.Collections.singletonList(backend.baseUrl() + "static/old.png"));
        // An order created with 1, this patient, doctor 9, 30.00 and the form, then marked paid,
        // gives the import list one entry to offer.
        backend.orders.markPaid(backend.orders.create(user, 1, patient.getLongValue("id"), 9, "30.00", form).id);
        OnlineConsultApplyActivity apply = openFromDoctorPage(1, 9);
        QuickConditionDesFragment des = fragment(apply, "des");
        StandIns.waitFor(() -> des.tvPatientInfo.getText().length() > 0);

        // tvImport starts ClinicTemplateActivity for result, and that intent is launched so the
        // template list loads.
        StandIns.click(apply.tvImport);
        ShadowActivity.IntentForResult open = shadowOf(apply).getNextStartedActivityForResult();
        ClinicTemplateActivity templates = StandIns.launch(ClinicTemplateActivity.class, open.intent);
        androidx.recyclerview.widget.RecyclerView list = templates.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> list.getChildCount() > 0 && StandIns.texts(list).contains("主诉：反复咳嗽一个月"));
        // Importing row 0 finishes the template screen; its result code and intent are handed back
        // to the form by hand.
        StandIns.click(list.getChildAt(0).findViewById(R.id.tv_import));
        assertTrue(templates.isFinishing());
        shadowOf(apply).receiveResult(open.intent, shadowOf(templates).getResultCode(), shadowOf(templates).getResultIntent());

        assertEquals("反复咳嗽一个月", des.edtDiseaseDescribe.getText().toString());
        // The single imported picture makes the photo adapter count 2, one more than the number of
        // pictures.
        assertEquals(2, des.rvPhotos.getAdapter().getItemCount());
        QuickMedicalHistoryFragment history = fragment(apply, "history");
        // Imported past history and diagnosis land in the history fragment's fields while the form
        // is still on the condition step.
        assertEquals("鼻炎", history.edtHistoryDisease.getText().toString());
        assertEquals("慢性咽炎", history.edtVisitConfirmDisease.getText().toString());
    }
}
