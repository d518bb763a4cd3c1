/*
 * Robolectric tests for SystemMsgListActivity, fed by system messages pushed to the backend for a
 * logged-in patient. push builds each message body from alternating key/value arguments; open
 * launches the screen and waits until the first row has text; tap clicks a row and returns the
 * intent it started. Opening the screen marks everything read on the server and posts a
 * CommonEvent, which is collected through the EventBus registration made in setUp and removed in
 * tearDown. Rows are listed newest first, so the last message pushed sits at position 0. Each
 * classification and identify pair decides whether a tap opens a screen, shows a toast or posts an
 * event.
 */
package com.zennerix.internet_hospital_patient.im.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.advisoryplatform.view.QuestionDetailActivity;
import com.zennerix.internet_hospital_patient.aiinquiry.view.FollowUpWebActivity;
import com.zennerix.internet_hospital_patient.order.view.AppointmentOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.ConsultOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.QuestionConsultationOrderActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 系统消息: the paged list, marking all read, and each kind of message opening its target. */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgListActivityTest {

    /**
     * CommonEvents received while this test object is registered; tests check both the event code
     * and extend.
     */
    private final List<CommonEvent> events = new ArrayList<>();
    private Users.User user;

    @Subscribe
    public void onEvent(CommonEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // Every message push sends goes to this patient, whose messages the screen lists.
        user = StandIns.loggedInPatient();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistered after each test so the default bus stops delivering to a finished test
        // object.
        EventBus.getDefault().unregister(this);
    }

    /**
     * keysAndValues alternates key and value: an odd count throws at keysAndValues[i + 1], and a
     * key that is not a String fails the cast.
     */
    private void push(int classification, String identify, Object... keysAndValues) {
        JSONObject body = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        StandIns.backend().messages.pushSystemMessage(user, classification, identify, body);
    }

    private RecyclerView open() {
        SystemMsgListActivity activity = StandIns.launch(SystemMsgListActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits until the first child has text, meaning the first page has been bound and not just
        // the list created.
        StandIns.waitFor(() -> list.getChildCount() > 0 && StandIns.texts(list.getChildAt(0)).size() > 0);
        return list;
    }

    /**
     * Scrolls to the position and waits for its view holder, since only rows near the visible area
     * are bound.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        StandIns.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row (newest first) and returns the screen it opened. */
    private Intent tap(RecyclerView list, int position) {
        // the screen reloads its list once it has marked everything read: a tap on a row that is being
        // replaced is lost, so a tap that opened nothing is tried again once the list has settled
        for (int attempt = 0; attempt < 3; attempt++) {
            StandIns.click(row(list, position));
            List<Intent> started = StandIns.startedActivities();
            if (!started.isEmpty()) {
                return started.get(0);
            }
            // Pauses about 300 ms through waitFor, giving the reload time to finish before the
            // next try.
            long settled = System.currentTimeMillis() + 300;
            StandIns.waitFor(() -> System.currentTimeMillis() > settled);
        }
        // Null after three taps that opened nothing; used for a row whose tap only shows a toast.
        return null;
    }

    @Test
    public void listPagesByTenAndMarksAllRead() {
        // Twelve messages against a page size of ten: ten appear first, and the other two after
        // scrolling to the end.
        for (int i = 1; i <= 12; i++) {
            push(2, "reservation_create", "title", "预约挂号" + i, "order_id", i);
        }
        RecyclerView list = open();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(10, adapter.getData().size());
        // The mark-all-read step posts exactly one event, code 36; after it the server count is 0
        // and row 0 hides its red dot.
        StandIns.waitFor(() -> events.size() == 1);
        assertEquals(36, events.get(0).event);
        assertEquals(0, StandIns.backend().messages.unreadSystemMessages(user));
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.iv_red_dot).getVisibility());

        list.scrollToPosition(adapter.getItemCount() - 1);
        StandIns.waitFor(() -> adapter.getData().size() == 12);
        // Position 11 is the oldest row, so it holds the first message pushed.
        assertTrue(StandIns.texts(row(list, 11)).contains("预约挂号1"));
    }

    @Test
    public void inquiryMessagesOpenTheGroupChatOrTheOrder() {
        // Pushed in the order finished, accepted without a group, accepted with group_id; newest
        // first puts the group chat at 0 and the finished inquiry at 2.
        push(1, "inquiry_finish", "title", "问诊已结束", "appraise_status", 2, "service_type", 1);
        push(1, "inquiry_accept", "title", "医生已接诊", "order_id", 21, "doctor_id", 31, "service_type", 1);
        push(1, "inquiry_accept", "title", "医生已接诊", "order_id", 22, "doctor_id", 32, "service_type", 1, "group_id", "1000009");
        RecyclerView list = open();

        Intent chat = tap(list, 0);
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        // The body's group_id becomes the chat's account.
        assertEquals("1000009", chat.getStringExtra("account"));
        Intent order = tap(list, 1);
        assertEquals(ConsultOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(21, order.getIntExtra("extra_order_id", 0));
        assertEquals(31L, order.getLongExtra(ConsultOrderDetailActivity.EXTRA_DOCTOR_ID, 0));
        // appraise_status 2 leads to a toast instead of a screen.
        tap(list, 2);
        assertEquals("您已完成评价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherKindsOpenTheirTargets() {
        // The screen reverses this push order: reservation at 0, follow-up 1, question order 2,
        // answer 3, free clinic 4, shop order 5.
        push(12, "shop_pay_success", "title", "商城订单已支付", "order_id", 51);
        push(5, "free_clinic", "title", "医生赠送义诊包");
        push(5, "consult_answer", "title", "您的提问有新回答", "order_id", 41);
        push(4, "consult_pay", "title", "问答订单已支付", "order_id", 42, "service_type", 10, "patient_name", "张三", "order_no", "Q42");
        push(3, "follow_record", "title", "随访提醒", "url", "http://h5/follow/1", "service_type", 3);
        push(2, "reservation_create", "title", "预约成功", "order_id", 43);
        RecyclerView list = open();

        Intent appointment = tap(list, 0);
        assertEquals(AppointmentOrderDetailActivity.class.getName(), appointment.getComponent().getClassName());
        assertEquals(43, appointment.getIntExtra("extra_order_id", 0));
        Intent followUp = tap(list, 1);
        assertEquals(FollowUpWebActivity.class.getName(), followUp.getComponent().getClassName());
        assertEquals("http://h5/follow/1", followUp.getStringExtra("url"));
        // The row must show the patient name before the order number, in that sequence; (?s) lets
        // .* span line breaks in the joined text list.
        assertTrue(StandIns.texts(row(list, 2)).toString().matches("(?s).*张三.*Q42.*"));
        assertEquals(QuestionConsultationOrderActivity.class.getName(), tap(list, 2).getComponent().getClassName());
        Intent answer = tap(list, 3);
        assertEquals(QuestionDetailActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(41, answer.getIntExtra("extra_question_id", 0));
        // The free-clinic message has no group id, so no tap opens anything and a toast reports
        // it.
        assertEquals(null, tap(list, 4));
        assertEquals("群组id异常!", ShadowToast.getTextOfLatestToast());
        // Cleared so only the shop tap's event is read: code 16, with order id 51 as extend.
        events.clear();
        tap(list, 5);
        assertEquals(16, events.get(0).event);
        assertEquals(51, events.get(0).extend);
    }

    @Test
    public void unknownKindIsShownAsSuch() {
        // Classifications 0 and 7 are not among the kinds pushed in the other tests, and both rows
        // show the fallback text.
        push(0, "anything", "title", "新功能上线");
        push(7, "whatever", "title", "新功能上线");
        RecyclerView list = open();

        assertTrue(StandIns.texts(row(list, 0)).contains("未知的系统消息类型"));
        assertTrue(StandIns.texts(row(list, 1)).contains("未知的系统消息类型"));
    }
}
