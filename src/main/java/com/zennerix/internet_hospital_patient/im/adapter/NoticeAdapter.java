/*
 * Adapts notice beans to rows of the single list_item_notice layout. Each row shows the title,
 * send time, content, an optional cover image and a red dot for unread notices.
 */
package com.zennerix.internet_hospital_patient.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResMessageBean;
import com.zennerix.internet_hospital_patient.common.util.GlideUtils;

public class NoticeAdapter extends BaseQuickAdapter<ResMessageBean.DataBean, BaseViewHolder> {

    /**
     * When true, every row hides its red dot whatever the item's own read flag says.
     * setMarkMessageRead sets it.
     */
    private boolean isMarkMessageRead;

    public void setMarkMessageRead(boolean markMessageRead) {
        isMarkMessageRead = markMessageRead;
        // Rebinds every row so the new flag shows on the visible items at once.
        notifyDataSetChanged();
    }

    public NoticeAdapter() {
        super(R.layout.list_item_notice);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResMessageBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getPre_send_time_show() == null ? "" :
                item.getPre_send_time_show());
        helper.setText(R.id.tv_content, item.getContent_remark());

        ImageView contentImage = helper.getView(R.id.iv_content);

        // Both branches set the image visibility, so a recycled row never keeps showing a previous
        // item's image.
        if (!TextUtils.isEmpty(item.getCover_pic())) {
            Context context = contentImage.getContext();
            GlideUtils.loadDefaultImage1(context, item.getCover_pic(), contentImage);
            contentImage.setVisibility(View.VISIBLE);
        } else {
            contentImage.setVisibility(View.GONE);
        }

        if (isMarkMessageRead) {
            helper.setVisible(R.id.iv_red_dot, false);
        } else {
            // The dot shows only when is_readed is 0. setVisible hides it as INVISIBLE, so it
            // keeps its space in the layout.
            helper.setVisible(R.id.iv_red_dot, item.getIs_readed() == 0);
        }
    }
}
