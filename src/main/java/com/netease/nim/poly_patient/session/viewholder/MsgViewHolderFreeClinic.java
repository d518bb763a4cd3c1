/*
 * Renders a free-clinic package card in the chat list and lets the patient redeem it.
 * bindContentView reads title, description and createTime from the attachment JSON, then styles
 * the button as used, expired or usable, keeping createTime and a usable flag in fields.
 * onItemClick reads those fields, wraps the current order and createTime in a FreeClinicInfo, and
 * posts a CommonEvent of type 1 on the default EventBus. The event also carries the fragment
 * manager of the activity that getCurrentActivity finds. The flag and createTime belong to the
 * holder, so a click acts on whichever message was bound last.
 */
package com.netease.nim.poly_patient.session.viewholder;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.poly_patient.R;
import com.netease.nim.poly_patient.session.SessionHelper;
import com.netease.nim.poly_patient.session.extension.FreeClinicAttachment;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.module.OrderInfo;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.uinfo.DoctorInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderFreeClinic extends MsgViewHolderBase {
    TextView tvTitle, tvContent, tvUse;

    /**
     * Set by bindContentView and read by onItemClick; it keeps the previous message's value if
     * reading createTime throws.
     */
    long createTime;
    /**
     * True only when the last bind chose the usable branch; onItemClick does nothing without it.
     */
    boolean mIsFreeClinicUsable;

    public MsgViewHolderFreeClinic(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_item_free_clinic;
    }

    @Override
    protected void inflateContentView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvUse = findViewById(R.id.tv_use);
    }

    @Override
    protected void bindContentView() {
        // Cleared first so that a recycled holder, or a bind that returns early or throws, is
        // never left usable.
        mIsFreeClinicUsable = false;
        MsgAttachment attachment = (MsgAttachment) message.getAttachment();
        if(attachment == null) return;

        JSONObject jsonObject = ((FreeClinicAttachment) message.getAttachment()).getJson();

        tvTitle.setText(jsonObject.getString("title"));
        tvContent.setText(jsonObject.getString("desc"));

        try {
            // An exception anywhere in this block is printed and leaves tvUse as a previous bind
            // styled it, with the flag still false.
            createTime = jsonObject.getLong("createTime");

            // A createTime already in the current order's list of used packages marks the card as
            // used, and this check runs before the age test.
            if(SessionHelper.getCurrentOrderInfo().getFree_clinic_packages().contains(createTime)) {
                tvUse.setText("已使用");
                tvUse.setTextColor(context.getResources().getColor(R.color._ccffffff));
                tvUse.setBackgroundResource(R.drawable.selector_btn_clinic_gray);
            } else {
                // The window is 3 days: 3*24*60*60*1000 = 259,200,000 ms, which fits in an int.
                // With createTime 1,000,000 the card counts as expired once the clock passes
                // 260,200,000.
                if(MessageFragment.getCurrentTimeMillis() - createTime > 3 * 24 * 60 * 60 * 1000) {
                    tvUse.setText("已过期");
                    tvUse.setTextColor(context.getResources().getColor(R.color._ccffffff));
                    tvUse.setBackgroundResource(R.drawable.selector_btn_clinic_gray);
                } else {
                    tvUse.setText("立即使用");
                    tvUse.setTextColor(context.getResources().getColor(R.color._ccffffff));
                    tvUse.setBackgroundResource(R.drawable.selector_btn_clinic_orange);
                    mIsFreeClinicUsable = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();

        try {
            OrderInfo orderInfo = SessionHelper.getCurrentOrderInfo();

            // Used or expired cards do nothing here, though super.onItemClick has already run.
            if(mIsFreeClinicUsable) {
                FreeClinicInfo freeClinicInfo = new FreeClinicInfo(orderInfo, createTime);
                // Records whether DoctorInfoHelper reports prescription permission at the moment
                // of the click.
                freeClinicInfo.setDoctorPermit(DoctorInfoHelper.isRpPermit());

                // Takes the foreground activity found by reflection, not the holder's context. A
                // null or non-AppCompat result throws, and the catch below turns that into the
                // error toast.
                AppCompatActivity appCompatActivity = (AppCompatActivity) getCurrentActivity();
                CommonEvent event = new CommonEvent(1);
                event.extend = freeClinicInfo;
                event.manage = appCompatActivity.getSupportFragmentManager();
                EventBus.getDefault().post(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showToast(context, "义诊包使用出错");
        }


    }

    /**
     * Serializable carrier for one redemption: the order, the package's createTime and the
     * doctor's permission flag.
     */
    public static class FreeClinicInfo implements Serializable {
        private OrderInfo orderInfo;
        private Long createTime;
        private boolean isDoctorPermit;

        public boolean isDoctorPermit() {
            return isDoctorPermit;
        }

        public void setDoctorPermit(boolean doctorPermit) {
            isDoctorPermit = doctorPermit;
        }

        public FreeClinicInfo() {
        }

        public FreeClinicInfo(OrderInfo orderInfo, Long createTime) {
            this.orderInfo = orderInfo;
            this.createTime = createTime;
        }

        public OrderInfo getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfo orderInfo) {
            this.orderInfo = orderInfo;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }
    }

    //反射获取当前Activity方法
    public static Activity getCurrentActivity() {
        // Reads the platform's hidden ActivityThread by reflection: the static
        // currentActivityThread, then its private mActivities map of activity records.
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            // Returns the activity of the first record, in the map's iteration order, whose paused
            // field is false. If every record is paused, or a reflective lookup fails, the method
            // returns null.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
