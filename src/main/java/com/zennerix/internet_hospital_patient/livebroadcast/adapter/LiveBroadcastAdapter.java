/*
 * Binds live-broadcast items into list rows and opens a web page activity when a row is tapped.
 * The constructor registers a click listener that reads the tapped item from the adapter's data
 * and passes its media URL and title to LiveWebViewActivity. convert fills each row with the
 * title, cover image, a status badge and, for replay items only, a line of view, like and comment
 * counts.
 */
package com.zennerix.internet_hospital_patient.livebroadcast.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResLiveBroadcast;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.common.widget.SelectableRoundedImageView;
import com.zennerix.internet_hospital_patient.livebroadcast.view.LiveWebViewActivity;

public class LiveBroadcastAdapter extends LoadingAdapter<ResLiveBroadcast.DataBean, BaseViewHolder> {

    private Context mContext;

    public LiveBroadcastAdapter(Context context) {
        // Passes the row layout and no initial data, so rows appear only after data is supplied
        // through the adapter.
        super(R.layout.list_item_live_broadcast, null);
        mContext = context;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list directly, and the cast is needed
                // because the listener receives a raw adapter.
                ResLiveBroadcast.DataBean dataBean = (ResLiveBroadcast.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(context, LiveWebViewActivity.class);
                // The "url" and "title" keys must match the extras that LiveWebViewActivity reads
                // in onCreate.
                intent.putExtra("url", dataBean.getMedia_url());
                intent.putExtra("title", dataBean.getTitle());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ResLiveBroadcast.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The cover image is decoded as a bitmap, and the same placeholder drawable is shown both
        // while it loads and if it fails.
        SelectableRoundedImageView picView = helper.getView(R.id.iv_pic);
        ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                .asBitmap()
                .load(item.getCover_big_img_url())
                .placeholder(R.drawable.shape_common_picture_placeholder))
                .error(R.drawable.shape_common_picture_placeholder))
                .into(picView);
        ImageView tv_status = helper.getView(R.id.iv_status);
        // Status codes 1, 2 and 5 are the values the activity's tabs request (live, preview,
        // replay); any other status sets no badge background here.
        if (item.getStatus() == 1) {
            tv_status.setBackgroundResource(R.mipmap.live_broadcast_processing);
        } else if (item.getStatus() == 2) {
            tv_status.setBackgroundResource(R.mipmap.live_broadcast_notice);
        } else if (item.getStatus() == 5) {
            tv_status.setBackgroundResource(R.mipmap.live_broadcast_replay);
        }

        TextView tv_counts = helper.getView(R.id.tv_counts);
        // Only replay items (status 5) show the counts, joined into one line such as "120人看过 丨
        // 8人点赞 丨 3个评论". Other statuses use GONE, so the hidden line takes no space.
        if (item.getStatus() == 5) {
            helper.setText(R.id.tv_counts, item.getRead_count() + "人看过  丨  " + item.getLike_count() + "人点赞  丨  "
                    + item.getComments_count() + "个评论");
            tv_counts.setVisibility(View.VISIBLE);
        } else {
            tv_counts.setVisibility(View.GONE);
        }
    }
}
