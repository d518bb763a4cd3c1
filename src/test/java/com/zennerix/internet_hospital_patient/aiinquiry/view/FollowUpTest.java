package com.zennerix.internet_hospital_patient.aiinquiry.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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

/** 诊后随访: the follow-up page and its routes, the records by status, a record's detail and the recommended doctors. */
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
        StandIns.flutter();
    }

    private static WebView web(Activity page) {
        return page.findViewById(R.id.webView);
    }

    /** The page reports that it finished loading url, as the WebView does after a load. */
    private static void finished(Activity page, String url) {
        android.webkit.WebView view = StandIns.systemWebView(web(page));
        Shadows.shadowOf(view).getWebViewClient().onPageFinished(view, url);
        ShadowLooper.idleMainLooper();
    }

    private static Intent started(Class<?> type) {
        Intent intent = RouterAiActivityTest.only(StandIns.startedActivities());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The follow-up page as the system message follow_record opens it (InquiryOrderStatusVH). */
    private FollowUpWebActivity page(String url) {
        return StandIns.launch(FollowUpWebActivity.class, new Intent().putExtra("url", url));
    }

    @Test
    public void followUpPageFromTheMessageFollowsItsRoutes() {
        JSONObject record = backend.advisory.followUp(user, "张三", "高血压", "心血管内科", 1);
        FollowUpWebActivity page = page(record.getString("direct_url"));
        assertEquals(record.getString("direct_url") + "&enter=android", StandIns.loadedUrl(web(page)));
        assertEquals("随访", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        StandIns.startedActivities();

        finished(page, ROUTES + "record?flow_id=1001&diagnosis_id=9");
        Intent records = started(FollowUpRecordListActivity.class);
        assertEquals("1001", records.getStringExtra("bundle_id"));
        assertTrue(page.isFinishing());

        page = page(record.getString("direct_url"));
        finished(page, ROUTES + "doctors?flow_id=1001");
        assertEquals("1001", started(FURecommendDoctorListActivity.class).getStringExtra("bundle_id"));

        page = page(record.getString("direct_url"));
        finished(page, ROUTES + "recordDetail?flow_id=1001&diagnosis_id=9");
        finished(page, ROUTES + "recordDetail?flow_id=1001&diagnosis_id=9");
        assertEquals("1001", started(FollowUpDetailWebActivity.class).getStringExtra("bundle_id"));

        page = page(record.getString("direct_url"));
        finished(page, ROUTES + "finish");
        assertTrue(page.isFinishing());
    }

    private static List<String> diagnoses(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            texts.add(((ResFollowUpRecordListBean.DataBean) item).getDiagnose());
        }
        return texts;
    }

    @Test
    public void recordsByTabOpenTheFollowUpOrItsDetail() {
        JSONObject due = backend.advisory.followUp(user, "张三", "高血压", "心血管内科", 1);
        JSONObject done = backend.advisory.followUp(user, "李四", "胃炎", "消化内科", 2);
        FollowUpRecordListActivity.start(StandIns.host(), due.getString("flow_id"), "9");
        FollowUpRecordListActivity screen = StandIns.launch(FollowUpRecordListActivity.class, started(FollowUpRecordListActivity.class));
        assertEquals(Arrays.asList("诊后随访", "全 部", "待进行", "已完成"), StandIns.texts(screen.findViewById(R.id.tv_title).getRootView()).subList(0, 4));
        ViewPager pager = screen.findViewById(R.id.viewPager);

        RecyclerView all = pager.getChildAt(0).findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> diagnoses(all).size() == 2);
        assertEquals(Arrays.asList("李四", "男", "30岁", "初步诊断：胃炎"), StandIns.texts(StandIns.row(all, 0)).subList(0, 4));
        assertTrue(StandIns.texts(StandIns.row(all, 1)).contains("待进行"));

        StandIns.click(StandIns.row(all, 1));
        assertEquals(due.getString("direct_url"), started(FollowUpWebActivity.class).getStringExtra("url"));
        StandIns.click(StandIns.row(all, 0));
        assertEquals(done.getString("flow_id"), started(FollowUpDetailWebActivity.class).getStringExtra("bundle_id"));

        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RecyclerView pending = screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> diagnoses(pending).equals(Arrays.asList("高血压")));
    }

    @Test
    public void detailPageOpensRecommendedDoctorsAndTheRecords() {
        FollowUpDetailWebActivity.start(StandIns.host(), "1001");
        FollowUpDetailWebActivity detail = StandIns.launch(FollowUpDetailWebActivity.class, started(FollowUpDetailWebActivity.class));
        assertEquals(backend.baseUrl() + "v2/#/patient/followUp/detail?id=1001", StandIns.loadedUrl(web(detail)));
        assertEquals("随访详情", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        StandIns.navigate(web(detail), "dynamic://?flow_id=1001");
        assertEquals("1001", started(FURecommendDoctorListActivity.class).getStringExtra("bundle_id"));
        finished(detail, ROUTES + "record?flow_id=1001");
        started(FollowUpRecordListActivity.class);
        assertTrue(detail.isFinishing());

        detail = StandIns.launch(FollowUpDetailWebActivity.class, new Intent());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void recommendedDoctorsOfTheFollowUpOpenTheDoctorPage() {
        JSONObject record = backend.advisory.followUp(user, "张三", "高血压", "心血管内科", 2);
        FURecommendDoctorListActivity.start(StandIns.host(), record.getString("flow_id"));
        FURecommendDoctorListActivity doctors = StandIns.launch(FURecommendDoctorListActivity.class, started(FURecommendDoctorListActivity.class));
        RecyclerView list = doctors.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        assertEquals(Arrays.asList("上次就诊：", "擅长:高血压、冠心病", "沈嘉", "主任医师 | 心血管内科"), StandIns.texts(StandIns.row(list, 0)));
        assertEquals(Arrays.asList("擅长:心律失常", "顾宁", "副主任医师 | 心血管内科"), StandIns.texts(StandIns.row(list, 1)));

        StandIns.click(StandIns.row(list, 1));
        Intent page = started(FlutterBoostActivity.class);
        assertEquals("doctorInfoPage", page.getStringExtra("url"));
        assertEquals(42, ((Map<?, ?>) page.getSerializableExtra("url_param")).get("extra_doctor_id"));

        doctors = StandIns.launch(FURecommendDoctorListActivity.class, new Intent());
        assertEquals("参数错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(doctors.isFinishing());
    }
}
