/*
 * Shows a date picker with year, month and day wheels, built with the TimePickerView library
 * around a custom header layout. The full overload takes the range and start date, while the short
 * one fills them with a fixed start, late December of the current year and today. The picker is
 * kept in pvTime so the header buttons can reach it: confirm makes it return the chosen date to
 * the listener and then closes it, and cancel only closes it.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zennerix.internet_hospital_patient.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Calendar;
import java.util.Date;

public class DialogDatePicker {
    /**
     * Holds the picker built by the latest show; the header click handlers read this field when
     * clicked.
     */
    private TimePickerView pvTime;

    /**
     * Builds a new picker on every call with only the year, month and day wheels enabled (the type
     * array runs from year to second) and blank unit labels, shown inside decordView and opening
     * at currentDate within beginDate to endDate.
     */
    public void show(Activity activity, ViewGroup decordView, Calendar beginDate, Calendar endDate, Calendar currentDate, OnTimeSelectListener onTimeSelectListener) {
        //时间选择器
        pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // With a null listener, confirming just closes the picker.
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onTimeSelect(date, v);
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // returnData sends the wheel selection to the OnTimeSelectListener above;
                        // cancel skips this call, so it closes without reporting.
                        pvTime.returnData();
                        pvTime.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pvTime.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setSubmitText("确定")
                .setSubmitColor(ContextCompat.getColor(activity, R.color.color_1EBEA0))
                .setCancelText("取消")
                .setCancelColor(ContextCompat.getColor(activity, R.color.color_545454))
                .setDividerColor(ContextCompat.getColor(activity, R.color.divide_line))
                .setTitleText("选择日期")
                .setTitleColor(ContextCompat.getColor(activity, R.color.color_161616))
                .setTitleSize(20)
                .setDate(currentDate)
                .setRangDate(beginDate, endDate)
                .setDecorView(decordView)
                .setOutSideColor(0)
                .setLineSpacingMultiplier(2.2f)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.color_1EBEA0))
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .build();
        // Set after build, so the back key never cancels, while a tap outside still does through
        // setOutSideCancelable(true).
        pvTime.setKeyBackCancelable(false);
        if (currentDate != null) {
            pvTime.setDate(currentDate);
        }
        pvTime.show();
    }

    /**
     * Calendar months count from 0, so 0 is January and 11 is December; the remaining fields of
     * each Calendar keep the current time.
     */
    public void show(Activity activity, ViewGroup decordView, OnTimeSelectListener onTimeSelectListener) {
        Calendar currentDate = Calendar.getInstance();
        Calendar beginTime = Calendar.getInstance();
        beginTime.set(1940, 0, 23);
        Calendar endTime = Calendar.getInstance();
        endTime.set(endTime.get(Calendar.YEAR), 11, 28);
        show(activity, decordView, beginTime, endTime, currentDate, onTimeSelectListener);
    }
}
