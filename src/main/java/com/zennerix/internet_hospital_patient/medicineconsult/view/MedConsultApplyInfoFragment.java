/*
 * Collects the patient's problem description, optional past history, up to nine photos and an
 * optional imported prescription, and writes them into the request entity passed in under "data"
 * before opening the order confirmation screen. Photos chosen in the image picker (request 200) go
 * to the presenter's uploadFiles, and appendPhotoData adds images to the grid one at a time. The
 * preview screen (201) reports deleted indices, and the prescription list (202) returns the
 * prescription to import. The imported prescription and its patient id are kept in fields, so when
 * initData runs again the import is either redrawn or dropped if the patient changed. A RESULT_OK
 * from the confirmation screen (400) finishes the host activity.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqMedicineConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionListBean;
import com.zennerix.internet_hospital_patient.common.util.GlideImageLoader;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.global.ImagePreviewActivity;
import com.zennerix.internet_hospital_patient.global.PrescriptionDetailActivity;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.MedConsultApplyInfoContract;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.MedicineConsultApplyContract;
import com.zennerix.internet_hospital_patient.medicineconsult.presenter.MedConsultApplyInfoPresenter;
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.PhotosAdapter;
import com.zennerix.internet_hospital_patient.onlineconsult.view.PrescriptionListActivity;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class MedConsultApplyInfoFragment extends MVPCompatFragmentImpl<MedConsultApplyInfoContract.Presenter> implements MedConsultApplyInfoContract.View {
    EditText edtHistoryDisease;
    TextView tvHistoryDiseaseCount;
    EditText edtDiseaseDescribe;
    TextView tvDiseaseDescribeCount;
    TextView tvLabelImportPrescription;
    TextView tvImportPrescription;
    View divider1;
    TextView tvLabelPleaseImport;
    TextView tvLabelDiagnose;
    TextView tvDiagnose;
    TextView tvLabelDiagnoseTime;
    TextView tvDiagnoseTime;
    ConstraintLayout ctlPrescriptionInfo;
    TextView tvLabelPhotos;
    TextView tvPhotoCount;
    RecyclerView rvPhotos;
    Button btnSubmit;
    Button btnPrevious;
    NestedScrollView scrollView;

    /**
     * Request being assembled, read from the arguments in initData and changed in place by
     * onImportPrescription, clearPrescription and checkAndSave; the same object is then sent to
     * the confirmation screen.
     */
    private ReqMedicineConsultApplyBean mEntity;

    private PhotosAdapter photosAdapter;
    /**
     * Backing list handed to PhotosAdapter; appendPhotoData adds to it and calls
     * notifyDataSetChanged, while the preview-result path resyncs with setData.
     */
    private List<ImageItem> photosList = new ArrayList<>();

    /**
     * Cap on photos; the picker is only allowed the remaining slots, e.g. with 4 photos already
     * added it may select 5 more.
     */
    private final int MAX_PHOTO_ITEMS = 9;

    /**
     * Zero before any import and -1 after clearPrescription, so only a real import passes the
     * greater-than-zero check in initData.
     */
    private long currentPrecriptionPatientId;//当前导入处方中患者的id
    /**
     * Kept so that a later initData can redraw the imported prescription onto newly bound views.
     */
    private ResPrescriptionListBean.DataBean currentPrescriptionBean;//当前导入的处方

    /**
     * The entity travels in the arguments under "data", which is the key initData reads it back
     * from.
     */
    public static MedConsultApplyInfoFragment newInstance(ReqMedicineConsultApplyBean entity) {
        MedConsultApplyInfoFragment fragment = new MedConsultApplyInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_med_consult_apply_info;
    }

    @Override
    protected void initData(Bundle args) {
        super.initData(args);
        mEntity = args.getParcelable("data");
        // The counters only show the current length, e.g. 42 characters gives "42/300"; no limit
        // is enforced here.
        edtDiseaseDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = edtDiseaseDescribe.getText().toString();
                tvDiseaseDescribeCount.setText(content.length() + "/300");
            }
        });
        edtHistoryDisease.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = edtHistoryDisease.getText().toString();
                tvHistoryDiseaseCount.setText(content.length() + "/300");
            }
        });
        // Three-column grid with 8dp spacing; nested scrolling is off so the grid scrolls with the
        // enclosing NestedScrollView.
        photosAdapter = new PhotosAdapter(getActivity(), photosList);
        rvPhotos.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvPhotos.setAdapter(photosAdapter);
        rvPhotos.setNestedScrollingEnabled(false);
        rvPhotos.setItemAnimator(new DefaultItemAnimator());
        rvPhotos.addItemDecoration(new GridSpacingItemDecoration(3, DeviceUtil.dip2px(getActivity(), 8), false));
        photosAdapter.setMaxPhotoItem(MAX_PHOTO_ITEMS);
        photosAdapter.setOnItemClickListener(new PhotosAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, boolean isAddItem) {
                // The picker singleton gets an empty selection each time so earlier picks are not
                // preselected, and its limit is the free slots; the result comes back under
                // request 200.
                if (isAddItem) {
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setMultiMode(true);
                    imagePicker.setCrop(false);
                    imagePicker.setShowCamera(true);
                    imagePicker.setSelectedImages(new ArrayList<ImageItem>());
                    imagePicker.setSelectLimit(MAX_PHOTO_ITEMS - photosList.size());
                    imagePicker.setImageLoader(new GlideImageLoader());
                    Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                    startActivityForResult(intent, 200);
                } else {
                    // Preview receives a copy of the list and the tapped position; indices the
                    // user deletes there come back under request 201.
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setCrop(false);
                    imagePicker.setImageLoader(new GlideImageLoader());
                    imagePicker.setSelectLimit(MAX_PHOTO_ITEMS - photosList.size());
                    Intent intent2 = new Intent(getActivity(), ImagePreviewActivity.class);
                    intent2.putExtra("extra_image_items", new ArrayList<ImageItem>(photosList));
                    intent2.putExtra("selected_image_position", position);
                    intent2.putExtra("extra_from_items", true);
                    startActivityForResult(intent2, 201);
                }
            }

            @Override
            public void onDeleteClick(final int position) {
                // Deletion waits for the confirm button; the adapter removes the item and the
                // counter is refreshed afterwards.
                new DialogConfirm.Builder()
                        .content("确认删除这张图片？")
                        .negativeMenuText("取消")
                        .positiveMenuText("确认")
                        .callback(new BaseDialogFragment.BaseDialogCallback() {
                            @Override
                            public void buttonRight(View v) {
                                super.buttonRight(v);
                                photosAdapter.removeData(position);
                                updatePhotoCountText();
                            }
                        })
                        .build()
                        .show(getFragmentManager(), DialogConfirm.class.getSimpleName());
            }
        });
        //判断当前处方中的患者是否和选择就诊人一致
        if (currentPrecriptionPatientId > 0 && mEntity.getPatient_id() != currentPrecriptionPatientId) {
            // When a prescription was imported for a patient id other than the one the entity now
            // holds, the import is discarded; otherwise a previously imported bean is applied
            // again to the views.
            clearPrescription();
        } else if (currentPrescriptionBean != null) {
            onImportPrescription(currentPrescriptionBean);
        }
    }

    @Override
    protected MedConsultApplyInfoContract.Presenter createPresenter() {
        return new MedConsultApplyInfoPresenter();
    }

    @Override
    public void appendPhotoData(ImageItem image) {
        photosList.add(image);
        photosAdapter.notifyDataSetChanged();
        rvPhotos.requestFocus();
        updatePhotoCountText();
    }

    private void updatePhotoCountText() {
        // For example, three photos give "3/9".
        tvPhotoCount.setText(photosList.size() + "/" + MAX_PHOTO_ITEMS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加了图片
        if (requestCode == 200) {
            if (data != null) {
                ArrayList<ImageItem> addImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (addImages != null) {
                    // Picked images are not added to the list here; they are handed to the
                    // presenter for upload.
                    mPresenter.uploadFiles(addImages);
                }
            }
        } else if (requestCode == 201) {
            if (data != null) {
                ArrayList<Integer> deletedItems = data.getIntegerArrayListExtra("extra_image_delete_items");
                if (deletedItems != null) {
                    for (Integer item : deletedItems) {
                        // intValue() makes this call remove(int), removing by index rather than by
                        // matching an Integer object.
                        photosList.remove(item.intValue());
                    }
                    // Resyncs the adapter with the list after the removals.
                    photosAdapter.setData(photosList);
                    updatePhotoCountText();
                    rvPhotos.requestFocus();
                }
            }
        } else if (requestCode == 202) {
            if (data != null) {
                ResPrescriptionListBean.DataBean prescription = data.getParcelableExtra("result_selected_prescription");
                if (prescription != null) {
                    onImportPrescription(prescription);
                }
            }
        } else if (requestCode == 400) {
            if (resultCode == Activity.RESULT_OK) {
                // Any other result from the confirmation screen leaves the form as it was, so the
                // user can edit and submit again.
                getActivity().finish();
            }
        }
    }

    /**
     * Records the bean and the entity's current patient id for the initData check, switches the
     * panel from the prompt to the prescription details, changes the button to "更换" and stores the
     * prescription id on the request.
     */
    private void onImportPrescription(ResPrescriptionListBean.DataBean dataBean) {
        currentPrescriptionBean = dataBean;
        currentPrecriptionPatientId = mEntity.getPatient_id();
        tvLabelPleaseImport.setVisibility(View.GONE);
        ctlPrescriptionInfo.setVisibility(View.VISIBLE);
        tvImportPrescription.setText("更换");
        tvDiagnose.setText(dataBean.getClinical_diagnosis());
        tvDiagnoseTime.setText(dataBean.getCreate_time());
        mEntity.setPrescription_id(dataBean.getId());
    }

    /**
     * 清除已导入的处方, including the prescription id stored on the request.
     */
    private void clearPrescription() {
        // -1 fails the greater-than-zero check in initData until a new prescription is imported.
        currentPrecriptionPatientId = -1;
        currentPrescriptionBean = null;
        mEntity.setPrescription_id(null);
        ctlPrescriptionInfo.setVisibility(View.GONE);
        tvLabelPleaseImport.setVisibility(View.VISIBLE);
        tvImportPrescription.setText("导入");
    }

    /**
     * Wired by the view binding to the four clickable views. Import passes the entity's patient id
     * to the prescription list. Details use the prescription id stored on the entity. "Previous"
     * casts the host activity, so the host must implement MedicineConsultApplyContract.View.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_import_prescription:
                Intent intent = new Intent(getActivity(), PrescriptionListActivity.class);
                intent.putExtra("extra_import_prescription", true);
                intent.putExtra("extra_patient_id", mEntity.getPatient_id());
                startActivityForResult(intent, 202);
                break;
            case R.id.ctl_prescription_info:
                Intent intent2 = new Intent(getActivity(), PrescriptionDetailActivity.class);
                intent2.putExtra("extra_prescription_id", mEntity.getPrescription_id());
                intent2.putExtra("title", "治疗建议详情");
                startActivity(intent2);
                break;
            case R.id.btn_submit:
                checkAndSave();
                break;
            case R.id.btn_previous:
                ((MedicineConsultApplyContract.View) getActivity()).hostPreviousStep();
                break;
            default:
                break;
        }
    }

    private void scrollToView(View view) {
        // getTop is measured from the view's parent, so this lands on the view when that parent is
        // the scroll view's content.
        scrollView.scrollTo(0, view.getTop());
    }

    /**
     * Description is required: if it is empty the user gets a toast, the field is scrolled to and
     * focused, and nothing is saved. Empty past history and an empty photo list become null on the
     * request. Otherwise each photo's path is copied, and the confirmation screen opens under
     * request 400.
     */
    private void checkAndSave() {
        String diseaseDescribe = edtDiseaseDescribe.getText().toString();
        if (TextUtils.isEmpty(diseaseDescribe)) {
            showToast("问题描述不能为空");
            scrollToView(edtDiseaseDescribe);
            edtDiseaseDescribe.requestFocus();
            return;
        } else {
            mEntity.setDescription(diseaseDescribe);
        }
        String historyDisease = edtHistoryDisease.getText().toString();
        if (!TextUtils.isEmpty(historyDisease)) {
            mEntity.setPast_history(historyDisease);
        } else {
            mEntity.setPast_history(null);
        }
        if (photosList.size() > 0) {
            // A fresh list on every submit keeps repeated submits from appending duplicate paths.
            mEntity.setPictures(new ArrayList<String>());
            for (ImageItem item : photosList) {
                mEntity.getPictures().add(item.path);
            }
        } else {
            mEntity.setPictures(null);
        }
        Intent intent = new Intent(getActivity(), ConfirmMedicineOrderActivity.class);
        intent.putExtra("extra_order_entity", mEntity);
        startActivityForResult(intent, 400);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            if (enter) {
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            } else {
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            }
        } else if (FragmentTransaction.TRANSIT_FRAGMENT_CLOSE == transit) {
            if (enter) {
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            } else {
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            }
        }
        if (animation == null) {
            // Other transitions get a zero-distance translate, so the 300 ms duration below still
            // applies and null is never returned.
            animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
        }
        animation.setDuration(300);
        return animation;
    }

}
