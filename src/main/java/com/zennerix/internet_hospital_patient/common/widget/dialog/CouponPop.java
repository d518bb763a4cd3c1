/*
 * Shows a bottom popup that lists coupons for a consultation order and lets the user pick one,
 * confirm the choice or redeem a new code. The constructor inflates the layout, gives the list and
 * initial selection to CouponPopAdapter, and wires up the buttons. Confirm publishes the chosen
 * item on the default EventBus and closes the popup. Redeeming opens a CouponExchangeDialog;
 * CouponExchangeUtil then checks the code and, on success, queries the list again using the four
 * values from the setters. Those setters must therefore be called before the user redeems a code.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.util.sys.KeyBoardUtil;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.CouponItemBean;
import com.zennerix.internet_hospital_patient.common.util.CouponExchangeUtil;
import com.zennerix.internet_hospital_patient.common.util.PopupWindowHelper;
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.CouponPopAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券选择
 */
public class CouponPop {
    private final Activity activity;
    private final View parentView;
    private final RelativeLayout close;
    private final RecyclerView recyclerView;
    private final CouponPopAdapter adapter;
    private final PopupWindowHelper helper;
    private CouponExchangeUtil modelUtil;
    private CouponExchangeDialog exchangeDialog;

    /**
     * These values are used only when the list is reloaded after a successful redemption, so they
     * are read at that moment rather than at construction.
     */
    private int orderPrefecture;
    private int inquiryType;
    private String inquiryPrice;
    private long doctorId;

    public void setOrderPrefecture(int orderPrefecture) {
        this.orderPrefecture = orderPrefecture;
    }

    public void setInquiryType(int inquiryType) {
        this.inquiryType = inquiryType;
    }

    public void setInquiryPrice(String inquiryPrice) {
        this.inquiryPrice = inquiryPrice;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * index is the initially selected position; the adapter also receives this popup along with
     * it.
     */
    public CouponPop(Activity activity, View parentView, List<CouponItemBean.CouponItemData> dataList, int index) {
        this.activity = activity;
        this.parentView = parentView;
        View contentView = activity.getLayoutInflater().inflate(R.layout.coupon_select_dialog, null);
        close = contentView.findViewById(R.id.rl_close);
        recyclerView = contentView.findViewById(R.id.coupon_select_dialog_recycler);
        Button btnSure = contentView.findViewById(R.id.btn_confirm_coupon);
        Button btnConvert = contentView.findViewById(R.id.btn_exchange_coupon);
        LinearLayout llEmpty = contentView.findViewById(R.id.ll_empty);

        // The empty-state view starts visible and is hidden once the list has items; this class
        // only ever hides it.
        if (dataList != null && dataList.size() > 0) llEmpty.setVisibility(View.GONE);
        adapter = new CouponPopAdapter(dataList);
        adapter.setSelectIndex(index, this);
        recyclerView.setAdapter(adapter);
        helper = new PopupWindowHelper(contentView);
        modelUtil = new CouponExchangeUtil();
        initView();
        btnSure.setOnClickListener(v -> {
            int selectIndex = adapter.getSelectIndex();
            // -1 means no coupon is selected, so subscribers receive a default-constructed
            // CouponItemData instead of a list item.
            if (selectIndex == -1) {
                EventBus.getDefault().post(new CouponItemBean.CouponItemData());
            } else {
                EventBus.getDefault().post(adapter.getData().get(selectIndex));
            }
            close();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        btnConvert.setOnClickListener(v -> {
            // The dialog object is created once and reused, but each showDialog call still builds
            // a new window.
            if (exchangeDialog == null) exchangeDialog = new CouponExchangeDialog();
            exchangeDialog.showDialog(activity, code -> {
                // TextUtils.isEmpty already covers null, and because the dialog trims the input, a
                // code made only of spaces also falls through to the prompt.
                if (code != null && !TextUtils.isEmpty(code)) {
                    modelUtil.checkCouponCode(activity, code, data -> {
                        // The callback delivers a Boolean result; the keyboard is hidden either
                        // way, while the toast and the list refresh happen only on success.
                        KeyBoardUtil.hideKeyboard(activity, btnConvert);
                        if (data) {
                            ToastUtil.showToast(activity, "兑换成功");
                            modelUtil.queryCouponList(orderPrefecture, inquiryType, inquiryPrice, doctorId, data1 -> {
                                // The adapter's whole list is replaced with the server result,
                                // which may include the newly redeemed coupon.
                                adapter.setNewData(data1.getData());
                                if (data1.getData() != null && data1.getData().size() > 0) llEmpty.setVisibility(View.GONE);
                            });
                        }
                    });
                } else {
                    ToastUtil.showToast(activity, "请输入兑换码");
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void initView() {
        close.setOnClickListener(v -> {
            close();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The vertical layout manager is set here, after the adapter has been attached in the
        // constructor.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    public void show() {
        // The popup is anchored to the parent view given at construction.
        helper.showFromBottom(parentView);
    }

    public void close() {
        helper.dismiss();
    }
}
