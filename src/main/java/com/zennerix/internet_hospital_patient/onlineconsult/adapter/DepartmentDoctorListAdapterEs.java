/*
 * Binds one doctor card per list item. It loads the portrait and an optional medal with Glide,
 * then fills in the name, title, department, skill and hospital text, and maps the status code to
 * a label and background. Next it looks up three service types in the item's services through
 * findService. Each result sets a price, an icon, text colours and, for the chronic prescription
 * service, a click target. Views are recycled between items, so most branches write both the on
 * and off state of the views they touch.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBeanEs;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DepartmentListActivity;
import com.evnonor.framework.util.DeviceUtil;

import java.util.List;

public class DepartmentDoctorListAdapterEs extends LoadingAdapter<ResDoctorListBeanEs.DataBean.DataListBean, BaseViewHolder> {

    private Context context;
    /**
     * Either -1, meaning the container keeps its layout-defined background and params, or a
     * drawable resource id applied to ll_container on every bind.
     */
    private int bgResource;

    public DepartmentDoctorListAdapterEs(Context context,int bgResource) {
        // Null data means the adapter starts with an empty list; rows appear only after items are
        // supplied to it.
        super(R.layout.item_doctor_department, null);
        this.context = context;
        this.bgResource = bgResource;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ResDoctorListBeanEs.DataBean.DataListBean item) {
        // bgResource is fixed per adapter instance, so every row takes the same branch and no
        // reset branch is needed for recycled rows.
        if (bgResource != -1) {
            helper.setBackgroundRes(R.id.ll_container, bgResource);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = DeviceUtil.dip2px(context,10);
            // Bottom margin is 0, so stacked cards are separated only by each card's top margin of
            // 10 passed through dip2px.
            linearParams.setMargins(margin, margin, margin, 0);// 4个参数按顺序分别是左上右下
            helper.getView(R.id.ll_container).setLayoutParams(linearParams);
        }

        // The placeholder shows while loading and the error image on a failed load; the circle
        // transform is applied to whatever loads.
        Glide.with(context).load(item.getPortrait()).placeholder(R.mipmap.pic_doctor).error(R.mipmap.pic_doctor)
                .transform(new CircleImageTransformer(context)).into((ImageView) helper.itemView.findViewById(R.id.iv_doctor_head));

        // An empty or null medal URL hides the medal with setVisible(false), which keeps its space
        // in the layout rather than removing it.
        if (!TextUtils.isEmpty(item.getMedal_url())) {
            Glide.with(context).load(item.getMedal_url()).into((ImageView) helper.getView(R.id.iv_medal));
            helper.setVisible(R.id.iv_medal, true);
        } else {
            helper.setVisible(R.id.iv_medal, false);
        }
        // Empty fields fall back to a fixed text, and the department is appended only when
        // present: title "A" with department "B" gives "A | B", title "A" alone gives "A", and an
        // empty title with "B" gives "无 | B".
        helper.setText(R.id.tv_doctor_name, item.getDoctor_name())
                .setText(R.id.tv_doctor_title_department, (TextUtils.isEmpty(item.getTitle_show()) ? "无" : item.getTitle_show()) + (TextUtils.isEmpty(item.getClinical_department_show()) ? "" : " | " + item.getClinical_department_show()))
                .setText(R.id.tv_doctor_desc, "擅长：" + (TextUtils.isEmpty(item.getBe_adapt_at()) ? "无" : item.getBe_adapt_at()))
                .setText(R.id.tv_doctor_hospital, !TextUtils.isEmpty(item.getHospital_name()) ? item.getHospital_name() : "无");

        // A status code that matches none of the three Mapping codes leaves the status label as it
        // was.
        if (Mapping.DoctorOnlineStatus.OFFLINE.getCode() == item.getStatus()) {
            helper.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.OFFLINE.getName())
                    .setBackgroundRes(R.id.tv_doctor_online_status,R.drawable.shape_doctor_offline_bg);
        } else if(Mapping.DoctorOnlineStatus.ONLINE.getCode() == item.getStatus()) {
            helper.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.ONLINE.getName())
                    .setBackgroundRes(R.id.tv_doctor_online_status,R.drawable.shape_doctor_online_bg);
        } else if (Mapping.DoctorOnlineStatus.BUSY.getCode() == item.getStatus()) {
            helper.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.BUSY.getName())
                    .setBackgroundRes(R.id.tv_doctor_online_status,R.drawable.shape_doctor_busy_bg);
        }
        List<ResDoctorListBeanEs.DataBean.DataListBean.ServicesBean> services = item.getServices();
        //图文
        ResDoctorListBeanEs.DataBean.DataListBean.ServicesBean graphicService = findService(services, Mapping.ServiceType.TEXT_DIAGNOSE);

        // The text-consult price has three cases, tried in order: a quick activity while
        // DepartmentListActivity.getActiveType() is 2 shows a fixed zero price; otherwise a
        // free-inquiry record shows its own price with the free icon; otherwise the service's own
        // price is shown.
        if (graphicService!=null && graphicService.isIs_on()) {
            //是否进行中的快速专病活动，限时免费
            if (item.isIs_quick_active() && DepartmentListActivity.getActiveType() == 2) {
                helper.setText(R.id.tv_picture_price, "限时  ￥0");
                helper.setImageResource(R.id.iv_picture, R.drawable.selector_consult_picture);
            } else {
                //普通活动
                if (item.getFree_inquiry_info() != null && item.getFree_inquiry_info().isIs_free_inquiry()) {
                    helper.setText(R.id.tv_picture_price, "￥" + item.getFree_inquiry_info().getPrice());
                    helper.setImageResource(R.id.iv_picture, R.mipmap.icon_graphic_free);
                } else {
                    helper.setText(R.id.tv_picture_price, "￥" + graphicService.getPrice());
                    helper.setImageResource(R.id.iv_picture, R.drawable.selector_consult_picture);
                }
            }

            helper.setTextColor(R.id.tv_label_picture, ContextCompat.getColor(context, R.color.color_161616));
            helper.setTextColor(R.id.tv_picture_price, ContextCompat.getColor(context, R.color.color_FF736E));

            // setGone(..., true) makes the icon visible; the else branch passes false to remove
            // it.
            helper.setGone(R.id.iv_picture, true);
        } else {
            helper.setText(R.id.tv_picture_price, "暂未开通");
            helper.setTextColor(R.id.tv_label_picture, ContextCompat.getColor(context, R.color.color_ABABAB));
            helper.setTextColor(R.id.tv_picture_price, ContextCompat.getColor(context, R.color.color_ABABAB));

            helper.setGone(R.id.iv_picture, false);
        }

        //音视频
        ResDoctorListBeanEs.DataBean.DataListBean.ServicesBean mediaService = findService(services, Mapping.ServiceType.VIDEO_DIAGNOSE);
        // The media price and icon depend only on the service being on. The colouring below also
        // needs the doctor's status to be BUSY or ONLINE.
        if (mediaService!=null && mediaService.isIs_on()) {
            helper.setText(R.id.tv_media_price, "￥" + mediaService.getPrice());
            helper.setGone(R.id.iv_media, true);
        } else {
            helper.setText(R.id.tv_media_price, "暂未开通");
            helper.setGone(R.id.iv_media, false);
        }

        //音视频会诊问诊单灰色
        if (mediaService != null && mediaService.isIs_on() && (item.getStatus() == Mapping.DoctorOnlineStatus.BUSY.getCode() || item.getStatus() == Mapping.DoctorOnlineStatus.ONLINE.getCode())) {
            helper.setTextColor(R.id.tv_label_media, ContextCompat.getColor(context, R.color.color_161616));
            helper.setTextColor(R.id.tv_media_price, ContextCompat.getColor(context, R.color.color_FF736E));
        } else {
            helper.setTextColor(R.id.tv_label_media, ContextCompat.getColor(context, R.color.color_ABABAB));
            helper.setTextColor(R.id.tv_media_price, ContextCompat.getColor(context, R.color.color_ABABAB));
        }

        //开慢病处方
        ResDoctorListBeanEs.DataBean.DataListBean.ServicesBean chronicService = findService(services, Mapping.ServiceType.CHRONIC_PRESCRIPTION);
        // This is the only service that registers a child click. ll_chronic_disease clicks are
        // delivered through the adapter's child-click listener.
        if (chronicService!=null && chronicService.isIs_on()) {
            helper.setText(R.id.tv_chronic_disease_price, "￥" + chronicService.getPrice());

            helper.itemView.findViewById(R.id.iv_chronic_disease).setEnabled(true);
            helper.itemView.findViewById(R.id.ll_chronic_disease).setEnabled(true);
            helper.addOnClickListener(R.id.ll_chronic_disease);
            helper.setTextColor(R.id.tv_label_chronic_disease, ContextCompat.getColor(context, R.color.color_161616));
            helper.setTextColor(R.id.tv_chronic_disease_price, ContextCompat.getColor(context, R.color.color_FF736E));
        } else {
            helper.setText(R.id.tv_chronic_disease_price, "暂未开通");

            // Disabling the views keeps a listener registered while this row held an enabled item
            // from producing clicks after recycling.
            helper.itemView.findViewById(R.id.iv_chronic_disease).setEnabled(false);
            helper.itemView.findViewById(R.id.ll_chronic_disease).setEnabled(false);
            helper.setTextColor(R.id.tv_label_chronic_disease, ContextCompat.getColor(context, R.color.color_ABABAB));
            helper.setTextColor(R.id.tv_chronic_disease_price, ContextCompat.getColor(context, R.color.color_ABABAB));
        }

        // ll_num is forced visible on every bind, whatever its layout default.
        helper.getView(R.id.ll_num).setVisibility(View.VISIBLE);
        // Each stat is always written; an empty or null value clears the text so nothing from an
        // earlier row remains.
        helper.setText(R.id.tv_order_num, item.getOrder_num_show())
                .setText(R.id.tv_reply_speed, item.getReply_speed_show())
                .setText(R.id.tv_good_mark_rate, item.getGood_mark_rate_show());
    }

    /**
     * Scans in list order and returns the first service whose code equals serviceType's code. For
     * codes [1, 2, 2], a lookup of 2 returns the second element. A null or empty list, or no
     * match, returns null, which callers treat the same as a switched-off service.
     */
    private ResDoctorListBeanEs.DataBean.DataListBean.ServicesBean findService(List<ResDoctorListBeanEs.DataBean.DataListBean.ServicesBean> services,
                                                                               Mapping.ServiceType serviceType) {
        if (services != null && services.size() > 0) {
            for (ResDoctorListBeanEs.DataBean.DataListBean.ServicesBean item:services) {
                if (item.getService() == serviceType.getCode()) {
                    return item;
                }
            }
        }
        return null;
    }
}
