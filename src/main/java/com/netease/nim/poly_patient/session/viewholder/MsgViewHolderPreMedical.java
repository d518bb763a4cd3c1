/*
 * Handles a message type that is never displayed. The content view is hidden at inflate time, and
 * whenever the adapter binds the item, the message is deleted from local chat history. It is laid
 * out as a middle item without an avatar.
 */
package com.netease.nim.poly_patient.session.viewholder;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.poly_patient.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 开药前置条件。
 */
public class MsgViewHolderPreMedical extends MsgViewHolderBase{


    private TextView titleTv, contentTv, jumpTv;


    public MsgViewHolderPreMedical(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_custom_pre_medical;
    }

    @Override
    protected void inflateContentView() {
        // Hiding the whole content view means the layout's widgets are never shown or filled.
        view.setVisibility(View.GONE);
    }

    @Override
    protected void bindContentView() {

    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    public void convert(BaseViewHolder helper, IMMessage data, int position, boolean isScrolling) {
        // 删除当前消息
        NIMClient.getService(MsgService.class).deleteChattingHistory(data);

    }


    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

}
