/*
 * Exercises two EventBus events that MainActivity handles, one for a free-clinic card and one for
 * a service-package card, and asserts on the dialog each one shows and the activity each
 * confirmation starts. setUp gives consent, logs in, adds the user's own patient and launches
 * MainActivity, then calls startedActivities to clear the intents that launch started, so later
 * reads see only what the events cause. freeClinic posts a FREE_CLINIC event that carries the
 * activity's fragment manager. confirm checks the dialog's text, taps its positive button and
 * returns the first intent started after that. closeScreens closes whatever the tests launched.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.poly_patient.session.viewholder.MsgViewHolderFreeClinic;
import com.netease.nim.uikit.business.session.module.OrderInfo;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultApplyActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import backend.HospitalBackend;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Using a free clinic (MainActivity's event 1, from the chat's card) or a service package (event 14). */
@RunWith(RobolectricTestRunner.class)
public class UseFreeClinicUtilTest {

    private HospitalBackend backend;
    private Users.User user;
    private MainActivity main;
    private long self;

    @After
    public void closeScreens() {
        StandIns.closeLaunched();
    }

    @Before
    public void setUp() {
        backend = StandIns.backend();
        StandIns.consented();
        user = StandIns.login();
        // (with no patient the main screen would first ask to add one)
        self = backend.patients.add(user, "张三").getLongValue("id");
        main = StandIns.launch(MainActivity.class, new Intent());
        StandIns.startedActivities();
    }

    /** The card's tap: the consult's doctor (周婷) and patient, the card's send time. */
    private void freeClinic(long patientId, long sent, boolean doctorPermits) {
        // Doctor id 9 is the value the first test expects back as extra_doctor_id on the started
        // form.
        OrderInfo consult = new OrderInfo();
        consult.setDoctor_id(9);
        consult.setPatient_id(patientId);
        MsgViewHolderFreeClinic.FreeClinicInfo info = new MsgViewHolderFreeClinic.FreeClinicInfo(consult, sent);
        // In these tests false leads to the consult-only warning, and true lets the child case
        // reach only the guardian prompt.
        info.setDoctorPermit(doctorPermits);
        CommonEvent event = new CommonEvent(CommonEvent.FREE_CLINIC, info);
        // Set to the launched MainActivity's manager, because confirm looks for the dialog on
        // main.
        event.manage = main.getSupportFragmentManager();
        EventBus.getDefault().post(event);
    }

    /** Taps the right button of the dialog showing text, then waits for the screen it starts. */
    private Intent confirm(String text) {
        // Fails before tapping if the dialog on screen does not show the expected text.
        assertTrue(StandIns.texts(StandIns.confirmDialog(main).getWindow().getDecorView()).contains(text));
        StandIns.click(StandIns.confirmDialog(main).findViewById(R.id.btn_positive));
        // The activity start happens asynchronously after the tap, so this waits until some intent
        // has been started before taking the first.
        StandIns.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return StandIns.startedActivities().get(0);
    }

    @Test
    public void aFreeClinicOpensTheFreeConsultFormOrAsksForAYoungChildsGuardian() {
        JSONObject condition = new JSONObject();
        condition.put("description", "咳嗽三天，夜间加重");
        // An order for this patient and doctor 9; its description is what the form must receive
        // through extra_raw_bean.
        backend.orders.create(user, 1, self, 9, "30.00", condition);
        // A send time one minute in the past, passed through the card and expected back unchanged
        // as extra_order_send_time.
        long sent = System.currentTimeMillis() - 60_000;
        freeClinic(self, sent, false);

        Intent apply = confirm("该医生只可进行线上咨询，不可为您提供开具用药处方服务，请确认是否继续问诊？");
        assertEquals(OnlineConsultApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(9L, apply.getLongExtra("extra_doctor_id", 0));
        assertEquals(self, apply.getLongExtra("extra_patient_id", 0));
        assertEquals(sent, apply.getLongExtra("extra_order_send_time", 0));
        // Both free flags must be true on the form's intent.
        assertTrue(apply.getBooleanExtra("extra_order_free", false) && apply.getBooleanExtra("extra_order_free_auto", false));
        assertEquals("咳嗽三天，夜间加重", ((ResRawBean.DataBean) apply.getSerializableExtra("extra_raw_bean")).getDescription());

        JSONObject child = new JSONObject();
        child.put("name", "张小宝");
        child.put("relation", 4);
        // Three years old, which is below the six-year age the guardian dialog names.
        child.put("birth_date", LocalDate.now().minusYears(3).toString());
        long childId = backend.patients.add(user, child).getLongValue("id");
        freeClinic(childId, sent, true);
        Intent guardian = confirm("根据相关政策，6周岁以下就诊人需要补充监护人信息方可进行诊疗服务，请前往完善");
        assertEquals("editPatient", guardian.getStringExtra("url"));
        // The edit page must get the child's id, not the id of the user's own patient.
        assertEquals(childId, ((Map<?, ?>) guardian.getSerializableExtra("url_param")).get("id"));
    }

    @Test
    public void aServicePackageOpensItsMallPageAndAnExpiredOneIsConfirmedFirst() {
        // The GOODS event takes a map of send id, commodity id, doctor id and the fragment manager
        // that any dialog opens on.
        Map<String, Object> expired = new HashMap<>();
        expired.put("pack_send_id", "SP1002");
        expired.put("commodity_id", 12);
        expired.put("doctor_id", 1L);
        expired.put("manager", main.getSupportFragmentManager());
        EventBus.getDefault().post(new CommonEvent(CommonEvent.GOODS, expired));
        // SP1002 is answered as no longer valid, so a confirmation comes first, and its positive
        // button still opens the product page.
        Intent page = confirm("该商品服务包已失效");
        assertEquals("webView", page.getStringExtra("url"));
        // The page URL ends with the commodity id in the path and the send id in the query, here
        // commodity 12 and SP1002.
        assertTrue(((Map<?, ?>) page.getSerializableExtra("url_param")).get("url").toString()
                .endsWith("#/ProductDetail/12?id=SP1002&isfullscreen=true"));

        // A copy of the expired map with only the send id changed, so the two posts differ in that
        // field alone.
        Map<String, Object> valid = new HashMap<>(expired);
        valid.put("pack_send_id", "SP1001");
        EventBus.getDefault().post(new CommonEvent(CommonEvent.GOODS, valid));
        // No confirm step here: the valid package opens its page directly.
        StandIns.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(((Map<?, ?>) StandIns.startedActivities().get(0).getSerializableExtra("url_param")).get("url").toString()
                .endsWith("#/ProductDetail/12?id=SP1001&isfullscreen=true"));
    }
}
