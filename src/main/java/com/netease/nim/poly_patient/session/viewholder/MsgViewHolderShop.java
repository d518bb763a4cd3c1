/*
 * Shows a product card from the attachment's JSON: name, description, price with a yuan sign, a
 * cover image loaded through Glide, and a line built from the consultation count and validity
 * days. Binding fills sendId, commodityId and doctorId. The detail button's listener reads them
 * later and posts them in a map with event code 19. A parse error is logged and leaves the button
 * with no listener.
 */
package com.netease.nim.poly_patient.session.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.netease.nim.highavailable.LogUtils;
import com.netease.nim.poly_patient.R;
import com.netease.nim.poly_patient.session.SessionHelper;
import com.netease.nim.poly_patient.session.extension.ShopAttachment;
import com.netease.nim.uikit.business.session.module.OrderInfo;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 展示商品信息。
 */
public class MsgViewHolderShop extends MsgViewHolderBase{
    private TextView tvName, tvService, tvPrice, tvDesc;
    private TextView tvGoDetail;
    private ImageView ivCover;
    String sendId;
    /**
     * Written in bindContentView. num and day are used only to build the description text.
     */
    int commodityId, num, day;
    /**
     * Copied from the current session's order info. If there is none, it keeps the value from an
     * earlier bind, which is 0 on a fresh holder.
     */
    long doctorId;
    public MsgViewHolderShop(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_custom_message_shop_info;
    }

    @Override
    protected void inflateContentView() {
        tvName = view.findViewById(R.id.tv_medicine_name);
        tvService = view.findViewById(R.id.tv_medicine_service);
        tvPrice = view.findViewById(R.id.tv_medicine_price);
        tvGoDetail = view.findViewById(R.id.tv_medicine_detail);
        ivCover = view.findViewById(R.id.iv_medicine_cover);
        tvDesc = view.findViewById(R.id.tv_desc);
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() == null) {
            return;
        }
        ShopAttachment shopAttachment = (ShopAttachment) message.getAttachment();
        // Clearing the listener first matters. An early return below, for null JSON or a parse
        // error, then leaves the button inert instead of posting the ids from a previously bound
        // message.
        tvGoDetail.setOnClickListener(null);
        try {
            OrderInfo orderInfo = SessionHelper.getCurrentOrderInfo();
            JSONObject jsonObject = shopAttachment.getJson();
            if (jsonObject == null) {
                return;
            }

            tvName.setText(jsonObject.getString("name"));
            tvService.setText(jsonObject.getString("desc"));
            tvPrice.setText("¥"+jsonObject.getString("price"));
            Glide.with(ivCover.getContext()).load(jsonObject.getString("image")).into(ivCover);
            sendId = jsonObject.getString("pack_send_id");
            // getInteger yields null for a missing key, and unboxing that throws. The catch below
            // turns this into a log entry.
            num = jsonObject.getInteger("number");
            day = jsonObject.getInteger("days");
            tvDesc.setText("该商品含"+num+"次问诊服务购买商品可得当前医生指定为问诊服务，有效期"+day+"天");
            commodityId = jsonObject.getInteger("commodity_id");
            if (orderInfo != null) {
                doctorId = orderInfo.getDoctor_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("TAG", "数据解析出错: " + e.getMessage());
            return;
        }

        tvGoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map is built at click time, so it carries the field values from this
                // holder's most recent bind.
                Map<String, Object> itemMap = new HashMap<>() ;
                itemMap.put("pack_send_id", sendId);
                itemMap.put("commodity_id", commodityId);
                itemMap.put("doctor_id", doctorId);
                EventBus.getDefault().post(new CommonEvent(19, itemMap));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    @Override
    protected boolean isMiddleItem() {
        return true;
    }


}
