/*
 * Wrappers that load a URL into an ImageView with Glide; they differ only in transforms and
 * fallback images. Most crop to fill the view with CenterCrop and then round the corners with
 * GlideRoundTransform, with radius 10 for covers and 50 for patient avatars. The placeholder shows
 * while the image loads, and the error image shows when the load fails.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.netease.nim.uikit.common.media.imagepicker.image.GlideRoundTransform;
import com.zennerix.internet_hospital_patient.R;

public class GlideUtils {

    public static void loadRoundImage(Context context , String url, ImageView mImg) {
        Glide.with(context).load(url).transform(new CenterCrop(), new GlideRoundTransform(10)).placeholder(R.mipmap.bg_home_avtarone).error(R.mipmap.bg_home_avtarone).into(mImg);
    }

    public static void loadDefaultImage(Context context , String url, ImageView mImg) {
        Glide.with(context).load(url).transform(new CenterCrop(), new GlideRoundTransform(10)).placeholder(R.drawable.shape_round_cover_bg).error(R.drawable.shape_round_cover_bg).into(mImg);
    }

    public static void loadDefaultImage1(Context context , String url, ImageView mImg) {
        // Same fallback as loadDefaultImage, but with no crop or rounding.
        Glide.with(context).load(url).placeholder(R.drawable.shape_round_cover_bg).error(R.drawable.shape_round_cover_bg).into(mImg);
    }

    public static void loadImageOnly(Context context , String url, ImageView mImg) {
        Glide.with(context).load(url).into(mImg);
    }

    public static void loadBannerImage(Context context , String url, ImageView mImg) {
        Glide.with(context).load(url).transform(new CenterCrop()).placeholder(R.drawable.shape_banner_round_cover_bg).error(R.drawable.shape_banner_round_cover_bg).into(mImg);
    }

    public static void loadRoundImage(Context context , String url, ImageView mImg, int placeholder) {
        // Only the placeholder is chosen by the caller; a failed load still shows the avatar
        // image.
        Glide.with(context).load(url).transform(new CenterCrop(), new GlideRoundTransform(10)).placeholder(placeholder).error(R.mipmap.bg_home_avtarone).into(mImg);
    }

    @Deprecated
    public static void loadPatientImage(Context context , String url, ImageView mImg,int genderI) {
        // genderI is ignored, so every patient gets the same default image.
        loadPatientImage(context,url,mImg);
    }

    public static void loadPatientImage(Context context , String url, ImageView mImg) {
        Glide.with(context).load(url).transform(new CenterCrop(), new GlideRoundTransform(50)).placeholder(R.mipmap.ic_patient_default).error(R.mipmap.bg_home_avtarone).into(mImg);
    }
}
