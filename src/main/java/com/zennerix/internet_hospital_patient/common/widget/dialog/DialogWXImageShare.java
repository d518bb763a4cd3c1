/*
 * Shows a bottom sheet that shares one image, given by URL, to a WeChat chat or to WeChat Moments.
 * Builder puts the URL into the arguments, and onCreateDialog sizes the window and reads the URL
 * into mSharePicUrl. The share buttons dismiss the sheet, download the image as a bitmap with
 * Glide and pass it to shareToWX, which sends the request through App.getWxApi(). Cancel only
 * dismisses and tells the callback.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.util.CenterToastUtil;
import com.zennerix.internet_hospital_patient.wxapi.WxUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;
import com.evnonor.framework.util.ToastUtil;

public class DialogWXImageShare extends BaseDialogFragment
{
    /**
     * Read from the arguments in onCreateDialog; null when the Builder had no URL.
     */
    private String mSharePicUrl;

    public static class Builder
    {
        private String                  sharePicUrl;
        private DialogCallback          callback;


        public Builder sharePicUrl(String msg)
        {
            this.sharePicUrl = msg;
            return this;
        }


        public Builder callback(DialogCallback callback)
        {
            this.callback = callback;
            return this;
        }


        /**
         * The URL goes into the arguments so it survives recreation, while the callback is set on
         * the instance.
         */
        public DialogWXImageShare build()
        {
            DialogWXImageShare dialog = new DialogWXImageShare();
            Bundle bundle = new Bundle();
            bundle.putString("sharePicUrl", sharePicUrl);
            dialog.setArguments(bundle);
            dialog.setDialogCallback(callback);
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Full-width, 200 dp tall window anchored to the bottom edge, using the bottom dialog
        // animation style.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = DeviceUtil.dip2px(getActivity(),200);
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.BaseTheme_Dialog_Bottom;
        mWindow.setAttributes(lp);


        // The URL is read only here, so the share methods depend on onCreateDialog having run.
        Bundle arg = getArguments();
        if(arg != null)
        {
            mSharePicUrl = arg.getString("sharePicUrl");
        }

        return dialog;
    }

    public void onViewClicked(View view)
    {
        // Share buttons dismiss before starting the share; the image load and the send continue
        // after the sheet closes.
        switch (view.getId())
        {
            case R.id.tv_wx_friend://分享微信好友
                dismiss();
                shareToFriend();
                break;
            case R.id.tv_wx_circle://分享微信朋友圈
                dismiss();
                shareToCircle();
                break;
            case R.id.tv_cancel:
                dismiss();
                // Only cancel reports onDismiss to the callback; the share paths do not.
                if(mDialogCallback != null)
                    mDialogCallback.onDismiss();
                break;
            default:break;
        }
    }

    private void shareToCircle()
    {
        // Without the WeChat app installed, a toast is shown and nothing is loaded.
        if (!App.getWxApi().isWXAppInstalled()) {
            CenterToastUtil.showToast(getContext(), "您还未安装微信客户端");
            return;
        }
        // The Glide callbacks run after dismiss(), when the fragment may be detached, so the
        // failure toast uses the application context captured now.
        final Context appContext = getContext().getApplicationContext();
        try
        {
            // Returning false from both listener methods lets Glide continue its normal handling,
            // so a successful load still reaches the SimpleTarget below, which sends the share
            // with scene 2.
            Glide.with(getContext()).asBitmap().load(mSharePicUrl).listener(new RequestListener<Bitmap>()
            {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
                {
                    CenterToastUtil.showToast(appContext, "加载失败");
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
                {
                    return false;
                }

            }).into(new SimpleTarget<Bitmap>()
            {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition)
                {
                    shareToWX(resource, 2);
                }
            });
        }
        catch (Exception e)
        {
            // Catches exceptions thrown while starting the request; failures during the load
            // itself are reported later through onLoadFailed.
            e.printStackTrace();
            ToastUtil.showToast(getContext(), "分享失败，请重试");
        }
    }

    /**
     * Follows the same flow as shareToCircle but sends with scene 1, a WeChat chat.
     */
    private void shareToFriend()
    {
        if (!App.getWxApi().isWXAppInstalled()) {
            CenterToastUtil.showToast(getContext(), "您还未安装微信客户端");
            return;
        }
        final Context appContext = getContext().getApplicationContext();
        try
        {
            Glide.with( getContext()).asBitmap().load(mSharePicUrl).listener(new RequestListener<Bitmap>()
            {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
                {
                    CenterToastUtil.showToast(appContext, "加载失败");
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
                {
                    return false;
                }

            }).into(new SimpleTarget<Bitmap>()
            {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition)
                {
                    shareToWX(resource, 1);
                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
            ToastUtil.showToast(getContext(), "分享失败，请重试");
        }
    }

    /**
     *
     * @param bitmap
     * @param scene 1:微信好友，其他:朋友圈
     */
    private void shareToWX(Bitmap bitmap, int scene)
    {
        // The thumbnail is the result of WxUtil.compressByQuality with 32 * 1000 and false, while
        // the full bitmap goes into the image object.
        byte[] thumbData = WxUtil.compressByQuality(bitmap, 32 * 1000, false);

        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.title = "title";
        message.description = "description";
        message.mediaObject = imageObject;
        message.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("imgshareappdata");
        req.message = message;
        // Scene 1 selects WXSceneSession, a chat; any other value selects WXSceneTimeline,
        // Moments.
        req.scene = scene == 1
                ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;

        App.getWxApi().sendReq(req);
    }

    private String buildTransaction(final String type)
    {
        // Appends the current time in milliseconds to type, so requests made in different
        // milliseconds get different tags; a null type gives only the timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected int initDialogLayout()
    {
        return R.layout.dialog_fragment_share;
    }
}
