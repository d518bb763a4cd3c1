/*
 * Binds a doctor card in a department doctor list: portrait, optional medal, name, title and
 * department, specialty, hospital, an online-status badge and three service entries for
 * picture-text consult, video consult and chronic prescription. findService looks up each service
 * in the doctor's service list. An entry shows its price and enabled look only when the service is
 * present and switched on; otherwise it reads as not yet available and is greyed. Clickable
 * entries are registered with addOnClickListener, so the host receives taps through the adapter's
 * child-click listener, and the picture-text price also depends on the static activity type read
 * from DepartmentListActivity.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DepartmentListActivity;
import com.evnonor.framework.util.DeviceUtil;

import java.util.List;

public class DepartmentDoctorListAdapter extends LoadingAdapter<ResDoctorListBean.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * Background resource for each card's container, or -1 to keep the layout's own background and
     * margins.
     */
    private int bgResource;

    public DepartmentDoctorListAdapter(Context context, int bgResource) {
        super(R.layout.item_doctor_department, null);
        this.context = context;
        this.bgResource = bgResource;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResDoctorListBean.DataBean item) {
        // With a custom background the card gets 10dp margins on left, top and right and none at
        // the bottom, converted to pixels by DeviceUtil.dip2px for this context.
        if (bgResource != -1) {
            helper.setBackgroundRes(R.id.ll_container, bgResource);
            LinearLayout.LayoutParams layoutFrame = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int left = DeviceUtil.dip2px(context, 10);
            layoutFrame.setMargins(left, left, left, 0);
            helper.getView(R.id.ll_container).setLayoutParams(layoutFrame);
        }

        // The portrait is cropped to a circle; the placeholder shows while loading and again if
        // loading fails.
        Glide.with(context).load(item.getPortrait())
                .placeholder(R.mipmap.pic_doctor)
                .error(R.mipmap.pic_doctor)
                .transform(new CircleImageTransformer(context)).into((ImageView) helper.itemView.findViewById(R.id.iv_doctor_head));
        // The medal is shown only for a non-empty URL; hiding it in the else branch keeps a
        // recycled card from showing another doctor's medal.
        if (!TextUtils.isEmpty(item.getMedal_url())) {
            Glide
                    .with(context).load(item.getMedal_url())
                    .into((ImageView) helper.getView(R.id.iv_medal));
            helper.setVisible(R.id.iv_medal, true);
        } else {
            helper.setVisible(R.id.iv_medal, false);
        }
        // Missing fields show "无"; for title A and department B the line reads "A | B", and with
        // no title it reads "无 | B".
        helper.setText(R.id.tv_doctor_name, item.getDoctor_name())
                .setText(R.id.tv_doctor_title_department, (TextUtils.isEmpty(item.getTitle_show()) ? "无" : item.getTitle_show())
                        + (TextUtils.isEmpty(item.getClinical_department_show()) ? "" : " | " + item.getClinical_department_show()))
                .setText(R.id.tv_doctor_desc, "擅长：" + (TextUtils.isEmpty(item.getBe_adapt_at()) ? "无" : item.getBe_adapt_at()))
                .setText(R.id.tv_doctor_hospital, !TextUtils.isEmpty(item.getHospital_name()) ? item.getHospital_name() : "无");

        // Status codes other than offline, online and busy match no branch, so the badge is not
        // set in this bind.
        if (Mapping.DoctorOnlineStatus.OFFLINE.getCode() == item.getStatus()) {
            helper.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.OFFLINE.getName())
                    .setBackgroundRes(R.id.tv_doctor_online_status, R.drawable.shape_doctor_offline_bg);
        } else if (Mapping.DoctorOnlineStatus.ONLINE.getCode() == item.getStatus()) {
            helper.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.ONLINE.getName())
                    .setBackgroundRes(R.id.tv_doctor_online_status, R.drawable.shape_doctor_online_bg);
        } else if (Mapping.DoctorOnlineStatus.BUSY.getCode() == item.getStatus()) {
            helper.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.BUSY.getName())
                    .setBackgroundRes(R.id.tv_doctor_online_status, R.drawable.shape_doctor_busy_bg);
        }

        // The service list may be null; findService then returns null and every entry takes its
        // greyed branch.
        List<ResDoctorListBean.DataBean.ServicesBean> servicesBeans = item.getServices();
        ResDoctorListBean.DataBean.ServicesBean servicePicture = findService(servicesBeans, Mapping.ServiceType.TEXT_DIAGNOSE);
        if (servicePicture != null && servicePicture.isIs_on()) {
            // Price precedence is quick consult (only when the activity type is 2), then free
            // inquiry, then the normal service price. The quick branch uses the normal icon.
            if (item.isIs_quick_active() && DepartmentListActivity.getActiveType() == 2) {
                //极速问诊
                helper.setText(R.id.tv_picture_price, "限时  ￥0");
                // The quick-consult price is fixed text rather than a value taken from the
                // service.
                helper.setImageResource(R.id.iv_picture, R.drawable.selector_consult_picture);
            } else if (item.getFree_inquiry_info() != null && item.getFree_inquiry_info().isIs_free_inquiry()) {
                //免费问诊
                helper.setText(R.id.tv_picture_price, "￥" + item.getFree_inquiry_info().getPrice());
                helper.setImageResource(R.id.iv_picture, R.mipmap.icon_graphic_free);
            } else {
                //普通问诊
                helper.setText(R.id.tv_picture_price, "￥" + servicePicture.getPrice());
                helper.setImageResource(R.id.iv_picture, R.drawable.selector_consult_picture);
            }
            // Icon and row are enabled here and disabled in the other branch, so each bind resets
            // the state a recycled card had.
            helper.itemView.findViewById(R.id.iv_picture).setEnabled(true);
            helper.itemView.findViewById(R.id.ll_picture).setEnabled(true);
            helper.addOnClickListener(R.id.ll_picture);
            helper.setTextColor(R.id.tv_label_picture, ContextCompat.getColor(context, R.color.color_161616));
            helper.setTextColor(R.id.tv_picture_price, ContextCompat.getColor(context, R.color.color_FF736E));
            // setGone's flag means visible, so true shows the icon and false hides it.
            helper.setGone(R.id.iv_picture, true);
        } else {
            helper.setText(R.id.tv_picture_price, "暂未开通");
            // A disabled row does not fire its click listener, so one attached in an earlier bind
            // of this recycled view stays inert.
            helper.itemView.findViewById(R.id.iv_picture).setEnabled(false);
            helper.itemView.findViewById(R.id.ll_picture).setEnabled(false);
            helper.setTextColor(R.id.tv_label_picture, ContextCompat.getColor(context, R.color.color_ABABAB));
            helper.setTextColor(R.id.tv_picture_price, ContextCompat.getColor(context, R.color.color_ABABAB));
            helper.setGone(R.id.iv_picture, false);
        }

        ResDoctorListBean.DataBean.ServicesBean serviceVideo = findService(servicesBeans, Mapping.ServiceType.VIDEO_DIAGNOSE);
        if (serviceVideo != null && serviceVideo.isIs_on()) {
            // The video price is shown whenever the service is on, even when the entry below stays
            // greyed.
            helper.setText(R.id.tv_media_price, "￥" + serviceVideo.getPrice());
            helper.setGone(R.id.iv_media, true);
        } else {
            helper.setText(R.id.tv_media_price, "暂未开通");
            helper.setGone(R.id.iv_media, false);
        }

        // Video consult is clickable only when the service is on and the doctor is online or busy;
        // an offline doctor's video entry is greyed with its price still shown.
        if (serviceVideo != null && serviceVideo.isIs_on()
                && (item.getStatus() == Mapping.DoctorOnlineStatus.BUSY.getCode() || item.getStatus() == Mapping.DoctorOnlineStatus.ONLINE.getCode())) {
            helper.itemView.findViewById(R.id.iv_media).setEnabled(true);
            helper.itemView.findViewById(R.id.ll_media).setEnabled(true);
            helper.addOnClickListener(R.id.ll_media);
            helper.setTextColor(R.id.tv_label_media, ContextCompat.getColor(context, R.color.color_161616));
            helper.setTextColor(R.id.tv_media_price, ContextCompat.getColor(context, R.color.color_FF736E));
        } else {
            helper.itemView.findViewById(R.id.iv_media).setEnabled(false);
            helper.itemView.findViewById(R.id.ll_media).setEnabled(false);
            helper.setTextColor(R.id.tv_label_media, ContextCompat.getColor(context, R.color.color_ABABAB));
            helper.setTextColor(R.id.tv_media_price, ContextCompat.getColor(context, R.color.color_ABABAB));
        }

        ResDoctorListBean.DataBean.ServicesBean serviceChronicDisease = findService(servicesBeans, Mapping.ServiceType.CHRONIC_PRESCRIPTION);
        // Chronic prescription depends only on the service being on, not on the doctor's status,
        // and its icon's visibility is never changed.
        if (serviceChronicDisease != null && serviceChronicDisease.isIs_on()) {
            helper.setText(R.id.tv_chronic_disease_price, "￥" + serviceChronicDisease.getPrice());
            helper.itemView.findViewById(R.id.iv_chronic_disease).setEnabled(true);
            helper.itemView.findViewById(R.id.ll_chronic_disease).setEnabled(true);
            helper.addOnClickListener(R.id.ll_chronic_disease);
            helper.setTextColor(R.id.tv_label_chronic_disease, ContextCompat.getColor(context, R.color.color_161616));
            helper.setTextColor(R.id.tv_chronic_disease_price, ContextCompat.getColor(context, R.color.color_FF736E));
        } else {
            helper.setText(R.id.tv_chronic_disease_price, "暂未开通");
            helper.itemView.findViewById(R.id.iv_chronic_disease).setEnabled(false);
            helper.itemView.findViewById(R.id.ll_chronic_disease).setEnabled(false);
            helper.setTextColor(R.id.tv_label_chronic_disease, ContextCompat.getColor(context, R.color.color_ABABAB));
            helper.setTextColor(R.id.tv_chronic_disease_price, ContextCompat.getColor(context, R.color.color_ABABAB));
        }
    }

    /**
     * Linear scan that returns the first service whose code equals the type's code, so with
     * duplicates the first wins; it returns null for a null or empty list or no match, which
     * callers treat as not available.
     */
    private ResDoctorListBean.DataBean.ServicesBean findService(List<ResDoctorListBean.DataBean.ServicesBean> data, Mapping.ServiceType serviceType) {
        if (data == null || data.size() <= 0) {
            return null;
        }
        for (ResDoctorListBean.DataBean.ServicesBean bean : data) {
            if (bean.getService() == serviceType.getCode()) {
                return bean;
            }
        }
        return null;
    }
}
