/*
 * Drives each custom card type through the real message list. A doctor's team message carrying
 * {"type":N,"data":...} is received, the patient's group chat is opened, and the card's row is
 * checked for its text and tapped. Taps are observed as EventBus events, which the test records in
 * events while it is registered between setUp and tearDown. card clears the list just before
 * returning a row, so lastEvent's check for exactly one event counts only what the tap posted.
 */
package com.netease.nim.poly_patient.session.viewholder;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.poly_patient.R;
import com.netease.nim.poly_patient.session.eventbus.LoadArticleEvent;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.netease.nimlib.sdk.NimServerStandIn;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The custom cards a doctor sends into the consultation group, each drawn by its holder, and their taps. */
@RunWith(RobolectricTestRunner.class)
public class MessageCardsTest {

    private static final String DOCTOR = "doctor7";

    private final List<Object> events = new ArrayList<>();
    private String teamId;

    @Subscribe
    public void onEvent(CommonEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(LoadArticleEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        StandIns.loggedInPatient();
        // Creates the consultation team with the doctor, whose id every card is received from.
        teamId = StandIns.createTeam(DOCTOR);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** The doctor sends the card; the patient opens the group chat; the card's row. */
    private View card(int type, String data) {
        // The card's JSON puts the type number at the top level and the card's own fields under
        // data; the message text is empty.
        NimServerStandIn.receive(DOCTOR, teamId, SessionTypeEnum.Team, MsgTypeEnum.custom, "",
                "{\"type\":" + type + ",\"data\":" + data + "}");
        RecyclerView list = openChat();
        // Waits until the list has drawn a row; the newest card is the last child.
        StandIns.waitFor(() -> list.getChildCount() > 0);
        events.clear();
        return list.getChildAt(list.getChildCount() - 1);
    }

    private RecyclerView openChat() {
        // startGroupChat only asks for an activity to be started; the recorded intent is then
        // launched as MessageActivity so that its list can be searched.
        IMLoginManager.get().startGroupChat(RuntimeEnvironment.getApplication(), teamId);
        Intent intent = StandIns.startedActivities().get(0);
        return StandIns.find(StandIns.launch(MessageActivity.class, intent).getWindow().getDecorView(), RecyclerView.class);
    }

    private CommonEvent lastEvent() {
        // Fails when the tap posted nothing or posted more than one event.
        assertEquals(1, events.size());
        return (CommonEvent) events.get(0);
    }

    /**
     * Arguments alternate key and value; for example map("id", 80) gives {id=80}. An odd count
     * throws ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void articleCardOpensTheArticle() {
        View row = card(10, "{\"title\":\"高血压饮食\",\"desc\":\"少盐少油\",\"image\":\"\",\"patient_h5_url\":\"http://h5/a/1\"}");
        assertTrue(StandIns.texts(row).containsAll(Arrays.asList("高血压饮食", "少盐少油")));

        // The tap goes to the grandparent of the title, which is the card's clickable container;
        // the article card posts a LoadArticleEvent, not a CommonEvent.
        StandIns.click((View) row.findViewById(R.id.tv_title).getParent().getParent());
        LoadArticleEvent event = (LoadArticleEvent) events.get(0);
        assertEquals("http://h5/a/1", event.getH5Url());
        assertEquals("高血压饮食", event.getTitle());
    }

    @Test
    public void freeClinicCardIsUsableForThreeDays() {
        // One minute old is inside the three-day window, so the button reads as usable.
        long sent = System.currentTimeMillis() - 60_000;
        View row = card(12, "{\"title\":\"24小时义诊包\",\"desc\":\"免费交流\",\"createTime\":" + sent + "}");
        assertEquals("立即使用", ((TextView) row.findViewById(R.id.tv_use)).getText().toString());
        StandIns.click((View) row.findViewById(R.id.tv_use).getParent().getParent());
        CommonEvent event = lastEvent();
        assertEquals(1, event.event);
        assertEquals(Long.valueOf(sent), ((MsgViewHolderFreeClinic.FreeClinicInfo) event.extend).getCreateTime());

        // Three days is 259,200,000 ms; one more minute puts the card just past the window, so it
        // shows as expired.
        long old = System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000 - 60_000;
        row = card(12, "{\"title\":\"24小时义诊包\",\"desc\":\"免费交流\",\"createTime\":" + old + "}");
        assertEquals("已过期", ((TextView) row.findViewById(R.id.tv_use)).getText().toString());
    }

    @Test
    public void recordAndPrescriptionCardsOpenTheirIds() {
        // The id is sent as the string "5", but the event carries the integer 5.
        View row = card(13, "{\"title\":\"就诊人信息\",\"desc\":\"张三 男 30岁\",\"id\":\"5\"}");
        StandIns.click((View) row.findViewById(R.id.tv_title).getParent().getParent());
        assertEquals(2, lastEvent().event);
        assertEquals(5, lastEvent().extend);

        row = card(14, "{\"title\":\"电子处方\",\"drugs\":\"阿司匹林\",\"prescription_id\":6}");
        assertTrue(StandIns.texts(row).contains("药品信息:阿司匹林"));
        StandIns.click((View) row.findViewById(R.id.tv_title).getParent().getParent());
        assertEquals(6, lastEvent().event);
        assertEquals(6, lastEvent().extend);
    }

    @Test
    public void noticeCardsOpenTheOrderOrTheCheckIn() {
        // Name, gender and age are shown joined by tabs.
        View row = card(15, "{\"title\":\"问诊信息\",\"name\":\"张三\",\"gender\":\"男\",\"age\":\"30\",\"order_id\":7}");
        assertTrue(StandIns.texts(row).contains("张三\t男\t30"));
        StandIns.click((View) row.findViewById(R.id.vg_other).findViewById(R.id.tv_title).getParent());
        assertEquals(7, lastEvent().event);
        assertEquals(7, ((Map<?, ?>) lastEvent().extend).get("order_id"));

        // With inquiry_type 8 and a pre_order_id, the same notice card posts event 34 with the
        // pre-order id instead of event 7 with the order.
        row = card(15, "{\"title\":\"问诊信息\",\"order_id\":8,\"inquiry_type\":8,\"pre_order_id\":80}");
        StandIns.click((View) row.findViewById(R.id.vg_other).findViewById(R.id.tv_title).getParent());
        assertEquals(34, lastEvent().event);
        assertEquals(map("id", 80), lastEvent().extend);

        // register_id stays a string in the event, unlike the record card's id.
        row = card(16, "{\"title\":\"患者报到\",\"name\":\"张三\",\"gender\":\"男\",\"age\":\"30\",\"register_id\":\"9\"}");
        StandIns.click((View) row.findViewById(R.id.tv_patient).getParent());
        assertEquals(9, lastEvent().event);
        assertEquals("9", lastEvent().extend);

        // Card 21 needs no data and shows fixed text.
        row = card(21, "{}");
        assertTrue(StandIns.texts(row).contains("您的3条免费信息已用完，对话结束"));
    }

    @Test
    public void medicalCardOpensThePrescriptionApplication() {
        // Each drug line joins the name and the specification with a space.
        View row = card(30, "{\"prescription_id\":9,\"order_id\":10,\"drug_list\":[{\"name\":\"二甲双胍\",\"specification\":\"0.5g\"}]}");
        assertTrue(StandIns.texts(row).contains("二甲双胍 0.5g"));
        StandIns.click(row.findViewById(R.id.jump_prescription));
        assertEquals(33, lastEvent().event);
        // HashMap equality compares both ids as Integer here.
        assertEquals(map("prescription_id", 9, "order_id", 10), lastEvent().extend);
    }

    @Test
    public void serviceShopAndCommonCardsPostTheirEvents() {
        // Only the date parts of the start and end are shown, joined by a tilde.
        View row = card(26, "{\"desc\":\"慢病服务包\",\"time_start\":\"2024-01-01 08:00\",\"time_end\":\"2024-01-31 08:00\",\"days\":30}");
        assertTrue(StandIns.texts(row).contains("2024-01-01~2024-01-31"));
        StandIns.click(row.findViewById(R.id.msg_item_service_onsult_main));
        assertEquals(15, lastEvent().event);

        row = card(25, "{\"name\":\"降压套餐\",\"desc\":\"含问诊\",\"price\":\"99\",\"image\":\"\",\"pack_send_id\":\"s1\",\"number\":3,\"days\":7,\"commodity_id\":14}");
        // The consultation count and the days of validity from the data appear inside the
        // description text.
        assertTrue(StandIns.texts(row).contains("该商品含3次问诊服务购买商品可得当前医生指定为问诊服务，有效期7天"));
        StandIns.click(row.findViewById(R.id.tv_medicine_detail));
        assertEquals(19, lastEvent().event);
        assertEquals("s1", ((Map<?, ?>) lastEvent().extend).get("pack_send_id"));

        row = card(32, "{\"msg_patient\":\"可开通付费服务继续咨询\",\"type\":2}");
        TextView content = row.findViewById(R.id.tv_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        assertEquals(40, lastEvent().event);

        // With type 4, the text is shown as sent, brackets included.
        row = card(32, "{\"msg_patient\":\"请到]窗口[取药\",\"type\":4}");
        assertTrue(StandIns.texts(row).contains("请到]窗口[取药"));
    }

    @Test
    public void reportCardsOpenTheReportOrTheQuestionnaire() {
        View row = card(35, "{\"status\":1,\"data_url\":\"http://h5/report?id=1\",\"device_no\":\"D1\"}");
        // With status 1, the tap posts event 43 with device_no appended to data_url as a further
        // query parameter.
        StandIns.click(row.findViewById(R.id.tips));
        assertEquals(43, lastEvent().event);
        assertEquals("http://h5/report?id=1&device_no=D1", lastEvent().extend);

        // Status 2 shows the rejected text, and the tap posts nothing.
        row = card(35, "{\"status\":2,\"data_url\":\"http://h5/report?id=2\"}");
        assertEquals("报告已驳回", ((TextView) row.findViewById(R.id.tips)).getText().toString());
        StandIns.click(row.findViewById(R.id.tips));
        assertTrue(events.isEmpty());

        row = card(34, "{\"order_id\":11,\"package_id\":12,\"service_package_id\":13}");
        StandIns.click(row.findViewById(R.id.tips));
        assertEquals(45, lastEvent().event);
        // The values are Long because HashMap equality does not match Integer 11 against Long 11,
        // so the card must pass its ids as longs.
        assertEquals(map("order_id", 11L, "package_id", 12L, "service_package_id", 13L), lastEvent().extend);

        row = card(29, "{\"status\":2}");
        // Status 2 on card 29 shows the warning text.
        assertTrue(StandIns.texts(row).contains("异常，建议暂停使用"));
    }

    @Test
    public void preMedicalCardIsDeletedOnceShown() {
        // card returns only after the row has been drawn; reopening the chat afterwards finds the
        // message gone.
        card(31, "{\"prescription_id\":9}");
        RecyclerView list = openChat();
        StandIns.waitFor(() -> true);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
