package com.zennerix.internet_hospital_patient.aiinquiry.view;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.tencent.smtt.sdk.WebView;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResFollowUpRecordListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.HospitalBackend;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 诊后随访: the follow-up page's routes, the records by tab, a record's detail and the recommended doctors. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpTest {

    /** Where the code expects the follow-up pages' routes (FollowUpWebActivity.BASE_URL). */
    private static final String ROUTES = "https://followup.example/zhsf/#/";

    private HospitalBackend backend;
    private Users.User user;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
        StandIns.consented();
    }

    /**
     * Reads getDiagnose from the adapter's data rather than from views; the casts assume
     * ResFollowUpRecordListBean.DataBean items.
     */
    private static List<String> diagnoses(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            texts.add(((ResFollowUpRecordListBean.DataBean) item).getDiagnose());
        }
        return texts;
    }

    @Test
    public void followUpPageLeadsToTheRecordsTheirDetailAndTheRecommendedDoctors() {
        // Status 1 and status 2 in the same department; only the status-1 record, 高血压, appears on
        // the pending tab later.
        JSONObject due = backend.advisory.followUp(user, "张三", "高血压", "心血管内科", 1);
        String doneFlow = backend.advisory.followUp(user, "李四", "胃炎", "心血管内科", 2).getString("flow_id");
        // The page as the system message follow_record opens it (InquiryOrderStatusVH); it reports a route it reached.
        FollowUpWebActivity page = StandIns.launch(FollowUpWebActivity.class, new Intent().putExtra("url", due.getString("direct_url")));
        WebView web = page.findViewById(R.id.webView);
        // The page loads the URL it was given with enter=android appended.
        assertEquals(due.getString("direct_url") + "&enter=android", StandIns.loadedUrl(web));
        // The result is discarded; the intents checked later are the ones the reported route
        // starts.
        StandIns.startedActivities();
        android.webkit.WebView view = StandIns.systemWebView(web);
        // Simulates the web page finishing a record route under ROUTES; in response the activity
        // starts the record list and closes itself.
        Shadows.shadowOf(view).getWebViewClient().onPageFinished(view, ROUTES + "record?flow_id=" + due.getString("flow_id") + "&diagnosis_id=9");
        // Runs the posted main-thread work so that the finish and the start take effect before the
        // asserts.
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());

        FollowUpRecordListActivity records = StandIns.launch(FollowUpRecordListActivity.class, StandIns.startedOne(FollowUpRecordListActivity.class));
        // The first four texts on the screen: the title and the three tab labels, in that order.
        assertEquals(Arrays.asList("诊后随访", "全 部", "待进行", "已完成"), StandIns.texts(records.findViewById(R.id.tv_title).getRootView()).subList(0, 4));
        ViewPager pager = records.findViewById(R.id.viewPager);
        RecyclerView all = pager.getChildAt(0).findViewById(R.id.recyclerView);
        // Newest first, so 胃炎, seeded second, leads.
        StandIns.waitFor(() -> diagnoses(all).equals(Arrays.asList("胃炎", "高血压")));
        // Tapping the status-2 record gives a detail intent, which is launched further down after
        // the tab check.
        StandIns.click(StandIns.row(all, 0));
        Intent done = StandIns.startedOne(FollowUpDetailWebActivity.class);
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // The fragment at index 1 of the manager is the pending tab's page; it is read only after
        // the pager has moved and the looper has idled.
        RecyclerView pending = records.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> diagnoses(pending).equals(Arrays.asList("高血压")));

        FollowUpDetailWebActivity detail = StandIns.launch(FollowUpDetailWebActivity.class, done);
        // The detail URL is built from the backend base URL and the record's flow id.
        assertEquals(backend.baseUrl() + "v2/#/patient/followUp/detail?id=" + doneFlow, StandIns.loadedUrl(detail.findViewById(R.id.webView)));
        StandIns.navigate(detail.findViewById(R.id.webView), "dynamic://?flow_id=" + doneFlow);
        FURecommendDoctorListActivity doctors = StandIns.launch(FURecommendDoctorListActivity.class, StandIns.startedOne(FURecommendDoctorListActivity.class));
        RecyclerView list = doctors.findViewById(R.id.recyclerView);
        // Row texts in view order: last-visit label, specialty, name, then title with department.
        assertEquals(Arrays.asList("上次就诊：", "擅长:高血压、冠心病、心律失常", "李明", "主任医师 | 心血管内科"), StandIns.texts(StandIns.row(list, 0)));
        StandIns.click(StandIns.row(list, 1));
        // The second doctor's id, 9, reaches the Flutter page inside the url_param map.
        assertEquals(9, ((Map<?, ?>) StandIns.startedOne(FlutterBoostActivity.class).getSerializableExtra("url_param")).get("extra_doctor_id"));

        // Without a flow id the doctor list shows a toast and finishes.
        Activity noFlow = StandIns.launch(FURecommendDoctorListActivity.class, new Intent());
        assertEquals("参数错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(noFlow.isFinishing());
    }
}
