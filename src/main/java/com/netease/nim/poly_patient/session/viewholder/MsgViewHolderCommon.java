/*
 * Renders the patient text of a CommonAttachment as a tip and hides the whole item when
 * msg_patient is null or empty. The integer type field picks the style. A missing type shows plain
 * text. Type 3 shows a padded white card with its title. Types 1, 2 and 4 show small grey text,
 * where type 2 turns 付费服务 into a link that posts a CommonEvent, and type 4 colors the first
 * bracketed part. Any other type hides the item.
 */
package com.netease.nim.poly_patient.session.viewholder;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.poly_patient.R;
import com.netease.nim.poly_patient.session.extension.CommonAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务开启、关闭提示
 */
public class MsgViewHolderCommon extends MsgViewHolderBase {

    private TextView tvContent;
    private TextView tvTitle;
    private LinearLayout rootView;

    public MsgViewHolderCommon(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_common_message;
    }

    @Override
    protected void inflateContentView() {
        rootView = view.findViewById(R.id.root_view);
        tvContent = view.findViewById(R.id.tv_content);
        tvTitle = view.findViewById(R.id.tv_title);
    }

    @Override
    protected void bindContentView() {
        CommonAttachment commonAttachment = (CommonAttachment) message.getAttachment();
        JSONObject json = commonAttachment.getJson();
        String patientMsg = json.getString("msg_patient");

        // Holders are recycled, so each branch sets the item's visibility explicitly instead of
        // relying on an earlier bind.
        if (patientMsg == null || patientMsg.isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // getInteger returns null for a missing key, and checking it first keeps the next line
            // from unboxing null into an int.
            if (json.getInteger("type") == null) {
                tvContent.setText(patientMsg);
                return;
            }
            int type = json.getInteger("type");
            // Type 3 shows the title, dark 15sp text and 14dp by 18dp padding.
            if (type == 3) {
                tvTitle.setVisibility(View.VISIBLE);
                // Without a context the background keeps its previous value.
                if (context != null) {
                    rootView.setBackground(context.getDrawable(R.drawable.bg_arc_white));
                }
                tvContent.setTextColor(Color.parseColor("#1B1723"));
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                rootView.setPadding(ScreenUtil.dip2px(14),
                        ScreenUtil.dip2px(18),
                        ScreenUtil.dip2px(14),
                        ScreenUtil.dip2px(18));
                // replace removes every occurrence of the prefix, not only the leading one; for
                // example, "温馨提示：请复诊" is shown as "请复诊".
                if (patientMsg.startsWith("温馨提示：")) {
                    String retract_suggest = patientMsg.replace("温馨提示：", "");
                    tvContent.setText(retract_suggest);
                } else {
                    tvContent.setText(patientMsg);
                }
            } else {
                // These types reset what type 3 may have set on a recycled holder: they hide the
                // title, clear the background, set grey 14sp text and use horizontal padding only.
                tvTitle.setVisibility(View.GONE);
                rootView.setBackground(null);
                tvContent.setTextColor(Color.parseColor("#737178"));
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                rootView.setPadding(ScreenUtil.dip2px(18),
                        0,
                        ScreenUtil.dip2px(8),
                        0);
                if (type == 1) {
                    tvContent.setText(patientMsg);
                } else if (type == 2) {
                    showService(patientMsg, tvContent);
                } else if (type == 4) {
                    showReferral(patientMsg, tvContent);
                } else {
                    // An unknown type code hides the item even though msg_patient has text.
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Makes the first occurrence of 付费服务 an underlined green link and shows text without it as
     * plain. A click posts a CommonEvent with code 40 and null data on the default EventBus, then
     * reports the click to the analytics auto-track helper.
     */
    private void showService(String patientMsg, TextView contentTv) {
        if (!patientMsg.contains("付费服务")) {
            contentTv.setText(patientMsg);
            return;
        }

        final String tip = patientMsg;
        SpannableStringBuilder webSpan = new SpannableStringBuilder(tip);

        // For example, in "x付费服务" webStart is 1 and the span covers indexes 1 to 5.
        int webStart = tip.indexOf("付费服务");
        webSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new CommonEvent(40, null));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1EBEA0"));
                ds.setUnderlineText(true);
                ds.setStyle(Paint.Style.FILL_AND_STROKE);
                // Drawing with FILL_AND_STROKE and a stroke half a pixel wider than the current
                // one thickens the glyphs, so the link looks bold.
                ds.setStrokeWidth(ds.getStrokeWidth() + 0.5f);
            }
        }, webStart, webStart + "付费服务".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight stops a colored box from showing while the span is pressed.
        // LinkMovementMethod is what lets a ClickableSpan receive clicks.
        contentTv.setHighlightColor(Color.TRANSPARENT);
        contentTv.setText(webSpan);
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Colors the bracketed part green without making it clickable, and shows text that lacks
     * either bracket as plain.
     */
    private void showReferral(String patientMsg, TextView contentTv) {
        if (!patientMsg.contains("[") || !patientMsg.contains("]")) {
            contentTv.setText(patientMsg);
            return;
        }

        final String tip = patientMsg;
        SpannableStringBuilder webSpan = new SpannableStringBuilder(tip);

        // Colors from the first '[' through the first ']' after it, brackets included; without
        // such a ']' the text is shown as is. Example: "a[bc]d" gives start 1, end 4, span 1 to 5.
        int start = tip.indexOf("[");
        int end = tip.indexOf("]", start);
        if (end < 0) {
            contentTv.setText(patientMsg);
            return;
        }
        webSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#1EBEA0")), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentTv.setText(webSpan);
    }

    /**
     * Returns true, so the base class treats this holder as a middle item, the opposite of the
     * follow-up holder.
     */
    @Override
    protected boolean isMiddleItem() {
        return true;
    }

}
