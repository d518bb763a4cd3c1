/*
 * Shows the same bottom coupon picker used for consultations, but for a prescription's medicine
 * order, listing the preferential entries from a prescription preview's fee info. Confirm
 * publishes a UseCouponEvent holding the selected index and item, or -1 and null when nothing is
 * chosen, and then closes the popup. After a code is redeemed successfully, the preview is loaded
 * again by prescriptionId, and its preferential list replaces the adapter data. setPrescriptionId
 * must therefore be called before the user redeems a code.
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
import com.zennerix.internet_hospital_patient.common.event.UseCouponEvent;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionPreviewDetailBean;
import com.zennerix.internet_hospital_patient.common.util.CouponExchangeUtil;
import com.zennerix.internet_hospital_patient.common.util.PopupWindowHelper;
import com.zennerix.internet_hospital_patient.order.adapter.CouponDialogListAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponPopMedicine {
    private final Activity activity;
    private final View parentView;
    private final RelativeLayout close;
    private final RecyclerView recyclerView;
    private final CouponDialogListAdapter adapter;
    private final PopupWindowHelper helper;
    private CouponExchangeUtil modelUtil;
    private CouponExchangeDialog exchangeDialog;

    /**
     * Defaults to 0 until set; it is read only when the preview is reloaded after a redemption.
     */
    private int prescriptionId;

    public void setPrescriptionId(int prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public CouponPopMedicine(Activity activity, View parentView, List<ResPrescriptionPreviewDetailBean.FeeInfoBean.PreferentialListBean> dataList, int index) {
        this.activity = activity;
        this.parentView = parentView;
        View contentView = activity.getLayoutInflater().inflate(R.layout.coupon_select_dialog, null);
        close = contentView.findViewById(R.id.rl_close);
        recyclerView = contentView.findViewById(R.id.coupon_select_dialog_recycler);
        Button btnSure = contentView.findViewById(R.id.btn_confirm_coupon);
        Button btnConvert = contentView.findViewById(R.id.btn_exchange_coupon);
        LinearLayout llEmpty = contentView.findViewById(R.id.ll_empty);

        // The empty-state view stays visible unless the incoming list has at least one entry.
        if (dataList != null && dataList.size() > 0) llEmpty.setVisibility(View.GONE);
        adapter = new CouponDialogListAdapter(dataList);
        // This adapter takes only the index, unlike the consultation popup's adapter.
        adapter.setSelectIndex(index);
        recyclerView.setAdapter(adapter);
        helper = new PopupWindowHelper(contentView);
        modelUtil = new CouponExchangeUtil();
        initView();
        btnSure.setOnClickListener(v -> {
            int selectIndex = adapter.getSelectIndex();
            // With no selection, subscribers get index -1 and a null item, so they must handle a
            // null preferential entry.
            if (selectIndex == -1) {
                EventBus.getDefault().post(new UseCouponEvent(-1, null));
            } else {
                // The event carries both the position and the item, so subscribers do not need
                // their own copy of the list.
                EventBus.getDefault().post(new UseCouponEvent(selectIndex, adapter.getItem(selectIndex)));
            }
            close();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        btnConvert.setOnClickListener(v -> {
            // Created once and reused; each showDialog call builds a new dialog window with an
            // empty field.
            if (exchangeDialog == null) exchangeDialog = new CouponExchangeDialog();
            exchangeDialog.showDialog(activity, code -> {

                // Trimmed input means a code made only of spaces is treated as empty and shows the
                // prompt instead of calling the server.
                if (code != null && !TextUtils.isEmpty(code)) {
                    modelUtil.checkCouponCode(activity, code, data -> {
                        // The keyboard is hidden whatever the result; only a true result shows the
                        // success toast and reloads the preview.
                        KeyBoardUtil.hideKeyboard(activity, btnConvert);
                        if (data) {
                            ToastUtil.showToast(activity, "兑换成功");
                            // The fee info is fetched again for the same prescription, so the list
                            // reflects the server after redemption rather than a local change.
                            modelUtil.loadOrderPreviewById(prescriptionId, new CouponExchangeUtil.CouponMedicineListCallBack() {
                                @Override
                                public void onResult(ResPrescriptionPreviewDetailBean data) {
                                    // Every level of the nested response is checked; if any level
                                    // is null, the list and the empty view are left as they were.
                                    if (data != null && data.getData() != null && data.getData().getFee_info() != null) {
                                        adapter.setNewData(data.getData().getFee_info().getPreferential_list());
                                        // The empty state is hidden only when the new list has
                                        // entries; an empty or null list leaves it unchanged.
                                        if (data.getData().getFee_info().getPreferential_list() != null && data.getData().getFee_info().getPreferential_list().size() > 0) llEmpty.setVisibility(View.GONE);
                                    }
                                }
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
        // The vertical layout manager is attached here, after the adapter was set in the
        // constructor.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    public void show() {
        // The popup slides in from the bottom, anchored to the parent view passed to the
        // constructor.
        helper.showFromBottom(parentView);
    }

    public void close() {
        helper.dismiss();
    }
}
