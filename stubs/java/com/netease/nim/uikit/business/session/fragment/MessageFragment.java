// Stand-in for NetEase NIM UIKit's chat screen (not served by any registry): lists a session's messages through the registered rows and sends text; views built in code.
package com.netease.nim.uikit.business.session.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.netease.nim.uikit.common.eventbus.SendMessageEvent;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends Fragment {
    private static final String ARG_SESSION_ID = "session_id";
    private static final String ARG_SESSION_TYPE = "session_type";
    private static final int HISTORY_LIMIT = 100;

    /** Doctor of the order being chatted about; 0 when unknown. */
    public static long mDoctorId;

    private String sessionId;
    private SessionTypeEnum sessionType;
    private RecyclerView listView;
    private MsgAdapter adapter;

    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                if (isThisSession(message)) {
                    append(message);
                }
            }
        }
    };

    public static MessageFragment newInstance(String sessionId, SessionTypeEnum sessionType) {
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        args.putInt(ARG_SESSION_TYPE, sessionType.getValue());
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Time that decides whether time-limited cards (free clinic packages) are still valid. */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = requireArguments().getString(ARG_SESSION_ID);
        sessionType = SessionTypeEnum.typeOfValue(requireArguments().getInt(ARG_SESSION_TYPE));
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F4F4F4"));
        int pad = ScreenUtil.dip2px(12);

        TextView title = new TextView(getContext());
        title.setText(sessionTitle());
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(Color.WHITE);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);

        listView = new RecyclerView(requireContext());
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MsgAdapter(listView, new ArrayList<IMMessage>());
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(getContext());
        inputBar.setBackgroundColor(Color.WHITE);
        inputBar.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        final EditText input = new EditText(getContext());
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!TextUtils.isEmpty(text.trim())) {
                input.setText("");
                sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text));
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);

        loadHistory();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        EventBus.getDefault().unregister(this);
    }

    /** Other screens hand a built message here to be sent in the open chat. */
    @Subscribe
    public void onSendMessageEvent(SendMessageEvent event) {
        sendMessage(event.getMessage());
    }

    @Subscribe
    public void onCommonEvent(CommonEvent event) {
        if (event.event == CommonEvent.TO_FINISH_TEAM_ACTIVITY && sessionType == SessionTypeEnum.Team && getActivity() != null) {
            getActivity().finish();
        }
    }

    private String sessionTitle() {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(sessionId);
            return team != null && !TextUtils.isEmpty(team.getName()) ? team.getName() : "群聊";
        }
        return UserInfoHelper.getUserDisplayName(sessionId);
    }

    private void loadHistory() {
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, 0);
        // The stub loads the newest 100 messages once and never fetches older ones; UIKit's chat
        // list loads history in smaller pages and fetches more as the user scrolls back.
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                .setCallback(new Callback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> messages) {
                        adapter.setNewData(messages);
                        scrollToEnd();
                    }
                });
    }

    private void sendMessage(final IMMessage message) {
        if (isThisSession(message)) {
            append(message);
        }
        // The stub sends the message as built; UIKit's chat screen first fills in the push text
        // and payload from the registered CustomPushContentProvider.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new Callback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private boolean isThisSession(IMMessage message) {
        return message.getSessionType() == sessionType && sessionId != null && sessionId.equals(message.getSessionId());
    }

    private void append(IMMessage message) {
        if (adapter != null) {
            adapter.addData(message);
            scrollToEnd();
        }
    }

    private void scrollToEnd() {
        if (adapter.getItemCount() > 0) {
            listView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** Failures are shown as a toast with the SDK's code. */
    private abstract class Callback<T> implements RequestCallback<T> {
        @Override
        public void onFailed(int code) {
            if (getContext() != null) {
                ToastHelper.showToast(getContext(), "操作失败：" + code);
            }
        }

        @Override
        public void onException(Throwable exception) {
            onFailed(-1);
        }
    }

    /** One row type per registered MsgViewHolderBase class; each row gets its own holder instance. */
    private static class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {
        private final List<Class<? extends MsgViewHolderBase>> rowTypes = new ArrayList<>();
        private final Map<BaseViewHolder, MsgViewHolderBase> rows = new HashMap<>();

        MsgAdapter(RecyclerView recyclerView, List<IMMessage> data) {
            super(recyclerView, data);
        }

        @Override
        public int getItemViewType(int position) {
            Class<? extends MsgViewHolderBase> type = NimUIKit.getMsgViewHolder(mData.get(position));
            if (!rowTypes.contains(type)) {
                rowTypes.add(type);
            }
            return rowTypes.indexOf(type);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            BaseViewHolder holder = new BaseViewHolder(row);
            try {
                rows.put(holder, rowTypes.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create chat row " + rowTypes.get(viewType), e);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            rows.get(holder).convert(holder, mData.get(position), position, false);
        }
    }
}
