// Stand-in for Android-PickerView (not served by any registry): a date/time picker panel; submit hands the wheels' date to OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final WheelTime wheelTime;

    public TimePickerView(PickerOptions options) {
        super(options);
        ViewGroup wheelContainer = initViews("timepicker");
        wheelTime = new WheelTime(wheelContainer, options.type, Gravity.CENTER, options.textSizeContent);
        String[] l = options.labels;
        wheelTime.setLabels(l[0], l[1], l[2], l[3], l[4], l[5]);
        wheelTime.setTextColorCenter(options.textColorCenter);
        wheelTime.setRangDate(options.startDate, options.endDate);
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        wheelTime.setPicker(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));
    }

    /** Hands the chosen date to the listener (a custom layout's submit button calls this itself). */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(wheelTime.getDateTime(), clickView);
        }
    }

    @Override
    protected void onSubmit() {
        returnData();
    }
}
