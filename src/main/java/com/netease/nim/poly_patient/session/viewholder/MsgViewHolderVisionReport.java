/*
 * Shows a report card whose tip text depends on a SharedPreferences entry keyed by the
 * attachment's package_id. If a non-empty value is stored, the tip shows a fixed label, and a tap
 * posts event 46 with order_id. Otherwise the layout's original tip text is restored, and a tap
 * posts event 45 with a map of order_id, package_id and service_package_id. The item is centred,
 * with no bubble and no avatar.
 */
package com.netease.nim.poly_patient.session.viewholder;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.poly_patient.R;
import com.netease.nim.poly_patient.session.extension.VisionReportAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderVisionReport extends MsgViewHolderBase {

    /**
     * Caches the tip text as inflated from the layout. A recycled holder can then restore it after
     * the label has replaced it.
     */
    private CharSequence defaultTips;


    public MsgViewHolderVisionReport(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_vision;
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected void bindContentView() {

        VisionReportAttachment visionReportAttachment = (VisionReportAttachment) message.getAttachment();
        if(visionReportAttachment!=null) {
            final JSONObject jo = visionReportAttachment.getJson();
            // Views are looked up on every bind here, because inflateContentView does nothing.
            TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
            TextView tipsTv = (TextView) view.findViewById(R.id.tips);

            final SharedPreferences share = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
            // The lookup uses package_id's string form as the key. An absent key yields the empty
            // string, which selects the default branch.
            final String deviceId = share.getString(jo.getString("package_id"), "");
            // Captured on the first bind, before any setText, so it holds the layout's own text.
            if (defaultTips == null) {
                defaultTips = tipsTv.getText();
            }
            if(!deviceId.equals("")) {
                tipsTv.setText("查看问卷");
                Log.e("savesss","66666666666");
            } else {
                tipsTv.setText(defaultTips);
            }
            final Map<String, Object> map = new HashMap<>();
            // fastjson's getLong returns null for a missing key, so such a key is put into the map
            // as null.
            map.put("order_id", jo.getLong("order_id"));
            map.put("package_id", jo.getLong("package_id"));
            map.put("service_package_id", jo.getLong("service_package_id"));
            if (tipsTv != null) {
                tipsTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // deviceId is captured at bind time. The branch therefore reflects the
                        // preference as it was when the item was bound, not when it is tapped.
                        if (deviceId.equals("")) {
                            EventBus.getDefault().post(new CommonEvent(45, map));
                        } else {
                            EventBus.getDefault().post(new CommonEvent(46, jo.getLong("order_id")));
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }

    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }


    @Override
    protected boolean isShowHeadImage() {
        return false;
    }
}
