/*
 * Settings screen that shows the user's nick, avatar and notification switch as the presenter
 * refreshes them, and opens the related screens. Nick changes and avatar picks come back through
 * onActivityResult. A new nick goes straight to the presenter, while a picked image is first
 * uploaded through OSSUploadUtil and the returned body is passed on as the avatar. The
 * notification switch reports user changes to the presenter; isRefreshingState keeps updates set
 * by the presenter from being sent back. The screen observes UpdateManager from initView to
 * onDestroy to show or hide the new-version dot.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.util.GlideImageLoader;
import com.zennerix.internet_hospital_patient.common.util.GlideUtils;
import com.zennerix.internet_hospital_patient.common.util.OSSUploadUtil;
import com.zennerix.internet_hospital_patient.common.util.Tools;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.global.CommonWebViewActivity;
import com.zennerix.internet_hospital_patient.user.UpdateManager;
import com.zennerix.internet_hospital_patient.user.contract.SettingContract;
import com.zennerix.internet_hospital_patient.user.presenter.SettingPresenter;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.SharedPreUtil;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * 设置。Its views are bound by SettingActivity_ViewBinding.
 */
public class SettingActivity extends MVPActivityImpl<SettingContract.Presenter>
        implements SettingContract.View, UpdateManager.NewVersionObserver {

    /** Personalised recommendation switch, kept on this device only. */
    public static final String KEY_PERSONAL_RECOMMEND = "sp_personal_recommend";
    /**
     * Request codes that route results in onActivityResult; the two must differ.
     */
    private static final int REQUEST_NICK = 100;
    private static final int REQUEST_HEAD_ICON = 101;

    TextView tvNick;
    ImageView ivHeadIcon;
    CheckBox cbNotification;
    ImageView ivAboutDot;
    CheckBox cbGeXing;

    /** True while the switch is set from code, so onCheckChange does not send it back. */
    private boolean isRefreshingState;
    /**
     * Kept so that onDestroy can dispose an upload that is still running, which stops its
     * callbacks from reaching a closed screen.
     */
    private Disposable uploadSubscription;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected SettingContract.Presenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("设置");
        // Defaults to on when nothing has been stored yet.
        cbGeXing.setChecked(SharedPreUtil.getBoolean(this, KEY_PERSONAL_RECOMMEND, true));
        // The proxy row is shown only when App.isAlpha() is true.
        findViewById(R.id.rl_proxy).setVisibility(App.isAlpha() ? View.VISIBLE : View.GONE);
        // Shows the current state first and then registers for later changes; onDestroy removes
        // the observer.
        onNewVersion(UpdateManager.get().isHasNewVersion());
        UpdateManager.get().registerObserver(this);
    }

    /**
     * Click handler for the screen's rows; any view not listed falls through to default and does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_nick: {
                Intent intent = new Intent(this, NickSettingActivity.class);
                // The current nick is passed so that the nick screen can start from it.
                intent.putExtra(NickSettingActivity.ORIGINAL_NAME, tvNick.getText().toString());
                startActivityForResult(intent, REQUEST_NICK);
                break;
            }
            case R.id.iv_head_icon: {
                ImagePicker imagePicker = ImagePicker.getInstance();
                // Single-image pick with no crop and the camera allowed; onActivityResult then
                // reads just the first item.
                imagePicker.setMultiMode(false);
                imagePicker.setCrop(false);
                imagePicker.setShowCamera(true);
                imagePicker.setSelectLimit(1);
                imagePicker.setImageLoader(new GlideImageLoader());
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_HEAD_ICON);
                break;
            }
            case R.id.cb_gexing:
                // By the time the click arrives the CheckBox has already toggled, so isChecked()
                // is the new value, which is stored and announced.
                SharedPreUtil.putBoolean(this, KEY_PERSONAL_RECOMMEND, cbGeXing.isChecked());
                showToast(cbGeXing.isChecked() ? "已开启个性化推荐" : "已关闭个性化推荐");
                break;
            case R.id.rl_modify_pwd:
                startActivity(new Intent(this, ResetPwdActivity.class));
                break;
            case R.id.tv_contract:
                CommonWebViewActivity.start(this, CommonWebViewActivity.TYPE_STATEMENT);
                break;
            case R.id.rl_law:
                UserServiceContractActivity.start(this, UserServiceContractActivity.TYPE_LAW);
                break;
            case R.id.rl_people_info:
                CommonWebViewActivity.start(this, CommonWebViewActivity.TYPE_PEOPLE);
                break;
            case R.id.rl_sdk_info:
                CommonWebViewActivity.start(this, CommonWebViewActivity.TYPE_SDK);
                break;
            case R.id.rl_about:
                startActivity(new Intent(this, UpdateActivity.class));
                break;
            case R.id.rl_proxy:
                startActivity(new Intent(this, ProxyActivity.class));
                break;
            case R.id.rl_cancel_account:
                CancelAccountActivity.start(this);
                break;
            case R.id.rl_logout:
                // The dialog is shown under its simple class name, DialogConfirm, which is the tag
                // the push client test uses to find it.
                new DialogConfirm.Builder()
                        .content("确定要退出登录吗？")
                        .negativeMenuText("取消")
                        .positiveMenuText("退出登录")
                        .callback(new BaseDialogFragment.BaseDialogCallback() {
                            @Override
                            public void buttonRight(View v) {
                                // Only buttonRight is overridden, so only the positive button
                                // calls logout.
                                mPresenter.logout();
                            }
                        })
                        .build()
                        .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
                break;
            default:
                break;
        }
    }

    public void onCheckChange(CompoundButton buttonView) {
        // Ignores changes made from refreshNotificationState, and any other checkbox that routes
        // here.
        if (!isRefreshingState && buttonView.getId() == R.id.cb_notification) {
            mPresenter.updateNotificationState(buttonView.isChecked());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or nick screen returns no data, so both paths stop here.
        if (data == null) {
            return;
        }
        // A nick result needs RESULT_OK and a non-empty name; an empty name sends nothing.
        if (requestCode == REQUEST_NICK && resultCode == RESULT_OK) {
            String name = data.getStringExtra(NickSettingActivity.RESULT_NAME);
            if (!TextUtils.isEmpty(name)) {
                mPresenter.updateNick(name);
            }
        } else if (requestCode == REQUEST_HEAD_ICON && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && !images.isEmpty()) {
                uploadHeadIcon(images.get(0).path);
            }
        }
    }

    /**
     * The picture is stored first; the URL it gets is what the user setting keeps.
     */
    private void uploadHeadIcon(String path) {
        // A loading dialog covers the upload, and each callback below hides it.
        showLoadingTextDialog(R.string.text_loading, 15000000L);
        uploadSubscription = new OSSUploadUtil(this)
                .progressUploadRawFile(null, "yiyuanwenjianfuwuqi", "user/avatar/" + Tools.getRandomPicName(path), path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        hideLoadingTextDialog();
                        try {
                            // The response body text is handed over as the avatar value. Reading
                            // it can throw, which shows the same failure toast as onError.
                            mPresenter.updateHeadIcon(body.string());
                        } catch (Exception e) {
                            showToast("头像上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingTextDialog();
                        showToast("头像上传失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void refreshUserName(String name) {
        tvNick.setText(name);
    }

    @Override
    public void refreshHeadIcon(String url) {
        GlideUtils.loadRoundImage(this, url, ivHeadIcon);
    }

    @Override
    public void refreshNotificationState(boolean isOpen) {
        // The flag is raised around setChecked, so the listener call that setChecked triggers is
        // ignored in onCheckChange.
        isRefreshingState = true;
        cbNotification.setChecked(isOpen);
        isRefreshingState = false;
    }

    @Override
    public void onNewVersion(boolean isNewVersion) {
        // The field is assigned by the binding, so a call made before it is set is skipped.
        if (ivAboutDot != null) {
            ivAboutDot.setVisibility(isNewVersion ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops UpdateManager from calling onNewVersion on a destroyed screen.
        UpdateManager.get().removeObserver(this);
        if (uploadSubscription != null && !uploadSubscription.isDisposed()) {
            uploadSubscription.dispose();
        }
        super.onDestroy();
    }
}
