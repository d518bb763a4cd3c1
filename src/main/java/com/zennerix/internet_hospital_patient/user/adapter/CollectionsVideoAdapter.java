/*
 * Binds collected videos into favorites rows: title, author, duration, view count and a cover
 * image. In select mode a checkbox shows whether the entry's id is in the base class's selection
 * set. Checkbox changes go to the base class's onItemChildClick. The row content stays in place,
 * and the checkbox is only made visible or gone.
 */
package com.zennerix.internet_hospital_patient.user.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CollectionsVideoAdapter extends CollectionsBaseAdapter {

    public CollectionsVideoAdapter(Context context) {
        super(context, R.layout.item_collection_video, null);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ResMediaContentListBean.DataBean item) {
        final CheckBox checkBox = helper.itemView.findViewById(R.id.cb_select);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A negative position means the holder is not bound to an adapter item. Returning
                // early avoids reading the data at index -1.
                int position = helper.getAdapterPosition();
                if (position < 0) {
                    return;
                }
                onItemChildClick(CollectionsVideoAdapter.this, compoundButton, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        helper
                .setText(R.id.tv_desc, item.getTitle())
                .setText(R.id.tv_author_name, item.getAuthor_name())
                .setText(R.id.tv_video_time, item.getLength_time())
                .setText(R.id.tv_view_count, item.getRead_count() + "人看过");
        Glide.with(context)
                .load(item.getCover_big_img_url())
                .placeholder(R.drawable.shape_common_picture_placeholder)
                .error(R.drawable.shape_common_picture_placeholder)
                .into((ImageView) helper.itemView.findViewById(R.id.iv_picture));

        if (isInSelectMode()) {
            // setGone with true makes the checkbox visible.
            helper.setGone(R.id.cb_select, true);
            // setChecked fires the listener above, which writes the same checked state back into
            // the selection set.
            if (isSelect(item)) {
                helper.setChecked(R.id.cb_select, true);
            } else {
                helper.setChecked(R.id.cb_select, false);
            }
        } else {
            // Gone rather than invisible, so the row keeps no space for the checkbox in normal
            // mode.
            helper.setGone(R.id.cb_select, false);
        }
    }
}
