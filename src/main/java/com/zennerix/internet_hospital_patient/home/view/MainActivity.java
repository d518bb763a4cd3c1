/*
 * Runs the app's main screen: five bottom tabs share one container, and the activity acts as the
 * central handler for app-wide EventBus events that open native screens, Flutter routes or web
 * pages. The tabs are two native fragments, a message list and two Flutter pages for mine and
 * shop. onCreate starts OCR, a download-complete receiver, IM intent handling, the presenter's
 * patient and update checks and a background service, and onDestroy tears these down. Tab state
 * lives in mCurrentFragment and in each label's selected flag, and every switch clears the old
 * label before showing the new fragment. ID-card capture runs from a chat event to the camera
 * screen, back through a camera event into OCR, and the result goes to Flutter. An update check
 * can lead to a dialog, then a storage permission request, then an APK download whose status
 * relabels that dialog.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.util.CameraEvent;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.netease.nim.poly_patient.session.SessionHelper;
import com.netease.nim.poly_patient.session.eventbus.LoadArticleEvent;
import com.netease.nim.poly_patient.session.extension.NoticeAttachment;
import com.netease.nim.poly_patient.session.viewholder.MsgViewHolderFreeClinic;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.netease.nim.uikit.common.eventbus.SendMessageEvent;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.NotificationJumpManager;
import com.zennerix.internet_hospital_patient.common.SensorDataUtil;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.backlog.BacklogService;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ApkUpdateInfo;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.util.BadgeUtil;
import com.zennerix.internet_hospital_patient.common.util.DownLoadManagerReceiver;
import com.zennerix.internet_hospital_patient.common.util.DownloadApkUtil;
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.common.util.OcrUtils;
import com.zennerix.internet_hospital_patient.common.util.PayUtil;
import com.zennerix.internet_hospital_patient.common.util.PermissionRequestUtil;
import com.zennerix.internet_hospital_patient.common.util.PermissionsTipPopUtil;
import com.zennerix.internet_hospital_patient.common.util.Tools;
import com.zennerix.internet_hospital_patient.common.util.UseFreeClinicUtil;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogUpdate;
import com.zennerix.internet_hospital_patient.global.ArticleWebViewActivity;
import com.zennerix.internet_hospital_patient.global.CommonWebViewActivity;
import com.zennerix.internet_hospital_patient.global.PrescriptionDetailActivity;
import com.zennerix.internet_hospital_patient.home.contract.MainContract;
import com.zennerix.internet_hospital_patient.home.presenter.MainPresenter;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.zennerix.internet_hospital_patient.im.SysMsgCacheManager;
import com.zennerix.internet_hospital_patient.im.bean.LastSystemMsgBean;
import com.zennerix.internet_hospital_patient.im.view.MessageListFragment;
import com.zennerix.internet_hospital_patient.im.view.SystemMsgListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.ConsultListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DepartmentListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.PatientRegistrationDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.PrescriptionApplyActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.PrescriptionApplyDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.PrescriptionHistoryListActivity;
import com.zennerix.internet_hospital_patient.order.view.ConsultOrderDetailActivity;
import com.zennerix.internet_hospital_patient.user.UpdateManager;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.SharedPreUtil;
import com.evnonor.framework.util.StatusBarUtil;
import com.evnonor.framework.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MVPActivityImpl<MainContract.Presenter> implements MainContract.View, UpdateManager.NewVersionObserver, DownloadApkUtil.DownloadListener {
    /**
     * Key under which onSaveInstanceState overwrites the saved fragment state with null.
     */
    static final String FRAGMENTS_TAG = "android:support:fragments";
    /**
     * Window in milliseconds within which a second back press closes the activity.
     */
    private static final int KEY_PRESS_BACK_TIME = 3 * 1000;

    @BindView(R.id.iv_message_dot)
    ImageView ivHomeDot;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.iv_mine_dot)
    ImageView ivMineDot;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.iv_knowledge_dot)
    ImageView ivKnowledgeDot;
    @BindView(R.id.tv_knowledge)
    TextView tvKnowledge;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    /**
     * The unread count text and its container are switched together by the system message
     * observer: both are hidden at zero and both are shown otherwise.
     */
    @BindView(R.id.tv_message_unread)
    TextView tvMessageUnread;
    @BindView(R.id.rl_message_un_read)
    RelativeLayout rlMessageUnRead;
    @BindView(R.id.tv_shop)
    TextView tvShop;

    /**
     * Fragment now shown in the container. It is null before the first switch, and onNewShop sets
     * it back to null when it removes the shop page that was showing. showFragment and
     * unSelectOtherButton both read it.
     */
    private Fragment mCurrentFragment;
    private HomeFragment mHomeFragment;
    private Fragment mMineFragment;
    private Fragment mShopFragment;
    private Fragment mKnowledgeFragment;
    private Fragment mMessageFragment;
    /**
     * Time of the back press that showed the exit toast; 0 means no such press yet.
     */
    long lastPressBackTime = 0;
    /**
     * Latest update response. showUpdateDialog, setTime and the permission-granted download all
     * read it, so they depend on checkUpdateResult having stored it first.
     */
    private ApkUpdateInfo updateInfo;
    /**
     * Dialog from the latest showUpdateDialog, kept so downloadStatus can relabel its confirm
     * button; it stays null until a dialog is shown.
     */
    private DialogUpdate updateDialog;

    @Override
    protected void configureStatusBar() {
        super.configureStatusBar();
        // Uses the same tint that showFragment applies to the home tab, which is the first tab
        // shown.
        StatusBarUtil.setStatusBarByPureColor(this, R.color.color_D8F2F4);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // OCR must be set up before recIDCard can run a recognition; onDestroy releases it.
        OcrUtils.initBaiduOrc(this);
        registerDownloadReceiver();
        // Hands the launching intent and saved state to the IM layer; onNewIntent repeats this for
        // later intents with a null state.
        IMLoginManager.get().handleIntent(this, getIntent(), savedInstanceState);
        mPresenter.checkPatientNull();
        mPresenter.checkUpdate();
        SensorDataUtil.get().registerPublic();
        // BacklogService is started here and stopped in onDestroy, so it runs only while this
        // activity exists.
        Intent intent = new Intent(this, BacklogService.class);
        startService(intent);

        //权限申请：主动请求位置权限  目前只申请粗略的
        Tools.checkAndRequestForPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Runs after the rest of setup, so a pending notification target opens on top of the main
        // screen.
        jumpOtherActivity();
    }

    /**
     * Receiver for DownloadManager completion broadcasts. It is registered at most once and
     * unregistered in onDestroy.
     */
    private DownLoadManagerReceiver receiver;

    private void registerDownloadReceiver() {
        // The null check stops a second call from registering another receiver that onDestroy
        // would never unregister.
        if (receiver == null) {
            receiver = new DownLoadManagerReceiver();
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // tab会传在mainActivity
        setIntent(intent);
        // setIntent above makes later getIntent calls return this intent. A null tab leaves the
        // current tab alone; "mine" and "message" switch tabs, "shop" rebuilds the shop page with
        // fresh login values, and any other value falls back to home.
        if (intent.getStringExtra("tab") != null) {
            switch (intent.getStringExtra("tab")) {
                case "mine":
                    switchToMine();
                    break;
                case "shop":
                    onNewShop();
                    break;
                case "message":
                    switchToMessage();
                    break;

                default:
                    switchToHome();
                    break;
            }
        }
        // A pending notification target is also checked on every new intent, and IM handling then
        // runs with no saved state.
        jumpOtherActivity();
        IMLoginManager.get().handleIntent(this, intent, null);
    }

    /**
     * Consumes a one-shot notification target held by NotificationJumpManager. "system_message"
     * opens the system message list, "message_notice_push" opens the common web view with type 8
     * and the map's url, and any other type opens nothing.
     */
    private void jumpOtherActivity() {
        if (NotificationJumpManager.get().getJumpInfoParams() != null) {
            Map<String, Object> map = NotificationJumpManager.get().getJumpInfoParams();
            String type = (String) map.get("type");
            Intent it = new Intent();
            // A null type is mapped to "" because a switch on a null String throws
            // NullPointerException.
            switch (type == null ? "" : type) {
                //系统消息
                case "system_message": {
                    it.setClass(this, SystemMsgListActivity.class);
                    startActivity(it);
                }
                break;
                case "message_notice_push": {//跳转h5页面
                    String extend = (String) map.get("url");
                    it.setClass(this, CommonWebViewActivity.class);
                    it.putExtra("type", 8);
                    it.putExtra("url", extend);
                    startActivity(it);
                }
                break;
            }
        }
        // Clearing happens whether or not a screen opened, so a stored target is acted on at most
        // once, even when onCreate and a later onNewIntent both call this method.
        NotificationJumpManager.get().setJumpInfoParams(null);
    }

    //科普文章跳转
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadArticle(LoadArticleEvent event) {
        ResMediaContentListBean.DataBean articleEntity = new ResMediaContentListBean.DataBean();
        articleEntity.setTitle(event.getTitle());
        articleEntity.setAbstractX(event.getDesc());
        articleEntity.setH5_url(event.getH5Url());
        articleEntity.setCover_sm_img_url(event.getImage());
        Intent intent = new Intent(getActivity(), ArticleWebViewActivity.class);
        intent.putExtra("url", articleEntity.getH5_url());
        intent.putExtra("title", articleEntity.getTitle());
        intent.putExtra("extra_article_entity", articleEntity);
        startToActivity(intent);
    }

    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Document type taken from the last code 38 event. It is held until the camera result reaches
     * dealCameraEvent, then passed to recIDCard, which returns it to Flutter as "type".
     */
    private int readCardType = 0;

    /**
     * Runs OCR on the front side of an ID card and reports to Flutter on "idCardResult" with a
     * resultCode. Code 1 means recognition started; code 2 carries idNumber, name, gender,
     * birthday and type on success; code 3 means failure. If the file is missing, the method
     * returns before any message is sent. For example, a photo read without an ID number yields 1,
     * then 3, plus a toast.
     */
    private void recIDCard(String filePath, int type) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        IDCardParams param = new IDCardParams();
        param.setImageFile(file);
        // 设置身份证正反面
        param.setIdCardSide("front");
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量0-100
        param.setImageQuality(20);
        // 设置风险检测
        param.setDetectRisk(true);
        // Code 1 is sent before the asynchronous request, so Flutter learns recognition has begun
        // before any result or error arrives.
        FlutterJumpUtil.sendMessageToFlutter("idCardResult", new HashMap() {
            {
                put("resultCode", 1);
            }
        });
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A result with no ID number counts as failure, so code 2 is sent only for results
                // that carry a number.
                if (result.getIdNumber() == null) {
                    FlutterJumpUtil.sendMessageToFlutter("idCardResult", new HashMap() {
                        {
                            put("resultCode", 3);
                        }
                    });
                    ToastUtil.showToast(MainActivity.this, "证件识别失败");
                    return;
                }
                FlutterJumpUtil.sendMessageToFlutter("idCardResult", new HashMap() {
                    {
                        put("idNumber", result.getIdNumber().getWords());
                        put("name", result.getName().getWords());

                        put("gender", result.getGender().getWords());
                        put("birthday", result.getBirthday().getWords());
                        put("type", type);

                        put("resultCode", 2);
                    }
                });

            }

            @Override
            public void onError(OCRError error) {
                FlutterJumpUtil.sendMessageToFlutter("idCardResult", new HashMap() {
                    {
                        put("resultCode", 3);
                    }
                });
                // The error toast is posted through a view so it runs on the UI thread, whichever
                // thread delivers the error.
                tvHome.post(() -> ToastUtil.showToast(MainActivity.this, "证件识别失败"));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealCameraEvent(CameraEvent cameraEvent) {
        if (cameraEvent.getObject() == null) {
            return;
        }
        String type = cameraEvent.getType();
        String filePath = (String) cameraEvent.getObject();
        // Only a non-empty type starts recognition. The card type passed on is the one saved when
        // the camera was opened, not the event's type.
        if (!TextUtils.isEmpty(type)) {
            recIDCard(filePath, readCardType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealChatEvent(CommonEvent event) {
        // Only code 2 fills this map.
        Map<String, Object> map = new HashMap<>();
        switch (event.event) {
            case 38://拍摄身份证
                // Saved for dealCameraEvent. The camera writes the front-side photo to the path
                // from OcrUtils.getSaveFile, and that path comes back later inside a CameraEvent.
                readCardType = (int) event.extend;
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, OcrUtils.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivity(intent);
                break;
            case 1:
                // extend carries the free clinic info. Its doctor and patient ids, creation time,
                // the permit flag and event.manage all go to UseFreeClinicUtil.
                MsgViewHolderFreeClinic.FreeClinicInfo info = (MsgViewHolderFreeClinic.FreeClinicInfo) event.extend;
                new UseFreeClinicUtil().useFreeClinic(this, info.getOrderInfo().getDoctor_id(), info.getOrderInfo().getPatient_id(), info.getCreateTime(), event.manage, info.isDoctorPermit());
                break;
            case 2:
                // With no id nothing opens; otherwise the id reaches the Flutter case detail route
                // as a string.
                if (event.extend == null) {
                    return;
                }
                map.put("id", event.extend.toString());
                FlutterJumpUtil.nativeJumpToFlutter("caseDetail", map);
                break;
            // For codes 3 and 4, extend is a long array that the presenter receives together with
            // the picture or media consult method code.
            case 3:
                //图文问诊
                mPresenter.getDoctorDetailById((long[]) event.extend, Mapping.ConsultMethod.PICTURE.getCode());
                break;
            case 4:
                //音视频问诊
                mPresenter.getDoctorDetailById((long[]) event.extend, Mapping.ConsultMethod.MEDIA.getCode());
                break;
            // Sends a custom team message, built from a NoticeAttachment of type 21, to the
            // current group by posting a SendMessageEvent rather than sending it here.
            case 5:
                //到店报到
                NoticeAttachment attachment = new NoticeAttachment(21);
                IMMessage message = MessageBuilder.createCustomMessage(SessionHelper.getCurrentGroupId(),
                        SessionTypeEnum.Team, "", attachment);
                EventBus.getDefault().post(new SendMessageEvent(message));
                break;
            case 6://查看开方建议
                Intent intent1 = new Intent(this, PrescriptionDetailActivity.class);
                intent1.putExtra("extra_prescription_id", (int) event.extend);
                intent1.putExtra("title", "治疗建议详情");
                startActivity(intent1);
                break;
            case 7://查看服务包详情
                // The map must hold an int order_id and a long doctor_id. is_wz is optional and is
                // forwarded only when present.
                Map<String, Object> mapData = (Map<String, Object>) event.extend;
                int order_id = (int) mapData.get("order_id");
                long doctor_id = (long) mapData.get("doctor_id");
                Intent orderIntent = new Intent(this, ConsultOrderDetailActivity.class);
                orderIntent.putExtra("extra_order_id", order_id);
                orderIntent.putExtra("extra_doctor_id", doctor_id);
                if (mapData.get("is_wz") != null)
                    orderIntent.putExtra("extra_is_wz", ((Boolean) mapData.get("is_wz")).booleanValue());
                startActivity(orderIntent);
                break;
            case 9://查看预约报名详情
                // Parses extend's text, so Integer 57 and the string "57" both give 57. Text that
                // is not an integer throws NumberFormatException.
                int registrationId = Integer.parseInt(event.extend.toString());
                Intent intent5 = new Intent(this, PatientRegistrationDetailActivity.class);
                intent5.putExtra("registration_id", registrationId);
                startActivity(intent5);
                break;
            case 10://跳转服务包列表
                startActivity(new Intent(this, ConsultListActivity.class));
                break;
            case 12://支付
                // The pending Flutter MethodChannel result is kept on the activity so that a later
                // code 13 can answer it. Resetting isHaveSend lets that answer go out once for
                // this payment.
                Map<String, Object> payArgs = (Map<String, Object>) event.extend;
                PayUtil payUtil = new PayUtil(this);
                this.channelResult = (MethodChannel.Result) payArgs.get("result");
                payUtil.setChannelResult(this.channelResult);
                isHaveSend = false;
                int orderId = (int) payArgs.get("extra_order_id");
                int orderType = (int) payArgs.get("extra_order_type");
                int payType = (int) payArgs.get("payType");
                // The order category is fixed to consult. The map's extra_order_id,
                // extra_order_type and payType fill the other arguments.
                payUtil.pay(orderId, Mapping.OrderType.CONSULT.getCode(), orderType, payType);
                break;
            case 13://支付成功
                // Answers the stored Flutter call with success once per payment start. Later
                // success events, and events with no pending payment, are ignored.
                if (channelResult != null && !isHaveSend) {
                    channelResult.success("");
                    isHaveSend = true;
                }
                break;
            case 14://检查服务包
                Map<String, Object> infoMap = (Map<String, Object>) event.extend;
                new UseFreeClinicUtil().checkServicePackage(this, infoMap);
                break;
            case 16://查看商城订单详情

                // Builds the mall order-detail route: order 88 gives the mall base URL plus
                // "#/MyOrderDetail?id=88&isfullscreen=true", opened in the Flutter web view route.
                int orderCropId = (int) event.extend;
                String toUrl = App.getMallHttpBaseUrl() + "#/MyOrderDetail?id=" + orderCropId + "&isfullscreen=true";
                Map<String, Object> params2 = new HashMap<>();
                params2.put("url", toUrl);
                FlutterJumpUtil.nativeJumpToFlutter("webView", params2);
                break;
            case 15://跳转优惠券列表
                FlutterJumpUtil.nativeJumpToFlutter("couponList", null);
                break;
            case 18://跳转已使用和已失效优惠券
                Map<String, Object> paramsTwo = new HashMap<>();
                paramsTwo.put("showPageIndex", 1);
                FlutterJumpUtil.nativeJumpToFlutter("usedOrOutCoupon", paramsTwo);
                break;
            case 17://优惠券点击使用，跳转到医生详情页

                Map<String, Object> extendMap = (Map<String, Object>) event.extend;

                // The doctor id arrives as an Integer and is widened to long, so the Flutter page
                // receives a long id beside an int coupon id.
                long doctor_id2 = ((Integer) extendMap.get("extra_doctor_id")).intValue();
                int order_coupon_id = (int) extendMap.get("extra_order_coupon_id");

                HashMap<String, Object> requestParams = new HashMap<>();
                requestParams.put("extra_doctor_id", doctor_id2);
                requestParams.put("extra_order_coupon_id", order_coupon_id);

                DoctorDetailActivity.toFlutterPage(requestParams);
                break;
            case 20://查看处方图列表

                Map<String, Object> prescriptionMap = (Map<String, Object>) event.extend;
                // In this map patient_id and doctor_id must be Long and order_id an Integer, or
                // the unboxing casts throw.
                long patientId = (long) prescriptionMap.get("patient_id");
                long prescriptionDoctorId = (long) prescriptionMap.get("doctor_id");
                int prescriptionOrderId = (int) prescriptionMap.get("order_id");
                String doctorName = (String) prescriptionMap.get("doctor_name");

                Intent intent6 = new Intent(this, PrescriptionHistoryListActivity.class);
                intent6.putExtra("extra_patient_id", patientId);
                intent6.putExtra("extra_doctor_id", prescriptionDoctorId);
                intent6.putExtra("extra_doctor_name", doctorName);
                intent6.putExtra("extra_order_id", prescriptionOrderId);
                intent6.putExtra("extra_is_inquiring", true);
                startActivity(intent6);
                break;
            case 21:    //跳转处方申请页
                Map<String, Object> pushParams = (Map<String, Object>) event.extend;
                long doctorId = (long) pushParams.get("doctor_id");
                String reportField = (String) pushParams.get("doctor_name");
                Intent intentPrescription = new Intent(this, PrescriptionApplyActivity.class);
                intentPrescription.putExtra("doctor_id", doctorId);
                intentPrescription.putExtra("doctor_name", reportField);
                startActivity(intentPrescription);
                break;
            case 33:
                Map<String, Object> eventParams = (Map<String, Object>) event.extend;
                // A missing map or a missing id shows a parameter error toast instead of opening
                // the detail page.
                if (eventParams == null || eventParams.get("prescription_id") == null || eventParams.get("order_id") == null) {
                    ToastUtil.showToast(this, "参数异常");
                } else {

                    int prescriptionId = (int) eventParams.get("prescription_id");
                    int order_ids = (int) eventParams.get("order_id");
                    Intent intentPre = new Intent(this, PrescriptionApplyDetailActivity.class);
                    intentPre.putExtra("extra_prescription_id", prescriptionId);
                    intentPre.putExtra("extra_order_id", order_ids);
                    startActivity(intentPre);
                }


                break;
            case 34:
                Map<String, Object> eventParamsTwo = (Map<String, Object>) event.extend;

                // Once the map has an id, the whole map is passed on to the Flutter route
                // unchanged.
                if (eventParamsTwo.get("id") != null) {
                    FlutterJumpUtil.nativeJumpToFlutter("medicalOrderDetail", eventParamsTwo);
                } else {
                    ToastUtil.showToast(this, "参数异常");
                }

                break;
            case 35:
                Map<String, String> mapGroup = (Map<String, String>) event.extend;
                String groupId = mapGroup.get("groupId");
                IMLoginManager.get().startGroupChat(this, groupId);
                break;
            case 39:
                String department_name = (String) event.extend;
                Intent intent10 = new Intent(getActivity(), DepartmentListActivity.class);
                intent10.putExtra("extra_show_type", 2);
                intent10.putExtra("extra_target_department_name", department_name);
                intent10.putExtra("extra_target_secondary_department_name", department_name + " - 全部");
                startActivity(intent10);
                break;

            case 36:
                // Refreshes system messages only while the message label is selected, meaning that
                // tab is showing. mMessageFragment already exists from initView.
                if (tvMessage.isSelected()) {
                    ((MessageListFragment) mMessageFragment).onRefreshSystemMessage();
                }
                break;

            case 41:
                // These defaults are overwritten from the map at once, and doctor_id there must be
                // a Long. The order source is always normal clinic.
                long doctor_id3 = -1;
                String doctor_name = "";

                Map<String, Object> extendMap3 = (Map<String, Object>) event.extend;
                doctor_id3 = (long) extendMap3.get("doctor_id");
                doctor_name = (String) (extendMap3.get("doctor_name"));

                HashMap<String, Object> requestParams3 = new HashMap<>();
                requestParams3.put("extra_doctor_id", doctor_id3);
                requestParams3.put("extra_doctor_name", doctor_name);
                requestParams3.put("extra_order_source", Mapping.OrderSource.NORMAL_CLINIC.getCode());
                DoctorDetailActivity.toFlutterPage(requestParams3);
                break;
            case 43:
                // extend's text is appended as report_data_url, so an extend of abc gives the H5
                // v2 base plus "#/patient/questionnaire/reportingDetail?report_data_url=abc".
                String url=App.getH5V2BaseUrl()+"#/patient/questionnaire/reportingDetail?report_data_url="+event.extend.toString();
                Intent intent8 = new Intent(this, CommonWebViewActivity.class);
                intent8.putExtra("title", "视力和调参报告");
                intent8.putExtra("url", url);
                startActivity(intent8);

                break;
            case 45:
                Map<String, Object> eventEquipmentMap = (Map<String, Object>) event.extend;

                Map<String, Object> equipmentMap = new HashMap<>();
                // Each value becomes a string by concatenation: 12 becomes "12", and a missing key
                // becomes "null".
                equipmentMap.put("id", "" + eventEquipmentMap.get("service_package_id"));
                equipmentMap.put("order_id", "" + eventEquipmentMap.get("order_id"));
                equipmentMap.put("package_id", "" + eventEquipmentMap.get("package_id"));

                FlutterJumpUtil.nativeJumpToFlutter("equipment_list", equipmentMap);

                break;
            case 46:
                // extend must be a Long; it becomes the order_id query parameter of the
                // questionnaire page. As the last case it needs no break.
                Long order_id_local = (Long) event.extend;
                String toQuestionUrl = App.getH5V2BaseUrl() + "#/patient/questionnaire/question_info?order_id=" + order_id_local;
                Intent intent3 = new Intent(this, CommonWebViewActivity.class);
                intent3.putExtra("title", "视力情况问卷");
                intent3.putExtra("url", toQuestionUrl);
                startActivity(intent3);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        Map<String, Object> map = new HashMap<>();
        String url = App.getHttpBaseUrl();
        String urlMall = App.getMallHttpBaseUrl();
        if (url.substring(url.length() - 1).contains("/")) {
            url = url.substring(0, url.length() - 1);
        }
        if (urlMall.substring(urlMall.length() - 1).contains("/")) {
            urlMall = urlMall.substring(0, urlMall.length() - 1);
        }
        map.put("baseUrl", url);
        map.put("token", UserManager.get().getToken());
        map.put("shoppingUrl", urlMall);
        map.put("imUid", UserManager.get().getIMAccount());

        //添加代理地址
        String proxy = SharedPreUtil.getString(App.getInstance(), "proxy_address");
        // The proxy is added only when one is stored and it is not empty.
        if (proxy != null && !proxy.equals("")) {
            map.put("proxyUrl", proxy);
        }

        String h5Url = App.getH5BaseUrl();
        // The H5 base is added only when non-empty, unlike the v2 base below, which is always sent
        // after trimming.
        if (!TextUtils.isEmpty(h5Url)) {
            map.put("h5Url", h5Url);
        }
        String h5Url_V2_Fix = App.getH5V2BaseUrl();
        if (h5Url_V2_Fix.substring(h5Url_V2_Fix.length() - 1).contains("/")) {
            h5Url_V2_Fix = h5Url_V2_Fix.substring(0, h5Url_V2_Fix.length() - 1);
        }
        map.put("h5UrlV2", h5Url_V2_Fix);

        String version = "3.26.3";
        if (!TextUtils.isEmpty(version)) {
            map.put("version", version);
        }

        // Sends the device's SDK level as an int.
        map.put("androidVersion", android.os.Build.VERSION.SDK_INT);

        map.put("shoppingApi", App.getHttpMallBaseUrl());

        // The mine and shop Flutter pages are built from a cached engine with the same map, so
        // both start with the same URLs, token and IM account.
        mHomeFragment = new HomeFragment();
        mKnowledgeFragment = new KnowledgeFragment();
        mMineFragment = new FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBoostFragment.class)
                .url("mineHome")
                .urlParams(map)
                .build();
        mShopFragment = new FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBoostFragment.class)
                .url("shopping")
                .urlParams(map)
                .build();
        mMessageFragment = new MessageListFragment();
        // The message fragment is added hidden now, so it exists before its tab is first chosen,
        // and showFragment later only has to show it.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mMessageFragment).hide(mMessageFragment).commit();

        // On this first switch mCurrentFragment is null, so home is added without hiding anything.
        switchToHome();
        UpdateManager.get().registerObserver(this);
        SysMsgCacheManager.get().addSysMsgObserver(systemMsgObserver);
        mPresenter.httpGetCityList();
        mPresenter.initCallKitUI(this);
    }

    /**
     * Replaces the shop page with a new Flutter fragment that carries the current token and URLs.
     * Its map holds only baseUrl, token and shoppingUrl, fewer keys than the one initView builds.
     */
    private void onNewShop() {
        Map<String, Object> map = new HashMap<>();
        String url = App.getHttpBaseUrl();
        String urlMall = App.getMallHttpBaseUrl();
        if (url.substring(url.length() - 1).contains("/")) {
            url = url.substring(0, url.length() - 1);
        }
        if (urlMall.substring(urlMall.length() - 1).contains("/")) {
            urlMall = urlMall.substring(0, urlMall.length() - 1);
        }
        map.put("baseUrl", url);
        map.put("token", UserManager.get().getToken());
        map.put("shoppingUrl", urlMall);

        // The old page is removed first. If it was showing, mCurrentFragment is cleared so
        // showFragment does not try to hide a removed fragment.
        if (mShopFragment != null && mShopFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mShopFragment).commit();
            if (mCurrentFragment == mShopFragment) {
                mCurrentFragment = null;
            }
        }
        mShopFragment = new FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBoostFragment.class)
                .url("shopping")
                .urlParams(map)
                .build();
        switchToShop();
    }

    /**
     * Hides the current fragment and shows the given one in a single transaction, adding it to the
     * container on first use. Calling it with the fragment already shown does nothing. The status
     * bar then takes the tab's tint: one color for mine, another for home, and white for the rest.
     */
    private void showFragment(Fragment fragment) {
        if (mCurrentFragment != fragment || mCurrentFragment == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            // Set before the tint checks below, which compare against the newly shown fragment.
            this.mCurrentFragment = fragment;
            if (!fragment.isAdded()) {
                transaction.add(R.id.fl_container, fragment).show(fragment).commit();
            } else {
                transaction.show(fragment).commit();
            }
            if (mCurrentFragment == mMineFragment) {
                StatusBarUtil.setStatusBarByPureColor(this, R.color.color_1EBEA0);
            } else if (mCurrentFragment == mHomeFragment) {
                StatusBarUtil.setStatusBarByPureColor(this, R.color.color_D8F2F4);
            } else if (mCurrentFragment != null) {
                StatusBarUtil.setStatusBarByPureColor(this, R.color.color_ffffff);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Replaces the fragment state the superclass saved under this key with null. The tab
        // fragments are created by this class and held in its fields.
        outState.putParcelable(FRAGMENTS_TAG, null);
    }

    @Override
    protected MainContract.Presenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Clears the selected flag of the current tab's label. The last branch deselects shop when
     * shop is current and knowledge in every other case, so for mine, message and home the
     * knowledge label is cleared as well. With no current fragment, nothing changes.
     */
    private void unSelectOtherButton() {
        if (mCurrentFragment == null) {
            return;
        }
        if (mCurrentFragment == mMineFragment) {
            tvMine.setSelected(false);
        } else if (mCurrentFragment == mMessageFragment) {
            tvMessage.setSelected(false);
        } else if (mCurrentFragment == mHomeFragment) {
            tvHome.setSelected(false);
        }

        if (mCurrentFragment == mShopFragment)
            tvShop.setSelected(false);
        else
            tvKnowledge.setSelected(false);

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void switchToHome() {
        // Read before showFragment changes mCurrentFragment. Tapping home while home is already
        // shown asks the home fragment to refresh instead of switching.
        boolean homeRefresh = mCurrentFragment == mHomeFragment;
        unSelectOtherButton();
        tvHome.setSelected(true);
        showFragment(mHomeFragment);
        if (homeRefresh) {
            mHomeFragment.delegateRefresh();
        }
    }

    @Override
    public void switchToMessage() {
        unSelectOtherButton();
        tvMessage.setSelected(true);
        showFragment(mMessageFragment);
    }

    @Override
    public void switchToMine() {
        unSelectOtherButton();
        tvMine.setSelected(true);
        showFragment(mMineFragment);
    }

    @Override
    public void switchToShop() {
        unSelectOtherButton();
        tvShop.setSelected(true);
        showFragment(mShopFragment);
    }

    @Override
    public void switchToKnowledge() {
        unSelectOtherButton();
        tvKnowledge.setSelected(true);
        showFragment(mKnowledgeFragment);
    }

    @Override
    public void showPatientMembers(List<ResPatientListBean.DataBean> list) {
        if (list == null || list.isEmpty()) {
            new DialogConfirm.Builder()
                    .title("添加就诊人")
                    .content("为了方便后续问诊咨询,请您添加就诊人")
                    .outsideCancelable(false)
                    .negativeMenuText("稍后添加")
                    .positiveMenuText("立即添加")
                    .callback(new BaseDialogFragment.BaseDialogCallback() {
                        @Override
                        public void buttonRight(View v) {
                            super.buttonRight(v);
                            FlutterJumpUtil.nativeJumpToFlutter("editPatient", new HashMap<String, Object>() {
                                {
                                    put("from_origin", true);
                                    put("need_result", false);
                                }
                            });
                        }
                    })
                    .build()
                    .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
        }
    }

    @OnClick({R.id.rl_home, R.id.rl_mine, R.id.rl_knowledge, R.id.rl_message, R.id.rl_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home:
                switchToHome();
                break;
            case R.id.rl_mine:
                switchToMine();
                break;
            case R.id.rl_shop:
                switchToShop();
                break;
            case R.id.rl_knowledge:
                switchToKnowledge();
                break;
            case R.id.rl_message:
                switchToMessage();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Example: a first press at 10000 ms stores the time and shows the toast. A press at 12500
        // ms is 2500 ms later, inside 3000, so the activity finishes. A press at 14000 ms is 4000
        // ms later, so it opens a new window instead.
        if (lastPressBackTime <= 0 || System.currentTimeMillis() - lastPressBackTime > KEY_PRESS_BACK_TIME) {
            lastPressBackTime = System.currentTimeMillis();
            showToast("再按一次返回键退出app");
        } else {
            finish();
        }
    }

    @Override
    public void onNewVersion(boolean isNewVersion) {
        // 添加更新版本check
        if (UpdateManager.get().isHasNewVersion())
            ivMineDot.setVisibility(View.VISIBLE);
        else
            ivMineDot.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mHomeFragment != null) {
            mHomeFragment.onRestart();
        }
    }

    @Override
    public void checkUpdateResult(ApkUpdateInfo apkUpdateInfoResult) {
        updateInfo = apkUpdateInfoResult;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nameNow = SharedPreUtil.getString(this, "key_update_version_name");
        try {
            if (!apkUpdateInfoResult.getData().isIs_update() || apkUpdateInfoResult.getData().getWarn_type() == 3) {

            } else {
                if (apkUpdateInfoResult.getData().getWarn_type() == 1 && !apkUpdateInfoResult.getData().isConstraint()) {
                    if (nameNow == null || nameNow.isEmpty()) {
                        showUpdateDialog();
                        setTime();
                    } else {
                        if (!nameNow.equals(apkUpdateInfoResult.getData().getCur_virsion())) {
                            showUpdateDialog();
                            setTime();
                        } else {
                            // Parses the stored prompt time. If parsing fails, for example because
                            // no time was stored, the exception is caught below and no dialog
                            // appears.
                            Date dateNow = formatter.parse(SharedPreUtil.getString(this, "key_update_version_date"));
                            long now = new Date().getTime() / 1000;
                            // Counts whole days by integer division. 90000 seconds gives 25 hours,
                            // which is 1 day, so the dialog shows; 80000 seconds gives 22 hours,
                            // which is 0 days, so it does not.
                            long before = dateNow.getTime() / 1000;
                            // 距上次提示已满一天才再次提示
                            if ((now - before) / 60 / 60 / 24 >= 1) {
                                showUpdateDialog();
                                setTime();
                            }
                        }
                    }
                } else if (apkUpdateInfoResult.getData().getWarn_type() == 2) {
                    if (nameNow == null || nameNow.isEmpty()) {
                        showUpdateDialog();
                        setTime();
                    } else {
                        if (!nameNow.equals(apkUpdateInfoResult.getData().getCur_virsion())) {
                            showUpdateDialog();
                            setTime();
                        }
                    }
                } else {
                    // Reached for warn_type 1 with constraint and for other types. No time is
                    // stored here, so the dialog returns on every check.
                    showUpdateDialog();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the offered version name and the current time in the same pattern that
     * checkUpdateResult parses, so the two formats must stay identical.
     */
    private void setTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SharedPreUtil.putString(this, "key_update_version_name", updateInfo.getData().getCur_virsion());
        SharedPreUtil.putString(this, "key_update_version_date", formatter.format(new Date()));
    }

    private void showUpdateDialog() {
        // The title appends the version name, and the update notes become a bulleted list. When
        // isConstraint is true the dialog cannot be cancelled. The right button only asks for
        // storage write permission; the download starts in onBasicPermissionSuccess.
        updateDialog = new DialogUpdate.Builder()
                .title("发现新版本" + updateInfo.getData().getCur_virsion())
                .content(DialogUpdate.updateDescList2Spannable(Arrays.asList(updateInfo.getData().getUpdate_description()), ContextCompat.getDrawable(getActivity(), R.drawable.shape_circle_green_dot)))
                .cancelable(!updateInfo.getData().isConstraint())
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View v) {
                        super.buttonRight(v);
                        PermissionRequestUtil.requestWriteExternalStoragePermissionActivity(MainActivity.this);
                    }
                })
                .build();
        // Shown under DialogConfirm's simple name, the same tag used by the add-patient prompt.
        updateDialog.show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    /**
     * Of the three callbacks, only the unread count change acts; the other two are left empty.
     */
    private final SysMsgCacheManager.SysMsgObserver systemMsgObserver = new SysMsgCacheManager.SysMsgObserver() {
        @Override
        public void onSystemMsgInComing(LastSystemMsgBean systemMsgBean) {

        }

        @Override
        public void onSystemMsgRead() {

        }

        @Override
        public void onNormalMsgUnreadCountChange(int unreadCount) {
            // Zero hides the counter; 7 shows "7" and 150 shows "99+".
            if (unreadCount == 0) {
                tvMessageUnread.setVisibility(View.INVISIBLE);
                rlMessageUnRead.setVisibility(View.INVISIBLE);
            } else {
                tvMessageUnread.setVisibility(View.VISIBLE);
                tvMessageUnread.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
                rlMessageUnRead.setVisibility(View.VISIBLE);
            }
            // The app badge gets the raw count, without the 99 cap.
            BadgeUtil.setBadgeCount(MainActivity.this, unreadCount);
        }
    };

    @Override
    public void downloadStatus(int code, int downloadLength) {
        if (updateDialog != null) {
            if (code == DownloadManager.STATUS_RUNNING) {
                updateDialog.setConfirmButtonText("下载中");
            } else if (code == DownloadManager.STATUS_FAILED) {
                ToastUtil.showToast(this, "下载失败,请重新尝试!");
                updateDialog.setConfirmButtonText("立即更新");
            } else {
                updateDialog.setConfirmButtonText("立即更新");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        // MPermission then calls whichever annotated method below matches the request code and the
        // outcome.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(101)
    public void onBasicPermissionSuccess() {
        PermissionsTipPopUtil.close();
        if (!DownloadApkUtil.isDownloading) {
            DownloadApkUtil.downLoadUrl(updateInfo.getData());
        } else {
            ToastUtil.showToastLong(App.getInstance(), "安装包正在下载中,请稍等,可以在顶部通知栏查看下载进度。");
        }
    }

    @OnMPermissionDenied(101)
    public void onBasicPermissionFailed() {
        try {
            Toast.makeText(this, "权限未授权，部分功能可能无法正常运行！", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PermissionsTipPopUtil.close();
    }

    @OnMPermissionNeverAskAgain(101)
    public void onBasicPermissionFailed10() {
        try {
            PermissionsTipPopUtil.close();
            PermissionsTipPopUtil.showSettingDialog(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * State for the Flutter payment call from code 12: channelResult is the pending call, and
     * isHaveSend marks it answered by code 13.
     */
    private boolean isHaveSend = false;
    private MethodChannel.Result channelResult;

    @Override
    protected void onDestroy() {
        SysMsgCacheManager.get().removeSysMsgObserver(systemMsgObserver);
        UpdateManager.get().removeObserver(this);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
        // BacklogService and OCR, both started in onCreate, end with the activity.
        Intent intent = new Intent(this, BacklogService.class);
        stopService(intent);
        OcrUtils.releaseBaiduOrc(getContext());
    }
}
