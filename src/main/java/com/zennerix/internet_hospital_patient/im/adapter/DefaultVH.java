/*
 * Fallback renderer for messages of no known type. It inflates a separate unknown-message layout
 * and, after the shared red dot and date handling, shows a fixed unknown-type title.
 */
package com.zennerix.internet_hospital_patient.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResSystemMsgListBean;

/**
 * desc: 未知类型消息
 */
public class DefaultVH extends AbsTypeMsgViewHolder {
    public DefaultVH(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int layoutType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_system_unknown_msg, parent, false);
        return view;
    }

    @Override
    public void convertView(BaseViewHolder helper, ResSystemMsgListBean.DataBean item) {
        super.convertView(helper,item);
        // The title is constant; the message body is never read here.
        helper.setText(R.id.tv_title,"未知的系统消息类型");
    }
}
