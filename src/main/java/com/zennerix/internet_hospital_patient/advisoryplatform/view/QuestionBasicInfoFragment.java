/*
 * Collects the first page of a new question: the patient, an illness description whose length is
 * shown against 300, and up to nine photos. The presenter supplies the patient list through
 * setBasicData, which builds the patient picker and chooses a default. Choosing a patient writes
 * patient_id into the shared request and sets the isMatch and isFillSix gates. Photos come back
 * from the image picker and preview screens through onActivityResult and are added one at a time
 * through appendPhotoData. checkAndNext tests the gates in order, copies the description and photo
 * paths into the request and asks the hosting activity for the next step; a Flutter event
 * listener, registered in initData and removed in onDestroy, reloads the patient list.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.ListenerRemover;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.netease.yunxin.kit.alog.ALog;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.advisoryplatform.contract.InitiateQuestionContract;
import com.zennerix.internet_hospital_patient.advisoryplatform.contract.QuestionBasicInfoFragmentContract;
import com.zennerix.internet_hospital_patient.advisoryplatform.presenter.QuestionBasicInfoFragmentPresenter;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqInitiateQuestionBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.common.util.GlideImageLoader;
import com.zennerix.internet_hospital_patient.common.widget.RemindTextView;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogPatientPicker;
import com.zennerix.internet_hospital_patient.global.ImagePreviewActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.PhotosAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class QuestionBasicInfoFragment extends MVPCompatFragmentImpl<QuestionBasicInfoFragmentContract.Presenter> implements QuestionBasicInfoFragmentContract.View {


    TextView tvPatientName;
    RemindTextView tvLabelGender;
    TextView tvGender;
    RemindTextView tvLabelAge;
    TextView tvAge;
    EditText edtDiseaseDescribe;
    TextView tvDiseaseDescribeCount;
    Button btnNext;
    View dividerPatient;
    View dividerGender;
    NestedScrollView scrollView;
    RelativeLayout rlGender;
    RelativeLayout rlAge;
    RemindTextView tvLabelPatientName;
    TextView tvLabelPhotos;
    RecyclerView rvPhotos;
    TextView tvPhotoCount;
    private DialogPatientPicker dialogPatientPicker;
    private ReqInitiateQuestionBean mEntity;
    /**
     * Passed to PhotosAdapter when the adapter is created; its size drives the counter and the
     * picker limit.
     */
    private List<ImageItem> photosList = new ArrayList<>();
    private PhotosAdapter photosAdapter;
    /**
     * Caps the grid and the picker; the picker limit is this value minus the photos already held.
     */
    private final int MAX_PHOTO_ITEMS = 9;
    /**
     * Set from the chosen patient's identity-match flag; false stops checkAndNext with a prompt to
     * edit the patient.
     */
    private boolean isMatch = false;
    /**
     * True unless the chosen patient is under six and has no guardian name; false also stops
     * checkAndNext.
     */
    private boolean isFillSix = false;

    /**
     * The request travels in the arguments under "data" and is read back in initData.
     */
    public static QuestionBasicInfoFragment newInstance(ReqInitiateQuestionBean entity) {
        QuestionBasicInfoFragment fragment = new QuestionBasicInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected QuestionBasicInfoFragmentContract.Presenter createPresenter() {
        return new QuestionBasicInfoFragmentPresenter();
    }

    /**
     * Handle for the on_patient_change listener; onDestroy uses it to unregister the listener.
     */
    ListenerRemover remover;
    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        remover = FlutterBoost.instance().addEventListener("on_patient_change",listener);
        mEntity = getArguments().getParcelable("data");
        // Age, gender and their dividers stay hidden until a patient is selected.
        hideUserBaseInfo(false);

        updatePhotoCountText();

        edtDiseaseDescribe.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count, e.g. 12 typed characters give 12/300; this
                // watcher only displays the count.
                tvDiseaseDescribeCount.setText(edtDiseaseDescribe.getText().toString().length() + "/300");
            }
        });

        photosAdapter = new PhotosAdapter(getActivity(), photosList);
        // Three-column grid; the decoration below also uses 3 columns, with 8dp spacing.
        rvPhotos.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        rvPhotos.setAdapter(photosAdapter);
        // Lets the grid scroll along with the NestedScrollView rather than on its own.
        rvPhotos.setNestedScrollingEnabled(false);
        rvPhotos.setItemAnimator(new DefaultItemAnimator());
        rvPhotos.addItemDecoration(new GridSpacingItemDecoration(3, DeviceUtil.dip2px(getActivity(), 8), false));
        photosAdapter.setMaxPhotoItem(MAX_PHOTO_ITEMS);


        photosAdapter.setOnItemClickListener(new PhotosAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, boolean isAddItem) {
                // The add tile opens the multi-select picker; any other tile opens the preview at
                // that photo.
                if (isAddItem) {
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setMultiMode(true);
                    imagePicker.setCrop(false);
                    imagePicker.setShowCamera(true);
                    // Clears the picker's shared selection so earlier picks are not carried into
                    // this session.
                    imagePicker.setSelectedImages(new ArrayList<ImageItem>());
                    // Only free slots can be picked, e.g. 4 photos held allow 5 more.
                    imagePicker.setSelectLimit(MAX_PHOTO_ITEMS - photosList.size());
                    imagePicker.setImageLoader(new GlideImageLoader());
                    Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                    // The chosen images come back in onActivityResult under 200; the preview
                    // reports under 201.
                    startActivityForResult(intent, 200);
                } else {
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setCrop(false);
                    imagePicker.setImageLoader(new GlideImageLoader());
                    imagePicker.setSelectLimit(MAX_PHOTO_ITEMS - photosList.size());
                    Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                    // Sends a shallow copy of the list; deletions made in the preview come back as
                    // positions under result 201.
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, new ArrayList(photosList));
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 201);
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // Removal waits for the confirm button; the counter is then refreshed from
                // photosList.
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
                        .build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());

            }


        });
    }

    /**
     * Flutter events carry either a "bean" JSON of a patient, whose id is passed to
     * loadPatientList, or a "refresh_list" flag, which reloads with -1. If both keys are present,
     * two loads are requested.
     */
    EventListener listener = (key, args) -> {
        ALog.e("监听收到的消息 key "+key+"  args"+args);
        String json = args.get("bean");
        if (json != null) {
            ResPatientListBean.DataBean bean = JSON.parseObject(json, new TypeReference<ResPatientListBean.DataBean>() {});
            mPresenter.loadPatientList(bean.getId());
        }
        String reFresh = args.get("refresh_list");
        if (reFresh != null) {
            // -1 is not a patient id; if it reaches setBasicData it takes the patient_id <= 0
            // branch, which prefers the self entry.
            mPresenter.loadPatientList(-1L);
        }
    };

    private void scrollToView(View view) {
        scrollView.scrollTo(0, view.getTop());
    }

    private void updatePhotoCountText() {
        // Shows photos held against the cap, e.g. 3/9.
        tvPhotoCount.setText(photosList.size() + "" + "/" + MAX_PHOTO_ITEMS);
    }

    @Override
    public void appendPhotoData(ImageItem imageItem) {
        // Each call refreshes the whole grid and the counter for a single added photo.
        photosList.add(imageItem);
        photosAdapter.notifyDataSetChanged();
        rvPhotos.requestFocus();
        updatePhotoCountText();
    }

    /**
     * 显示或隐藏患者基础信息
     */
    private void hideUserBaseInfo(boolean isShow) {
        // The parameter means show: false hides the age and gender rows with their dividers, true
        // shows them.
        if (!isShow) {
            rlAge.setVisibility(View.GONE);
            rlGender.setVisibility(View.GONE);
            dividerGender.setVisibility(View.GONE);
            dividerPatient.setVisibility(View.GONE);
        } else {
            rlAge.setVisibility(View.VISIBLE);
            rlGender.setVisibility(View.VISIBLE);
            dividerGender.setVisibility(View.VISIBLE);
            dividerPatient.setVisibility(View.VISIBLE);
        }
    }

    private void onSelectPatient(ResPatientListBean.DataBean entity) {
        // Reveals the age and gender rows and copies the patient's display fields; only the id
        // goes into the request.
        hideUserBaseInfo(true);
        tvAge.setText(entity.getAge());
        tvGender.setText(entity.getGender_show());
        tvPatientName.setText(entity.getName());
        mEntity.setPatient_id(entity.getId());
        isMatch = entity.isIs_match();
        // isFillSix is false only for a child under six with no guardian name. getCurrentAge
        // returns 0 for an unparsable birth date, so such a patient counts as under six.
        if (getCurrentAge(entity.getBirth_date()) < 6 && TextUtils.isEmpty(entity.getGuardian_name())) {
            isFillSix = false;
        } else {
            isFillSix = true;
        }

    }

    @Override
    public void setBasicData(List<ResPatientListBean.DataBean> patientList, long patient_id) {
        // A new picker is built on every load, replacing any earlier one.
        dialogPatientPicker = new DialogPatientPicker();
        dialogPatientPicker.setPatientList(patientList);
        dialogPatientPicker.setOnItemSelectedListener(new DialogPatientPicker.OnItemSelectedListener() {
            @Override
            public void onSelected(List<ResPatientListBean.DataBean> list, int position) {
                ResPatientListBean.DataBean entity = list.get(position);
                onSelectPatient(entity);
            }

            // Adding a patient opens the Flutter editPatient page with need_result and from_origin
            // set and no patient id.
            @Override
            public void onClickAddPatient(View v) {
                //跳转到编辑页
                FlutterJumpUtil.nativeJumpToFlutter("editPatient", new HashMap<String, Object>() {{
                    put("need_result", true);
                    put("from_origin", true);
                }});
            }
        });

        dialogPatientPicker.setDialogCallback(new BaseDialogFragment.BaseDialogCallback() {
            @Override
            public void onDismiss() {
                super.onDismiss();
                reset();
                dialogPatientPicker.dismiss();
            }
        });


        // With a null or empty list nothing is preselected: patient_id stays as it was and the
        // detail rows keep their current visibility.
        if (patientList != null && patientList.size() > 0) {
            int selected = 0;
            // Falls back to the first patient when no entry matches.
            ResPatientListBean.DataBean selectedEntity = patientList.get(0);
            for (int index = 0; index < patientList.size(); index++) {
                ResPatientListBean.DataBean entity = patientList.get(index);
                // patient_id <= 0 means no particular patient, so the first entry whose relation
                // is SELF wins; otherwise the entry with that id wins. E.g. ids [7, 12, 3] with
                // patient_id 12 select index 1, while patient_id 99 keeps index 0.
                if (patient_id <= 0) {
                    if (entity.getRelation() == Mapping.Relations.SELF.getCode()) {
                        selected = index;
                        selectedEntity = entity;
                        break;
                    }
                } else if (entity.getId() == patient_id) {
                    selected = index;
                    selectedEntity = entity;
                    break;
                }
            }
            dialogPatientPicker.setDefaultShowSize(patientList.size());
            dialogPatientPicker.setSelectedItem(selected);
            // Applies the chosen patient at once, so the page shows a patient without the user
            // opening the picker.
            onSelectPatient(selectedEntity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Images from the picker are handed to the presenter's uploadFiles rather than added to
        // the grid here.
        if (requestCode == 200) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    mPresenter.uploadFiles(images);//上传图片
                }
            }
        } else if (requestCode == 201) {
            if (data != null) {
                // Positions refer to the list copy sent to the preview and are removed from
                // photosList in the order they are returned.
                ArrayList<Integer> delete_images = data.getIntegerArrayListExtra("extra_image_delete_items");
                if (delete_images != null) {
                    for (Integer position : delete_images) {
                        // intValue() makes remove use the index form rather than removing an equal
                        // Integer object.
                        photosList.remove(position.intValue());
                    }
                    // Gives the updated list back to the adapter, then refreshes the counter.
                    photosAdapter.setData(photosList);
                    updatePhotoCountText();
                    rvPhotos.requestFocus();
                }
            }
        }
    }

    public void onClick(View v) {

        switch (v.getId()) {
            // With a loaded, non-empty list the picker opens; otherwise the user goes straight to
            // the page for adding a patient.
            case R.id.tv_patient_name:
                if (dialogPatientPicker != null && dialogPatientPicker.getPatientList()!= null && dialogPatientPicker.getPatientList().size()>0) {
                    dialogPatientPicker.show(getFragmentManager(), DialogPatientPicker.class.getSimpleName());
                }else{
                    //跳转到编辑页
                    FlutterJumpUtil.nativeJumpToFlutter("editPatient", new HashMap<String, Object>() {{
                        put("need_result", true);
                        put("from_origin", true);
                    }});
                }

                break;

            case R.id.btn_next:
                checkAndNext();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void checkAndNext() {
        // Checks run in a fixed order and stop at the first failure: a patient is chosen, the
        // identity matches, an under-six patient has a guardian, and the description is not empty.
        // The two dialogs open the patient's edit page with its id.
        if (mEntity.getPatient_id() <= 0) {
            showToast("请先选择患者");
        } else {
            if (!isMatch) {
                new DialogConfirm.Builder()
                        .content("就诊人身份证号与姓名不匹配，请修改")
                        .negativeMenuText("暂不修改")
                        .positiveMenuText("前往修改")
                        .callback(new BaseDialogFragment.BaseDialogCallback() {
                            @Override
                            public void buttonRight(View v) {
                                super.buttonRight(v);
                                //跳转到编辑页
                                FlutterJumpUtil.nativeJumpToFlutter("editPatient", new HashMap<String, Object>() {{
                                    put("id", mEntity.getPatient_id());
                                    put("from_origin", true);
                                    put("need_result", true);
                                }});
                            }
                        })
                        .build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());
            } else {
                if (!isFillSix) {
                    new DialogConfirm.Builder()
                            .content("根据相关政策，6周岁以下就诊人需要补充监护人信息方可进行诊疗服务，请前往完善")
                            .negativeMenuText("暂不完善")
                            .positiveMenuText("前往完善")
                            .callback(new BaseDialogFragment.BaseDialogCallback() {
                                @Override
                                public void buttonRight(View v) {
                                    super.buttonRight(v);
                                    //跳转到编辑页
                                    FlutterJumpUtil.nativeJumpToFlutter("editPatient", new HashMap<String, Object>() {{
                                        put("id", mEntity.getPatient_id());
                                        put("from_origin", true);
                                        put("need_result", true);
                                    }});
                                }
                            })
                            .build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());
                } else {
                    // Only emptiness is checked, so a description of spaces alone passes. Once the
                    // request is filled, the hosting activity, which must implement
                    // InitiateQuestionContract.View, is asked for the next page.
                    String diseaseDes = edtDiseaseDescribe.getText().toString();
                    if (TextUtils.isEmpty(diseaseDes)) {
                        showToast("病情描述不能为空");
                    } else {
                        mEntity.setQuestion(diseaseDes);
                        //构造多张图片的提交数据
                        // Pictures are replaced with a fresh list of photo paths. With no
                        // photos, the list is left empty.
                        mEntity.setPictures(new ArrayList<>());
                        // Each photo's path is added in grid order.
                        if (photosList.size() > 0) {
                            for (ImageItem item : photosList) {
                                mEntity.getPictures().add(item.path);
                            }
                        }

                        ((InitiateQuestionContract.View) getActivity()).hostNextStep();
                    }
                }
            }
        }
    }

    /**
     * Returns the whole years completed from a yyyy-MM-dd birth date to now. It returns 0 for an
     * unparsable date, a future date or an age under one.
     */
    public int getCurrentAge(String birth) {
        //使用Calendar获取当前时间
        int age = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date mydate = null;
        try {
            mydate = sdf.parse(birth);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        if (mydate == null) {
            return age;
        }
        born.setTime(mydate);
        // A birth date after now yields 0.
        if (cal.before(born)) {
            return age;
        }
        int cYear = cal.get(Calendar.YEAR);
        int cMonth = cal.get(Calendar.MONTH);
        int cDay = cal.get(Calendar.DAY_OF_MONTH);
        int bYear = born.get(Calendar.YEAR);
        int bMonth = born.get(Calendar.MONTH);
        int bDay = born.get(Calendar.DAY_OF_MONTH);

        age = cYear - bYear;

        // Takes off a year when this year's birthday has not arrived: someone born on the 10th and
        // checked on the 9th of the same month, five calendar years later, gets 5 - 1 = 4.
        if (cMonth < bMonth) {
            age--;
        } else if (cMonth == bMonth) {
            if (cDay < bDay) {
                age--;
            }
        }
        //去掉小于0 的情况
        if (age > 0) {
            return age;
        } else {
            return 0;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_question_basic_info;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the Flutter listener added in initData; remover is set only there, so
        // initData must have run first.
        remover.remove();
    }
}
