package com.zennerix.internet_hospital_patient.im.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.poly_patient.session.extension.CustomAttachment;
import com.netease.nim.poly_patient.session.extension.CustomAttachmentType;
import com.netease.nim.poly_patient.session.extension.NoticeAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.LazyLoadFragment;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResMessageBean;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResSystemMsgListBean;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.zennerix.internet_hospital_patient.im.SysMsgCacheManager;
import com.zennerix.internet_hospital_patient.im.bean.NoticeMessage;
import com.zennerix.internet_hospital_patient.im.bean.SystemMessage;
import com.zennerix.internet_hospital_patient.im.config.NIMInitManager;
import com.zennerix.internet_hospital_patient.im.contract.RecentSessionContract;
import com.zennerix.internet_hospital_patient.im.presenter.RecentSessionPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The Message tab: the system-message and notice entries on top, then the P2P and group chats
 * newest first. The chats' unread total drives the tab badge (SysMsgCacheManager.onUnreadChange).
 */
public class MessageListFragment extends LazyLoadFragment<RecentSessionContract.Presenter> implements RecentSessionContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private final SystemMessage systemMessage = new SystemMessage();
    private final NoticeMessage noticeMessage = new NoticeMessage();
    private String systemTimeText = "";
    private String noticeTimeText = "";
    private final List<RecentContact> sessions = new ArrayList<>();
    private BaseQuickAdapter<RecentContact, BaseViewHolder> adapter;

    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            for (RecentContact contact : changed) {
                mergeSession(contact);
            }
            refreshList();
        }
    };

    @Override
    protected RecentSessionContract.Presenter createPresenter() {
        return new RecentSessionPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new BaseQuickAdapter<RecentContact, BaseViewHolder>(R.layout.item_recent_contact, new ArrayList<RecentContact>()) {
            @Override
            protected void convert(BaseViewHolder helper, RecentContact item) {
                bindRow(helper, item);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openItem((RecentContact) adapter.getData().get(position));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        loadSessions();
    }

    @Override
    protected void onLazyLoadData() {
        super.onLazyLoadData();
        mPresenter.getSystemMessage();
        mPresenter.getNotices();
        loadSessions();
    }

    /**
     * Re-reads the newest system message (after the list was read and cleared).
     */
    public void onRefreshSystemMessage() {
        mPresenter.getSystemMessage();
    }

    @Override
    public void showNotice(ResMessageBean notice) {
        List<ResMessageBean.DataBean> data = notice.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        ResMessageBean.DataBean newest = data.get(0);
        noticeMessage.setMsg(TextUtils.isEmpty(newest.getTitle()) ? "暂无消息" : newest.getTitle());
        noticeTimeText = newest.getPre_send_time_show() == null ? "" : newest.getPre_send_time_show();
        boolean unread = newest.getIs_readed() == 0;
        noticeMessage.setHasUnread(unread);
        noticeMessage.setUnreadCount(unread ? 1 : 0);
        refreshList();
    }

    @Override
    public void showSystemMessage(ResSystemMsgListBean message) {
        ResSystemMsgListBean.DataBean newest = message.getData().get(0);
        String title = null;
        try {
            JSONObject body = JSON.parseObject(newest.getMessage_body());
            title = body == null ? null : body.getString("title");
        } catch (Exception e) {
            // A body that is not JSON leaves the placeholder text.
        }
        systemMessage.setMsg(TextUtils.isEmpty(title) ? "暂无消息" : title);
        systemTimeText = newest.getCreate_time_show() != null ? newest.getCreate_time_show()
                : (newest.getCreate_time() == null ? "" : newest.getCreate_time());
        systemMessage.setUnreadCount(message.getNot_read_num());
        systemMessage.setHasUnread(message.getNot_read_num() > 0);
        SysMsgCacheManager.get().setUnReadSystemMsgCount(message.getNot_read_num());
        refreshList();
    }

    private void loadSessions() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> result) {
                sessions.clear();
                if (result != null) {
                    for (RecentContact contact : result) {
                        mergeSession(contact);
                    }
                }
                refreshList();
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * Keeps only P2P and team chats, one entry per chat (a newer state replaces the old one). The
     * system-message account's chat is the system entry on top, not a row of its own.
     */
    private void mergeSession(RecentContact contact) {
        if (contact.getSessionType() != SessionTypeEnum.P2P && contact.getSessionType() != SessionTypeEnum.Team) {
            return;
        }
        if (contact.getSessionType() == SessionTypeEnum.P2P && NIMInitManager.SYSTEM_MSG_ACCOUNT.equals(contact.getContactId())) {
            return;
        }
        for (int i = 0; i < sessions.size(); i++) {
            RecentContact old = sessions.get(i);
            if (old.getSessionType() == contact.getSessionType() && TextUtils.equals(old.getContactId(), contact.getContactId())) {
                sessions.set(i, contact);
                return;
            }
        }
        sessions.add(contact);
    }

    private void refreshList() {
        Collections.sort(sessions, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact o1, RecentContact o2) {
                return Long.compare(o2.getTime(), o1.getTime());
            }
        });
        List<RecentContact> rows = new ArrayList<>();
        rows.add(systemMessage);
        rows.add(noticeMessage);
        rows.addAll(sessions);
        int unread = 0;
        for (RecentContact contact : sessions) {
            unread += contact.getUnreadCount();
        }
        SysMsgCacheManager.get().onUnreadChange(unread);
        if (adapter != null) {
            adapter.replaceData(rows);
        }
    }

    private void bindRow(BaseViewHolder helper, RecentContact item) {
        ImageView head = helper.getView(R.id.iv_head);
        String name;
        String avatar = null;
        String time;
        int defaultHead = R.mipmap.pic_doctor;
        if (item == systemMessage) {
            name = "系统消息";
            time = systemTimeText;
            defaultHead = R.mipmap.ic_sys_logo;
        } else if (item == noticeMessage) {
            name = "e诊公告";
            time = noticeTimeText;
            defaultHead = R.mipmap.icon_notes;
        } else if (item.getSessionType() == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(item.getContactId());
            name = team == null ? item.getContactId() : team.getName();
            if (team != null && !TextUtils.isEmpty(team.getIntroduce())) {
                try {
                    // The group's introduction carries the doctor of the consultation.
                    JSONObject intro = JSON.parseObject(team.getIntroduce());
                    if (!TextUtils.isEmpty(intro.getString("doctor_name"))) {
                        name = intro.getString("doctor_name");
                    }
                    avatar = intro.getString("doctor_avatar");
                } catch (Exception e) {
                    // Not JSON: keep the team name.
                }
            }
            time = formatTime(item.getTime());
        } else {
            name = UserInfoHelper.getUserDisplayName(item.getContactId());
            UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(item.getContactId());
            avatar = info == null ? null : info.getAvatar();
            time = formatTime(item.getTime());
        }
        Glide.with(head.getContext())
                .load(TextUtils.isEmpty(avatar) ? null : avatar)
                .placeholder(defaultHead)
                .error(defaultHead)
                .fallback(defaultHead)
                .transform(new CircleImageTransformer(head.getContext()))
                .into(head);
        helper.setText(R.id.tv_nickname, name)
                .setText(R.id.tv_date_time, time)
                .setText(R.id.tv_message, getDigest(item));
        int unread = item.getUnreadCount();
        helper.setText(R.id.tv_unread, unread > 99 ? "99+" : String.valueOf(unread));
        helper.setVisible(R.id.tv_unread, unread > 0);
    }

    private String getDigest(RecentContact item) {
        if (!(item.getAttachment() instanceof CustomAttachment)) {
            return item.getContent() == null ? "" : item.getContent();
        }
        CustomAttachment attachment = (CustomAttachment) item.getAttachment();
        switch (attachment.getType()) {
            case CustomAttachmentType.Article:
                return "[专家推荐]";
            case CustomAttachmentType.FreeClinic:
                return "[义诊包]";
            case CustomAttachmentType.MedicalRecord:
                return "[就诊人信息]";
            case CustomAttachmentType.Prescription:
                return "[处方]";
            case CustomAttachmentType.Shop:
                return "[商品]";
            case CustomAttachmentType.ServiceOnsult:
                return "[服务咨询]";
            case CustomAttachmentType.FollowUp:
                return "[随访量表]";
            case CustomAttachmentType.Medical:
                return "[指标提醒]";
            case CustomAttachmentType.VisionReport:
                return "[视力检查报告]";
            case CustomAttachmentType.InvestigationReport:
                return "[检查报告]";
            default:
                if (attachment instanceof NoticeAttachment) {
                    JSONObject json = ((NoticeAttachment) attachment).getJson();
                    String title = json == null ? null : json.getString("title");
                    return TextUtils.isEmpty(title) ? "[通知]" : title;
                }
                return "[消息]";
        }
    }

    /**
     * Today: HH:mm; this year: MM-dd; older: yyyy-MM-dd.
     */
    private static String formatTime(long time) {
        if (time <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private void openItem(RecentContact item) {
        if (item == systemMessage) {
            startActivity(new Intent(getActivity(), SystemMsgListActivity.class));
        } else if (item == noticeMessage) {
            startActivity(new Intent(getActivity(), NoticeListActivity.class));
        } else if (item.getSessionType() == SessionTypeEnum.Team) {
            IMLoginManager.get().startGroupChat(getActivity(), item.getContactId());
        } else {
            IMLoginManager.get().startChat(getActivity(), item.getContactId());
        }
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        super.onDestroy();
    }
}
