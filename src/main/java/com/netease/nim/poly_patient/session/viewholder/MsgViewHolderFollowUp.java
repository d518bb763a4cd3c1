/*
 * Shows a follow-up result message. It reads the integer status from the FollowUpAttachment JSON
 * and shows a fixed normal text when status is 1, or a fixed abnormal text for any other value.
 */
package com.netease.nim.poly_patient.session.viewholder;

import android.graphics.Color;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.poly_patient.R;
import com.netease.nim.poly_patient.session.extension.FollowUpAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 回访结果 自定义消息
 */
public class MsgViewHolderFollowUp extends MsgViewHolderBase {

    private TextView titleTv, contentTv;

    public MsgViewHolderFollowUp(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_custom_follow_up;
    }

    @Override
    protected void inflateContentView() {
        titleTv = (TextView) view.findViewById(R.id.tv_title);
        contentTv = (TextView) view.findViewById(R.id.tv_content);
    }

    @Override
    protected void bindContentView() {
        FollowUpAttachment followUpAttachment = (FollowUpAttachment) message.getAttachment();
        JSONObject jsonObj= followUpAttachment.getJson();
        // The JSON must carry status, because getInteger's Integer result is unboxed into an int
        // here.
        int status=jsonObj.getInteger("status");

        //1正常，其余为异常
        if (status == 1) {
            contentTv.setText("正常，未出现不良反应");
        } else {
            contentTv.setText("异常，建议暂停使用");
        }
        // The same test picks the color. Status 1 gives green #20C9A9, and any other value, such
        // as 0 or 2, gives red #FF7373.
        contentTv.setTextColor(Color.parseColor(status==1?"#20C9A9":"#FF7373"));
    }

    /**
     * Returns false, the opposite of the common tip holder's setting.
     */
    @Override
    protected boolean isMiddleItem() {
        return false;
    }

}
