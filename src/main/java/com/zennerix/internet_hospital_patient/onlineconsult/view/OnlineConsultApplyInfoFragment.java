/*
 * Collects the case details of an online consultation application: a required disease description,
 * optional past history and up to nine photos. It then either submits an automatic order or takes
 * the user through an agreement page and an order confirmation page. Arguments from newInstance
 * supply the request bean, the coupon id and the send time; initData wires the text watchers and
 * the photo grid, and onClick and onActivityResult drive the flow. The bean in mEntity and the
 * list photosList are the state every step shares: checkAndConfirm copies the inputs into mEntity
 * before any order screen sees it, and each photo change goes through photosList, then the adapter
 * and the count label. With a non-zero send time the presenter creates the order directly;
 * otherwise RESULT_OK from the agreement page opens the confirmation page, and RESULT_OK from that
 * page closes the host activity.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.netease.nim.uikit.common.eventbus.ImEvent;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ClinicTemplateBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqAutoConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResFreeInquiryTimes;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.util.GlideImageLoader;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.global.CommonWebViewActivity;
import com.zennerix.internet_hospital_patient.global.ImagePreviewActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.PhotosAdapter;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.OnlineConsultApplyContract;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.OnlineConsultApplyInfoContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.OnlineConsultApplyInfoPresenter;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;
import com.evnonor.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * MVP
 * 填写信息：病例描述/图片
 */

public class OnlineConsultApplyInfoFragment extends MVPCompatFragmentImpl<OnlineConsultApplyInfoContract.Presenter>
        implements OnlineConsultApplyInfoContract.View {

    /********************
     * 视图绑定
     ***********/
    EditText edtHistoryDisease;
    TextView tvHistoryDiseaseCount;
    EditText edtDiseaseDescribe;
    TextView tvDiseaseDescribeCount;
    TextView tvLabelPhotos;
    TextView tvPhotoCount;
    RecyclerView rvPhotos;
    Button btnSubmit;
    Button btnPrevious;
    NestedScrollView scrollView;
    TextView ivJumpAgree;
    TextView tvJumpAgree;

    /********************
     * 变量
     ********************/
    private ReqConsultApplyBean mEntity;

    /**
     * Photo grid adapter built over photosList in initData; the fragment changes photosList itself
     * and then tells the adapter to refresh.
     */
    private PhotosAdapter photosAdapter;
    /**
     * Current photo items in display order; its size drives the counter label and the remaining
     * pick limit, and checkAndConfirm copies each item's path into the request bean.
     */
    private List<ImageItem> photosList = new ArrayList<>();
    Unbinder unbinder;
    Unbinder unbinder1;
    /**
     * 最多9张照片
     */
    private final int MAX_PHOTO_ITEMS = 9;

    /**
     * 跳转到订单页之后的返回
     */
    private final int REQ_CODE_PAY = 400;

    /**
     * Request codes for the activities started here; each must differ from the others so
     * onActivityResult can tell which screen returned.
     */
    private final int REQ_CODE_DELETE = 201;
    private final int REQ_CODE_SELECT = 200;
    private final int REQ_CODE_READ = 202;
    private final int REQ_CODE_TEMPLATE = 203;
    /**
     * Coupon id from the arguments, or -1 when none was stored; it is only passed on to the order
     * confirmation page.
     */
    private int couponId;

    public OnlineConsultApplyInfoFragment() {
    }

    /**
     * Packs the request bean, coupon id and send time into the arguments bundle so they survive
     * fragment recreation; initData reads the bean and coupon, and checkAndConfirm reads the send
     * time at submit time.
     */
    public static OnlineConsultApplyInfoFragment newInstance(ReqConsultApplyBean entity, int couponId, long sendTime) {
        OnlineConsultApplyInfoFragment fragment = new OnlineConsultApplyInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", entity);
        args.putInt("extra_order_coupon_id", couponId);
        args.putLong("extra_order_send_time", sendTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected OnlineConsultApplyInfoContract.Presenter createPresenter() {
        return new OnlineConsultApplyInfoPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // getArguments() is used here without a null check, so the fragment has to be created
        // through newInstance.
        mEntity = getArguments().getParcelable("data");
        couponId = getArguments().getInt("extra_order_coupon_id", -1);

        // photosList starts empty, so the counter first reads 0/9.
        updatePhotoCountText();

        if (getActivity() != null && !getActivity().isFinishing()) {
            // Starts the description hint at the full 10 characters still needed, which matches an
            // empty box.
            String discription = getActivity().getResources().getString(R.string.description_text_length_remind, String.valueOf(10));
            tvDiseaseDescribeCount.setText(Html.fromHtml(discription));
        }

        /***********
         * 监听输入框
         */
        edtDiseaseDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher can fire after the host is gone, and the hint strings are read from
                // the activity's resources, so it stops early then.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                String discription = null;
                int length = edtDiseaseDescribe.getText().toString().length();
                // Ten characters is the threshold for submitting. With 4 typed, the button is
                // disabled and the hint asks for 6 more; with 12 typed, the button is enabled and
                // the hint shows the count 12.
                if (length < 10) {
                    btnSubmit.setEnabled(false);
                    discription = getActivity().getResources().getString(R.string.description_text_length_remind, String.valueOf(10 - length));
                } else {
                    btnSubmit.setEnabled(true);
                    discription = getActivity().getResources().getString(R.string.description_text_length_300, String.valueOf(length));
                }
                tvDiseaseDescribeCount.setText(Html.fromHtml(discription));
            }
        });

        edtHistoryDisease.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the past-history length over 300; for example, 25 characters gives 25/300.
                tvHistoryDiseaseCount.setText(edtHistoryDisease.getText().toString().length() + "/" + 300);
            }
        });

        photosAdapter = new PhotosAdapter(getActivity(), photosList);
        // Three-column grid with 8 dp gaps converted to pixels; nested scrolling is off so the
        // grid moves with the outer scroll view.
        rvPhotos.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvPhotos.setAdapter(photosAdapter);
        rvPhotos.setNestedScrollingEnabled(false);
        rvPhotos.setItemAnimator(new DefaultItemAnimator());
        rvPhotos.addItemDecoration(new GridSpacingItemDecoration(3, DeviceUtil.dip2px(getActivity(), 8f), false));
        photosAdapter.setMaxPhotoItem(MAX_PHOTO_ITEMS);
        photosAdapter.setOnItemClickListener(new PhotosAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, boolean isAddClick) {
                // The adapter reports whether the add tile or an existing photo was tapped.
                if (isAddClick) {
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setMultiMode(true);//多选
                    imagePicker.setCrop(false);//不裁切
                    imagePicker.setShowCamera(true);//打开相机
                    // The picker starts with an empty selection, so only newly picked images come
                    // back.
                    imagePicker.setSelectedImages(new ArrayList<ImageItem>());
                    // Only the free slots can be picked: with 4 photos already shown, up to 5
                    // more.
                    imagePicker.setSelectLimit(MAX_PHOTO_ITEMS - photosList.size());
                    imagePicker.setImageLoader(new GlideImageLoader());
                    Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                    startActivityForResult(intent, REQ_CODE_SELECT);// 去往选择照片的页面
                } else {// 图片的删除操作,修改
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setCrop(false);//不裁切
                    imagePicker.setImageLoader(new GlideImageLoader());
                    imagePicker.setSelectLimit(MAX_PHOTO_ITEMS - photosList.size());
                    // The preview receives a new list holding the current items, plus the tapped
                    // position; the indices removed there come back in onActivityResult under
                    // REQ_CODE_DELETE.
                    Intent intentBrower = new Intent(getActivity(), ImagePreviewActivity.class);
                    intentBrower.putExtra("extra_image_items",
                            new ArrayList(photosList));
                    intentBrower.putExtra("selected_image_position",
                            position);
                    intentBrower.putExtra("extra_from_items", true);
                    startActivityForResult(intentBrower, REQ_CODE_DELETE);// 去往预览界面 进行照片的删除
                }
            }

            @Override
            public void onDeleteClick(final int position) {
                // Removal happens only on the confirm button, at the position captured when the
                // delete icon was tapped.
                new DialogConfirm.Builder().content("确认删除这张图片？").negativeMenuText("取消").positiveMenuText("确认").callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View v) {
                        super.buttonRight(v);
                        photosAdapter.removeData(position);
                        updatePhotoCountText();
                    }
                }).build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_SELECT) {// 上传的选择照片页面返回
            if (data != null) {
                // Picked images are not added to the grid here; they are handed to the presenter,
                // and appendPhotoData is the view callback that adds an item to the grid.
                ArrayList<ImageItem> path = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (path != null) {
                    mPresenter.uploadFiles(path);
                }
            }
        } else if (requestCode == REQ_CODE_DELETE) {// 删除的预览照片架面返回
            if (data != null) {
                ArrayList<Integer> deleteList = data.getIntegerArrayListExtra("extra_image_delete_items");
                if (deleteList != null) {// 删除刷新一下
                    // Each returned index is removed from photosList in the order received; the
                    // adapter then gets the list again and the counter is refreshed.
                    for (Integer i : deleteList) {
                        photosList.remove(i.intValue());
                    }
                    photosAdapter.setData(photosList);
                    updatePhotoCountText();
                    rvPhotos.requestFocus();
                }
            }
        } else if (requestCode == REQ_CODE_PAY) {// 跳转到订单页之后的返回。关闭问诊申请页面
            // Only a successful result from the confirmation page closes the host activity; a
            // cancel leaves the form open for edits.
            if (resultCode == Activity.RESULT_OK) {
                getActivity().finish();
            }
        } else if (requestCode == REQ_CODE_READ) {
            if (resultCode == Activity.RESULT_OK) {
                // Agreement accepted: the bean already filled by checkAndConfirm goes to the
                // confirmation page together with its inquiry type and the coupon id.
                Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                intent.putExtra("extra_order_entity", mEntity);
                intent.putExtra("extra_inquiry_type", mEntity.getInquiry_type());
                intent.putExtra("extra_order_coupon_id", couponId);
                startActivityForResult(intent, REQ_CODE_PAY);
            }
        } else if (requestCode == REQ_CODE_TEMPLATE) {
            if (resultCode == Activity.RESULT_OK) {
                ClinicTemplateBean.DataBean bean = (ClinicTemplateBean.DataBean) data.getSerializableExtra("result_template");
                // Setting both texts fires the watchers above, so the counters and the submit
                // button state follow the template.
                edtHistoryDisease.setText(bean.getPast_history());
                edtDiseaseDescribe.setText(bean.getDescription());
                // Template photos replace the current ones rather than being added to them; each
                // picture string becomes the path of a new ImageItem.
                photosList.clear();
                if (!bean.getPicture_list().isEmpty()) {
                    String[] paths = bean.getPicture_list().toArray(new String[]{});
                    for (String path : paths) {
                        ImageItem item = new ImageItem();
                        item.path = path;
                        photosList.add(item);
                    }
                }
                photosAdapter.notifyDataSetChanged();
                updatePhotoCountText();

            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_online_consult_apply_info;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Shows guidance on what a good description contains, with only a confirm button.
            case R.id.btn_description_hint: {
                new DialogConfirm.Builder().content("请描述疾病名称或者具体症状，" +
                        "具体部位，患病时间，病症时长，做过什么检查，" +
                        "用药情况，目前病情是加重还是缓解，想要获得医生什么帮助？" +
                        "描述越详细，医生回复质量越高。").positiveMenuText("确认").build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());
                break;
            }
            case R.id.btn_submit: {
                checkAndConfirm();
                break;
            }
            case R.id.btn_previous: {
                ((OnlineConsultApplyContract.View) getActivity()).hostPreviousStep();
                break;
            }
            case R.id.tv_jump_agree: {
                CommonWebViewActivity.start(getActivity(), 4);

                break;
            }
        }
    }

    private void checkAndConfirm() {
        String description = edtDiseaseDescribe.getText().toString();
        // Only an empty description is rejected here; the method scrolls the box into view and
        // focuses it, then returns without touching mEntity.
        if (TextUtils.isEmpty(description)) {
            showToast("病情描述不能为空");
            scrollToView(edtDiseaseDescribe);
            edtDiseaseDescribe.requestFocus();
            return;
        }
        /**********
         * 必填的病情描述
         */
        mEntity.setDescription(description);

        /***********
         * 既往史
         */
        String history = edtHistoryDisease.getText().toString();
        // An empty past history is stored as null rather than as an empty string.
        if (!TextUtils.isEmpty(history)) {
            mEntity.setPast_history(history);
        } else {
            mEntity.setPast_history(null);
        }

        // pictures is rebuilt from photosList only when there is at least one photo. With no
        // photos, mEntity's pictures are cleared.
        if (photosList.size() > 0) {
            mEntity.setPictures(new ArrayList<String>());
            for (ImageItem imageItem : photosList) {
                mEntity.getPictures().add(imageItem.path);
            }
        } else {
            mEntity.setPictures(null);
        }

        // A send time of 0, or missing arguments, gives the agreement path; any other value takes
        // the automatic order path.
        long sendTime = 0;
        if (getArguments() != null) {
            sendTime = getArguments().getLong("extra_order_send_time", 0);
        }
        if (sendTime != 0) {
            // The automatic request takes its fields from the filled bean via init and adds the
            // send time before the presenter creates the order.
            ReqAutoConsultApplyBean req = new ReqAutoConsultApplyBean();
            req.init(mEntity);
            req.setSend_time(sendTime);
            mPresenter.autoCreateOrder(req);
        } else {//跳转至协议阅读页
            // Without a send time the user reads the agreement first; RESULT_OK from it continues
            // to the confirmation page in onActivityResult.
            Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
            intent.putExtra("type", 4);
            startActivityForResult(intent, REQ_CODE_READ);
        }
    }

    //滚动至View可见
    private void scrollToView(final View view) {
        // getTop is measured from the view's parent, so the offset is exact when that parent is
        // the scroll view's content.
        scrollView.scrollTo(0, view.getTop());
    }

    private void updatePhotoCountText() {
        // Shown as the count over the cap; for example, three photos give 3/9.
        tvPhotoCount.setText(photosList.size() + "/" + MAX_PHOTO_ITEMS);
    }

    @Override
    public void appendPhotoData(ImageItem item) {
        // Appends one item at the end, refreshes the grid and the counter, and gives the grid
        // focus.
        photosList.add(item);
        photosAdapter.notifyDataSetChanged();
        rvPhotos.requestFocus();
        updatePhotoCountText();
    }

    @Override
    public void setBasicData(List<ResPatientListBean.DataBean> data, long patientId) {
    }

    @Override
    public void onFreeInfoReturn(ResFreeInquiryTimes.DataBean bean) {
        // With no free times left, the free-order flag is turned off. Otherwise the flag becomes
        // true only when the user confirms, and cancelling leaves it as it was.
        if (bean.getFree_times() <= 0) {
            mEntity.getLocalData().setFreeOrder(false);
        } else {
            new DialogConfirm.Builder().content("当前账号可享受内部员工免费问诊优惠\n\n剩余次数：" + bean.getFree_times()).negativeMenuText("取消").positiveMenuText("确认").callback(new BaseDialogFragment.BaseDialogCallback() {
                @Override
                public void buttonRight(View v) {
                    super.buttonRight(v);
                    mEntity.getLocalData().setFreeOrder(true);
                }
            }).build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());
        }
    }

    @Override
    public void createOrderSuccess() {
        // The event is posted before the activity check, so listeners hear about the order even if
        // the screen is already closing.
        EventBus.getDefault().post(new ImEvent(3));
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ToastUtil.showToast(getActivity(), "问诊成功");
        getActivity().finish();
    }

    @Override
    public void createOrderFail(String info) {
        // Falls back to a generic failure text when no message is given.
        ToastUtil.showToast(getActivity(), info == null ? "问诊失败" : info);
    }

    public void goClinicTemplate() {
        Intent i = new Intent(getActivity(), ClinicTemplateActivity.class);
        // The template picker receives this application's patient id; the chosen template comes
        // back under REQ_CODE_TEMPLATE.
        i.putExtra("patient_id", mEntity.getPatient_id());
        startActivityForResult(i, REQ_CODE_TEMPLATE);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        // On opening, the new fragment slides in from the right and the old one leaves to the
        // left; closing reverses this. Values are fractions of the fragment's own width, so 1 is
        // one full width.
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            if (enter) {
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF,
                        0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);
            } else {
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                        -1, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);
            }
        } else if (FragmentTransaction.TRANSIT_FRAGMENT_CLOSE == transit) {
            if (enter) {
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF,
                        0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);
            } else {
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                        1, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);
            }
        }

        // Any other transition gets a zero-distance translation, so every case returns an
        // animation lasting 300 ms.
        if (animation == null) {
            animation = new TranslateAnimation(0, 0, 0, 0);
        }
        animation.setDuration(300);
        return animation;
    }

}
