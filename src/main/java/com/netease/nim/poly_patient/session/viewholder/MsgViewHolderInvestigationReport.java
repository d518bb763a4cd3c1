/*
 * Shows an investigation report as a centered item with no bubble and no avatar, plus a tips
 * button whose look depends on the attachment's status. Because holders are reused,
 * bindContentView restores or overrides the button on every bind. Status 2 turns the button into a
 * gray, inert rejected label. Any other status restores the original look, and a click then posts
 * a CommonEvent of type 43 carrying the report URL.
 */
package com.netease.nim.poly_patient.session.viewholder;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.poly_patient.R;
import com.netease.nim.poly_patient.session.extension.InvestigationReportAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderInvestigationReport extends MsgViewHolderBase {

    public MsgViewHolderInvestigationReport(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_investigation;
    }

    @Override
    protected void bindContentView() {

        InvestigationReportAttachment attachment = (InvestigationReportAttachment) message.getAttachment();
        if (attachment != null) {
            JSONObject jsonObject = attachment.getJson();
            TextView tips = view.findViewById(R.id.tips);

            // status 为 2 表示拒绝
            int status = 0;
            if (jsonObject.containsKey("status"))
                status = jsonObject.getInteger("status");

            // On the first bind, the layout's original background, text colors and text are stored
            // on the view itself, so later binds can undo the rejected styling on a recycled view.
            if (tips != null && tips.getTag(R.id.tips) == null) {
                tips.setTag(R.id.tips, new Object[]{tips.getBackground(), tips.getTextColors(), tips.getText()});
            }

            if (status == 2) {
                tips.setBackgroundResource(R.drawable.selector_btn_clinic_gray);
                tips.setTextColor(context.getResources().getColor(R.color.black));
                tips.setText("报告已驳回");
                // Removes any listener left over from an earlier bind of a different message.
                tips.setOnClickListener(null);
            } else if (tips != null) {
                Object[] defaults = (Object[]) tips.getTag(R.id.tips);
                tips.setBackground((Drawable) defaults[0]);
                tips.setTextColor((ColorStateList) defaults[1]);
                tips.setText((CharSequence) defaults[2]);
            }

            if (status != 2 && tips != null) {
                tips.setOnClickListener(view1 -> {
                    String dataUrl = jsonObject.getString("data_url");
                    String deviceNo = jsonObject.getString("device_no");
                    // device_no is appended as a query parameter: data_url a?x=1 with device_no D7
                    // gives a?x=1&device_no=D7, and a missing value is appended as the text null.
                    EventBus.getDefault().post(new CommonEvent(43, dataUrl + "&device_no=" + deviceNo));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                });
            }
        }
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }
}
