/*
 * Shows one consultation order's details and turns the order's status into actions: pay, cancel,
 * view the question, or open invoicing. initData reads the order id and asks the presenter to load
 * the detail. setOrderData fills the content layout, and showErrorView swaps it for the error
 * layout. setOrderData also stores the order in dataBean, which the payment, invoice and
 * result-handling code read later. setButtonState writes the labels that onViewClicked matches to
 * pick an action. A RESULT_OK return from the payment or invoice page reloads the detail.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.netease.nim.uikit.common.media.imagepicker.image.GlideRoundTransform;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAdvisoryPlatformOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.util.GlideImageLoader;
import com.zennerix.internet_hospital_patient.common.util.InvoiceUtil;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.global.ImagePreviewActivity;
import com.zennerix.internet_hospital_patient.order.contract.QuestionConsultationOrder;
import com.zennerix.internet_hospital_patient.order.presenter.QuestionConsultationOrderPresenter;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionConsultationOrderActivity extends MVPActivityImpl<QuestionConsultationOrderPresenter> implements QuestionConsultationOrder.View {
    public static final String EXTRA_ORDER_ID = "extra_order_id";

    /**
     * Zero means no order was passed in. The retry button and jumpToVoice reuse this id.
     */
    private int orderId = 0;
    /**
     * The view fields below are assigned by QuestionConsultationOrderActivity_ViewBinding and set
     * to null again by its unbind.
     */
    TextView tvLabelOrderType;
    TextView tvOrderType;
    TextView tvLabelOrderNumber;
    TextView tvOrderNumber;
    TextView tvLabelOrderTime;
    TextView tvOrderTime;

    TextView tvLabelOrderPayTime;
    TextView tvOrderPayTime;

    RelativeLayout rlPayTime;

    TextView tvLabelOrderMoney;
    TextView tvOrderMoney;
    TextView tvPatientName;
    TextView tvPatientIdCardNo;
    TextView tvPatientAgeGender;
    TextView tvDiseaseDescription;

    LinearLayout llDiseaseDescription;

    Button btnTop;
    Button btnBottom;
    Button btnOpenVoice;


    RecyclerView rvPhotos;

    LinearLayout llPhotots;

    ViewGroup contentView;
    ViewGroup errorView;

    ImageView ivStatus;

    TextView tvStatus;

    /**
     * Holds one ImageItem per picture URL of the order. Its data is replaced in setOrderData and
     * read back when a photo is clicked.
     */
    private BaseQuickAdapter<ImageItem, BaseViewHolder> photosAdapter;


    @Override
    protected QuestionConsultationOrderPresenter createPresenter() {
        return new QuestionConsultationOrderPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_question_consultation_order;
    }

    @Override
    protected void initView() {
        setTitleText("订单详情");
        // Starts with no data. Each cell loads item.path with Glide, center-cropped and then
        // rounded with radius 10, and shows the placeholder both while loading and on error. The
        // delete icon is hidden because these photos are read-only here.
        photosAdapter = new BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_grid_photo, null) {
            @Override
            protected void convert(BaseViewHolder helper, ImageItem item) {
                Glide.with(getActivity()).load(item.path)
                        .placeholder(R.drawable.shape_common_picture_placeholder)
                        .error(R.drawable.shape_common_picture_placeholder)
                        .transform(new CenterCrop(), new GlideRoundTransform(10))
                        .into((ImageView) helper.itemView.findViewById(R.id.iv_photo));
                helper.setGone(R.id.iv_delete, false);
            }
        };
        // Sets up the ImagePicker singleton, with cropping off and the Glide loader, before the
        // preview opens, then passes all photos, the tapped index and read-only flags.
        // onActivityResult has no case for 201, so coming back from the preview reloads nothing.
        photosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setCrop(false);
                imagePicker.setImageLoader(new GlideImageLoader());
                Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                // Copying into an ArrayList gives putExtra a Serializable list object.
                intent.putExtra("extra_image_items", new ArrayList<>(adapter.getData()));
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                intent.putExtra("extra_read_only", true);
                startActivityForResult(intent, 201);
            }
        });
        // Lets the enclosing scrolling parent handle scrolling instead of the grid.
        rvPhotos.setNestedScrollingEnabled(false);
        // The spacing of 8dp is converted to pixels for the screen density. The span of 3 must
        // match the GridLayoutManager set on the next line.
        rvPhotos.addItemDecoration(new GridSpacingItemDecoration(3, DeviceUtil.dip2px(getActivity(), 8.0F), false));
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhotos.setAdapter(photosAdapter);
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // A missing extra falls back to 0. An explicitly passed 0 is rejected the same way: a
        // toast is shown and the activity closes before anything loads.
        orderId = intent.getIntExtra(EXTRA_ORDER_ID, 0);
        if (orderId == 0) {
            showToast("传参错误！");
            finish();
            return;
        }
        mPresenter.loadOrderDetail(orderId);
    }

    /**
     * A null patient leaves all three fields with their previous text. Gender and age are joined
     * by three spaces, so gender text "F" with age 30 shows "F   30".
     */
    public void setPatientInfo(ResAdvisoryPlatformOrderDetailBean.DataBean.PatientInfoBean patientInfo) {
        if (patientInfo == null) {
            return;
        }
        tvPatientIdCardNo.setText(patientInfo.getPatient_id_card());
        tvPatientName.setText(patientInfo.getPatient_name());
        tvPatientAgeGender.setText(patientInfo.getPatient_gender_display() + "   " + patientInfo.getPatient_age());
    }

    /**
     * Single click handler for the five views wired up in the binding class.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_retry:
                mPresenter.loadOrderDetail(orderId);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_bottom:
            case R.id.btn_top: {
                // The action depends on the label set in setButtonState
                String buttonText = ((Button)view).getText().toString();
                // Labels are compared exactly. A label that matches no case does nothing.
                switch (buttonText) {
                    case "取消订单":
                        // Only the confirm (right) button runs cancelOrder. The presenter call
                        // takes no arguments.
                        new DialogConfirm.Builder()
                                .content("是否取消订单？")
                                .callback(new BaseDialogFragment.BaseDialogCallback() {
                                    @Override
                                    public void buttonRight(View v) {
                                        super.buttonRight(v);
                                        mPresenter.cancelOrder();
                                    }
                                })
                                .negativeMenuText("取消")
                                .positiveMenuText("确认")
                                .build()
                                .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
                        break;
                    case "问题详情":
                        mPresenter.jumpToQuestionDetail();
                        break;

                    case "去支付":
                        jumpToPay();
                        break;
                }
            }
            break;
            case R.id.btn_open_voice:
                // Passes the stored order's invoice status, status, id and payment, along with the
                // fixed type tag "consult_order".
                InvoiceUtil.jumpToVoice(this, getSupportFragmentManager(), dataBean.getInvoice_status(),
                        dataBean.getStatus(), dataBean.getId(),
                        "consult_order", dataBean.getPayment());
                break;
        }

    }

    /**
     * Request code for PayActivity. onActivityResult matches it to mark this screen's result OK
     * and reload.
     */
    private final int REQ_CODE_PAY = 202;

    /**
     * Does nothing until setOrderData has stored an order. The payment type comes from
     * Mapping.PayType.ADVISORY_PLATFORM, and the amount is the order's payment.
     */
    private void jumpToPay() {
        if (dataBean == null) {
            return;
        }
        PayActivity.start(getActivity(),
                Mapping.PayType.ADVISORY_PLATFORM.getCode(),
                dataBean.getId(),
                0,
                dataBean.getPayment(),
                REQ_CODE_PAY
        );

    }


    /**
     * Opens the Flutter route "invoiceEditPage" on a cached engine with the order id, price, type
     * and status text. Because destroyEngineWithActivity is false, the engine stays alive after
     * the page closes. Request code 1008611 is handled in onActivityResult by reloading the
     * detail.
     */
    private void jumpToVoice() {
        if (dataBean == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("price", dataBean.getPayment());
        // Appending "" turns the order type into a String parameter.
        map.put("orderType", dataBean.getOrder_type() + "");
        map.put("status_display", dataBean.getStatus_display());
        Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(FlutterBoostActivity.class)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque)
                .destroyEngineWithActivity(false)
                .url("invoiceEditPage")
                .urlParams(map)
                .build(getActivity());
        getActivity().startActivityForResult(intent, 1008611);
    }

    /**
     * Null until the first successful load. Every later load replaces it.
     */
    private ResAdvisoryPlatformOrderDetailBean.DataBean dataBean;

    @Override
    public void setOrderData(ResAdvisoryPlatformOrderDetailBean.DataBean dataBean) {
        // Reveals the content and hides any error layout left by an earlier failed load.
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        this.dataBean = dataBean;


        tvOrderNumber.setText(dataBean.getOrder_no());
        tvStatus.setText(dataBean.getStatus_display());

        // Only three statuses set an icon. Any other status keeps whatever image was already in
        // ivStatus.
        if (dataBean.getStatus() == Mapping.AdvisoryPlatOrderStatus.WAIT_FOR_PAY.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_payment);
        } else if (dataBean.getStatus() == Mapping.AdvisoryPlatOrderStatus.WAIT_FOR_ACCEPT.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_paid);
        } else if (dataBean.getStatus() == Mapping.AdvisoryPlatOrderStatus.CANCELED.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_cancelpayment);
        }
        tvOrderType.setText(dataBean.getOrder_type_show());
        tvOrderTime.setText(dataBean.getCreate_time() != null ? dataBean.getCreate_time() : "");
        // Shows the raw payment followed by the currency label, so a payment of 12.5 shows "12.5
        // 元".
        tvOrderMoney.setText(dataBean.getPayment() + " 元");


        // TextUtils.isEmpty treats both null and "" as unpaid, which hides the whole pay-time row.
        if (!TextUtils.isEmpty(dataBean.getPayment_time())) {
            rlPayTime.setVisibility(View.VISIBLE);
            tvOrderPayTime.setText(dataBean.getPayment_time() != null ? dataBean.getPayment_time() : "");
        } else {
            rlPayTime.setVisibility(View.GONE);
        }

        setPatientInfo(dataBean.getPatient_info());

        tvDiseaseDescription.setText(dataBean.getDescription());


        List<String> photos = dataBean.getPicture_list();
        // Wraps each URL in an ImageItem so the adapter and the preview screen can use it. A null
        // or empty list hides the photo section instead.
        if (photos != null && photos.size() > 0) {
            List<ImageItem> count_list = new ArrayList<>();
            for (String imageUrl : photos) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = imageUrl;
                count_list.add(imageItem);
            }
            photosAdapter.replaceData(count_list);
        } else {
            llPhotots.setVisibility(View.GONE);
        }
        // Runs last so the buttons reflect the order just stored.
        setButtonState(dataBean);
    }

    @Override
    public void showErrorView() {
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }


    /**
     * Example: a WAIT_FOR_PAY order shows bottom "取消订单" and top "去支付", and onViewClicked maps
     * these to the cancel dialog and jumpToPay. WAIT_FOR_ACCEPT shows only "问题详情". Any other
     * status hides both buttons.
     */
    private void setButtonState(ResAdvisoryPlatformOrderDetailBean.DataBean dataBean) {
        if (dataBean.getStatus() == Mapping.AdvisoryPlatOrderStatus.WAIT_FOR_PAY.getCode()) {
            btnBottom.setVisibility(View.VISIBLE);
            btnBottom.setText("取消订单");
            btnTop.setText("去支付");
            btnTop.setVisibility(View.VISIBLE);
        } else if (dataBean.getStatus() == Mapping.AdvisoryPlatOrderStatus.WAIT_FOR_ACCEPT.getCode()) {
            btnTop.setVisibility(View.VISIBLE);
            btnTop.setText("问题详情");
            btnBottom.setVisibility(View.GONE);
            // Only this branch changes the invoice button's visibility, based on isInvoicable.
            btnOpenVoice.setVisibility( dataBean.isInvoicable() ? View.VISIBLE : View.GONE);

        } else {
            btnTop.setVisibility(View.GONE);
            btnBottom.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored, so nothing reloads.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1008611: {
                    mPresenter.loadOrderDetail(dataBean.getId());
                }
                break;
                case REQ_CODE_PAY: {
                    // Reports success to whoever started this screen, then reloads to show the
                    // paid status.
                    setResult(Activity.RESULT_OK);
                    mPresenter.loadOrderDetail(dataBean.getId());
                }
                break;
            }
        }
    }
}
