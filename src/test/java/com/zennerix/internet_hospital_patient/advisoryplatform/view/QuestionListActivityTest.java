/*
 * Robolectric tests that seed questions in the backend, reach QuestionListActivity through the
 * advisory platform's my-questions link, and check the list's order and its filtering by a date
 * range. They also check the toasts shown when only one of the two dates is set. setUp logs in
 * before each test. The helpers read descriptions straight from the adapter's data, and they drive
 * the date picker by clicking a field and then its confirm button.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResQuestionListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.HospitalBackend;
import backend.Users;

import static org.junit.Assert.assertEquals;

/** 我的提问: the user's own questions, filtered by a date range picked in the date picker. */
@RunWith(RobolectricTestRunner.class)
public class QuestionListActivityTest {

    /**
     * Set in setUp before each test; tests seed questions through its advisory part before
     * launching any screen.
     */
    private HospitalBackend backend;
    private Users.User user;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
    }

    /**
     * Reads descriptions from the adapter's data rather than from views, so it sees every loaded
     * item whether or not a row is rendered; the casts assume a BaseQuickAdapter holding
     * ResQuestionListBean.DataBean items and throw ClassCastException otherwise.
     */
    private static List<String> questions(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            texts.add(((ResQuestionListBean.DataBean) item).getDescription());
        }
        return texts;
    }

    /** Opens the date picker of the field and confirms the date it shows (today). */
    private static void pickToday(Activity screen, int field) {
        StandIns.click(screen.findViewById(field));
        StandIns.click(screen.findViewById(R.id.tv_finish));
    }

    @Test
    public void myQuestionsFromThePlatformFilteredByDates() {
        // Forty days back puts this question outside a today-to-today range, so the later filter
        // must drop it.
        backend.advisory.ask(user, "张三", "上个月问的", LocalDateTime.now().minusDays(40));
        // withNano(0) removes the fractional seconds from the timestamp before it is stored.
        backend.advisory.ask(user, "张三", "今天问的", LocalDateTime.now().withNano(0));
        AdvisoryPlatformIndexActivity platform = StandIns.launch(AdvisoryPlatformIndexActivity.class, new Intent());
        // The result is discarded; the intents that count are read after the my-questions click.
        StandIns.startedActivities();
        StandIns.click(platform.findViewById(R.id.tv_my_questions));
        QuestionListActivity mine = StandIns.launch(QuestionListActivity.class, AdvisoryPlatformIndexActivityTest.only(StandIns.startedActivities()));
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // Waits for the asynchronous load; the newest question comes first, so today's question
        // precedes the one forty days old.
        StandIns.waitFor(() -> questions(list).size() == 2);
        assertEquals(Arrays.asList("今天问的", "上个月问的"), questions(list));

        // Both ends are set to today, so the query should return only the question asked today.
        pickToday(mine, R.id.edt_begin_time);
        pickToday(mine, R.id.edt_end_time);
        StandIns.click(mine.findViewById(R.id.btn_query));
        StandIns.waitFor(() -> questions(list).equals(Arrays.asList("今天问的")));
    }

    @Test
    public void queryWithOneDateIsRefused() {
        // Fresh screen with no extras; only the begin date is set, so the query is refused with
        // the end-date toast.
        QuestionListActivity mine = StandIns.launch(QuestionListActivity.class, new Intent());
        pickToday(mine, R.id.edt_begin_time);
        StandIns.click(mine.findViewById(R.id.btn_query));
        assertEquals("请选择结束日期", ShadowToast.getTextOfLatestToast());

        // A new launch, so the begin date picked on the previous screen is not set here.
        mine = StandIns.launch(QuestionListActivity.class, new Intent());
        pickToday(mine, R.id.edt_end_time);
        StandIns.click(mine.findViewById(R.id.btn_query));
        assertEquals("请选择开始日期", ShadowToast.getTextOfLatestToast());
    }
}
