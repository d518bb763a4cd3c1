/*
 * A coupon list for a selection dialog that allows at most one chosen coupon, tracked by
 * selectIndex. convert styles each row by isIs_usable: colours, background, checkbox visibility
 * and the reason text for unusable coupons. Tapping a usable row toggles selectIndex and redraws
 * every row, so only the chosen checkbox stays checked. The owner reads the choice through
 * getSelectIndex and may preset it with setSelectIndex.
 */
package com.zennerix.internet_hospital_patient.order.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionPreviewDetailBean.FeeInfoBean.PreferentialListBean;
import com.zennerix.internet_hospital_patient.common.util.RadiusBackgroundSpan;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class CouponDialogListAdapter
    extends BaseQuickAdapter<PreferentialListBean, BaseViewHolder> {

  /**
   * Holds -1 for no selection, otherwise the layout position of the chosen row.
   */
  private int selectIndex = -1;

  public CouponDialogListAdapter(
      List<PreferentialListBean> data) {
    super(R.layout.item_coupon, data);
  }

  /**
   * This does not notify the adapter, so checkboxes change only after the caller refreshes the
   * list.
   */
  public void setSelectIndex(int selectIndex) {
    this.selectIndex = selectIndex;
  }

  public int getSelectIndex() {
    return selectIndex;
  }

  @Override
  protected void convert(BaseViewHolder helper, PreferentialListBean item) {
    // Recycled holders may carry flags from another row, so these icons are hidden on every bind.
    helper.setVisible(R.id.iv_used, false);
    helper.setVisible(R.id.iv_choice, false);

    String content;
    // The use instructions are preferred, and the available-types text is the fallback when they
    // are null or empty.
    if (item.getUse_instructions() == null || item.getUse_instructions().isEmpty()) {
      content = item.getAvailable_types_show();
    } else {
      content = item.getUse_instructions();
    }
    // The span ranges depend on the label's length. For label "AB" and content "xyz", showContent
    // is "AB xyz" (length 6), the background span covers 0 to 2 and the colour span covers 2 to 6,
    // including the space.
    String showContent = item.getUse_for_type_show() + " " + content;
    SpannableString spannableString = new SpannableString(showContent);
    spannableString.setSpan(new RadiusBackgroundSpan(mContext.getResources()
            .getColor(item.isIs_usable() ? R.color.coupon_medical : R.color.coupon_grey),
        25), 0, item.getUse_for_type_show().length(),
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    spannableString.setSpan(new ForegroundColorSpan(
            mContext.getResources().getColor(item.isIs_usable() ? R.color.coupon_medical : R.color.coupon_grey)),
        item.getUse_for_type_show().length(), showContent.length(),
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    // A missing first title shows "0元" and a missing second title shows nothing. The date keeps
    // the first 11 characters of each time string, so both strings must be at least 11 characters
    // long or substring throws StringIndexOutOfBoundsException.
    helper.setText(R.id.tv_coupon_tip,
        item.getShow_title_first() == null ? "0元" : item.getShow_title_first())
        .setText(R.id.tv_coupon_type,
            item.getShow_title_second() == null ? "" : item.getShow_title_second())
        .setText(R.id.tv_coupon_content, spannableString)
        .setText(R.id.tv_coupon_date, "有效期：" + item.getAvailable_time().substring(0, 11) + "~" + item
            .getExpire_time().substring(0, 11));
    CheckBox cb = helper.getView(R.id.cb_check);
    TextView tvUnUsable = helper.getView(R.id.tv_unusable_reason);
    TextView tvCouponType = helper.getView(R.id.tv_coupon_type);
    TextView tvCouponDate = helper.getView(R.id.tv_coupon_date);
    tvCouponDate.setTextColor(item.isIs_usable() ? Color.parseColor("#1C626D") : Color.parseColor("#696969"));
    tvCouponType.setTextColor(item.isIs_usable() ? Color.parseColor("#1C626D") : Color.parseColor("#696969"));
    // A row is checked only when its position equals selectIndex, and -1 matches no position.
    if (selectIndex == -1) {
      cb.setChecked(false);
    } else {
      cb.setChecked(helper.getLayoutPosition() == selectIndex);
    }
    cb.setChecked(helper.getLayoutPosition() == selectIndex);
    // Usable rows show the checkbox. Unusable rows make it INVISIBLE, which keeps its space, and
    // show the reason only when it is non-empty.
    if (item.isIs_usable()) {
      helper.getView(R.id.ll_layout).setBackgroundResource(R.mipmap.bg_coupon_medical_usable);
      cb.setVisibility(View.VISIBLE);
      tvUnUsable.setVisibility(View.GONE);
    } else {
      helper.getView(R.id.ll_layout).setBackgroundResource(R.mipmap.bg_coupon_item_useless);
      cb.setVisibility(View.INVISIBLE);
      helper.setVisible(R.id.tv_unusable_reason, true);
      if (item.getUnusable_reason() != null && !TextUtils.isEmpty(item.getUnusable_reason())) {
        tvUnUsable.setVisibility(View.VISIBLE);
        tvUnUsable.setText(item.getUnusable_reason());
      } else {
        tvUnUsable.setVisibility(View.GONE);
      }
    }
    // The listener is set again on every bind and reads the position at click time. Tapping the
    // selected row clears the selection, tapping another usable row moves it there, and
    // notifyDataSetChanged rebinds all rows so the old checkbox clears. Unusable rows change
    // nothing.
    helper.getView(R.id.ll_layout).setOnClickListener(v -> {
      if (item.isIs_usable()) {
        if (selectIndex == helper.getLayoutPosition()) {
          selectIndex = -1;
        } else {
          selectIndex = (helper.getLayoutPosition());
        }
        notifyDataSetChanged();
      }
      // Every click is reported for analytics, whether or not the selection changed.
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
  }
}
