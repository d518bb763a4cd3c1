/*
 * Binds search results into the same four row layouts used for content lists, keyed by view types
 * 1 to 4. convert fills the type-specific text in a switch, then always loads the avatar, cover
 * and counts, so every registered layout needs iv_head_icon, tv_doctor_title, iv_pic and
 * tv_counts. The flow matches the content-list adapter, except that the avatar comes from
 * getAuthor_avatar_url on the search bean.
 */
package com.zennerix.internet_hospital_patient.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.netease.nim.uikit.common.media.imagepicker.image.GlideRoundTransform;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResSearchByTypeResultBean;

public class KnowledgeSearchAdapter extends BaseMultiItemQuickAdapter<ResSearchByTypeResultBean.DataBean, BaseViewHolder> {
  /**
   * Used only as the Glide context, which scopes each image request to its lifecycle.
   */
  private Context mContext;

  public KnowledgeSearchAdapter(Context context) {
    // No initial data; results arrive later through the base adapter.
    super(null);
    mContext = context;
    addItemType(1, R.layout.item_home_knoledge);
    addItemType(2, R.layout.item_knoledge_article_big);
    addItemType(3, R.layout.item_knoledge_video);
    addItemType(4, R.layout.item_knoledge_audio);
  }

  @Override protected void convert(BaseViewHolder holder, ResSearchByTypeResultBean.DataBean item) {

    switch (holder.getItemViewType()) {
      case 1:
        // With false, setGone hides the player icons and audio time, so this type shows text only.
        holder.setText(R.id.tv_title, item.getTitle())
            .setText(R.id.tv_author_name, item.getAuthor_name())
            .setText(R.id.tv_content, item.getAbstractX())
            .setGone(R.id.iv_player_icon, false)
            .setGone(R.id.iv_player_audio_icon, false)
            .setGone(R.id.tv_audio_time, false);
        break;
      case 2:
        // Type 2 binds just title and author name.
        holder.setText(R.id.tv_title, item.getTitle())
            .setText(R.id.tv_author_name, item.getAuthor_name());
        break;
      case 3:
        // Video rows show the length in tv_video_time; audio rows below use tv_audio_time instead.
        holder.setText(R.id.tv_title, item.getTitle())
            .setText(R.id.tv_author_name, item.getAuthor_name())
            .setText(R.id.tv_content, item.getAbstractX())
            .setText(R.id.tv_video_time, item.getLength_time())
        ;
        break;
      case 4:
        holder.setText(R.id.tv_title, item.getTitle())
            .setText(R.id.tv_author_name, item.getAuthor_name())
            .setText(R.id.tv_content, item.getAbstractX())
            .setText(R.id.tv_audio_time, item.getLength_time())
        ;
    }

    // Source 1 shows the app icon and no author title; any other value shows the author's avatar
    // and title.
    if (item.getContent_plat_source() == 1) { // 平台
      Glide.with(mContext).load(R.mipmap.ic_launcher_product).transform(new CircleImageTransformer(mContext)).into(((ImageView) holder.itemView.findViewById(R.id.iv_head_icon)));
      // Null clears text a reused holder may still hold from a doctor row.
      holder.setText(R.id.tv_doctor_title, null);
    } else { // 医生
      holder.setText(R.id.tv_doctor_title, "| " + item.getAuthor_title());
      // pic_doctor shows both while loading and when the URL fails or is missing.
      Glide.with(mContext).load(item.getAuthor_avatar_url()).placeholder(R.mipmap.pic_doctor).error(R.mipmap.pic_doctor).transform(new CircleImageTransformer(mContext)).into(((ImageView) holder.itemView.findViewById(R.id.iv_head_icon)));
    }


    // Crop first, then round, so rounding applies to the final cropped shape.
    Glide.with(mContext).load(item.getCover_big_img_url()).
        placeholder(R.drawable.shape_common_picture_placeholder)
       .error(R.drawable.shape_common_picture_placeholder).transform(new CenterCrop(), new GlideRoundTransform(10)).into(((ImageView) holder.itemView.findViewById(R.id.iv_pic)));

    // For read 5, like 2, comments 1 this gives "5人看过 丨 2人点赞 丨 1个评论".
    holder.setText(R.id.tv_counts, item.getRead_count() + "人看过 丨 " + item.getLike_count() + "人点赞 丨 " + item.getComments_count() + "个评论");
  }
}
