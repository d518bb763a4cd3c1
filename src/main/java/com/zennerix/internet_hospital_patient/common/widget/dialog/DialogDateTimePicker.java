/*
 * Presents a full-width dialog pinned to the bottom of the window with two swipeable pages, a date
 * wheel and a time wheel, plus tabs that switch pages and show the current values. Callers
 * configure it through the setters before it is shown, because onCreateDialog reads the range,
 * type, cyclic flag and start value when it runs. The views and wheels are built only on the first
 * onCreateDialog and kept in dialog; every call then resets both wheels and tab texts to
 * selectedDateTime, or to now. On confirm, onClick merges the two wheels, stores the result in
 * selectedDateTime and reports a formatted string to ConfirmListener before dismissing.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.bigkoo.pickerview.view.WheelTime;
import com.zennerix.internet_hospital_patient.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DialogDateTimePicker extends BaseDialogFragment implements View.OnClickListener {
    /**
     * 精确到分钟
     */
    public static final int TYPE_MINUTE = 0;
    /**
     * 精确到秒
     */
    public static final int TYPE_SECONDS = 1;


    /**
     * Locale.CHINA fixes the formatting locale rather than following the device; which time
     * pattern is used depends on type, HH:mm for TYPE_MINUTE and HH:mm:ss for TYPE_SECONDS.
     */
    public final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public final DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public final DateFormat timeFormat2 = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    private TextView tvTime;
    private TextView tvDate;
    private TextView tvConfirm;
    private ViewPager viewPager;
    private ConfirmListener mConfirmListener;

    /**
     * Start value for the wheels and holder of the last confirmed value; when null the dialog
     * opens at the current time. Confirm writes into this same Date object, so a Date passed to
     * setDateTime is changed in place.
     */
    private Date selectedDateTime;
    private Calendar beginDate;
    private Calendar endDate;
    private boolean cyclic;

    /**
     * Each wheel receives the full date and time in setPicker but shows only the columns enabled
     * when it was built.
     */
    private WheelTime dateWheel;
    private WheelTime timeWheel;
    private Dialog dialog;

    //默认精确到秒
    private int type = TYPE_SECONDS;


    public void setBeginDate(Calendar beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    /**
     * The tabs only move the pager; the page listener set up in onCreateDialog updates their
     * selected state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_date:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_confirm:
                //合并日期与时间
                Date date = dateWheel.getDateTime();
                Date time = timeWheel.getDateTime();

                // The date wheel supplies year, month and day and the time wheel supplies hour,
                // minute and second: a time wheel at 14:30:15 overwrites those three fields of the
                // date wheel's value, whatever time it held.
                Calendar dateCalendar = Calendar.getInstance();
                Calendar timeCalendar = Calendar.getInstance();
                dateCalendar.setTime(date);
                timeCalendar.setTime(time);

                dateCalendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
                dateCalendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));
                dateCalendar.set(Calendar.SECOND, timeCalendar.get(Calendar.SECOND));

                if (selectedDateTime == null) {
                    selectedDateTime = new Date();
                }
                // Reusing the same Date keeps the merged value for the next onCreateDialog, which
                // reopens the wheels at it.
                selectedDateTime.setTime(dateCalendar.getTimeInMillis());

                // With TYPE_SECONDS a time of 14:30:15 is written as 14:30:15 and with TYPE_MINUTE
                // as 14:30, after the yyyy-MM-dd date and a space.
                final DateFormat format = (type == TYPE_SECONDS) ? timeFormat2 : timeFormat;
                String dateStr = dateFormat.format(date) + " " + format.format(time);

                // The listener gets the formatted string plus the raw date and time wheel values,
                // not the merged selectedDateTime.
                if (mConfirmListener != null) {
                    mConfirmListener.onConfirm(dateStr, date, time);
                }
                this.dismiss();
                break;
        }
        // Runs for every click, tab switches included, to report it to analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A cached dialog skips all of this setup, so a type or range set after the first creation
        // does not change the wheels' columns or range, though type still changes the time
        // formatting.
        if (dialog == null) {
            dialog = super.onCreateDialog(savedInstanceState);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height is 300 passed through DeviceUtil.dip2px; BOTTOM gravity with MATCH_PARENT
            // width gives a sheet along the bottom edge.
            layoutParams.height = DeviceUtil.dip2px(getActivity(), 300);
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.windowAnimations = R.style.BaseTheme_Dialog_Bottom;
            mWindow.setAttributes(layoutParams);
            mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            View view = dialog.getWindow().getDecorView();
            viewPager = view.findViewById(R.id.viewPager);
            tvTime = view.findViewById(R.id.tv_time);
            tvDate = view.findViewById(R.id.tv_date);
            tvConfirm = view.findViewById(R.id.tv_confirm);
            tvTime.setOnClickListener(this);
            tvDate.setOnClickListener(this);
            tvConfirm.setOnClickListener(this);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            //init date wheel view
            dateWheel = new WheelTime(inflater.inflate(R.layout.dialog_widget_date_time_picker_date,
                    null, false), new boolean[]{true, true, true, false, false, false}, Gravity.CENTER, Gravity.CENTER);
            // Keeps the date tab text in step with the wheel while it scrolls.
            dateWheel.setSelectChangeCallback(new ISelectTimeCallback() {
                @Override
                public void onTimeSelectChanged() {
                    dateFormat.setTimeZone(TimeZone.getDefault());
                    tvDate.setText(dateFormat.format(dateWheel.getDateTime()));
                }
            });

            //init time wheel view
            timeWheel = new WheelTime(inflater.inflate(R.layout.dialog_widget_date_time_picker_time,
                    null, false), new boolean[]{false, false, false, true, true, type == TYPE_SECONDS}, Gravity.CENTER, Gravity.CENTER);
            // The seconds column exists only if type was TYPE_SECONDS when this wheel was built;
            // the format is picked again on each change.
            timeWheel.setSelectChangeCallback(new ISelectTimeCallback() {
                @Override
                public void onTimeSelectChanged() {
                    final DateFormat format = (type == TYPE_SECONDS) ? timeFormat2 : timeFormat;
                    timeFormat.setTimeZone(TimeZone.getDefault());
                    tvTime.setText(format.format(timeWheel.getDateTime()));
                }
            });

            // Default range when none was set: Calendar.MONTH counts from 0, so 1 is February and
            // 2 is March, and the other fields keep the current time.
            if (beginDate == null) {
                beginDate = Calendar.getInstance();
                beginDate.set(Calendar.YEAR, 2014);
                beginDate.set(Calendar.MONTH, 1);
                beginDate.set(Calendar.DAY_OF_MONTH, 23);
            }
            if (endDate == null) {
                endDate = Calendar.getInstance();
                endDate.set(Calendar.YEAR, 2069);
                endDate.set(Calendar.MONTH, 2);
                endDate.set(Calendar.DAY_OF_MONTH, 28);
            }
            // Only the date wheel gets a range; the time wheel has none set.
            dateWheel.setRangDate(beginDate, endDate);

            // Two fixed pages, 0 for the date wheel's view and 1 for the time wheel's;
            // instantiateItem returns the view itself, which isViewFromObject compares by
            // identity.
            viewPager.setAdapter(new PagerAdapter() {

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    View view = null;
                    switch (position) {
                        case 0:
                            view = dateWheel.getView();
                            container.addView(view);
                            break;
                        case 1:
                            view = timeWheel.getView();
                            container.addView(view);
                            break;
                    }
                    return view;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    super.destroyItem(container, position, object);
                    container.removeView(position == 0 ? dateWheel.getView() : timeWheel.getView());
                }

                @Override
                public int getCount() {
                    return 2;
                }

                @Override
                public boolean isViewFromObject(View view, Object o) {
                    return view == o;
                }
            });
            // Page 0 opens first, so the date tab starts selected; onPageSelected then keeps
            // exactly one tab selected on every page change, by swipe or by tab tap.
            viewPager.setCurrentItem(0);
            tvDate.setSelected(true);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    switch (position) {
                        case 0:
                            tvDate.setSelected(true);
                            tvTime.setSelected(false);
                            break;
                        case 1:
                            tvDate.setSelected(false);
                            tvTime.setSelected(true);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }

        // Runs on every call, cached or not, so each showing opens at the last confirmed value or,
        // if there is none, at the current time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDateTime != null ? selectedDateTime : new Date());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        //set old data
        dateWheel.setPicker(year, month, day, hour, minute, second);
        timeWheel.setPicker(year, month, day, hour, minute, second);

        // Cyclic wheels wrap from the last item back to the first.
        dateWheel.setCyclic(cyclic);
        timeWheel.setCyclic(cyclic);
        Date date = selectedDateTime != null ? selectedDateTime : new Date();
        tvDate.setText(dateFormat.format(date));
        final DateFormat format = (type == TYPE_SECONDS) ? timeFormat2 : timeFormat;
        tvTime.setText(format.format(date));
        return dialog;
    }

    public void setDateTime(Date date) {
        this.selectedDateTime = date;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setRangeDate(Calendar beginDate, Calendar endDate) {
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    public void setOnConfirmListener(ConfirmListener confirmListener) {
        mConfirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm(String confirmValue, Date date, Date time);
    }

    /**
     * Requires TYPE_SECONDS or TYPE_MINUTE
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int initDialogLayout() {
        return R.layout.dialog_widget_date_time_picker;
    }
}
