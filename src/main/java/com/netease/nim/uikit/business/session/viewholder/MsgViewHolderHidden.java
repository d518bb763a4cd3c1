/*
 * Row holder for a message kind that should never be shown. It hides the avatar, uses a
 * placeholder layout, and leaves both content hooks empty. When a row is bound it asks the IM
 * SDK's MsgService to delete that message from the chat history.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 隐藏消息类型的ViewHolder
 */
public class MsgViewHolderHidden extends MsgViewHolderBase {

    public MsgViewHolderHidden(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_hidden;
    }

    /**
     * Left empty because the placeholder layout has no views to look up or fill.
     */
    @Override
    protected void inflateContentView() {
    }

    /**
     * 直接删除该消息
     */
    @Override
    public void convert(BaseViewHolder holder, final IMMessage data, int position, boolean isScrolling) {
        super.convert(holder, data, position, isScrolling);
        // Runs after super.convert and deletes the inherited message field, not the data
        // parameter. It runs on every bind of this row.
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
    }

    @Override
    protected void bindContentView() {
    }
}
