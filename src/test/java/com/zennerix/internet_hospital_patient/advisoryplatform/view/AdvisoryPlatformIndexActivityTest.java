/*
 * Tests the consult platform screen AdvisoryPlatformIndexActivity against HospitalBackend data.
 * setUp points the app at the backend, logs in a new account and records the privacy consent. The
 * test adds a question for that user, opens the platform, and checks the price header, the
 * newest-first rows, and that scrolling loads a second page. It also checks that tapping the
 * user's row asks for QuestionDetailActivity. It then launches that activity with the captured
 * intent and drives its WebView links, one each to the Flutter doctor page, the question form and
 * closing the page.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.tencent.smtt.sdk.WebView;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResQuestionListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.HospitalBackend;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 咨询平台: the question price and the paged public questions; a question's page and its links. */
@RunWith(RobolectricTestRunner.class)
public class AdvisoryPlatformIndexActivityTest {

    private HospitalBackend backend;
    private Users.User user;

    /**
     * The backend comes first because login() creates the account on it.
     */
    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
        StandIns.consented();
    }

    /**
     * StandIns.startedActivities drains the recorded starts, so each call sees only the starts
     * since the previous call. This helper then asserts there was exactly one.
     */
    static Intent only(List<Intent> started) {
        assertEquals(1, started.size());
        return started.get(0);
    }

    /**
     * Every item is cast to ResQuestionListBean.DataBean, so any other item type fails with
     * ClassCastException.
     */
    private static List<String> descriptions(BaseQuickAdapter<?, ?> adapter) {
        List<String> texts = new ArrayList<>();
        for (Object item : adapter.getData()) {
            texts.add(((ResQuestionListBean.DataBean) item).getDescription());
        }
        return texts;
    }

    @Test
    public void platformShowsPriceAndPagedQuestionsWhichOpenTheirPage() {
        // The question is stamped now, so it sorts newest. Its returned id must appear in the
        // detail page's address.
        int mine = backend.advisory.ask(user, "张三", "最近总是失眠，怎么调理？", LocalDateTime.now().withNano(0));
        // As the consult hub's 咨询平台 starts it (FindDoctorTest taps it).
        AdvisoryPlatformIndexActivity platform = StandIns.launch(AdvisoryPlatformIndexActivity.class, new Intent());
        RecyclerView list = platform.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for exactly ten loaded items, the first page. The later check for more than ten
        // shows that a second page arrived.
        StandIns.waitFor(() -> adapter.getData().size() == 10);
        // Row 0 is the header carrying the price, formatted with ¥ and two decimals.
        assertEquals("¥19.90", ((TextView) StandIns.row(list, 0).findViewById(R.id.tv_price)).getText().toString());
        // Newest first: the user's own question, then older ones (the header is row 0).
        assertEquals(Arrays.asList("张三  男  30岁", "我的提问"), StandIns.texts(StandIns.row(list, 1)).subList(0, 2));
        // Data index i is shown in row i + 1 because of the header: index 3 is row 4. A missing
        // description gives -1 + 1 = 0, the header, so the assertion below fails.
        int answered = descriptions(adapter).indexOf("吃完药胃不舒服，要停药吗？") + 1;
        assertEquals(Arrays.asList("蒋**  女  58岁", "2024-05-14 09:33:00", "吃完药胃不舒服，要停药吗？",
                "钱红  主管药师  广州仁和医院", "不要自行停药，可改为饭后服用。", "共1位医生回答"), StandIns.texts(StandIns.row(list, answered)));
        // Scrolling to the last row is what makes the list request its next page.
        list.scrollToPosition(adapter.getItemCount() - 1);
        StandIns.waitFor(() -> adapter.getData().size() > 10);

        StandIns.click(StandIns.row(list, 1));
        Intent own = only(StandIns.startedActivities());
        // Type 1 marks the user's own question and matches the "mine" page in the address checked
        // below. The default 0 means the extra was absent.
        assertEquals(1, own.getIntExtra("extra_question_type", 0));
        // Robolectric only records the start, so the test launches the detail screen itself with
        // the recorded intent.
        QuestionDetailActivity page = StandIns.launch(QuestionDetailActivity.class, own);
        WebView web = page.findViewById(R.id.webView);
        // The address is built from the httpH5Url setting that StandIns.backend stores (base URL
        // plus "html5/").
        assertEquals(backend.baseUrl() + "html5/#/pages/question/mine?id=" + mine, StandIns.loadedUrl(web));
        // The link goes through the WebView client's shouldOverrideUrlLoading. The id=1 query
        // value must arrive in url_param as an int.
        StandIns.navigate(web, "info://doctor?id=1&profession=1&name=李明");
        Intent doctor = only(StandIns.startedActivities());
        assertEquals(FlutterBoostActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("doctorInfoPage", doctor.getStringExtra("url"));
        assertEquals(1, ((Map<?, ?>) doctor.getSerializableExtra("url_param")).get("extra_doctor_id"));
        StandIns.navigate(web, "consult://");
        assertEquals(InitiateQuestionActivity.class.getName(), only(StandIns.startedActivities()).getComponent().getClassName());
        // The closepage link must finish the detail screen itself.
        StandIns.navigate(web, "info://closepage");
        assertTrue(page.isFinishing());
    }
}
