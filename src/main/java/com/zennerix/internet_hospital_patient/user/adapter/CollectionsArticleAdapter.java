/*
 * Binds collected articles into favorites rows: title, author, abstract, read, like and comment
 * counts, a cover image, and an icon chosen by media type. In select mode the row shows a checkbox
 * and scrolls its content sideways to make room for it. Checkbox changes go to the base class's
 * onItemChildClick, which updates the set of selected ids and reports the count. The base class's
 * mode flags and selection set decide what each bind shows.
 */
package com.zennerix.internet_hospital_patient.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.util.DeviceUtil;

public class CollectionsArticleAdapter extends CollectionsBaseAdapter {
    /**
     * Horizontal shift in pixels, measured once and reused by every row; 0 means not measured yet.
     */
    private int hScrollBy = 0;

    public CollectionsArticleAdapter(Context context) {
        super(context, R.layout.item_collection_article, null);
    }


    @Override
    protected void convert(final BaseViewHolder helper, ResMediaContentListBean.DataBean item) {
        final CheckBox checkBox = helper.itemView.findViewById(R.id.cb_select);
        // The listener is set again on every bind because holders are recycled. It also fires when
        // setChecked runs below, and that call writes the same checked state back into the
        // selection set.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                onItemChildClick(CollectionsArticleAdapter.this, compoundButton, helper.getAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        helper
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_author_name, item.getAuthor_name())
                .setText(R.id.tv_content, item.getAbstractX());
        // Shows the read count, like count and comment count, separated by bars.
        helper.setText(R.id.tv_counts, item.getRead_count() + "人看过  |  " + item.getLike_count() + "人点赞  |  " + item.getComments_count() + "个评论");
        // The same placeholder shape is shown while loading and when loading fails.
        Glide.with(context)
                .load(item.getCover_big_img_url())
                .placeholder(R.drawable.shape_common_picture_placeholder)
                .error(R.drawable.shape_common_picture_placeholder)
                .into((ImageView) helper.itemView.findViewById(R.id.iv_pic));

        // Picture entries show no play icon, audio entries show the audio icon, and every other
        // genre shows the video play icon.
        if (item.getGenre() == Mapping.MediaType.TYPE_PICTURE.getType()) {
            //图片类型，不显示播放按钮
            helper.setVisible(R.id.iv_player_icon, false);
            helper.setVisible(R.id.iv_player_audio_icon, false);
        } else if (item.getGenre() == Mapping.MediaType.TYPE_AUDIO.getType()) {
            helper.setVisible(R.id.iv_player_icon, false);
            helper.setVisible(R.id.iv_player_audio_icon, true);
        } else {
            helper.setVisible(R.id.iv_player_icon, true);
            helper.setVisible(R.id.iv_player_audio_icon, false);
        }

        if (isInSelectMode()) {
            helper.setVisible(R.id.cb_select, true);
            final View tv1 = helper.itemView.findViewById(R.id.cb_select);
            final View tv2 = helper.itemView.findViewById(R.id.ctl_content);

            // shift the content right by the checkbox width plus margins
            if (hScrollBy == 0) {
                // Measure specs of 0 are UNSPECIFIED, which yields the checkbox's natural width.
                // For example, a 60 px checkbox with 15 dp at density 2 (30 px) on each side gives
                // 60 + 30 × 2 = 120.
                tv1.measure(0, 0);
                hScrollBy = tv1.getMeasuredWidth() + DeviceUtil.dip2px(context, 15) * 2;
            }
            // A negative x scroll moves the visible content to the right by hScrollBy.
            tv2.scrollTo(-hScrollBy, 0);

            if (isSelect(item)) {
                helper.setChecked(R.id.cb_select, true);
            } else {
                helper.setChecked(R.id.cb_select, false);
            }
        } else {
            helper.setVisible(R.id.cb_select, false);
            // Resets the scroll, because a recycled view may still carry the select-mode shift.
            helper.itemView.findViewById(R.id.ctl_content).scrollTo(0, 0);
        }
    }
}
