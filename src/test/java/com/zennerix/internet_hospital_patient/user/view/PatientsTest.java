/*
 * Drives the patient (就诊人) screens under Robolectric against a HospitalBackend from StandIns, with
 * one logged-in user per test, and checks results both on screen and on that backend. Helpers
 * build valid ID numbers, add patients on the server through backend.account, and open, fill and
 * save the list and form activities. When one screen starts another, the test takes the Intent the
 * first screen started and launches the next activity with it, then hands that activity's result
 * back with receiveResult. One test changes the static Constants.HTTP_URL_BASE and sets it back to
 * backend.baseUrl() before it ends.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import backend.HospitalBackend;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 就诊人: the list (managing and picking), adding, editing and deleting a patient, and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class PatientsTest {

    /**
     * Traced through id(), the weighted digit sum is 192, and 192 % 11 = 5; index 5 of the table
     * is '7', so this is "110101199005151237". Digits 6 to 13 give the birth date 1990-05-15, and
     * the odd 17th digit matches the 男 the form fills in.
     */
    static final String ADULT_ID = id("11010119900515123");

    private HospitalBackend backend;
    private Users.User user;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
    }

    /** A resident ID number: the 17 digits given and their check character. */
    static String id(String first17) {
        // These weights and the "10X98765432" table are those of the 18-character resident ID
        // check code: the sum of digit × weight, taken mod 11, picks the last character. An
        // argument shorter than 17 characters throws from charAt.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * weights[i];
        }
        return first17 + "10X98765432".charAt(sum % 11);
    }

    /**
     * Builds a valid ID whose birth date is the given number of years and ten more days back, so
     * the holder has turned that age and is not yet a year older. For example, bornYearsAgo(3)
     * gives a three-year-old and bornYearsAgo(16) a sixteen-year-old.
     */
    static String bornYearsAgo(int years) {
        return id("110101" + LocalDate.now().minusYears(years).minusDays(10).format(DateTimeFormatter.BASIC_ISO_DATE) + "124");
    }

    /**
     * Adds a patient straight through backend.account, skipping the UI, and returns the backend's
     * record, whose "id" the edit form accepts. birth_date is cut from the ID: for ADULT_ID,
     * substring(6,10)="1990", (10,12)="05" and (12,14)="15" give "1990-05-15". Relation 1 is the
     * one the screens show as 本人.
     */
    private JSONObject addOnServer(String name, String idCard) {
        JSONObject patient = new JSONObject();
        patient.put("name", name);
        patient.put("relation", 1);
        patient.put("gender", 1);
        patient.put("birth_date", idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14));
        patient.put("id_card_number", idCard);
        patient.put("phone_num", "13912345678");
        patient.put("province", "北京市");
        patient.put("city", "北京市");
        patient.put("district", "东城区");
        return backend.account.addPatient(user, patient);
    }

    /**
     * Loading has ended once either the add button (patients exist) or the empty layout shows. The
     * test fails at once if the 重试 view appeared, so later row lookups never run against an error
     * page.
     */
    private PatientListActivity list(Intent intent) {
        PatientListActivity list = StandIns.launch(PatientListActivity.class, intent);
        StandIns.waitFor(() -> list.findViewById(R.id.tv_add_patient).getVisibility() == View.VISIBLE
                || list.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertFalse(StandIns.shown(list).contains("重试"));
        return list;
    }

    private static View row(Activity activity, int position) {
        return StandIns.row(activity.findViewById(R.id.recyclerView), position);
    }

    /** Picks an option of the DialogOptionPicker the form shows. */
    private static void pick(PatientInfoEditActivity form, int position) {
        // The picker is found by its fragment tag, so this must run only after tapping the field
        // that opens it; otherwise findFragmentByTag returns null.
        DialogFragment picker = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("DialogOptionPicker");
        RecyclerView options = picker.getDialog().findViewById(R.id.rv_content);
        StandIns.click(StandIns.row(options, position));
    }

    /**
     * Depth-first search for the first TextView (buttons included, since Button extends TextView)
     * whose whole text equals text, returning null if there is none. The tests find the region
     * picker's 确定 button this way.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void save(PatientInfoEditActivity form) {
        StandIns.click(form.findViewById(R.id.btn_save));
    }

    @Test
    public void addingFromTheEmptyListSavesThePatientAndListsIt() {
        // On an empty list the add button is tv_add_patient_2, not tv_add_patient.
        PatientListActivity list = list(new Intent());
        assertEquals("就诊人管理", StandIns.text(list, R.id.tv_title));
        StandIns.click(list.findViewById(R.id.tv_add_patient_2));
        Intent toForm = Shadows.shadowOf(list).getNextStartedActivity();

        PatientInfoEditActivity form = StandIns.launch(PatientInfoEditActivity.class, toForm);
        assertEquals("添加就诊人", StandIns.text(form, R.id.tv_title));
        StandIns.click(form.findViewById(R.id.tv_relation));
        pick(form, 0);
        type(form, R.id.edt_name, "张三");
        type(form, R.id.edt_id_card, ADULT_ID);
        // Typing the ID alone fills birthday and gender, with no picker.
        assertEquals("1990-05-15", StandIns.text(form, R.id.tv_birthday));
        assertEquals("男", StandIns.text(form, R.id.tv_gender));
        type(form, R.id.edt_phone, "13912345678");
        StandIns.click(form.findViewById(R.id.tv_region));
        StandIns.waitFor(() -> withText(form.findViewById(R.id.rootView), "确定") != null);
        StandIns.click(withText(form.findViewById(R.id.rootView), "确定"));
        assertEquals("北京市-北京市-东城区", StandIns.text(form, R.id.tv_region));
        // Save stays disabled until the agreement, tv_contract, is ticked.
        assertFalse(form.findViewById(R.id.btn_save).isEnabled());
        StandIns.click(form.findViewById(R.id.tv_contract));
        save(form);

        StandIns.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(form).getResultCode());
        JSONObject saved = backend.account.patients(user).get(0);
        assertEquals(Arrays.asList("张三", 1, ADULT_ID, "1990-05-15", "东城区"), Arrays.asList(saved.getString("name"),
                saved.getIntValue("relation"), saved.getString("id_card_number"), saved.getString("birth_date"), saved.getString("district")));

        // Handing the form's OK result back makes the list reload, after which the new patient is
        // row 0 with its ID number shown masked.
        Shadows.shadowOf(list).receiveResult(toForm, Activity.RESULT_OK, Shadows.shadowOf(form).getResultIntent());
        View row = row(list, 0);
        List<String> shown = StandIns.texts(row);
        assertEquals("张三", shown.get(0));
        assertEquals("本人", shown.get(1));
        assertTrue(shown.get(2), shown.get(2).startsWith("110101") && shown.get(2).contains("****"));
    }

    @Test
    public void aTappedPatientOpensInEditModeAndSavesChanges() {
        addOnServer("李四", ADULT_ID);
        PatientListActivity list = list(new Intent());
        StandIns.click(row(list, 0));
        Intent toForm = Shadows.shadowOf(list).getNextStartedActivity();

        PatientInfoEditActivity form = StandIns.launch(PatientInfoEditActivity.class, toForm);
        // Edit mode loads the patient from the server, so the name is awaited before fields are
        // read. The ID number can't be changed there, and saving goes through btn_save_edit rather
        // than btn_save.
        StandIns.waitFor(() -> StandIns.text(form, R.id.edt_name).length() > 0);
        assertEquals("编辑就诊人", StandIns.text(form, R.id.tv_title));
        assertEquals(Arrays.asList("李四", "本人", "男", "1990-05-15", "北京市-北京市-东城区"), Arrays.asList(StandIns.text(form, R.id.edt_name),
                StandIns.text(form, R.id.tv_relation), StandIns.text(form, R.id.tv_gender), StandIns.text(form, R.id.tv_birthday), StandIns.text(form, R.id.tv_region)));
        assertFalse(form.findViewById(R.id.edt_id_card).isEnabled());

        type(form, R.id.edt_phone, "13800001111");
        StandIns.click(form.findViewById(R.id.btn_save_edit));
        StandIns.waitFor(form::isFinishing);
        assertEquals("13800001111", backend.account.patients(user).get(0).getString("phone_num"));
        assertEquals(ADULT_ID, backend.account.patients(user).get(0).getString("id_card_number"));
    }

    @Test
    public void deletingAsksFirstThenUnbinds() {
        JSONObject patient = addOnServer("王五", ADULT_ID);
        Intent intent = new Intent();
        // The form opens in edit mode from the patient's server id alone, passed as a long under
        // "extra_patient_info".
        intent.putExtra("extra_patient_info", patient.getLongValue("id"));
        PatientInfoEditActivity form = StandIns.launch(PatientInfoEditActivity.class, intent);
        StandIns.waitFor(() -> StandIns.text(form, R.id.edt_name).length() > 0);

        StandIns.click(form.findViewById(R.id.btn_delete));
        // Tapping delete only asks; the patient stays on the server until the DialogConfirm's
        // positive button is tapped.
        assertEquals(1, backend.account.patients(user).size());
        SettingActivityTest.confirm(form);

        StandIns.waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(form).getResultCode());
        assertTrue(backend.account.patients(user).isEmpty());
    }

    @Test
    public void aListTheServerRefusesOffersRetry() {
        addOnServer("李四", ADULT_ID);
        // Sends every request to port 1 on the loopback address, where loading fails, so the list
        // offers 重试 and no add button. The base URL is set back before retrying, and the same list
        // then loads the patient added earlier.
        Constants.HTTP_URL_BASE = "http://127.0.0.1:1/";
        PatientListActivity list = StandIns.launch(PatientListActivity.class, new Intent());
        StandIns.waitFor(() -> StandIns.shown(list).contains("重试"));
        assertFalse(StandIns.shown(list).contains("添加就诊人"));

        Constants.HTTP_URL_BASE = backend.baseUrl();
        StandIns.click(list.findViewById(R.id.btn_retry));
        StandIns.waitFor(() -> StandIns.shown(list).contains("李四"));
        assertFalse(StandIns.shown(list).contains("重试"));
    }

    @Test
    public void atMostFivePatients() {
        // Five patients is the cap: with five listed, tapping add shows the limit toast and starts
        // no activity.
        for (int i = 0; i < 5; i++) {
            addOnServer("病人" + i, ADULT_ID);
        }
        PatientListActivity list = list(new Intent());
        StandIns.click(list.findViewById(R.id.tv_add_patient));
        assertEquals("就诊人数不能大于5个", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void selectModeHandsThePatientBack() {
        addOnServer("赵六", ADULT_ID);
        Intent intent = new Intent();
        // With bundle_type true the list becomes a picker titled 选择就诊人. Tapping a row then
        // finishes it and returns the patient as the "bundle_data" Parcelable instead of opening
        // the form.
        intent.putExtra("bundle_type", true);
        intent.putExtra("from", 1);
        PatientListActivity list = list(intent);
        assertEquals("选择就诊人", StandIns.text(list, R.id.tv_title));
        StandIns.click(row(list, 0));

        assertTrue(list.isFinishing());
        ResPatientListBean.DataBean picked = Shadows.shadowOf(list).getResultIntent().getParcelableExtra("bundle_data");
        assertEquals("赵六", picked.getName());
    }

    @Test
    public void formChecksItsFieldsInOrder() {
        PatientInfoEditActivity form = StandIns.launch(PatientInfoEditActivity.class, new Intent());
        StandIns.click(form.findViewById(R.id.tv_card_type));
        // Ticking tv_contract enables save, so each tap reaches the field checks. Each step then
        // fixes one field, and the next toast names the next failing one.
        StandIns.click(form.findViewById(R.id.tv_contract));
        save(form);
        assertEquals("请选择就诊人关系", ShadowToast.getTextOfLatestToast());
        StandIns.click(form.findViewById(R.id.tv_relation));
        pick(form, 0);
        save(form);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_name, "张三");
        save(form);
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        // These are the 17 right digits with check character 0 instead of 7, so the check-code
        // test fails.
        type(form, R.id.edt_id_card, ADULT_ID.substring(0, 17) + "0");
        save(form);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        // A 15-character number passes the ID check but fills no gender, so the form stops at
        // gender; the valid 18-character one fills gender and moves on.
        type(form, R.id.edt_id_card, "110101900515123");
        save(form);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_id_card, ADULT_ID);
        save(form);
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the phone format check.
        type(form, R.id.edt_phone, "1391234567");
        save(form);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_phone, "13912345678");
        save(form);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        // No save that stopped at a field error reached the server.
        assertTrue(backend.account.patients(user).isEmpty());
    }

    @Test
    public void aChildUnderSixNeedsAnAdultGuardian() {
        PatientInfoEditActivity form = StandIns.launch(PatientInfoEditActivity.class, new Intent());
        StandIns.click(form.findViewById(R.id.tv_relation));
        // Option 3 is stored as relation 4, as the final assertion shows.
        pick(form, 3);
        type(form, R.id.edt_name, "小宝");
        type(form, R.id.edt_phone, "13912345678");
        StandIns.click(form.findViewById(R.id.tv_region));
        StandIns.waitFor(() -> withText(form.findViewById(R.id.rootView), "确定") != null);
        StandIns.click(withText(form.findViewById(R.id.rootView), "确定"));
        // The guardian fields appear only once the ID makes the patient a young child; the
        // three-year-old's ID does.
        assertEquals(View.GONE, form.findViewById(R.id.rl_guardian).getVisibility());
        type(form, R.id.edt_id_card, bornYearsAgo(3));
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_guardian).getVisibility());
        StandIns.click(form.findViewById(R.id.tv_contract));

        // Each pair is typed and saved in turn, matched to one toast: an empty name, a name
        // without an ID, a 14-digit ID, a wrong check character, and a sixteen-year-old guardian.
        String[][] guardians = {{"", ""}, {"家长", ""}, {"家长", "11010119800101"}, {"家长", ADULT_ID.substring(0, 17) + "0"},
                {"家长", bornYearsAgo(16)}};
        String[] toasts = {"请输入监护人姓名", "请输入监护人身份证号码", "请输入监护人18位的身份证号码", "请输入监护人正确的身份证号码", "监护人须年满18周岁"};
        for (int i = 0; i < toasts.length; i++) {
            type(form, R.id.edt_guardian_name, guardians[i][0]);
            type(form, R.id.edt_guardian_id_card, guardians[i][1]);
            save(form);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // The name 家长 from the last pair stays, so an adult's ID is all that is left for the save
        // to pass.
        type(form, R.id.edt_guardian_id_card, ADULT_ID);
        save(form);
        StandIns.waitFor(form::isFinishing);
        JSONObject saved = backend.account.patients(user).get(0);
        assertEquals(Arrays.asList(4, "家长", ADULT_ID), Arrays.asList(saved.getIntValue("relation"),
                saved.getString("guardian_name"), saved.getString("guardian_id_card_number")));
    }
}
