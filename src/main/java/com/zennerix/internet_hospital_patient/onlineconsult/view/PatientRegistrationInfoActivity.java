/*
 * Shows the patient's own registration details, passed in through the intent rather than loaded.
 * The screen has a round avatar, the name and birth date, labelled lines for disease, treatment
 * time, source and current situation, and, when the bean has pictures, a three-column grid of
 * photo thumbnails. Tapping a thumbnail configures the shared ImagePicker instance and opens a
 * read-only preview of all photos, starting at the tapped one. A presenter is created, but both
 * contract callbacks are empty.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.netease.nim.uikit.common.media.imagepicker.image.GlideRoundTransform;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPatientRegistrationDetail;
import com.zennerix.internet_hospital_patient.common.util.GlideImageLoader;
import com.zennerix.internet_hospital_patient.global.ImagePreviewActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.PatientRegistrationDetailContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.PatientRegistrationDetailPresenter;
import com.evnonor.framework.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class PatientRegistrationInfoActivity extends MVPActivityImpl<PatientRegistrationDetailContract.Presenter> implements PatientRegistrationDetailContract.View {

    TextView tvTitle;
    ImageView ivHeadIcon;
    TextView tvPatientName;
    TextView tvBirthDay;
    TextView tvDisease;
    TextView tvTreatmentTime;
    TextView tvFrom;
    TextView tvSituation;
    RecyclerView rvPhotos;
    private BaseQuickAdapter<ImageItem, BaseViewHolder> photosAdapter;

    /**
     * Intent extra key under which PatientRegistrationDetailActivity puts the serializable patient
     * info bean.
     */
    public static final String PATIENT_INFO = "info";

    @Override
    protected PatientRegistrationDetailContract.Presenter createPresenter() {
        return new PatientRegistrationDetailPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_patient_registration_info;
    }

    @Override
    protected void initView() {
        super.initView();

        tvTitle.setText("报到信息");
        setupBackBtn();

        // The bean must be present under PATIENT_INFO, because every field below is read from it
        // without a null check.
        ResPatientRegistrationDetail.DataBean.PatientInfoBean info = (ResPatientRegistrationDetail.DataBean.PatientInfoBean) getIntent().getSerializableExtra(PATIENT_INFO);

        Glide.with(getActivity()).load(info.getAvatar_url())
                .placeholder(R.mipmap.pic_doctor)
                .error(R.mipmap.pic_doctor)
                .transform(new CircleImageTransformer(getActivity()))
                .into(ivHeadIcon);
        tvPatientName.setText(info.getPatient_name());
        tvBirthDay.setText(info.getBirth_date());
        // The labels are joined by string concatenation, so a null field shows as the text null
        // after its label.
        tvDisease.setText("疾病名称：" + info.getDiagnose());
        tvTreatmentTime.setText("就诊时间：" + info.getLast_treatment());
        tvFrom.setText("报到来源：" + info.getSource());
        tvSituation.setText("当前诊疗情况：" + info.getDescription());

        // With no pictures, the grid gets no adapter or layout manager and stays empty.
        if (null != info.getPictures() && info.getPictures().size() > 0) {
            photosAdapter = new BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_grid_photo, null) {

                @Override
                protected void convert(BaseViewHolder helper, ImageItem item) {
                    Glide.with(PatientRegistrationInfoActivity.this)
                            .load(item.path)
                            .placeholder(R.drawable.shape_common_picture_placeholder)
                            .error(R.drawable.shape_common_picture_placeholder)
                            .transform(new CenterCrop(), new GlideRoundTransform(10))
                            .into((ImageView) helper.itemView.findViewById(R.id.iv_photo));
                    // iv_delete is hidden so the grid offers no way to remove a photo.
                    helper.setGone(R.id.iv_delete, false);
                }
            };
            photosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // ImagePicker is a shared instance, so cropping is switched off and the Glide
                    // loader is set before the preview opens.
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setCrop(false);
                    imagePicker.setImageLoader(new GlideImageLoader());

                    Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                    // The adapter's items are copied into a new ArrayList for the extra, with the
                    // tapped position as the starting image and both flags set to true.
                    intent.putExtra("extra_image_items", new ArrayList(adapter.getData()));
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    intent.putExtra("extra_read_only", true);
                    startActivityForResult(intent, 201);
                }
            });

            // Each picture URL becomes an ImageItem whose path is that URL, which convert loads
            // through Glide; for example, three URLs give three cells in one row.
            List<ImageItem> images = new ArrayList<>();
            for (String url : info.getPictures()) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = url;
                images.add(imageItem);
            }
            photosAdapter.setNewData(images);

            // Nested scrolling is turned off so the grid does not scroll on its own inside its
            // parent.
            rvPhotos.setNestedScrollingEnabled(false);
            // Eight dp is converted to pixels for the gap between the three columns; false leaves
            // the outer edges without spacing.
            rvPhotos.addItemDecoration(new GridSpacingItemDecoration(3, DeviceUtil.dip2px(getActivity(), 8.0F), false));
            rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
            rvPhotos.setAdapter(photosAdapter);
        }
    }

    /**
     * Empty, because the screen is filled from the intent extra in initView.
     */
    @Override
    public void setDetailData(ResPatientRegistrationDetail.DataBean data) {
    }

    @Override
    public void showErrorView() {
    }
}
