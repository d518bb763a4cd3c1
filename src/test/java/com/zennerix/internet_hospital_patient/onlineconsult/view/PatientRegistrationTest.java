package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.global.ImagePreviewActivity;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.lzy.imagepicker.bean.ImageItem;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.HospitalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Check-ins (报到) with doctors: the record list, a check-in's step timeline, its chat and its papers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PatientRegistrationTest {

    /**
     * Shared by all tests of the class and bumped in setUp, so each test registers a distinct
     * phone number: the first gets 13700600001, the second 13700600002.
     */
    private static int phones;
    private HospitalBackend backend;
    private backend.Users.User user;
    private JSONObject patient;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = backend.users.create(String.format("1370060%04d", ++phones), "secret1");
        // The token and IM account go into UserManager so the screens call the backend and open
        // chats as this user.
        UserManager.get().setToken(user.token);
        UserManager.get().setImAccount(user.imAccount);
        patient = backend.patients.add(user, "张三");
    }

    @After
    public void closeScreens() {
        StandIns.closeLaunched();
    }

    /**
     * Reads child views, not adapter data, so only rows laid out on screen count. A test expecting
     * three timeline steps passes 3 and gets each row's texts in display order.
     */
    private static List<List<String>> rows(Activity screen, int count) {
        RecyclerView recyclerView = screen.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> recyclerView.getChildCount() == count);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(StandIns.texts(recyclerView.getChildAt(i)));
        }
        return rows;
    }

    private static PatientRegistrationDetailActivity detail(int id) {
        return StandIns.launch(PatientRegistrationDetailActivity.class, new Intent().putExtra("registration_id", id));
    }

    @Test
    public void recordListShowsTheCheckInsAndARowOpensItsDetail() {
        // One check-in is accepted with team team-1 and a second, for another patient, is left
        // unaudited, so the list holds one row in each state.
        JSONObject accepted = backend.records.checkIn(user, patient, "heart");
        backend.records.audit(accepted.getIntValue("id"), true, "team-1");
        JSONObject waiting = backend.records.checkIn(user, backend.patients.add(user, "李四"), "heart");
        // As the checked-in doctors tab of my doctors opens it.
        PatientRegistrationActivity list = StandIns.launch(PatientRegistrationActivity.class, new Intent());

        // The later check-in (李四, awaiting check) is listed first, so the list runs newest first.
        // The time shown is the record's create_time as the backend stored it.
        assertEquals(Arrays.asList(
                Arrays.asList("李明", "主任医师 | 心血管内科", "广州仁和医院", "待验证", "报到人：李四", waiting.getString("create_time")),
                Arrays.asList("李明", "主任医师 | 心血管内科", "广州仁和医院", "已接受", "报到人：张三", accepted.getString("create_time"))),
                rows(list, 2));
        assertTrue(StandIns.texts(list.getWindow().getDecorView()).contains("报到记录"));

        // Child 1 is the accepted check-in, so the started intent must carry its id.
        StandIns.click(((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(1));
        Intent opened = StandIns.startedOne();
        assertEquals(PatientRegistrationDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(accepted.getIntValue("id"), opened.getIntExtra("registration_id", 0));
    }

    @Test
    public void noticeOpensTheAcceptedCheckInWhoseChatButtonOpensTheTeam() {
        JSONObject checkIn = backend.records.checkIn(user, patient, "heart");
        backend.records.audit(checkIn.getIntValue("id"), true, "team-2");
        StandIns.consented();
        StandIns.launch(MainActivity.class, new Intent());
        // The activities started when MainActivity launched are collected before the event is
        // posted, leaving startedOne to return the screen the notice opens.
        StandIns.startedActivities();
        // The check-in notice card in a chat posts its register_id as text.
        EventBus.getDefault().post(new CommonEvent(9, checkIn.getString("id")));
        PatientRegistrationDetailActivity detail = StandIns.launch(PatientRegistrationDetailActivity.class, StandIns.startedOne());

        // An accepted check-in has three steps, newest first: success, approval, submission. The
        // submission step's texts are its title and the record's create_time.
        List<List<String>> steps = rows(detail, 3);
        assertEquals(Arrays.asList("报到成功，获取交流机会", "审核通过", "提交报到资料"),
                Arrays.asList(steps.get(0).get(0), steps.get(1).get(0), steps.get(2).get(0)));
        assertEquals("您向李明医生提交的门诊/住院患者报到请求审核成功", steps.get(1).get(2));
        assertEquals(Arrays.asList("提交报到资料", checkIn.getString("create_time")), steps.get(2));
        assertEquals("李明", detail.tvDoctorName.getText().toString());
        assertEquals("心血管内科", detail.tvDepartment.getText().toString());

        // The chat opens on the team given at audit, team-2, passed as the account extra.
        StandIns.click(detail.btnChat);
        Intent chat = StandIns.startedOne();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("team-2", chat.getStringExtra("account"));
    }

    @Test
    public void timelineFollowsTheDoctorsAudit() {
        // Before the audit the timeline has two steps with the pending one on top, and the chat
        // button is hidden.
        int id = backend.records.checkIn(user, patient, "heart").getIntValue("id");
        PatientRegistrationDetailActivity waiting = detail(id);
        List<List<String>> steps = rows(waiting, 2);
        assertEquals(Arrays.asList("审核中", "您向李明医生提交的门诊/住院患者报到请求成功，医生会尽快为您审核，请耐心等待!"), steps.get(0));
        assertEquals("提交报到资料", steps.get(1).get(0));
        assertEquals(View.GONE, waiting.btnChat.getVisibility());

        // A rejection without a team. A new detail screen is launched so the rejected state is
        // what gets loaded.
        backend.records.audit(id, false, null);
        steps = rows(detail(id), 2);
        assertEquals(Arrays.asList("审核未通过", "很抱歉，您的报到未通过审核！"), Arrays.asList(steps.get(0).get(0), steps.get(0).get(2)));
    }

    @Test
    public void acceptedCheckInWithoutAGroupCannotChat() {
        int id = backend.records.checkIn(user, patient, "heart").getIntValue("id");
        // Accepted but with a null team: the detail still shows three steps, yet the chat button
        // only toasts and starts no screen.
        backend.records.audit(id, true, null);
        PatientRegistrationDetailActivity detail = detail(id);
        rows(detail, 3);
        StandIns.click(detail.btnChat);
        assertEquals("无法与医生会话", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIns.startedActivities().isEmpty());
    }

    @Test
    public void infoPageShowsThePapersAndPreviewsAPhoto() {
        int id = backend.records.checkIn(user, patient, "heart").getIntValue("id");
        PatientRegistrationDetailActivity detail = detail(id);
        rows(detail, 2);
        // Still unaudited, so the detail shows two steps. The patient-info link opens the info
        // screen, which is launched here from the started intent.
        StandIns.click(detail.findViewById(R.id.tv_show_patient_info));
        PatientRegistrationInfoActivity info = StandIns.launch(PatientRegistrationInfoActivity.class, StandIns.startedOne());

        // The first seven texts are the title, the patient and the papers the backend holds for
        // this check-in.
        assertEquals(Arrays.asList("报到信息", "张三", "1968-03-12", "疾病名称：高血压", "就诊时间：2024-05-20", "报到来源：门诊", "当前诊疗情况：服药后血压平稳"),
                StandIns.texts(info.getWindow().getDecorView()).subList(0, 7));
        RecyclerView photos = info.findViewById(R.id.rv_photos);
        StandIns.waitFor(() -> photos.getChildCount() == 2);
        // The second photo opens a read-only preview for result at position 1 with both photos,
        // each a path under the backend's base URL.
        StandIns.click(photos.getChildAt(1));
        Intent preview = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("selected_image_position", -1));
        assertTrue(preview.getBooleanExtra("extra_read_only", false));
        List<?> items = (List<?>) preview.getSerializableExtra("extra_image_items");
        assertEquals(Arrays.asList(backend.baseUrl() + "static/report1.png", backend.baseUrl() + "static/report2.png"),
                Arrays.asList(((ImageItem) items.get(0)).path, ((ImageItem) items.get(1)).path));
    }
}
