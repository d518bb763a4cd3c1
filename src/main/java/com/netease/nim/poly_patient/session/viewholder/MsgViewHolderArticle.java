/*
 * Renders a health article message from the JSON of its ArticleAttachment, showing its title,
 * description and image. It also fills a reusable LoadArticleEvent with these fields plus
 * patient_h5_url. Clicking the item posts that event on the default EventBus, so a click carries
 * whatever the last bind stored.
 */
package com.netease.nim.poly_patient.session.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.netease.nim.poly_patient.R;
import com.netease.nim.poly_patient.session.eventbus.LoadArticleEvent;
import com.netease.nim.poly_patient.session.extension.ArticleAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 健康文章
 */
public class MsgViewHolderArticle extends MsgViewHolderBase {
    /**
     * The holder keeps one event instance and refills it on each bind, so a recycled holder posts
     * the data of the message it currently shows.
     */
    private LoadArticleEvent mLoadArticleEvent = new LoadArticleEvent();

    ImageView ivContent;
    TextView tvTitle;
    TextView tvContent;

    public MsgViewHolderArticle(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_item_article;
    }

    @Override
    protected void inflateContentView() {
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        ivContent = view.findViewById(R.id.iv_content);
    }

    @Override
    protected void bindContentView() {
        // With no attachment the views and the event keep whatever the previous bind left in them.
        if (message.getAttachment() == null) {
            return;
        }
        ArticleAttachment attachment = (ArticleAttachment) message.getAttachment();
        JSONObject json = attachment.getJson();

        tvTitle.setText(json.getString("title"));
        tvContent.setText(json.getString("desc"));
        Glide.with(ivContent.getContext())
                .load(json.getString("image"))
                .into(ivContent);

        // The title, desc and image values repeat what was just shown, so the click handler
        // receives the same text the user sees.
        mLoadArticleEvent.setH5Url(json.getString("patient_h5_url"));
        mLoadArticleEvent.setTitle(json.getString("title"));
        mLoadArticleEvent.setDesc(json.getString("desc"));
        mLoadArticleEvent.setImage(json.getString("image"));
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        EventBus.getDefault().post(mLoadArticleEvent);
    }
}
