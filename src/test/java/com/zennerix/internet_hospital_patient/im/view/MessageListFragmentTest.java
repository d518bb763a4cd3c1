/*
 * Robolectric tests for MessageListFragment, hosted in a plain FragmentActivity, after the backend
 * and NimServerStandIn are filled with system messages, a notice and team messages. The tab should
 * show exactly three rows in a fixed order: system messages, notices, then the team chat, each
 * with its latest text and unread count. The second test taps each row and checks which screen it
 * starts. SysMsgCacheManager's observer list is shared across tests, so the observer added in the
 * first test is removed at its end.
 */
package com.zennerix.internet_hospital_patient.im.view;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.NimServerStandIn;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.im.SysMsgCacheManager;
import com.zennerix.internet_hospital_patient.im.bean.LastSystemMsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Message tab: the newest system message and notice on top, then the chats, with unread counts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MessageListFragmentTest {

    /**
     * Account passed to createTeam and sender of every team message.
     */
    private static final String DOCTOR = "doctor5";

    /**
     * commitNow attaches the fragment synchronously so the list can be looked up straight away;
     * the class's h1200dp qualifier gives the list room to lay out every row as a child view.
     */
    private RecyclerView showTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageListFragment()).commitNow();
        return host.findViewById(R.id.recyclerView);
    }

    /**
     * Reads child views by index, not adapter positions, so it relies on every row being laid out
     * at once.
     */
    private static List<String> row(RecyclerView list, int position) {
        return StandIns.texts(list.getChildAt(position));
    }

    @Test
    public void tabShowsTheNewestSystemMessageAndNoticeAndCountsUnread() {
        Users.User user = StandIns.loggedInPatient();
        // 120 messages, more than 99, so the row shows 99+ while the cache still counts all 120.
        for (int i = 1; i <= 120; i++) {
            JSONObject body = new JSONObject();
            body.put("title", "问诊订单状态" + i);
            StandIns.backend().messages.pushSystemMessage(user, 1, "inquiry_accept", body);
        }
        StandIns.backend().messages.publishNotice("六一义诊活动", "儿科专家在线义诊", "");
        String teamId = StandIns.createTeam(DOCTOR);
        for (int i = 0; i < 3; i++) {
            NimServerStandIn.receive(DOCTOR, teamId, SessionTypeEnum.Team, MsgTypeEnum.text, "复诊提醒" + i, null);
        }
        List<Integer> badge = new ArrayList<>();
        // Only onNormalMsgUnreadCountChange records anything: the unread total of ordinary chats,
        // which should end at 3 for the three team messages.
        SysMsgCacheManager.SysMsgObserver tabBadge = new SysMsgCacheManager.SysMsgObserver() {
            @Override
            public void onSystemMsgRead() {
            }

            @Override
            public void onSystemMsgInComing(LastSystemMsgBean attachment) {
            }

            @Override
            public void onNormalMsgUnreadCountChange(int unreadCount) {
                badge.add(unreadCount);
            }
        };
        SysMsgCacheManager.get().addSysMsgObserver(tabBadge);

        RecyclerView list = showTab();
        // Waits on row content as well as the row count, since rows can exist before their newest
        // texts arrive.
        StandIns.waitFor(() -> list.getChildCount() == 3 && row(list, 1).contains("六一义诊活动")
                && row(list, 0).contains("问诊订单状态120"));

        assertTrue(row(list, 0).containsAll(Arrays.asList("系统消息", "问诊订单状态120", "99+")));
        // The notice row shows 1 unread, for the single published notice.
        assertTrue(row(list, 1).containsAll(Arrays.asList("e诊公告", "六一义诊活动", "1")));
        assertTrue(row(list, 2).containsAll(Arrays.asList("问诊群聊", "复诊提醒2", "3")));
        assertEquals(Integer.valueOf(3), badge.get(badge.size() - 1));
        assertEquals(120, SysMsgCacheManager.get().getUnReadSystemMsgCount());
        SysMsgCacheManager.get().removeSysMsgObserver(tabBadge);
    }

    @Test
    public void rowsOpenTheirLists() {
        StandIns.loggedInPatient();
        String teamId = StandIns.createTeam(DOCTOR);
        NimServerStandIn.receive(DOCTOR, teamId, SessionTypeEnum.Team, MsgTypeEnum.text, "您好", null);
        RecyclerView list = showTab();
        StandIns.waitFor(() -> list.getChildCount() == 3);

        // Rows are clicked in order 0 to 2, so the started intents line up as system list, notice
        // list, then the team chat with teamId under "account".
        for (int i = 0; i < 3; i++) {
            StandIns.click(list.getChildAt(i));
        }

        List<Intent> started = StandIns.startedActivities();
        assertEquals(SystemMsgListActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(NoticeListActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(), started.get(2).getComponent().getClassName());
        assertEquals(teamId, started.get(2).getStringExtra("account"));
    }
}
