/*
 * A form step of an online consultation request: the user picks a patient, writes a description of
 * at least 5 characters, attaches up to 9 photos, or fills everything from a past template. Field
 * values are written into the request entity held by the host OnlineConsultApplyActivity. The
 * presenter answers through the view callbacks: setBasicData delivers the patient list,
 * appendPhotoData delivers uploaded images and onFreeInfoReturn delivers the free-consult count. A
 * FlutterBoost listener and an EventBus subscription keep the patient list and photo tip in step
 * with other screens. Pressing next runs checkAndNext, which validates and then hands control to
 * the host through hostNextStep.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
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
import com.netease.nim.avchatkit.common.util.ScreenUtil;
import com.netease.yunxin.kit.alog.ALog;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ClinicTemplateBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResFreeInquiryTimes;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ImageAddShow;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.common.util.GlideImageLoader;
import com.zennerix.internet_hospital_patient.common.util.ThirdPartyUtil;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogPatientPicker;
import com.zennerix.internet_hospital_patient.global.ImagePreviewActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.PhotosAdapter;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.OnlineConsultApplyContract;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.OnlineConsultApplyInfoContract;
import com.zennerix.internet_hospital_patient.onlineconsult.event.OnlineConsultOrderEvent;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.OnlineConsultApplyInfoPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;
import com.evnonor.framework.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields below are not assigned in this class, yet initView and initData dereference
 * them, so they must be bound before either runs.
 */
public class QuickConditionDesFragment extends MVPCompatFragmentImpl<OnlineConsultApplyInfoContract.Presenter>
        implements OnlineConsultApplyInfoContract.View {
    private static final int KEY_ADD_PATIENT = 300;

    Button btNext;
    EditText edtDiseaseDescribe;
    LinearLayout llProgress;
    RecyclerView rvPhotos;
    TextView tvPhotoCount;
    RelativeLayout vgPatientInfo;
    TextView tvPatientInfo;
    TextView tvAgeTip;
    LinearLayout photosTipLl;
    TextView topTipTv;
    TextView tvDiseaseDescribeCount;
    NestedScrollView scrollView;
    TextView tvLabelPhotos;

    /**
     * Taken from the host activity in initData. This fragment writes the patient id, gender, age,
     * description, pictures, diagnosis, flow id and free-order flag into it before asking the host
     * for the next step.
     */
    private ReqConsultApplyBean mEntity;
    /**
     * Last list delivered by setBasicData; null until the presenter first answers. It is used to
     * find the template's patient by id.
     */
    private List<ResPatientListBean.DataBean> patientList;

    /**
     * Rebuilt on every setBasicData call and null before the first one, which is why onClick
     * checks it before showing it.
     */
    private DialogPatientPicker dialogPatientPicker;

    private PhotosAdapter photosAdapter;
    /**
     * Set only when the age text contains "岁" and its leading number parses; otherwise it keeps
     * the value from the previously selected patient.
     */
    private boolean isYounger6Years;//是否小于6岁
    private boolean hasGuardian;//是否填写了监护人

    /**
     * The flag goes into the fragment arguments, which survive fragment recreation;
     * goClinicTemplate reads it back.
     */
    public static QuickConditionDesFragment newInstance(boolean isFreeClinic) {
        QuickConditionDesFragment fragment = new QuickConditionDesFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFreeClinic", isFreeClinic);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected OnlineConsultApplyInfoContract.Presenter createPresenter() {
        return new OnlineConsultApplyInfoPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_condition_des;
    }

    @Override
    protected void initView() {
        // The remover is kept so onDestroy can detach this listener from FlutterBoost.
        remover = FlutterBoost.instance().addEventListener("on_patient_change", listener);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The photo tip is placed a third of the screen width plus 5 dp from the left; on a
        // 1080-pixel-wide screen that is 360 pixels plus 5 dp.
        params.leftMargin = width / 3 + ScreenUtil.dip2px(5);
        photosTipLl.setLayoutParams(params);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        EventBus.getDefault().register(this);
        // The entity must be fetched first, because every following step reads or restores from
        // it.
        mEntity = ((OnlineConsultApplyActivity) getActivity()).getEntity();
        // Passing the preset patient id lets setBasicData preselect that patient when the list
        // arrives.
        mPresenter.loadPatientList(mEntity.getPatient_id());
        // The patient row is clickable only when no patient id was preset (id 0).
        vgPatientInfo.setEnabled(mEntity.getPatient_id() == 0);
        updatePhotoCountText();

        if (getActivity() != null && !getActivity().isFinishing()) {
            // The first hint shows 5 characters remaining, matching the minimum length enforced in
            // checkAndNext.
            String des = getActivity().getResources().getString(R.string.description_text_length_remind, String.valueOf(5));
            tvDiseaseDescribeCount.setText(Html.fromHtml(des));
        }

        edtDiseaseDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Below 5 characters the remaining count is shown, so 3 typed characters give "2".
                // From 5 on, the current length is shown using the 300-character resource.
                // Html.fromHtml applies any markup in those string resources.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    int length = edtDiseaseDescribe.getText().toString().length();
                    String result;
                    if (length < 5) {
                        result = getActivity().getResources().getString(R.string.description_text_length_remind, String.valueOf(5 - length));
                    } else {
                        result = getActivity().getResources().getString(R.string.description_text_length_300, String.valueOf(length));
                    }
                    tvDiseaseDescribeCount.setText(Html.fromHtml(result));
                }
            }
        });

        photosAdapter = new PhotosAdapter(getActivity(), photosList);
        rvPhotos.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvPhotos.setAdapter(photosAdapter);
        rvPhotos.setNestedScrollingEnabled(false);
        rvPhotos.setItemAnimator(new DefaultItemAnimator());
        // Three columns with 8 dp spacing; the adapter is capped at MAX_PHOTO_ITEMS so the add
        // button stops appearing once the grid is full.
        rvPhotos.addItemDecoration(new GridSpacingItemDecoration(3, DeviceUtil.dip2px(getActivity(), 8), false));
        photosAdapter.setMaxPhotoItem(MAX_PHOTO_ITEMS);
        photosAdapter.setOnItemClickListener(new PhotosAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, boolean isAddBtn) {
                // ImagePicker is a shared singleton, so each click resets every option it relies
                // on instead of trusting earlier settings.
                ImagePicker imagePicker = ImagePicker.getInstance();
                if (isAddBtn) {
                    imagePicker.setMultiMode(true);
                    imagePicker.setCrop(false);
                    imagePicker.setShowCamera(true);
                    // The picker starts with an empty selection, so only newly picked images
                    // come back.
                    imagePicker.setSelectedImages(new ArrayList<ImageItem>());
                    // Only the free slots can be picked: with 4 photos already present, up to 5
                    // more.
                    imagePicker.setSelectLimit(MAX_PHOTO_ITEMS - photosList.size());
                    imagePicker.setImageLoader(new GlideImageLoader());
                    Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                    startActivityForResult(intent, REQ_CODE_SELECT);
                } else {
                    imagePicker.setCrop(false);
                    imagePicker.setImageLoader(new GlideImageLoader());
                    imagePicker.setSelectLimit(MAX_PHOTO_ITEMS - photosList.size());
                    Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                    intent.putExtra("extra_image_items", new ArrayList<>(photosList));
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, REQ_CODE_DELETE);
                }
            }

            @Override
            public void onDeleteClick(final int position) {
                new DialogConfirm.Builder()
                        .content("确认删除这张图片？")
                        .negativeMenuText("取消")
                        .positiveMenuText("确认")
                        .callback(new BaseDialogFragment.BaseDialogCallback() {
                            @Override
                            public void buttonRight(View view) {
                                super.buttonRight(view);
                                photosAdapter.removeData(position);
                                updatePhotoCountText();
                            }
                        })
                        .build()
                        .show(getFragmentManager(), DialogConfirm.class.getSimpleName());
            }
        });

        // The progress bar is shown only for silent picture consults, the same type that skips the
        // free-consult lookup in checkAndNext.
        if (mEntity.getInquiry_type() == Mapping.ConsultMethod.QUITE_PICTURE.getCode()) {
            llProgress.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mEntity.getDescription())) {
            // The TextWatcher is already attached, so restoring the text also refreshes the
            // character-count hint.
            edtDiseaseDescribe.setText(mEntity.getDescription());//恢复上次填的数据
        }

        //是否有需要回显的图片
        if (mEntity.getPictures() != null && mEntity.getPictures().size() > 0) {
            // Restored entries carry only a path, the same form checkAndNext writes back into the
            // entity.
            for (String path : mEntity.getPictures()) {
                ImageItem item = new ImageItem();
                item.path = path;
                photosList.add(item);
            }
            photosAdapter.notifyDataSetChanged();
            updatePhotoCountText();
        }
    }


    /**
     * Used both as the picker's upper bound and as the denominator of the counter text.
     */
    private final int MAX_PHOTO_ITEMS = 9;

    /**
     * These request codes tell results apart in onActivityResult, so they must stay distinct from
     * each other.
     */
    private final int REQ_CODE_PAY = 400;

    private final int REQ_CODE_DELETE = 201;
    private final int REQ_CODE_SELECT = 200;
    private final int REQ_CODE_TEMPLATE = 203;

    /**
     * Initialised at construction, so it is never null when initData and the adapter first touch
     * it.
     */
    private List<ImageItem> photosList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_SELECT) {
            if (data != null) {
                // Picked images are not added here. They go to the presenter for upload, and each
                // finished image returns through appendPhotoData.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    mPresenter.uploadFiles(images);
                }
                // Hides the photo tip via the change subscriber; posted whenever result data
                // exists, even if no items came back.
                EventBus.getDefault().post(new ImageAddShow(false));
            }
        } else if (requestCode == REQ_CODE_DELETE) {
            if (data != null) {
                ArrayList<Integer> deletePositions = data.getIntegerArrayListExtra("extra_image_delete_items");
                if (deletePositions != null) {
                    for (Integer position : deletePositions) {
                        // Converting to int selects List.remove(int index); passing the Integer
                        // would call remove(Object) and search for an equal element instead.
                        photosList.remove(position.intValue());
                    }
                    photosAdapter.setData(photosList);
                    updatePhotoCountText();
                    rvPhotos.requestFocus();
                }
            }
        } else if (requestCode == REQ_CODE_PAY && resultCode == Activity.RESULT_OK) {
            // A successful payment closes the whole host activity, not just this step.
            getActivity().finish();
        } else if (requestCode == REQ_CODE_TEMPLATE && resultCode == Activity.RESULT_OK) {
            ClinicTemplateBean.DataBean templateBean = (ClinicTemplateBean.DataBean) data.getSerializableExtra("result_template");
            edtDiseaseDescribe.setText(templateBean.getDescription());
            mEntity.setDiagnose(templateBean.getDiagnose());
            mEntity.setDescription(templateBean.getDescription());
            // Clearing first makes template photos replace the current ones rather than append to
            // them.
            photosList.clear();
            photosTipLl.setVisibility(View.VISIBLE);
            // The photo tip stays visible only when the template has no pictures.
            if (!templateBean.getPicture_list().isEmpty()) {
                photosTipLl.setVisibility(View.GONE);
                for (String s : templateBean.getPicture_list()) {
                    ImageItem image = new ImageItem();
                    image.path = s;
                    photosList.add(image);
                }
            }
            photosAdapter.notifyDataSetChanged();
            updatePhotoCountText();
            // Other subscribers receive the template's past history, diagnosis and allergy fields
            // through this event.
            EventBus.getDefault().post(new OnlineConsultOrderEvent(templateBean.getPast_history(), templateBean.getDiagnose(), templateBean.getIs_allergy(), templateBean.getAllergy_content()));

            //判断是否列表中存在当前患者数据
            boolean containInList = false;
            if (patientList != null && patientList.size() > 0) {
                for (int i = 0; i < patientList.size(); i++) {
                    // Patients are matched by id; the first match goes through onSelectPatient,
                    // which also updates the entity and the label.
                    if (patientList.get(i).getId() == templateBean.getPatient_info().getId()) {
                        onSelectPatient(patientList.get(i));
                        containInList = true;
                        break;
                    }
                }
                if (!containInList) {
                    ToastUtil.showToast(getActivity(), "此患者已被删除");
                }
            } else {
                // With no loaded patients there is nothing to match, so the user is asked to add a
                // patient by hand.
                ToastUtil.showToast(getActivity(), "此患者已被删除，请手动添加就诊人");

            }
        }
    }

    private void updatePhotoCountText() {
        // Shows count over limit, for example "4/9"; every change to photosList must be followed
        // by this call.
        tvPhotoCount.setText(photosList.size() + "/" + MAX_PHOTO_ITEMS);
    }

    @Override
    public void setBasicData(List<ResPatientListBean.DataBean> mList, long patientId) {
        patientList = mList;
        dialogPatientPicker = new DialogPatientPicker();
        dialogPatientPicker.setPatientList(patientList);
        dialogPatientPicker.setOnItemSelectedListener(new DialogPatientPicker.OnItemSelectedListener() {
            @Override
            public void onSelected(List<ResPatientListBean.DataBean> patientList, int position) {
                onSelectPatient(patientList.get(position));
            }

            @Override
            public void onClickAddPatient(View view) {
                FlutterJumpUtil.nativeJumpToFlutter("addPatient", new HashMap<String, Object>() {
                    {
                        put("need_result", true);//需要flutter返回结果时添加此字段
                        put("from_origin", true);
                    }
                });
            }
        });
        // Dismissing the picker in any way also runs reset() before the dialog is closed.
        dialogPatientPicker.setDialogCallback(new BaseDialogFragment.BaseDialogCallback() {
            @Override
            public void onDismiss() {
                super.onDismiss();
                reset();
                dialogPatientPicker.dismiss();
            }
        });


        // With an id above 0 the matching patient is chosen; otherwise the first patient whose
        // relation is SELF is chosen. If nothing matches, index 0 stays selected. For example,
        // [child, self] with id -1 selects index 1.
        if (mList != null && mList.size() > 0) {
            int selectPosOfList = 0;
            ResPatientListBean.DataBean bean = mList.get(0);
            for (int i = 0; i < mList.size(); i++) {
                if (patientId > 0) {
                    if (mList.get(i).getId() == patientId) {
                        bean = mList.get(i);
                        selectPosOfList = i;
                        break;
                    }
                } else {
                    //默认选中本人
                    if (mList.get(i).getRelation() == Mapping.Relations.SELF.getCode()) {
                        bean = mList.get(i);
                        selectPosOfList = i;
                        break;
                    }
                }
            }
            dialogPatientPicker.setDefaultShowSize(mList.size());
            dialogPatientPicker.setSelectedItem(selectPosOfList);
            onSelectPatient(bean);
        } else {
            // An empty or missing list hides the host's import entry, since there is no patient to
            // import for.
            if(getActivity() != null){
                ((OnlineConsultApplyActivity)getActivity()).tvImport.setVisibility(View.GONE) ;
            }
        }

    }


    @Override
    public void appendPhotoData(ImageItem imageItem) {
        photosList.add(imageItem);
        photosAdapter.notifyDataSetChanged();
        rvPhotos.requestFocus();
        updatePhotoCountText();
    }

    @Override
    public void onFreeInfoReturn(ResFreeInquiryTimes.DataBean dataBean) {
        // Zero or fewer free uses goes straight on as a paid order. Otherwise the count is shown,
        // for example "剩余次数：2", and only the confirm button marks the order free and continues;
        // cancelling leaves the entity unchanged and stays on this step.
        if (dataBean.getFree_times() <= 0) {
            mEntity.getLocalData().setFreeOrder(false);
            preConsult();
        } else {
            new DialogConfirm.Builder()
                    .content("当前账号可享受内部员工免费问诊优惠\n\n剩余次数：" + dataBean.getFree_times())
                    .negativeMenuText("取消")
                    .positiveMenuText("确认")
                    .callback(new BaseDialogFragment.BaseDialogCallback() {
                        @Override
                        public void buttonRight(View view) {
                            super.buttonRight(view);
                            mEntity.getLocalData().setFreeOrder(true);
                            preConsult();
                        }
                    })
                    .build()
                    .show(getFragmentManager(), DialogConfirm.class.getSimpleName());
        }
    }

    /**
     * The host activity must implement OnlineConsultApplyContract.View, since the cast fails
     * otherwise.
     */
    private void preConsult() {
        ((OnlineConsultApplyContract.View) getActivity()).hostNextStep();
    }


    /**
     * Checks run in order and stop at the first failure: patient chosen, description present, at
     * least 5 characters, identity matching. "头疼" (2 characters), for example, stops at the length
     * check.
     */
    private void checkAndNext() {
        String conditionDescribe = edtDiseaseDescribe.getText().toString();

        if (mEntity.getPatient_id() <= 0) {
            showToast("请选择就诊人");
            return;
        }
        if (conditionDescribe.length() < 1) {
            showToast("请描述您的病情");
            return;
        }
        if (conditionDescribe.length() < 5) {
            showToast("描述不能少于5个字");
            return;
        }

        // A patient whose id number and name do not match is offered the Flutter edit page, and
        // submission stops here either way.
        if (!selectedPatient.isIs_match()) {
            new DialogConfirm.Builder()
                    .content("就诊人身份证号与姓名不匹配，请修改")
                    .negativeMenuText("暂不修改")
                    .positiveMenuText("前往修改")
                    .callback(new BaseDialogFragment.BaseDialogCallback() {
                        @Override
                        public void buttonRight(View view) {
                            super.buttonRight(view);
                            FlutterJumpUtil.nativeJumpToFlutter("editPatient", new HashMap<String, Object>() {
                                {
                                    put("id", selectedPatient.getId());
                                    put("need_result", true);
                                    put("from_origin", true);
                                }
                            });
                        }
                    })
                    .build()
                    .show(getFragmentManager(), DialogConfirm.class.getSimpleName());
            return;
        }

        // The description is stored before the photo check, so it stays in the entity even when
        // the user is stopped for missing photos.
        mEntity.setDescription(conditionDescribe);

        if (photosList.size() == 0) {
            new DialogConfirm.Builder()
                    .content("请上传病情照片")
                    .positiveMenuText("知道了")
                    .build()
                    .show(getFragmentManager(), DialogConfirm.class.getSimpleName());
            return;
        }
        // Pictures are rebuilt from photosList on each attempt so photos removed since the last
        // attempt do not linger in the entity.
        mEntity.setPictures(new ArrayList<String>());//清空，再添加数据
        for (ImageItem item : photosList) {
            mEntity.getPictures().add(item.path);
        }

        if (mEntity.getInquiry_type() == Mapping.ConsultMethod.QUITE_PICTURE.getCode()) {
            //静默图文问诊
            ((OnlineConsultApplyContract.View) getActivity()).hostNextStep();
        } else {
            // The answer arrives in onFreeInfoReturn, which decides whether the order is free
            // before moving on.
            mPresenter.getFreeInfo(mEntity.getDoctor_id(), mEntity.getPatient_id(), mEntity.getInquiry_type());
        }
    }


    /**
     * 根据生日获取年龄
     */
    public int getCurrentAge(final String birthday) {
        // Expects "yyyy-MM-dd"; text that does not parse is logged and yields 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date birth = null;
        try {
            birth = sdf.parse(birthday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 得到当前的日期
        Calendar now = Calendar.getInstance();
        // 得到生日
        Calendar birthday1 = Calendar.getInstance();
        if (birth == null) {
            return 0;
        }
        // 具体设置生日
        birthday1.setTime(birth);
        // 年龄
        int age = now.get(Calendar.YEAR) - birthday1.get(Calendar.YEAR);
        if (age <= 0) {
            // 若未出生，则总年龄为0岁
            age = 0;
        } else {
            // 若已出生，计算当前的年龄
            int nowMonth = now.get(Calendar.MONTH);
            int nowDay = now.get(Calendar.DATE);
            int birthdayMonth = birthday1.get(Calendar.MONTH);
            int birthdayDay = birthday1.get(Calendar.DATE);
            // 当前月份在生日之前，年龄减一
            if (nowMonth < birthdayMonth) {
                age--;
            }
            // 当前月份与生日同一个月，但是未到生日当此天，年龄减一
            else if (nowMonth == birthdayMonth && nowDay < birthdayDay) {
                age--;
            }
            if (age < 0) {
                age = 0;
            }
        }
        return age;
    }


    /**
     * The confirm button opens the Flutter edit page for the selected patient so guardian details
     * can be filled in.
     */
    private void jhrDialog() {
        new DialogConfirm.Builder()
                .content("根据相关政策，6周岁以下就诊人需要补充监护人信息方可进行诊疗服务，请前往完善")
                .negativeMenuText("暂不完善")
                .positiveMenuText("前往完善")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        FlutterJumpUtil.nativeJumpToFlutter("editPatient", new HashMap<String, Object>() {
                            {
                                put("id", selectedPatient.getId());
                                put("need_result", true);
                                put("from_origin", true);
                            }
                        });
                    }
                })
                .build()
                .show(getFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    /**
     * Informational only; it has a single dismiss button and no callback.
     */
    private void fullSixDialog() {
        new DialogConfirm.Builder()
                .content("按照相关政策规定，无法为6岁以下儿童提供开具线上处方服务")
                .negativeMenuText("知道了")
                .build()
                .show(getFragmentManager(), DialogConfirm.class.getSimpleName());
    }


    /**
     * Without a loaded patient list, tapping the patient row opens the Flutter edit page with no
     * id. Click tracking runs after every click, including ids not handled here.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                checkAndNext();
                break;

            case R.id.vg_patient_info:
                if (dialogPatientPicker != null && dialogPatientPicker.getPatientList() != null && dialogPatientPicker.getPatientList().size() > 0) {
                    dialogPatientPicker.show(getFragmentManager(), DialogPatientPicker.class.getSimpleName());
                } else {
                    FlutterJumpUtil.nativeJumpToFlutter("editPatient", new HashMap<String, Object>() {
                        {
                            put("from_origin", true);
                            put("need_result", true);
                        }
                    });
                }
                break;
            case R.id.btn_description_hint:
                new DialogConfirm.Builder()
                        .content("请描述疾病名称或者具体症状，具体部位，患病时间，病症时长，做过什么检查，用药情况，目前病情是加重还是缓解，想要获得医生什么帮助？描述越详细，医生回复质量越高。")
                        .positiveMenuText("确认")
                        .build()
                        .show(getFragmentManager(), DialogConfirm.class.getSimpleName());
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Views slide horizontally. Opening enters from the right and leaves to the left, and
        // closing does the reverse. Any other transit gets a zero-distance animation, and all of
        // them last 300 ms.
        Animation anim = null;
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            if (enter) {
                anim = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
            } else {
                anim = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, -1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
            }
        } else if (FragmentTransaction.TRANSIT_FRAGMENT_CLOSE == transit) {
            if (enter) {
                anim = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, -1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
            } else {
                anim = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
            }
        }

        if (null == anim) {
            //avoid the default animation of dialogFragment
            anim = new TranslateAnimation(0f, 0f, 0f, 0f);
        }
        anim.setDuration(300);
        return anim;
    }

    /**
     * Null until onSelectPatient runs; checkAndNext and the edit-page jumps read its id and match
     * flag.
     */
    private ResPatientListBean.DataBean selectedPatient;

    private void onSelectPatient(ResPatientListBean.DataBean patient) {
        selectedPatient = patient;
        ((OnlineConsultApplyActivity) getActivity()).setSelectedPatient(selectedPatient);
        // Posted on every selection, including the automatic one made when the list loads.
        EventBus.getDefault().post(new OnlineConsultOrderEvent(1));
        tvPatientInfo.setText(getName(patient.getName()) + "\t\t" + patient.getGender_show() + "\t\t" + patient.getAge());
        // Each selection starts a new flow id built from the current IM account.
        mEntity.getLocalData().setFlowId(ThirdPartyUtil.newFlowId(UserManager.get().getIMAccount()));
        mEntity.setPatient_id(patient.getId());
        // Only the exact text "男" maps to 1; any other gender text, including an empty one, maps
        // to 2.
        mEntity.setGender(TextUtils.equals("男", patient.getGender_show()) ? 1 : 2);
        //年龄处理
        String age = patient.getAge();
        if (age.contains("岁")) {
            try {
                // The number before "岁" is the age: "5岁3个月" gives 5, which is under 6, so the tip
                // is shown. A bare "岁" gives 0. A non-numeric prefix throws and is ignored,
                // leaving the entity's age unchanged.
                String ageNum = age.split("岁")[0];
                int finalAge = ageNum.isEmpty() ? 0 : Integer.parseInt(ageNum);
                mEntity.setAge(finalAge);

                isYounger6Years = finalAge < 6;
            } catch (Exception e) {

            }
        }


        if (isYounger6Years) {
            tvAgeTip.setVisibility(View.VISIBLE);
        } else {
            tvAgeTip.setVisibility(View.GONE);
        }

        //是否填写了监护人
        hasGuardian = TextUtils.isEmpty(patient.getGuardian_name()) ? false : true;
    }


    /**
     * 选择历史问诊模版
     */
    public void goClinicTemplate() {
        // Reads the flag stored by newInstance; the template screen's choice returns under
        // REQ_CODE_TEMPLATE.
        boolean isFreeClinic = getArguments().getBoolean("isFreeClinic");
        Intent intent = new Intent(getActivity(), ClinicTemplateActivity.class);
        intent.putExtra("patient_id", mEntity.getPatient_id());
        intent.putExtra("is_free_clinic", isFreeClinic);
        startActivityForResult(intent, REQ_CODE_TEMPLATE);
    }

    /**
     * Assigned in initView and released in onDestroy.
     */
    ListenerRemover remover;

    EventListener listener = new EventListener() {
        @Override
        public void onEvent(String key, Map<String, String> arguments) {
            ALog.e("监听收到的消息 key " + key + "  args" + arguments);
            String str = (String) arguments.get("bean");
            if (str != null) {
                //flutter处理结果的bean json字符串
                ResPatientListBean.DataBean jsonObj = JSON.parseObject(str, new TypeReference<ResPatientListBean.DataBean>() {
                });
                // Reloading with the returned patient's id makes setBasicData preselect the
                // patient just added or edited.
                mPresenter.loadPatientList(jsonObj.getId());
                if (getActivity() != null) {
                    ((OnlineConsultApplyActivity) getActivity()).tvImport.setVisibility(View.VISIBLE);
                }
            }

            // Only the key's presence counts, not its value. An id of -1 is not above 0, so
            // setBasicData falls back to the SELF patient. When both keys are present, the list
            // loads twice.
            boolean refresh = arguments.get("refresh_list") != null;
            if (refresh) {
                mPresenter.loadPatientList(-1L);
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the EventBus registration from initData and the Flutter listener from initView are
        // released here.
        EventBus.getDefault().unregister(this);
        remover.remove();
    }

    /**
     * Runs on the main thread because it changes view visibility; the REQ_CODE_SELECT branch posts
     * false after picking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(ImageAddShow event) {
        if (event.isShow()) {
            photosTipLl.setVisibility(View.VISIBLE);
        } else {
            photosTipLl.setVisibility(View.GONE);
        }
    }

    /**
     * Names of 8 or more characters are cut to the first 8 plus "...", so a name of exactly 8
     * characters also gets the suffix. A null name gives an empty string.
     */
    private String getName(String name) {
        if (name != null) {
            if (name.length() >= 8) {
                return name.substring(0, 8) + "...";
            }
            return name;
        }
        return "";

    }
}
