/*
 * Shows the confirmation screen after an appointment is booked. onCreate reads the order id from
 * the intent and closes the screen if the id is missing; otherwise it fills in the success icon
 * and text. Clicks send the view-order button to the order detail screen with the same id, and the
 * home button to the main screen.
 */
package com.zennerix.internet_hospital_patient.appointment.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.util.CenterToastUtil;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.zennerix.internet_hospital_patient.order.view.AppointmentOrderDetailActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseActivity;
import com.evnonor.framework.util.StatusBarUtil;

public class AppointmentResultActivity extends BaseActivity {
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    TextView tvTitle;
    TextView tvPayResult;
    Button btnViewOrder;
    private int orderId;

    @Override
    protected void configureStatusBar() {
        StatusBarUtil.setStatusBarByPureColor(this, R.color.color_ffffff);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_appointment_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntExtra returns the default 0 when no id was passed, so the check below treats a
        // missing extra the same as a non-positive id.
        orderId = getIntent().getIntExtra(EXTRA_ORDER_ID,0);
        if (orderId <= 0){
            CenterToastUtil.showToast(AppointmentResultActivity.this, "参数错误，订单ID不能为空");
            finish();
            return;
        }
        showReservationSucceed();
    }

    private void showReservationSucceed() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_pay_suc);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first. If they were left unset, the bounds would stay empty and no icon
        // would show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvPayResult.setCompoundDrawables(null, drawable, null, null);

        tvPayResult.setText("预约订单已提交，请按时到线下就诊。");
        tvTitle.setText("预约成功");
        btnViewOrder.setVisibility(View.VISIBLE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_view_order:
                Intent intent = new Intent(AppointmentResultActivity.this, AppointmentOrderDetailActivity.class);
                // The id goes out under this class's EXTRA_ORDER_ID key. This screen is then left
                // through onBackPressed after the detail screen is started.
                intent.putExtra(EXTRA_ORDER_ID, orderId);
                startActivity(intent);
                onBackPressed();
                break;
            case R.id.btn_back_home:
                startActivity(new Intent(AppointmentResultActivity.this, MainActivity.class));
                break;
        }
        // Runs after the switch for every click, including ids the switch does not handle.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
