/*
 * Shows one consultation prescription order. launcher puts the order id into the Intent, initView
 * sets the title and passes the parsed id to the presenter, and the presenter answers through
 * setDetailData. showDetail then fills the patient line, diagnosis and remark. Only when physician
 * info exists does it build the image grid and the drug list, and each of those sections is made
 * visible only if it has entries. A null result switches the state layout to its no-network view
 * instead. The matching binding class sets and clears the view fields, and its click listeners
 * call onViewClicked.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fingdo.statelayout.StateLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.netease.nim.uikit.common.media.imagepicker.image.GlideRoundTransform;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.util.GlideImageLoader;
import com.zennerix.internet_hospital_patient.global.ImagePreviewActivity;
import com.zennerix.internet_hospital_patient.order.adapter.AskMedicalDrugsAdapter;
import com.zennerix.internet_hospital_patient.order.contract.OnlineMedicalContract;
import com.zennerix.internet_hospital_patient.order.presenter.OnlineMedicalPresenter;
import com.evnonor.framework.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 开药单详情
 */
public class OnlineAskMedicalActivity extends MVPActivityImpl<OnlineMedicalContract.Presenter> implements OnlineMedicalContract.View {

    /**
     * These fields are package-private because OnlineAskMedicalActivity_ViewBinding assigns them
     * by layout id and sets them back to null in unbind, so they are usable only between binding
     * and unbinding.
     */
    TextView patientInfoTv;
    TextView diseaseTv;
    TextView markTv;//备注
    RecyclerView rvPhoto;
    RecyclerView rvDurgs;
    TextView tvTitle;

    StateLayout stDoctorMission;

    LinearLayout preMedicalLl;

    TextView goBackTv;

    LinearLayout drugsLl;

    TextView overTipsTv;

    /**
     * Raw order id from the launching Intent, kept as a string and parsed only when the load is
     * requested.
     */
    private String orderId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_online_ask_medical;
    }

    @Override
    protected OnlineMedicalContract.Presenter createPresenter() {
        return new OnlineMedicalPresenter();
    }


    /**
     * Callers must pass an id that parses as an int, because initData feeds it to
     * Integer.parseInt, which throws NumberFormatException on a null or non-numeric string.
     */
    public static void launcher(Context context, String orderId) {
        Intent intent = new Intent(context, OnlineAskMedicalActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("问诊开药单");

        // Runs after the title is set, once the views are in place; the result arrives later
        // through setDetailData.
        initData();
    }


    private void initData() {
        orderId = getIntent().getStringExtra("orderId");
        mPresenter.loadDetailById(Integer.parseInt(orderId));
    }

    /**
     * Null data stops here with the no-network view and leaves every text field unchanged.
     */
    private void showDetail(ResConsultOrderDetailBean.DataBean data) {
        if (data == null) {
            if (stDoctorMission != null) {
                stDoctorMission.showNoNetworkView();
            }
            return;
        }

        // Gender 1 picks the male label and any other value the female one; name, label and age
        // are joined with two spaces between each.
        patientInfoTv.setText(data.getPatient_name() + "  " + (data.getGender() == 1 ? "男" : "女") + "  " + data.getAge());
        diseaseTv.setText(TextUtils.isEmpty(data.getTreatment_info().getDiagnose()) ? "无" : data.getTreatment_info().getDiagnose());
        // The remark falls back to the placeholder text when physician info, its remark, or the
        // remark text is missing or empty.
        markTv.setText(data.getPhysicianInfo() == null || data.getPhysicianInfo().getRemake() == null || data.getPhysicianInfo().getRemake().isEmpty() ? "无" : data.getPhysicianInfo().getRemake());
        if (data.getPhysicianInfo() != null) {
            showPic1(OnlineAskMedicalActivity.this, data, preMedicalLl, rvPhoto);
            showDrugs(OnlineAskMedicalActivity.this, data, drugsLl,rvDurgs);
        } else {
            // Without physician info, only the drug section is hidden explicitly; the photo
            // section keeps whatever visibility the layout gives it.
            drugsLl.setVisibility(View.GONE);
        }
    }

    private void showDrugs(OnlineAskMedicalActivity activity, ResConsultOrderDetailBean.DataBean data, LinearLayout rootView, RecyclerView rvMedicalDurgs) {
        if (data.getPhysicianInfo() == null) {
            return;
        }
        // A missing or empty drug list leaves the section's visibility untouched, so rootView
        // becomes visible only when there is at least one drug.
        if (data.getPhysicianInfo().getDrugs_info() == null || data.getPhysicianInfo().getDrugs_info().size() <= 0) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        AskMedicalDrugsAdapter drugsAdapter = new AskMedicalDrugsAdapter();
        rvMedicalDurgs.setLayoutManager(new LinearLayoutManager(activity));
        rvMedicalDurgs.setAdapter(drugsAdapter);
        drugsAdapter.setNewData(data.getPhysicianInfo().getDrugs_info());
    }

    /**
     * The grid and its adapter are installed before the early returns, so the RecyclerView gets an
     * empty adapter even when there are no images; rootView is shown only once at least one URL
     * exists.
     */
    private void showPic1(OnlineAskMedicalActivity activity, ResConsultOrderDetailBean.DataBean data, LinearLayout rootView, RecyclerView ivMedicalPhoto) {
        final List<ImageItem> itemInfos = new ArrayList<>();
        BaseQuickAdapter<ImageItem, BaseViewHolder> photoAdapter = new BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_grid_photo, null) {
            @Override
            protected void convert(BaseViewHolder helper, ImageItem item) {
                Glide.with(activity)
                        .load(item.path)
                        .placeholder(R.drawable.shape_common_picture_placeholder)
                        .error(R.drawable.shape_common_picture_placeholder)
                        .transform(new CenterCrop(), new GlideRoundTransform(10))
                        .into((ImageView) helper.itemView.findViewById(R.id.iv_photo));
                // The delete icon in the shared grid item layout is hidden because this grid only
                // displays images.
                helper.setGone(R.id.iv_delete, false);
            }
        };
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview screen relies on the ImagePicker singleton, so cropping is turned
                // off and the Glide loader is set before each launch.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setCrop(false);
                imagePicker.setImageLoader(new GlideImageLoader());
                Intent intent = new Intent(activity, ImagePreviewActivity.class);

                // The whole list and the tapped index are sent so the preview opens on the tapped
                // image and can page through the rest.
                intent.putExtra("extra_image_items", new ArrayList<ImageItem>(adapter.getData()));
                intent.putExtra("selected_image_position", position);

                intent.putExtra("extra_from_items", true);

                intent.putExtra("extra_read_only", true);
                activity.startActivityForResult(intent, 201);
            }
        });
        // With nested scrolling disabled, the grid does not take scroll gestures from the page
        // that contains it.
        ivMedicalPhoto.setNestedScrollingEnabled(false);
        // Three columns with 8dp gaps converted to pixels for this device; for example, seven
        // images lay out as rows of 3, 3 and 1.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, DeviceUtil.dip2px(activity, 8), false);
        ivMedicalPhoto.addItemDecoration(decoration);
        ivMedicalPhoto.setLayoutManager(new GridLayoutManager(activity, 3));
        ivMedicalPhoto.setAdapter(photoAdapter);

        ResConsultOrderDetailBean.PhysicianInfo physicianInfo = data.getPhysicianInfo();
        if (physicianInfo == null) return;

        List<String> images = physicianInfo.getImages();
        if (images == null || images.size() <= 0) return;
        rootView.setVisibility(View.VISIBLE);
        // Each URL becomes one ImageItem, in the same order, whose path Glide loads in convert.
        for (String url : images) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = url;
            itemInfos.add(imageItem);
        }

        photoAdapter.setNewData(itemInfos);
    }

    @Override
    public void setDetailData(ResConsultOrderDetailBean.DataBean data) {
        // This presenter callback is the only way into rendering; it goes straight to showDetail.
        showDetail(data);
    }

    /**
     * The top back icon and the over_back text both close the screen the same way; clicks on other
     * ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.over_back:
                onBackPressed();
                break;
        }
    }
}
