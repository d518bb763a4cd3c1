/*
 * Shows picked photos as a grid with a trailing add tile until the list holds maxPhotoItem images.
 * getItemCount returns size + 1 below the limit, and any position at or beyond the data size is
 * drawn as the add tile. Taps go to OnItemClickListener: onItemClick flags the add tile, and
 * onDeleteClick passes the photo's index for the host to act on, for example through removeData.
 * The list passed in is held by reference, so outside changes to it show after the next notify.
 * While the list is empty, binding posts ImageAddShow(true) on the default EventBus.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.netease.nim.uikit.common.media.imagepicker.image.GlideRoundTransform;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ImageAddShow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotosAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    /**
     * getItemCount and the add flag both read this limit. setMaxPhotoItem does not notify, so a
     * new limit appears only after the next refresh.
     */
    private int maxPhotoItem = 9;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<ImageItem> data;

    public PhotosAdapter(Context context, List<ImageItem> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_photo, null, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, final int position) {
        ImageView ivPhoto = helper.itemView.findViewById(R.id.iv_photo);
        // With no photos, the only row bound is the add tile, so this event is posted on each such
        // bind.
        if (data.size() == 0) {
            EventBus.getDefault().post(new ImageAddShow(true));
        }
        // The count is at most size + 1, so this branch only ever sees position == size.
        if (position >= data.size()) {
            // setGone with false hides the delete icon, since the add tile cannot be removed.
            helper.setGone(R.id.iv_delete, false);
            ivPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
            ivPhoto.setImageResource(R.mipmap.photo_add);
            helper.itemView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            ImageItem imageItem = data.get(position);
            helper.setGone(R.id.iv_delete, true);
            ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            helper.itemView.setBackgroundColor(Color.TRANSPARENT);
            // The photo is cropped to fill the view, then its corners are rounded with radius 10.
            Glide.with(mContext).load(imageItem.path)
                    .placeholder(R.drawable.shape_common_picture_placeholder)
                    .error(R.drawable.shape_common_picture_placeholder)
                    .transform(new CenterCrop(), new GlideRoundTransform(10))
                    .into(ivPhoto);
        }

        // Listeners are attached only if one was set before this bind, and rows bound earlier keep
        // the state they had then.
        if (onItemClickListener != null) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a limit of 9 and 3 photos the count is 4, so tapping position 3 reports
                    // add = true. With 9 photos there is no add tile, and every tap reports false.
                    onItemClickListener.onItemClick(position, (data.size() < maxPhotoItem && position == data.size()) ? true : false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The position is captured at bind time. removeData rebinds every row, so the captured
            // indexes are refreshed after a deletion.
            helper.itemView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onDeleteClick(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public void setMaxPhotoItem(int maxPhotoItem) {
        this.maxPhotoItem = maxPhotoItem;
    }

    @Override
    public int getItemCount() {
        // For example, with a limit of 9, 9 photos give 9 rows and 4 photos give 5 rows.
        return data.size() >= maxPhotoItem ? data.size() : data.size() + 1;
    }

    public List<ImageItem> getData() {
        return data;
    }

    public void setData(List<ImageItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // Removal is by index, so an out-of-range position throws IndexOutOfBoundsException.
        data.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onDeleteClick(int position);

        void onItemClick(int position, boolean add);
    }
}
