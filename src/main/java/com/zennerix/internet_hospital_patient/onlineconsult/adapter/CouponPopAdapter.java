/*
 * Binds coupon rows for a coupon-choosing popup with single selection: selectIndex holds the
 * chosen row, tapping a usable row toggles it, and a full refresh redraws every row's check image
 * from that one index. Each row shows the face value, a type label drawn as a rounded tag followed
 * by usage text, an optional doctor restriction, the validity range and, for unusable coupons, a
 * greyed look with the reason. The caller reads the choice through getSelectIndex, where -1 means
 * no coupon.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.CouponItemBean;
import com.zennerix.internet_hospital_patient.common.util.RadiusBackgroundSpan;
import com.zennerix.internet_hospital_patient.common.widget.dialog.CouponPop;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class CouponPopAdapter extends BaseQuickAdapter<CouponItemBean.CouponItemData, BaseViewHolder> {

    private int selectIndex = -1;

    public CouponPopAdapter(List<CouponItemBean.CouponItemData> data) {
        super(R.layout.coupon_select_dialog_item, data);
    }

    /**
     * Only records the position; the list is not redrawn here, so the caller refreshes it if the
     * check images must change.
     */
    public void setSelectIndex(int position, CouponPop couponPop) {
        selectIndex = position;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItemBean.CouponItemData item) {
        TextView coupon_select_dialog_item_left_tip1 = helper.itemView.findViewById(R.id.coupon_select_dialog_item_left_tip1);
        TextView coupon_select_dialog_item_left_tip2 = helper.itemView.findViewById(R.id.coupon_select_dialog_item_left_tip2);
        TextView coupon_select_dialog_item_right_tip1 = helper.itemView.findViewById(R.id.coupon_select_dialog_item_right_tip1);
        TextView coupon_select_dialog_item_right_tip3 = helper.itemView.findViewById(R.id.coupon_select_dialog_item_right_tip3);
        TextView coupon_select_dialog_item_right_tip4 = helper.itemView.findViewById(R.id.coupon_select_dialog_item_right_tip4);
        ImageView coupon_select_dialog_item_select = helper.itemView.findViewById(R.id.coupon_select_dialog_item_select);
        TextView reason = helper.getView(R.id.tv_unusable_reason);

        // The listener is set again on every bind, so the closure always sees the item now bound
        // to this recycled view.
        helper.getView(R.id.ll_layout).setOnClickListener(v -> {
            // Unusable coupons are only reported to the analytics tracker and never change the
            // selection.
            if (!item.isIs_usable()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Toggle: tapping the chosen row clears the choice to -1, tapping another row moves it
            // there; the full refresh then clears the old row's check image.
            if (selectIndex == helper.getLayoutPosition()) {
                selectIndex = -1;
            } else {
                selectIndex = helper.getLayoutPosition();
            }
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        if (selectIndex == helper.getLayoutPosition()) {
            coupon_select_dialog_item_select.setBackgroundResource(R.mipmap.coupon_bg_selected);
        } else {
            coupon_select_dialog_item_select.setBackgroundResource(R.mipmap.coupon_bg_unselected);
        }


        coupon_select_dialog_item_left_tip1.setText(item.getShow_title_first() == null ? "0元" : item.getShow_title_first());
        coupon_select_dialog_item_left_tip2.setText(item.getShow_title_second() == null ? "" : item.getShow_title_second());

        // Usage text falls back to available_types_show when use_instructions is null or empty.
        String usage = item.getUse_instructions() == null||item.getUse_instructions().isEmpty() ? item.getAvailable_types_show() : item.getUse_instructions();
        String rightText = item.getUse_for_type_show() + " " + usage;

        // 设置优惠券背景
        SpannableString spannableString = new SpannableString(rightText);
        RadiusBackgroundSpan radiusBackgroundSpan = new RadiusBackgroundSpan(mContext.getResources().getColor(item.isIs_usable() ? R.color.coupon_blue1 : R.color.coupon_grey), 25);
        // The tag span covers exactly the type label, so getUse_for_type_show must be non-null;
        // for label "图文" and usage "满50可用", rightText is "图文 满50可用", the tag spans 0 to 2 and the
        // colour span 2 to 8.
        spannableString.setSpan(radiusBackgroundSpan, 0, item.getUse_for_type_show().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(item.isIs_usable() ? R.color.coupon_blue : R.color.coupon_grey));
        spannableString.setSpan(colorSpan, item.getUse_for_type_show().length(), rightText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        coupon_select_dialog_item_right_tip1.setText(spannableString);

        // A non-zero doctor_id means the coupon is tied to one doctor, so a line naming that
        // doctor is shown.
        if (item.getDoctor_id() != 0) {
            coupon_select_dialog_item_right_tip3.setVisibility(View.VISIBLE);
            coupon_select_dialog_item_right_tip3.setText("仅向" + item.getSend_doctor_name() + "医生问诊");
        } else {
            coupon_select_dialog_item_right_tip3.setVisibility(View.GONE);
        }

        // 前10位为年月日
        coupon_select_dialog_item_right_tip4.setText("有效期：" + item.getAvailable_time().substring(0, 10) + "~" + item.getExpire_time().substring(0, 10));
        //设置是否可以使用
        if (item.isIs_usable()) {
            // Each state sets the background, all three text colours and both optional views, so a
            // recycled row never keeps the other state's look.
            helper.getView(R.id.ll_layout).setBackgroundResource(R.mipmap.bg_coupon_item_usable);
            coupon_select_dialog_item_left_tip2.setTextColor(Color.parseColor("#314B74"));
            coupon_select_dialog_item_right_tip4.setTextColor(Color.parseColor("#314B74"));
            coupon_select_dialog_item_right_tip3.setTextColor(mContext.getResources().getColor(R.color.coupon_blue));
            helper.getView(R.id.coupon_select_dialog_item_select).setVisibility(View.VISIBLE);
            reason.setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_layout).setBackgroundResource(R.mipmap.bg_coupon_item_useless);
            coupon_select_dialog_item_left_tip2.setTextColor(Color.parseColor("#696969"));
            coupon_select_dialog_item_right_tip4.setTextColor(Color.parseColor("#696969"));
            coupon_select_dialog_item_right_tip3.setTextColor(mContext.getResources().getColor(R.color.coupon_grey));
            helper.getView(R.id.coupon_select_dialog_item_select).setVisibility(View.GONE);
            // The reason line appears only for a non-empty reason; otherwise it is hidden so a
            // recycled row does not show an old reason.
            if (item.getUnusable_reason() != null && !TextUtils.isEmpty(item.getUnusable_reason())) {
                reason.setVisibility(View.VISIBLE);
                reason.setText(item.getUnusable_reason());
            } else {
                reason.setVisibility(View.GONE);
            }

        }
    }


}
