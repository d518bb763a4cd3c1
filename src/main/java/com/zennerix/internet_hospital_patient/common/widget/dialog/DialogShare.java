/*
 * Lets the user share a page to WeChat. The Builder packs the title, description, page link,
 * picture link and mini program path into the fragment arguments, and initBundle reads them back.
 * A tap on either target row dismisses the sheet and starts sending. When a picture link is set,
 * Glide first loads it as a 150x150 bitmap and the message is sent from the load callback, with a
 * thumbnail on success and without one on failure; otherwise it is sent at once through send and
 * the API object from App.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evnonor.framework.base.BaseDialogFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.util.CenterToastUtil;
import com.zennerix.internet_hospital_patient.wxapi.WxUtil;

/**
 * Bottom sheet sharing a page to a WeChat chat (as the mini program page when one is given) or
 * to Moments (as a web page), with the picture as thumbnail.
 */
public class DialogShare extends BaseDialogFragment {

    /** Original id of the WeChat mini program that opens shared pages (placeholder). */
    private static final String MINI_PROGRAM_USER_NAME = "gh_000000000000";
    /**
     * Upper size passed to the thumbnail compression: 32 * 1000 = 32000 bytes.
     */
    private static final int THUMB_MAX_BYTES = 32 * 1000;

    /**
     * Copies of the arguments, filled by initBundle; any of them is null if its Builder setter was
     * never called.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String sharePicUrl;
    private String miniProgramUrl;

    public static class Builder {
        private String shareTitle;
        private String shareContent;
        private String shareUrl;
        private String sharePicUrl;
        private String miniProgramUrl;

        public Builder shareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
            return this;
        }

        public Builder shareContent(String shareContent) {
            this.shareContent = shareContent;
            return this;
        }

        public Builder shareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public Builder sharePicUrl(String sharePicUrl) {
            this.sharePicUrl = sharePicUrl;
            return this;
        }

        public Builder miniProgramUrl(String miniProgramUrl) {
            this.miniProgramUrl = miniProgramUrl;
            return this;
        }

        /**
         * The values go into fragment arguments rather than fields, so they come back with the
         * fragment when the system recreates it.
         */
        public DialogShare build() {
            DialogShare dialog = new DialogShare();
            Bundle bundle = new Bundle();
            bundle.putString("shareTitle", shareTitle);
            bundle.putString("shareContent", shareContent);
            bundle.putString("shareUrl", shareUrl);
            bundle.putString("sharePicUrl", sharePicUrl);
            bundle.putString("miniProgramUrl", miniProgramUrl);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    @Override
    protected int initDialogLayout() {
        return R.layout.fragment_dialog_share;
    }

    @Override
    protected void initBundle() {
        super.initBundle();
        Bundle args = getArguments();
        // Without arguments every share field stays null, and send then posts a message with a
        // null title, description and link.
        if (args != null) {
            shareTitle = args.getString("shareTitle");
            shareContent = args.getString("shareContent");
            shareUrl = args.getString("shareUrl");
            sharePicUrl = args.getString("sharePicUrl");
            miniProgramUrl = args.getString("miniProgramUrl");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(lp);
        mDialog.findViewById(R.id.tv_wx_friend).setOnClickListener(this::onShareClick);
        mDialog.findViewById(R.id.tv_wx_circle).setOnClickListener(this::onShareClick);
        mDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    private void onShareClick(View view) {
        // Any other view, which here is the Moments row, means a timeline share.
        final boolean toFriend = view.getId() == R.id.tv_wx_friend;
        // The sheet is dismissed first, so the Glide callbacks below touch no views; they only
        // call send, which uses fields and the app-wide API.
        dismissAllowingStateLoss();
        // Without WeChat installed, a centered toast is shown and nothing is sent.
        if (!App.getWxApi().isWXAppInstalled()) {
            CenterToastUtil.showToast(App.getInstance(), "您还未安装微信客户端");
            return;
        }
        if (TextUtils.isEmpty(sharePicUrl)) {
            send(toFriend, null);
            return;
        }
        // The application context ties the load to the app rather than to this dismissed dialog,
        // so the callback still fires after the sheet is gone.
        Glide.with(App.getInstance()).asBitmap().load(sharePicUrl).into(new CustomTarget<Bitmap>(150, 150) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                send(toFriend, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed picture download still shares, only without a thumbnail.
                send(toFriend, null);
            }

            // Nothing to release: the bitmap is used once inside onResourceReady and is not kept.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void send(boolean toFriend, Bitmap thumb) {
        WXMediaMessage message;
        // Only chat shares with a non-empty mini program path become mini program cards; Moments
        // shares, and chat shares without a path, are plain web page links.
        if (toFriend && !TextUtils.isEmpty(miniProgramUrl)) {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            // The page link is stored on the mini program object as well, next to the path the
            // card opens.
            miniProgram.webpageUrl = shareUrl;
            miniProgram.userName = MINI_PROGRAM_USER_NAME;
            miniProgram.path = miniProgramUrl;
            miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
            message = new WXMediaMessage(miniProgram);
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            message = new WXMediaMessage(webpage);
        }
        message.title = shareTitle;
        message.description = shareContent;
        if (thumb != null) {
            // WxUtil turns the bitmap into bytes with THUMB_MAX_BYTES as the limit; without a
            // picture the field stays unset.
            message.thumbData = WxUtil.compressByQuality(thumb, THUMB_MAX_BYTES, false);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time in milliseconds gives each request its own transaction
        // string, "webpage" followed by the timestamp.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = toFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        App.getWxApi().sendReq(req);
    }
}
