/*
 * Lets the patient pick one pharmacy for a prescription order, optionally filtered by region, and
 * then send a purchase request for it. The launch extras carry the prescription, delivery method,
 * address, phone and fee. initData checks them and asks the presenter for the first page, and the
 * presenter returns pages through setData. The region picker is built only after the presenter
 * returns a city list, and the region chosen there is used by every later refresh and load-more.
 * Submitting finds the checked pharmacy and shows a tips dialog that depends on the delivery
 * method; only that dialog's confirm builds and sends the order request.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResDrugstoreBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqPrescriptionOrders;
import com.zennerix.internet_hospital_patient.common.util.CheckDoubleClick;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogDrugsStoreRegionPicker;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogMultilineContentTips;
import com.zennerix.internet_hospital_patient.order.adapter.DrugstoreAdapter;
import com.zennerix.internet_hospital_patient.order.contract.ChooseDrugstoreContract;
import com.zennerix.internet_hospital_patient.order.presenter.ChooseDrugstorePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.List;

/**
 * 选择药店
 */
public class ChooseDrugstoreActivity extends MVPActivityImpl<ChooseDrugstorePresenter> implements
        ChooseDrugstoreContract.View {

    private static final String KEY_PRESCRIPTION_ID = "prescriptionId";
    private static final String KEY_PRESCRIPTION_ORDER_ID = "prescriptionOrderId";
    private static final String KEY_DELIVERY = "delivery";
    private static final String KEY_ADDRESS_ID = "address";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_TOTAL_MONEY = "total_money";
    /**
     * Label for the whole-country region. It is the starting value of the three region fields, and
     * when it is picked as the province the area text shows only this label.
     */
    private static final String KEY_COUNTRY = "全国";
    /**
     * 从订单列表页面的重新购买处进入
     */
    public static final String EXTRA_BUY_AGAIN = "buyAgain";
    /**
     * These view fields are package-visible and never assigned in this class, because the binding
     * class writes them directly and clears them again in unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    View viewLine;
    TextView tvChooseCity;
    RelativeLayout rlCityInfo;
    View viewCityLine;
    RecyclerView rvDrugstore;
    SmartRefreshLayout srLayout;
    Button btnSubmit;
    RelativeLayout rlRoot;
    TextView tvArea;
    private int prescriptionId;
    private int prescriptionOrderId;
    private int delivery;
    private String totalMoney;
    private DrugstoreAdapter drugstoreAdapter;
    private String phoneNumber;
    public static final String EXTRA_OPEN_ORDER_DETAIL = "extra_open_order_detail";
    private boolean openOrderDetail;
    /**
     * 进入该界面的入口是，从订单列表页面的重新购买处跳加进入
     */
    private boolean buyAgain;
    /**
     * 收货地址id
     */
    private int addressId;
    private DialogDrugsStoreRegionPicker dialogRegionPicker;
    private List<ResCityListBean.DataBean> mCityList;
    /**
     * Region filter sent with every refresh and load-more after the first load; only the region
     * picker's select callback changes it.
     */
    private String mProvince = KEY_COUNTRY, mCity = KEY_COUNTRY, mArea = KEY_COUNTRY;
    /**
     * Each tips dialog is created once and then reused. Its confirm lambda reads mSelectedStore
     * when the button is clicked, so a dialog shown again submits the newly chosen store rather
     * than the one from its first showing.
     */
    private DialogMultilineContentTips mOfflineDialog;
    private DialogMultilineContentTips mOnlineDialog;
    /**
     * 提示弹窗确认时提交的药店
     */
    private ResDrugstoreBean.DataBean mSelectedStore;

    /**
     * Puts every argument into the intent under the keys above. initData reads the four ints back
     * with -1 as the default, so passing -1 for any of them closes the screen right away.
     */
    public static void launcher(Context context, int prescriptionId, int delivery, int addressId, String phone,
                                boolean buyAgain, int prescriptionOrderId, boolean openOrderDetail,
                                String totalMoney) {
        Intent intent = new Intent(context, ChooseDrugstoreActivity.class);
        intent.putExtra(KEY_PRESCRIPTION_ID, prescriptionId);
        intent.putExtra(KEY_PRESCRIPTION_ORDER_ID, prescriptionOrderId);
        intent.putExtra(EXTRA_OPEN_ORDER_DETAIL, openOrderDetail);
        intent.putExtra(KEY_DELIVERY, delivery);
        intent.putExtra(KEY_ADDRESS_ID, addressId);
        intent.putExtra(EXTRA_BUY_AGAIN, buyAgain);
        intent.putExtra(KEY_PHONE, phone);
        intent.putExtra(KEY_TOTAL_MONEY, totalMoney);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected ChooseDrugstorePresenter createPresenter() {
        return new ChooseDrugstorePresenter();
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择药店");
        tvArea.setText("当前: " + KEY_COUNTRY);
        drugstoreAdapter = new DrugstoreAdapter();
        rvDrugstore.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewVerticalDivider divider = new RecyclerViewVerticalDivider(this);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_gray_divider));
        rvDrugstore.addItemDecoration(divider);
        rvDrugstore.setAdapter(drugstoreAdapter);
        srLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Refresh and load-more both resend the current region and delivery method, so the paged
        // list always matches the area text.
        srLayout.setOnRefreshListener(refreshLayout ->
                mPresenter.refresh(mProvince, mCity, mArea, delivery));
        srLayout.setOnLoadMoreListener(refreshLayout ->
                mPresenter.loadMore(mProvince, mCity, mArea, delivery));
        // A tap on the row and a tap on its check box both toggle the same single-selection state.
        drugstoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            updateCheckBok(position);
        });
        drugstoreAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cb_check) {
                updateCheckBok(position);
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        openOrderDetail = getIntent().getBooleanExtra(EXTRA_OPEN_ORDER_DETAIL, false);
        buyAgain = intent.getBooleanExtra(EXTRA_BUY_AGAIN, false);
        prescriptionId = intent.getIntExtra(KEY_PRESCRIPTION_ID, -1);
        prescriptionOrderId = intent.getIntExtra(KEY_PRESCRIPTION_ORDER_ID, -1);
        delivery = intent.getIntExtra(KEY_DELIVERY, -1);
        addressId = intent.getIntExtra(KEY_ADDRESS_ID, -1);
        phoneNumber = intent.getStringExtra(KEY_PHONE);
        totalMoney = intent.getStringExtra(KEY_TOTAL_MONEY);
        // An id still at -1 means its extra was missing or invalid. For example, a launch without
        // prescriptionOrderId toasts, finishes and returns before any list request is made.
        if (-1 == prescriptionId || -1 == delivery || -1 == addressId || -1 == prescriptionOrderId) {
            showToast("id错误");
            finish();
            return;
        }
        // The first load sends empty region strings, not the region fields, which still hold the
        // whole-country label at this point.
        mPresenter.refresh("", "", "", delivery);
    }

    /**
     * Keeps at most one pharmacy checked. Tapping the checked row unchecks only that row and
     * redraws it. Tapping any other row clears every flag and then checks that row, and the whole
     * list is redrawn because the previously checked row could be at any position.
     */
    private void updateCheckBok(int position) {
        ResDrugstoreBean.DataBean bean = drugstoreAdapter.getData().get(position);
        if (bean.isCheck()) {
            bean.setCheck(false);
            drugstoreAdapter.notifyItemChanged(position);
        } else {
            for (ResDrugstoreBean.DataBean dataBean : drugstoreAdapter.getData()) {
                dataBean.setCheck(false);
            }
            bean.setCheck(true);
            drugstoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void displayCityList(List<ResCityListBean.DataBean> cityList) {
        hideLoadingTextDialog();
        mCityList = cityList;
        displayRegionPicker(cityList);
    }

    @Override
    public void setData(List<ResDrugstoreBean.DataBean> data, int currentPage, int totalPage) {
        // Page 1 replaces the list and scrolls to the top when it is non-empty; later pages are
        // appended.
        if (currentPage == 1) {
            //下拉刷新
            srLayout.finishRefresh();
            drugstoreAdapter.replaceData(data);
            if (data.size() > 0) {
                rvDrugstore.scrollToPosition(0);
            }
        } else {
            //上拉加载更多
            srLayout.finishLoadMore();
            drugstoreAdapter.addData(data);
        }
        //判断是否全部加载完毕
        if (currentPage == totalPage) {
            srLayout.finishLoadMoreWithNoMoreData();
        } else {
            srLayout.resetNoMoreData();
        }
    }

    @Override
    public void setLoadMoreFail() {
        // Marks the adapter's load-more as failed and stops the footer spinner, so the user can
        // pull again.
        drugstoreAdapter.loadMoreFail();
        srLayout.finishLoadMore();
    }

    @Override
    public void setRefreshDone() {
        srLayout.finishRefresh();
    }

    private void displayOnlineTipsDialog(ResDrugstoreBean.DataBean selectBean) {
        // The store goes into a field rather than the lambda, because the dialog and its callback
        // are built only on first use.
        mSelectedStore = selectBean;
        if (mOnlineDialog == null) {
            mOnlineDialog = new DialogMultilineContentTips(ChooseDrugstoreActivity.this, "药店接单后，您需进行付款，药店即会安排物流进行配送。",
                    "提交申请后请留意药店接单信息并付款", () -> generatePurchase(mSelectedStore));
        }
        mOnlineDialog.show();
    }

    private void displayOfflineTipsDialog(ResDrugstoreBean.DataBean selectBean) {
        mSelectedStore = selectBean;
        if (mOfflineDialog == null) {
            mOfflineDialog = new DialogMultilineContentTips(ChooseDrugstoreActivity.this, "药店接单后，您需进行付款，即可获取取药二维码。",
                    "提交申请后请留意药店接单信息并付款", () -> generatePurchase(mSelectedStore));
        }
        mOfflineDialog.show();
    }

    /**
     * 点击确认时，检查遍历选择的药店
     */
    private void checkStore() {
        // Takes the first checked row; updateCheckBok ensures there is at most one.
        ResDrugstoreBean.DataBean choiceStore = null;
        for (ResDrugstoreBean.DataBean datum : drugstoreAdapter.getData()) {
            if (datum.isCheck()) {
                choiceStore = datum;
                break;
            }
        }
        if (choiceStore != null) {
            // The online delivery code gets the shipping message; every other delivery value gets
            // the pick-up QR-code message.
            if (delivery == Mapping.DeliverType.ONLINE.getCode()) {//配送
                displayOnlineTipsDialog(choiceStore);
            } else {//自取
                displayOfflineTipsDialog(choiceStore);
            }
        } else {
            showToast("请选择药店");
        }
    }

    /**
     * Called only from a tips dialog's confirm, so store is the pharmacy held in mSelectedStore at
     * that moment.
     */
    private void generatePurchase(ResDrugstoreBean.DataBean store) {
        ReqPrescriptionOrders reqPrescriptionOrders = new ReqPrescriptionOrders();
        //重新购买使用orderId 其他购买流程使用的 prescriptionId
        reqPrescriptionOrders.setPrescription_id(buyAgain ? prescriptionOrderId : prescriptionId);
        reqPrescriptionOrders.setDelivery_method(delivery);
        reqPrescriptionOrders.setPharmacy_id(store.getId());
        reqPrescriptionOrders.setDelivery_address_id(addressId);
        reqPrescriptionOrders.setPhone_num(phoneNumber);
        reqPrescriptionOrders.setOrder_drug_fee(totalMoney);
        mPresenter.httpGeneratePurchasePrescriptionOrders(reqPrescriptionOrders, buyAgain, openOrderDetail);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_drugstore;
    }

    public void onViewClicked(View view) {
        // Fast repeated taps are dropped here before any branch runs, in addition to the
        // debouncing listener set by the binding.
        if (CheckDoubleClick.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_choose_city:
                // The picker does not exist until the first city list arrives. So the first tap
                // fetches cities and displayCityList opens the picker, and later taps reuse
                // mCityList.
                if (dialogRegionPicker == null) {
                    mPresenter.httpGetCityList(delivery);
                } else {
                    displayRegionPicker(mCityList);
                }
                break;
            case R.id.btn_submit:
                checkStore();
                break;
        }
    }

    @Override
    public void showPriceChangeDialog() {
        new DialogConfirm.Builder()
                .content("订单价格发生变化，请重新下单")
                .negativeMenuText("取消")
                .positiveMenuText("确认")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        // Confirming returns RESULT_OK to the caller and closes this screen; the
                        // negative button leaves the screen open.
                        ChooseDrugstoreActivity.this.getActivity().setResult(RESULT_OK);
                        ChooseDrugstoreActivity.this.getActivity().finish();
                    }
                })
                .build()
                .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    private void displayRegionPicker(List<ResCityListBean.DataBean> jsonBean) {
        // The submit button stays hidden while the picker is open; the select callback and the
        // cancel callback both show it again.
        btnSubmit.setVisibility(View.GONE);
        if (dialogRegionPicker == null) {
            dialogRegionPicker = new DialogDrugsStoreRegionPicker();
            // The listener is attached only once, when the dialog is created, and it writes the
            // region fields that later refreshes and load-mores read.
            dialogRegionPicker.setOnAddressSelecteListener(new DialogDrugsStoreRegionPicker.OnAddressSelectListener() {
                @Override
                public void onSelect(String province, String city, String area) {
                    mProvince = province;
                    mCity = city;
                    mArea = area;
                    // A whole-country province shows only the label; any other choice shows
                    // province, city and area joined without separators.
                    if (KEY_COUNTRY.equals(province)) {
                        tvArea.setText("当前: " + KEY_COUNTRY);
                    } else {
                        tvArea.setText("当前: " + province + city + area);
                    }
                    mPresenter.refresh(province, city, area, delivery);
                    btnSubmit.setVisibility(View.VISIBLE);
                }

                @Override
                public void onCancel() {
                    btnSubmit.setVisibility(View.VISIBLE);
                }
            });
        }
        dialogRegionPicker.showPickerView(this, rlRoot, jsonBean);
    }
}
