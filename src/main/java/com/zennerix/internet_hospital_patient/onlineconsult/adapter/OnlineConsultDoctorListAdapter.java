/*
 * Binds one doctor search result to a list row: a circular portrait, an optional medal, text lines
 * with fallbacks, a status badge and two consultation buttons. The title line joins title and
 * department, so "A" and "B" give "A | B", an empty title with department "B" gives "无 | B", and
 * both empty give "无". findService picks the text and video services out of the item's services
 * list by code. A service that is on shows its price, and a service that is off or absent shows
 * "暂未开通". Only enabled buttons register ll_picture or ll_media as child click targets for the
 * host, and the video button also needs the doctor to be online or busy.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBeanEs;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;

import java.util.List;

public class OnlineConsultDoctorListAdapter extends LoadingAdapter<ResDoctorListBeanEs.DataBean.DataListBean, BaseViewHolder> {

    /**
     * Used for every Glide load and colour lookup in convert.
     */
    private Context context;

    public OnlineConsultDoctorListAdapter(Context context) {
        // Every row inflates item_consult_doctor_list, and no initial list is passed in.
        super(R.layout.item_consult_doctor_list, null);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ResDoctorListBeanEs.DataBean.DataListBean item) {
        //头像
        Glide.with(context).load(item.getPortrait()).placeholder(R.mipmap.pic_doctor).error(R.mipmap.pic_doctor)
                .transform(new CircleImageTransformer(context))
                .into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));

        //医生勋章
        if (!TextUtils.isEmpty(item.getMedal_url())) {
            // The medal image is loaded only when a URL exists, and the view is made visible in
            // the same step.
            Glide.with(context).load(item.getMedal_url()).into((ImageView) helper.getView(R.id.iv_medal));
            helper.setVisible(R.id.iv_medal, true);
        } else {
            // Hiding the medal explicitly matters because a recycled row keeps the visibility from
            // its previous bind.
            helper.setVisible(R.id.iv_medal, false);
        }

        //医生名字，职称，科室，医院
        helper.setText(R.id.tv_doctor_name, item.getDoctor_name())
                .setText(R.id.tv_doctor_title_department, (TextUtils.isEmpty(item.getTitle_show()) ? "无" : item.getTitle_show()) + (TextUtils.isEmpty(item.getClinical_department_show()) ? "" : " | " + item.getClinical_department_show()))
                .setText(R.id.tv_doctor_desc, "擅长：" + (TextUtils.isEmpty(item.getBe_adapt_at()) ? "无" : item.getBe_adapt_at()))
                .setText(R.id.tv_doctor_hospital, !TextUtils.isEmpty(item.getHospital_name()) ? item.getHospital_name() : "无");

        //医生在线状态
        if (Mapping.DoctorOnlineStatus.OFFLINE.getCode() == item.getStatus()) {
            // The status code picks both the badge text and its background drawable, and the same
            // code gates the video button further down.
            helper.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.OFFLINE.getName())
                    .setBackgroundRes(R.id.tv_doctor_online_status, R.drawable.shape_doctor_offline_bg);
        } else if (Mapping.DoctorOnlineStatus.ONLINE.getCode() == item.getStatus()) {
            helper.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.ONLINE.getName())
                    .setBackgroundRes(R.id.tv_doctor_online_status, R.drawable.shape_doctor_online_bg);
        } else if (Mapping.DoctorOnlineStatus.BUSY.getCode() == item.getStatus()) {
            helper.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.BUSY.getName())
                    .setBackgroundRes(R.id.tv_doctor_online_status, R.drawable.shape_doctor_busy_bg);
        }

        // The services list may be null, and findService then returns null for both lookups, so
        // both buttons take their "not opened" branches.
        List<ResDoctorListBeanEs.DataBean.DataListBean.ServicesBean> services = item.getServices();
        //图文问诊
        ResDoctorListBeanEs.DataBean.DataListBean.ServicesBean textService = findService(services, Mapping.ServiceType.TEXT_DIAGNOSE);
        // The text button is active only when the service exists and its is_on flag is true.
        if (textService != null && textService.isIs_on()) {
            // An active free inquiry replaces the service price with the free-inquiry price and
            // shows the free icon.
            if (item.getFree_inquiry_info() != null && item.getFree_inquiry_info().isIs_free_inquiry()) {
                helper.setText(R.id.tv_picture_price, "￥" + item.getFree_inquiry_info().getPrice())
                        .setImageResource(R.id.iv_picture, R.mipmap.icon_graphic_free);
            } else {
                // This branch also resets the icon to the regular selector, so a recycled row does
                // not keep a free icon.
                helper.setText(R.id.tv_picture_price, "￥" + textService.getPrice())
                        .setImageResource(R.id.iv_picture, R.drawable.selector_consult_picture);
            }
            // Both the icon and its container are enabled, so the whole area responds to touch.
            helper.itemView.findViewById(R.id.iv_picture).setEnabled(true);
            helper.itemView.findViewById(R.id.ll_picture).setEnabled(true);
            // The click target is registered only here, and the disabled branch relies on
            // setEnabled(false) to keep a recycled row's listener from firing.
            helper.addOnClickListener(R.id.ll_picture);

            helper.setTextColor(R.id.tv_label_picture, ContextCompat.getColor(context, R.color.color_161616))
                    .setTextColor(R.id.tv_picture_price, ContextCompat.getColor(context, R.color.color_FF736E));
        } else {
            // The icon is reset here too, so a free icon bound earlier to this view does not
            // linger.
            helper.setText(R.id.tv_picture_price, "暂未开通")
                    .setImageResource(R.id.iv_picture, R.drawable.selector_consult_picture);

            helper.itemView.findViewById(R.id.iv_picture).setEnabled(false);
            helper.itemView.findViewById(R.id.ll_picture).setEnabled(false);

            // Grey label and price colours mark the service as unavailable.
            helper.setTextColor(R.id.tv_label_picture, ContextCompat.getColor(context, R.color.color_ABABAB))
                    .setTextColor(R.id.tv_picture_price, ContextCompat.getColor(context, R.color.color_ABABAB));
        }

        //视频问诊
        ResDoctorListBeanEs.DataBean.DataListBean.ServicesBean videoService = findService(services, Mapping.ServiceType.VIDEO_DIAGNOSE);

        // The price depends only on the service being on, so an offline doctor still shows a video
        // price while the button stays disabled.
        if (videoService != null && videoService.isIs_on()) {
            helper.setText(R.id.tv_media_price, "￥" + videoService.getPrice());
        } else {
            helper.setText(R.id.tv_media_price, "暂未开通");
        }

        // For example, a video service that is on with status OFFLINE gives a shown price but a
        // grey, non-clickable button, while status BUSY or ONLINE enables it.
        if (videoService != null && videoService.isIs_on() && (item.getStatus() == Mapping.DoctorOnlineStatus.BUSY.getCode() || item.getStatus() == Mapping.DoctorOnlineStatus.ONLINE.getCode())) {

            helper.itemView.findViewById(R.id.iv_media).setEnabled(true);
            helper.itemView.findViewById(R.id.ll_media).setEnabled(true);
            helper.addOnClickListener(R.id.ll_media);


            helper.setTextColor(R.id.tv_label_media, ContextCompat.getColor(context, R.color.color_161616))
                    .setTextColor(R.id.tv_media_price, ContextCompat.getColor(context, R.color.color_FF736E));
        } else {

            helper.itemView.findViewById(R.id.iv_media).setEnabled(false);
            helper.itemView.findViewById(R.id.ll_media).setEnabled(false);

            helper.setTextColor(R.id.tv_label_media, ContextCompat.getColor(context, R.color.color_ABABAB))
                    .setTextColor(R.id.tv_media_price, ContextCompat.getColor(context, R.color.color_ABABAB));
        }

        //免费问诊
        if (item.getFree_inquiry_info() != null) {
            // The free-clinic badge follows is_free_inquiry, and missing free-inquiry info hides
            // it.
            helper.setVisible(R.id.iv_free_clinic, item.getFree_inquiry_info().isIs_free_inquiry());
        } else {
            helper.setVisible(R.id.iv_free_clinic, false);
        }

    }

    /**
     * A linear scan that returns the first service whose code equals the type's code, so a
     * duplicate entry is ignored. It returns null for a null list, an empty list or no match.
     */
    private ResDoctorListBeanEs.DataBean.DataListBean.ServicesBean findService(List<ResDoctorListBeanEs.DataBean.DataListBean.ServicesBean> services, Mapping.ServiceType serviceType) {
        if (services != null && services.size() > 0) {
            for (ResDoctorListBeanEs.DataBean.DataListBean.ServicesBean servicesBean : services) {
                if (servicesBean.getService() == serviceType.getCode()) {
                    return servicesBean;
                }
            }
        }
        return null;
    }
}
