// Stand-in for NetEase NIM UIKit (not served by any registry): base of a chat row; builds avatar, name and bubble in code around the subclass's content layout.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Builds each row in code on its first bind, then lays it out again for each message. The row view
 * must be a LinearLayout: it gets a left avatar, a column with the name label over the bubble
 * FrameLayout, and a right avatar. Unlike the UIKit base, which inflates its row layout and loads
 * the user's avatar picture, the avatars here are coloured circles holding the first character of
 * the sender's display name. No time, read-receipt or send-status views are shown.
 */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    /** The whole row. */
    protected View view;
    protected Context context;
    protected IMMessage message;

    /** Holds the subclass's content; bubble background and click target. */
    FrameLayout contentContainer;
    private LinearLayout column;
    private TextView avatarLeft, avatarRight, nameLabel;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /** Layout of the content, inflated once into the bubble; 0 for none. */
    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    /** Centred row without avatar, name or bubble (notices). */
    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    public BaseMultiItemFetchLoadAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        view = holder.getConvertView();
        context = holder.getContext();
        message = data;
        if (contentContainer == null) {
            inflate();
        }
        layoutDirection();
        bindContentView();
    }

    private void inflate() {
        LinearLayout row = (LinearLayout) view;
        int gap = ScreenUtil.dip2px(8);
        row.setPadding(gap, gap / 2, gap, gap / 2);
        avatarLeft = avatar();
        avatarRight = avatar();
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        nameLabel = new TextView(context);
        nameLabel.setTextSize(12);
        nameLabel.setTextColor(Color.GRAY);
        contentContainer = new FrameLayout(context);
        column.addView(nameLabel);
        column.addView(contentContainer);
        LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        columnParams.setMargins(gap, 0, gap, 0);
        row.addView(avatarLeft);
        row.addView(column, columnParams);
        row.addView(avatarRight);
        if (getContentResId() != 0) {
            LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        }
        contentContainer.setOnClickListener(v -> onItemClick());
        inflateContentView();
    }

    private TextView avatar() {
        TextView avatar = new TextView(context);
        int size = ScreenUtil.dip2px(40);
        avatar.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        avatar.setGravity(Gravity.CENTER);
        avatar.setTextColor(Color.WHITE);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#1EBEA0"));
        avatar.setBackground(circle);
        return avatar;
    }

    /** Received rows on the left, sent ones on the right, middle items centred. */
    private void layoutDirection() {
        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        boolean head = !middle && isShowHeadImage();
        String name = UserInfoHelper.getUserDisplayName(message.getFromAccount());
        String initial = TextUtils.isEmpty(name) ? "" : name.substring(0, 1);
        avatarLeft.setText(initial);
        avatarRight.setText(initial);
        avatarLeft.setVisibility(head && received ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(head && !received ? View.VISIBLE : View.GONE);

        boolean showName = !middle && received && message.getSessionType() == SessionTypeEnum.Team;
        nameLabel.setVisibility(showName ? View.VISIBLE : View.GONE);
        if (showName) {
            nameLabel.setText(TeamHelper.getTeamMemberDisplayName(message.getSessionId(), message.getFromAccount()));
        }

        int gravity = middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END;
        ((LinearLayout) view).setGravity(gravity);
        column.setGravity(gravity);
        if (!middle && isShowBubble()) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(ScreenUtil.dip2px(8));
            bubble.setColor(received ? Color.WHITE : Color.parseColor("#D5F5EE"));
            contentContainer.setBackground(bubble);
            int pad = ScreenUtil.dip2px(10);
            contentContainer.setPadding(pad, pad, pad, pad);
        } else {
            contentContainer.setBackground(null);
            contentContainer.setPadding(0, 0, 0, 0);
        }
    }
}
