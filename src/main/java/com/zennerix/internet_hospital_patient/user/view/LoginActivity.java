/*
 * Runs the patient login screen, which offers password login and SMS-code login on two tabs plus
 * WeChat authorization, and passes each attempt to the presenter after local field checks.
 * initView builds the tabs, fetches the first picture captcha and fills in remembered credentials.
 * On alpha builds it also shows a server label whose dialog rewrites the stored base URLs and
 * restarts the app. A login tap first requires the agreement box, then starts crash capture, the
 * X5 web core, Bugly, two cache files and analytics, and only then validates the fields of the
 * selected tab. The picture captcha arrives through updatePicVerify, is cached in currentVerify
 * and drawn into the active tab, while WeChat results come back as EventBus events.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.zennerix.internet_hospital_patient.BuildConfig;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.SensorDataUtil;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.util.RestartUtil;
import com.zennerix.internet_hospital_patient.common.util.ServerUtil;
import com.zennerix.internet_hospital_patient.common.widget.dialog.ServerChangeDialogPicker;
import com.zennerix.internet_hospital_patient.global.CommonWebViewActivity;
import com.zennerix.internet_hospital_patient.user.contract.LoginContract;
import com.zennerix.internet_hospital_patient.user.presenter.LoginPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.smtt.sdk.QbSdk;
import com.evnonor.framework.FrameworkConfig;
import com.evnonor.framework.crash.CrashHandler;
import com.evnonor.framework.crash.CrashUtil;
import com.evnonor.framework.util.DeviceUtil;
import com.evnonor.framework.util.ImeUtil;
import com.evnonor.framework.util.SharedPreUtil;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implements TextWatcher with empty callbacks, and OnFocusChangeListener, which initView registers
 * on four inputs: edtPwdPwd, edtPhone, edtCaptcha and edtPicCaptcha.
 */
public class LoginActivity extends MVPActivityImpl<LoginContract.Presenter> implements LoginContract.View, TextWatcher, View.OnFocusChangeListener {

    /**
     * Request code checked in onActivityResult; a RESULT_OK result with this code closes the
     * screen through onBackPressed.
     */
    private static final int KEY_BACK_PRESS = 200;
    @BindView(R.id.tv_server)
    TextView tvServer;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;

    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tab_login_method)
    TabLayout tabLoginMethod;
    @BindView(R.id.ll_verify_login_input)
    LinearLayout llVerifyLoginInput;
    @BindView(R.id.ll_password_login_input)
    LinearLayout llPasswordLoginInput;
    @BindView(R.id.cb_check_agree)
    CheckBox cbCheckAgree;
    @BindView(R.id.iv_icon_phone)
    ImageView ivIconPhone;
    @BindView(R.id.iv_icon_delete_phone)
    ImageView ivIconDeletePhone;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.divider_phone)
    View dividerPhone;
    @BindView(R.id.iv_icon_pic_captcha)
    ImageView ivIconPicCaptcha;
    @BindView(R.id.edt_pic_captcha)
    EditText edtPicCaptcha;
    @BindView(R.id.divider_pic_captcha)
    View dividerPicCaptcha;
    @BindView(R.id.iv_pic_captcha)
    ImageView ivPicCaptcha;
    @BindView(R.id.iv_icon_captcha)
    ImageView ivIconCaptcha;
    @BindView(R.id.edt_captcha)
    EditText edtCaptcha;
    @BindView(R.id.divider_captcha)
    View dividerCaptcha;
    @BindView(R.id.fl_input_container)
    FrameLayout flInputContainer;
    @BindView(R.id.tv_captcha)
    TextView tvCaptcha;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tool_bar)
    FrameLayout toolBar;
    @BindView(R.id.iv_pwd_icon_phone)
    ImageView ivPwdIconPhone;
    @BindView(R.id.edt_pwd_phone)
    EditText edtPwdPhone;
    @BindView(R.id.tv_remember_pwd)
    TextView tvRememberPwd;
    @BindView(R.id.iv_pwd_icon_pwd)
    ImageView ivPwdIconPwd;
    @BindView(R.id.edt_pwd_pwd)
    EditText edtPwdPwd;
    @BindView(R.id.iv_captcha)
    ImageView ivCaptcha;
    @BindView(R.id.iv_pwd_icon_pic_captcha)
    ImageView ivPwdIconPicCaptcha;
    @BindView(R.id.edt_pwd_pic_captcha)
    EditText edtPwdPicCaptcha;
    @BindView(R.id.iv_pwd_pic_captcha)
    ImageView ivPwdPicCaptcha;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_login_wechat)
    TextView tvLoginWechat;
    @BindView(R.id.iv_pwd_icon_delete_phone)
    ImageView ivPwdIconDeletePhone;
    /**
     * Drives the 60-second resend lock on tvCaptcha; null before the first SMS request and after a
     * countdown finishes, so onDestroy cancels only a live timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * True means the next tap of ivCaptcha reveals the password, false means the next tap masks it
     * again; hidePassword flips it on each tap.
     */
    private boolean showPassword = true;
    /**
     * Last base64 captcha string accepted by updatePicVerify, kept so a tab switch can redraw it
     * into the image view of the newly shown tab.
     */
    private String currentVerify;

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from touching tvCaptcha once the
        // activity is being destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        //添加tab页
        TabLayout.Tab firstTab = tabLoginMethod.newTab();
        firstTab.setText("密码登录");
        tabLoginMethod.addTab(firstTab);
        TabLayout.Tab secondTab = tabLoginMethod.newTab();
        secondTab.setText("验证登录");
        tabLoginMethod.addTab(secondTab);
        // The presenter answers this request through updatePicVerify, which fills the image of the
        // tab selected at that moment.
        mPresenter.getPicVerify();
        edtPwdPwd.setOnFocusChangeListener(this);
        edtPwdPwd.addTextChangedListener(this);
        tabLoginMethod.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // After swapping the visible input group, the cached captcha is redrawn, because
                // updatePicVerify only paints the image view of the tab now selected; without this
                // the newly shown tab would keep an empty or older image.
                if (tab.getPosition() == 0) {
                    llVerifyLoginInput.setVisibility(View.GONE);
                    llPasswordLoginInput.setVisibility(View.VISIBLE);
                } else {
                    llPasswordLoginInput.setVisibility(View.GONE);
                    llVerifyLoginInput.setVisibility(View.VISIBLE);
                }
                updatePicVerify(currentVerify);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        edtPhone.setOnFocusChangeListener(this);
        edtCaptcha.setOnFocusChangeListener(this);
        edtPicCaptcha.setOnFocusChangeListener(this);
        fillRememberInput();
        // INVISIBLE rather than GONE keeps the label's layout space on non-alpha builds; a long
        // press opens the same dialog as a normal click.
        tvServer.setVisibility(BuildConfig.IS_ALPHA ? View.VISIBLE : View.INVISIBLE);
        tvServer.setText(getServerText());
        tvServer.setOnLongClickListener(v -> {
            showServerChangeDialog();
            return true;
        });
    }

    @OnClick({R.id.iv_pic_captcha, R.id.iv_pwd_icon_delete_phone, R.id.iv_captcha, R.id.iv_pwd_pic_captcha, R.id.iv_icon_delete_phone, R.id.tv_remember_pwd, R.id.tv_forget_pwd, R.id.tv_captcha, R.id.btn_login, R.id.tv_register, R.id.tv_privacy, R.id.tv_contract, R.id.tv_login_wechat, R.id.tv_server})
    public void onClick(View view) {
        switch (view.getId()) {
            // The selected state of this label is the remember flag that doPwdLogin passes to the
            // presenter.
            case R.id.tv_remember_pwd:
                if (tvRememberPwd.isSelected()) {
                    tvRememberPwd.setSelected(false);
                } else {
                    tvRememberPwd.setSelected(true);
                }
                break;
            case R.id.iv_pwd_icon_delete_phone:
                edtPwdPhone.setText("");
                break;
            case R.id.iv_captcha://显示或隐藏密码
                hidePassword();
                break;
            case R.id.tv_server:
                showServerChangeDialog();
                break;
            case R.id.iv_icon_delete_phone:
                edtPhone.setText("");
                break;
            // Both captcha images request a new picture, and the result is drawn into whichever
            // tab is active when it arrives.
            case R.id.iv_pic_captcha:
            case R.id.iv_pwd_pic_captcha:
                mPresenter.getPicVerify();//刷新图形验证码
                break;
            case R.id.tv_login_wechat://微信登录
                loginByWechat();
                break;
            case R.id.tv_contract:
                // CommonWebViewActivity receives 1 here and 3 for tv_privacy, so the two links
                // open different pages.
                CommonWebViewActivity.start(this, 1);
                break;
            case R.id.tv_privacy://隐私政策
                CommonWebViewActivity.start(this, 3);
                break;
            case R.id.btn_login:
                ImeUtil.hideSoftKeyboard(getActivity(), view);
                doLogin();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(getActivity(), ResetPwdActivity.class));
                break;
            case R.id.tv_captcha:
                // A valid phone disables the button and starts the 60 s countdown before the SMS
                // request goes out, so the button cannot be tapped again until the timer ends; an
                // invalid phone refocuses the phone field and shows the message from checkPhone.
                String message = checkPhone();
                if (message == null) {//检查通过才可以点击获取验证码
                    tvCaptcha.setEnabled(false);
                    startCountDown();
                    mPresenter.getVerify(edtPhone.getText().toString());
                    edtCaptcha.requestFocus();
                } else {
                    edtPhone.requestFocus();
                    showToast(message);
                }
                edtPhone.addTextChangedListener(this);
                edtPwdPwd.addTextChangedListener(this);
                edtPicCaptcha.addTextChangedListener(this);
                break;
            default:
                break;
        }
        // Reports every click to the analytics helper after the handler has run, including ids
        // that fall to the default branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void doLogin() {
        // The agreement checkbox gates everything: nothing is initialized or sent until it is
        // checked. After that, the initialization steps below run on every tap, and only initCrash
        // checks whether its work is already done.
        if (!cbCheckAgree.isChecked()) {
            showToast("请阅读并勾选页面协议");
            return;
        }
        //初始化崩溃捕获
        initCrash();
        //初始化X5内核
        initQbsdk();
        //Bugly App更新
        initBugly();
        //创建云信日志文件
        initNimLogFile();
        //初始化神策SensorAnalytics
        SensorDataUtil.get().init(this);
        // This flag is written on each tap once the agreement is checked, even when field
        // validation below then fails.
        SharedPreUtil.putBoolean(getActivity(), "isFirstTimeEnterTag", false);
        // The selected tab decides which set of fields is validated and which presenter call is
        // made.
        if (isPasswordLogin()) {
            doPwdLogin();
        } else {
            doVerifyLogin();
        }
    }

    /**
     * Shows the clear button of the SMS-tab phone field only while that field has focus.
     */
    public void onPhoneFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ivIconDeletePhone.setVisibility(View.VISIBLE);
        } else {
            ivIconDeletePhone.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule for the password-tab phone field and its own clear button.
     */
    public void onPwdPhoneFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ivPwdIconDeletePhone.setVisibility(View.VISIBLE);
        } else {
            ivPwdIconDeletePhone.setVisibility(View.GONE);
        }
    }


    /**
     * Checks phone, SMS code and picture captcha in that order and stops at the first failure,
     * focusing that field and showing a toast.
     */
    private void doVerifyLogin() {
        String phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            edtPhone.requestFocus();
            showToast("请输入手机号码");
            return;
        }
        // Only a minimum length is enforced here: "1380013" (7 characters) is rejected, while 11
        // or more characters pass.
        if (phone.length() < 11) {
            edtPhone.requestFocus();
            showToast("请输入正确的手机号码");
            return;
        }
        String capt = edtCaptcha.getText().toString().trim();
        if (TextUtils.isEmpty(capt)) {
            edtCaptcha.requestFocus();
            showToast("请输入短信验证码");
            return;
        }
        String picCaptcha = edtPicCaptcha.getText().toString().trim();
        if (TextUtils.isEmpty(picCaptcha)) {
            edtPicCaptcha.requestFocus();
            showToast("请输入图形验证码");
            return;
        }
        // A new picture captcha is requested right after sending, so the next attempt needs the
        // newly shown image.
        mPresenter.loginByVerify(phone, capt, picCaptcha);
        mPresenter.getPicVerify();//刷新图形验证码
    }

    //填入之前输入并记住的用户名和密码
    private void fillRememberInput() {
        // Both tabs' phone fields get the saved account, and the password field is filled only
        // when the remember flag is set; the remember label mirrors that flag.
        String account = UserManager.get().getRestAccount();
        String psw = UserManager.get().getPassword();
        boolean remember = UserManager.get().isIsRememberPassword();
        edtPwdPhone.setText(account);
        edtPhone.setText(account);
        if (remember) {
            edtPwdPwd.setText(psw);
        }
        edtPwdPwd.clearFocus();
        edtPwdPwd.clearFocus();
        tvRememberPwd.setSelected(remember);
        // Moving focus to the label leaves every prefilled input unfocused when the screen opens.
        tvRememberPwd.requestFocus();
    }

    /**
     * Same first-failure order as doVerifyLogin, for phone, password and picture captcha; because
     * of trimming, a password made only of spaces counts as empty.
     */
    private void doPwdLogin() {
        String phone = edtPwdPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            edtPwdPhone.requestFocus();
            showToast("请输入手机号码");
            return;
        }
        if (phone.length() < 11) {
            edtPwdPhone.requestFocus();
            showToast("请输入正确的手机号码");
            return;
        }

        String psw = edtPwdPwd.getText().toString().trim();

        if (TextUtils.isEmpty(psw)) {
            edtPwdPwd.requestFocus();
            showToast("请输入密码");
            return;
        }

        String picCaptcha = edtPwdPicCaptcha.getText().toString().trim();

        if (TextUtils.isEmpty(picCaptcha)) {
            edtPwdPicCaptcha.requestFocus();
            showToast("请输入图形验证码");
            return;
        }
        // The remember flag is read from the label's selected state at the moment of the tap.
        mPresenter.login(phone, psw, picCaptcha, tvRememberPwd.isSelected());
        mPresenter.getPicVerify();//刷新图形验证码
    }

    /**
     * Requires the WeChat client; the authorization response is handled later by onWxLoginResult
     * when it arrives as an EventBus event.
     */
    private void loginByWechat() {
        if (!App.getWxApi().isWXAppInstalled()) {
            showToast("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        App.getWxApi().sendReq(req);
    }

    private void startCountDown() {
        // 60000 ms in total with a tick every 1000 ms; onTick shows whole seconds left, e.g. 45300
        // ms becomes "45s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCaptcha.setText(String.valueOf(millisUntilFinished / 1000) + "s");
                tvCaptcha.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_1EBEA0));
            }

            @Override
            public void onFinish() {
                // Re-enables the button with resend text and nulls the timer, so onDestroy then
                // skips the cancel.
                tvCaptcha.setEnabled(true);
                tvCaptcha.setText("重新发送");
                tvCaptcha.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_FF736E));
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    /**
     * Returns null when the trimmed phone is exactly 11 characters, otherwise the message to show;
     * e.g. 10 characters yields the format message.
     */
    private String checkPhone() {
        String phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            return "请输入手机号码";
        } else if (phone.length() != 11) {
            return "手机号码格式不正确";
        } else {
            return null;
        }
    }

    @Override
    protected LoginContract.Presenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void showLoginError(String message) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    /**
     * Only edtPhone, edtPicCaptcha and edtCaptcha recolour a divider, each its own.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == edtPhone) {
            dividerPhone.setBackgroundColor(ContextCompat.getColor(this, hasFocus ? R.color.color_1EBEA0 : R.color.color_ABABAB));
        } else if (v == edtPicCaptcha) {
            dividerPicCaptcha.setBackgroundColor(ContextCompat.getColor(this, hasFocus ? R.color.color_1EBEA0 : R.color.color_ABABAB));
        } else if (v == edtCaptcha) {
            dividerCaptcha.setBackgroundColor(ContextCompat.getColor(this, hasFocus ? R.color.color_1EBEA0 : R.color.color_ABABAB));
        }
        // The clear button of the SMS-tab phone field follows that field's focus.
        if (v == edtPhone) {
            ivIconDeletePhone.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread; an empty or null code shows a failure toast, otherwise the code
     * goes to the presenter's loginByWeChat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginCode(String code) {
        if (TextUtils.isEmpty(code)) {
            showToast("登录失败");
            return;
        }
        mPresenter.loginByWeChat(code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLoginResult(BaseResp baseResp) {
        int type = baseResp.getType();
        // Only a successful SendAuth response is forwarded; cancelled or failed responses and
        // other command types are dropped silently. The cast is valid because the type is checked
        // first.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && type == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            onLoginCode(resp.code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and result codes are handled only by the superclass.
        if (requestCode == KEY_BACK_PRESS && resultCode == RESULT_OK) {
            onBackPressed();
        }

    }

    @Override
    public void updatePicVerify(String base64Pic) {
        // A null image is ignored, so the previous picture and currentVerify stay as they were.
        if (base64Pic == null) {
            return;
        }
        currentVerify = base64Pic;
        // Decodes base64 to bytes and then to a Bitmap; only the active tab's image view is set,
        // which is why onTabSelected calls this again with the cached string.
        byte[] decodedString = Base64.decode(base64Pic, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        if (isPasswordLogin()) {
            ivPwdPicCaptcha.setImageBitmap(decodedByte);
        } else {
            ivPicCaptcha.setImageBitmap(decodedByte);
        }
    }

    /**
     * Index 0 is the password tab, the first one added in initView.
     */
    private boolean isPasswordLogin() {
        return tabLoginMethod.getSelectedTabPosition() == 0;
    }

    private void hidePassword() {
        // Each branch swaps the eye icon and the transformation method, then puts the cursor back
        // at the end of the text before flipping the flag.
        if (showPassword) {
            ivCaptcha.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_login_open_grey));
            edtPwdPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            edtPwdPwd.setSelection(edtPwdPwd.getText().toString().length());
            showPassword = !showPassword;
        } else {
            ivCaptcha.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_login_hide_grey));
            edtPwdPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            edtPwdPwd.setSelection(edtPwdPwd.getText().toString().length());
            showPassword = !showPassword;
        }
    }

    /**
     * Each dialog button saves one set of six endpoints through saveServerUrl, which restarts the
     * app, so any choice takes effect only after the restart.
     */
    private void showServerChangeDialog() {
        ServerChangeDialogPicker serverChangeDialog = new ServerChangeDialogPicker();
        ServerChangeDialogPicker.ServerDialogCallBack callBack = new ServerChangeDialogPicker.ServerDialogCallBack() {
            @Override
            public void onButtonTest() {
                saveServerUrl("https://test-api.hospital.example", "https://mall-test.hospital.example", "https://h5-test.hospital.example/html5/",
                        "https://h5-test.hospital.example/v2/", "https://test-mall.hospital.example", "http://203.0.113.10:28106/sa?project=default");
            }

            @Override
            public void onButtonUAT() {
                saveServerUrl("https://uat-api.hospital.example", "https://mall-uat.hospital.example", "https://h5-uat.hospital.example/html5/",
                        "https://h5-uat.hospital.example/v2/", "https://uat-mall.hospital.example", "http://203.0.113.10:28106/sa?project=uatproject");
            }

            @Override
            public void onButtonRelease() {
                saveServerUrl("https://api.hospital.example", "https://mall.hospital.example", "https://h5.hospital.example/html5/",
                        "https://h5.hospital.example/v2/", "https://api-mall.hospital.example", "http://203.0.113.10:28106/sa?project=production");
            }
        };
        serverChangeDialog.setDialogCallBack(callBack);
        serverChangeDialog.show(getSupportFragmentManager(), "showServerChangeDialog");
    }

    private String getServerText() {
        String text = "";
        // Maps the stored server type to the label: 1001 gives the test label, 1002 UAT and 1003
        // the release label; any other value leaves the label empty.
        switch (ServerUtil.getServerType()) {
            case 1001:
                text = "测试服";
                break;
            case 1002:
                text = "UAT";
                break;
            case 1003:
                text = "正式服";
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * Argument order and write order differ: the fifth argument goes to httpMallBaseUrlSpKeyss and
     * the third to httpH5Url, so callers must follow the parameter list. The flag reset and the
     * restart come after all six writes, and the 3000 ms loading dialog is shown after the restart
     * call.
     */
    public void saveServerUrl(String httpUrl, String httpUrlMall, String httpUrlH5, String httpUrlH5V2,
                              String httpUrlMallUlr, String httpUrlShenCe) {
        SharedPreUtil.putString(App.getInstance(), "httpBaseUrlSpKey", httpUrl);
        SharedPreUtil.putString(App.getInstance(), "httpMallBaseUrlSpKey", httpUrlMall);
        SharedPreUtil.putString(App.getInstance(), "httpMallBaseUrlSpKeyss", httpUrlMallUlr);
        SharedPreUtil.putString(App.getInstance(), "httpH5Url", httpUrlH5);
        SharedPreUtil.putString(App.getInstance(), "httpH5V2BaseUrl", httpUrlH5V2);
        SharedPreUtil.putString(App.getInstance(), "httpUrlShenCe", httpUrlShenCe);
        //恢复H5加载状态
        SharedPreUtil.putBoolean(App.getInstance(), "h5_has_load", false);
        //重启APP
        RestartUtil.RestartApp(App.getInstance());
        //重启后提示语
        showLoadingTextDialog(R.string.text_loading, 3000L);
    }


    /**
     * Installs CrashHandler at most once: it does nothing when crash catching is off or when the
     * current default handler is already a CrashHandler, and it installs nothing when the process
     * name is empty.
     */
    private void initCrash() {
        if (FrameworkConfig.getCrashConfig().crashCatch
                && !(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            String processName = DeviceUtil.getProcessName(android.os.Process.myPid());
            if (!TextUtils.isEmpty(processName)) {
                // Only with storage read permission is an existing crash file checked; one larger
                // than crashFileMaxSize is deleted before the handler is installed.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    File file = new File(CrashUtil.getCrashFilePath(processName));
                    if (file.exists()) {
                        if (file.length() > FrameworkConfig.getCrashConfig().crashFileMaxSize) {//崩溃日志文件过大时删除
                            file.delete();
                        }
                    }
                }
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(processName));
            }
        }
    }

    //初始化X5内核
    private void initQbsdk() {
        // Both callbacks are empty, so the X5 initialization result is not acted on here.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // Passing the application context ties the SDK to the app rather than to this activity.
        QbSdk.initX5Environment(this.getApplicationContext(), cb);
    }

    private void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppVersion("3.26.3");
        strategy.setAppPackageName("com.zennerix.internet_hospital_patient");
        // Every download state of the update module, whether progress, completion or failure, is
        // posted to EventBus as the same DownloadTask object.
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {
                EventBus.getDefault().post(downloadTask);
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                EventBus.getDefault().post(downloadTask);
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {
                EventBus.getDefault().post(downloadTask);
            }
        });
        // Starts Bugly with the strategy built above; the third argument turns on debug mode.
        Bugly.init(this, "YOUR_BUGLY_APP_ID", true, strategy);
    }

    /**
     * Makes sure two files exist under the app's external and internal
     * cache directories. Missing parent directories are created first, and the mkdirs result is
     * not checked. An IOException is only printed, and the method carries on.
     */
    private void initNimLogFile() {
        // The log file sits two directories deep under nim/log, so mkdirs creates both levels when
        // they are missing.
        File nimLogFile = new File(getExternalCacheDir(), "nim/log/nim_sdk.log");
        if (!nimLogFile.getParentFile().exists()) {
            nimLogFile.getParentFile().mkdirs();
        }
        if (!nimLogFile.exists()) {
            try {
                nimLogFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Unlike the log file, this one is placed in the internal cache directory rather than the
        // external one.
        File nimListFile = new File(getCacheDir(), "optlist.ser");
        if (!nimListFile.getParentFile().exists()) {
            nimListFile.getParentFile().mkdirs();
        }
        if (!nimListFile.exists()) {
            try {
                nimListFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
