/*
 * Covers the evaluation screens: a list with to-do and done tabs, submitting an evaluation and
 * reading it back, a race between the two tabs' loads, and the refusal of a missing id. setUp
 * supplies the backend and a logged-in user, and each test creates finished orders through
 * backend.account. rows finds the RecyclerView of the EvaluationListFragment for a tab once that
 * list holds the expected number of rows. Each screen that the list or the submit page starts is
 * opened with StandIns.launch.
 */
package com.zennerix.internet_hospital_patient.evaluation.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.willy.ratingbar.BaseRatingBar;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.HospitalBackend;
import backend.Users;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 我的评价 (MineModel's entry): the to-do and done tabs, writing an evaluation, reading one. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {

    private HospitalBackend backend;
    private Users.User user;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
    }

    /** The list of the tab's fragment (0 to do, 1 done), once it holds count rows. */
    private static RecyclerView rows(EvaluationListActivity list, int tab, int count) {
        // A one-slot array lets the waitFor lambda hand back the view it finds, because captured
        // locals must be effectively final.
        RecyclerView[] rows = new RecyclerView[1];
        StandIns.waitFor(() -> {
            for (Fragment each : list.getSupportFragmentManager().getFragments()) {
                // Only a fragment for this tab that already has a view counts; until its view
                // exists, the fragment is skipped.
                if (each instanceof EvaluationListFragment && ((EvaluationListFragment) each).getIndex() == tab && each.getView() != null) {
                    rows[0] = each.getView().findViewById(R.id.recyclerView);
                }
            }
            // Waits both for the fragment and for the row count, for example 1 row for the single
            // finished order.
            return rows[0] != null && StandIns.listed(rows[0]) == count;
        });
        return rows[0];
    }

    @Test
    public void toDoOrderIsEvaluatedThenListedAsDoneWithItsDetail() {
        // The returned JSON is read again after submitting and must show the written status, mark
        // and content, so it reflects the backend's stored order.
        JSONObject order = backend.account.finishedOrder(user, 1, "图文问诊", "张三");
        EvaluationListActivity list = StandIns.launch(EvaluationListActivity.class, new Intent());
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        assertEquals(Arrays.asList("待评价", "已评价"), Arrays.asList(tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString()));
        RecyclerView toDo = rows(list, 0, 1);
        assertEquals(Arrays.asList("李明", "主任医师", "广州仁和医院", "心血管内科", "图文问诊", "去评价"), StandIns.texts(StandIns.row(toDo, 0)));

        StandIns.click(StandIns.row(toDo, 0).findViewById(R.id.btn_eval));
        Intent toSubmit = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(order.getIntValue("id"), toSubmit.getIntExtra(SubmitEvaluationActivity.EXTRA_COMMENT_ID, 0));
        SubmitEvaluationActivity submit = StandIns.launch(SubmitEvaluationActivity.class, toSubmit);
        StandIns.waitFor(() -> "李明".equals(StandIns.text(submit, R.id.tv_doctor_name)));
        assertEquals("广州仁和医院 心血管内科", StandIns.text(submit, R.id.tv_doctor_desc));
        // Disabled before any rating or text has been entered.
        assertFalse(submit.findViewById(R.id.btn_submit).isEnabled());
        ((BaseRatingBar) submit.findViewById(R.id.simpleRatingBar)).setRating(4);
        ((EditText) submit.findViewById(R.id.edt_evaluate_describe)).setText("医生很耐心");
        // The counter is characters typed over the 200 limit: 医生很耐心 is 5 characters, so it reads
        // 5/200.
        assertEquals("5/200", StandIns.text(submit, R.id.tv_evaluate_count));
        StandIns.click(submit.findViewById(R.id.btn_submit));

        StandIns.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(submit.isFinishing());
        // Status 2 is the evaluated state, which the second test also uses to put an order in the
        // done tab; the four-star rating is stored as the string "4".
        assertEquals(Arrays.asList(2, "4", "医生很耐心"), Arrays.asList(order.getIntValue("status"), order.getString("mark"), order.getString("content")));

        tabs.getTabAt(1).select();
        RecyclerView done = rows(list, 1, 1);
        StandIns.click(StandIns.row(done, 0));
        EvaluationDetailActivity detail = StandIns.launch(EvaluationDetailActivity.class, Shadows.shadowOf(list).getNextStartedActivity());
        StandIns.waitFor(() -> "医生很耐心".equals(StandIns.text(detail, R.id.tv_evaluate)));
        assertEquals(4f, ((BaseRatingBar) detail.findViewById(R.id.simpleRatingBar)).getRating(), 0f);
        assertEquals("张三", StandIns.text(detail, R.id.tv_patient_name));
    }

    @Test
    public void anEarlierTabsLateAnswerIsNotShownInTheSelectedTab() {
        backend.account.finishedOrder(user, 1, "图文问诊", "张三");
        // Status 2 puts this order in the done tab, leaving one order per tab.
        backend.account.finishedOrder(user, 1, "视频问诊", "张三").put("status", 2);
        EvaluationListActivity list = StandIns.launch(EvaluationListActivity.class, new Intent());
        RecyclerView toDo = rows(list, 0, 1);
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        List<Runnable> queue = new ArrayList<>();
        // IO-scheduler work is queued instead of run, so the two tab switches leave their loads
        // pending.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(queue::add));
        try {
            // Selecting done and then to-do again makes one load per tab, queued in that order.
            tabs.getTabAt(1).select();
            tabs.getTabAt(0).select();
        } finally {
            RxJavaPlugins.reset();
        }
        // Running the queue from the end delivers the to-do tab's answer first and the done tab's
        // answer last, so the earlier tab's answer arrives late.
        for (int i = queue.size() - 1; i >= 0; i--) {
            queue.get(i).run();
        }
        ShadowLooper.idleMainLooper();
        // The late done-tab answer must not replace the to-do row, which still shows the picture
        // consult.
        assertTrue(StandIns.texts(StandIns.row(toDo, 0)).contains("图文问诊"));
    }

    @Test
    public void submitAndDetailRefuseAMissingId() {
        // Built with an empty intent, so no comment id reaches the submit screen.
        Activity submit = Robolectric.buildActivity(SubmitEvaluationActivity.class, new Intent()).setup().get();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(submit.isFinishing());
        Activity detail = Robolectric.buildActivity(EvaluationDetailActivity.class, new Intent()).setup().get();
        assertTrue(detail.isFinishing());
    }
}
