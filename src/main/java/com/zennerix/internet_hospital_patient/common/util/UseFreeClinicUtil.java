/*
 * Gates a free image consultation and a service-package purchase behind server checks, then opens
 * the next screen. useFreeClinic asks for confirmation when isPermit is false, then calls
 * checkFreePackage on an IO thread and handles the reply on the main thread. One failure status
 * opens a dialog leading to patient editing, a success starts OnlineConsultApplyActivity, and any
 * other outcome shows a toast. checkServicePackage follows the same pattern for a package and ends
 * in goBuy, which builds a mall product URL and jumps to a webView route. Every request's
 * Disposable goes into one CompositeDisposable kept by the instance, and removeSubscription
 * disposes only the last one added.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultApplyActivity;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UseFreeClinicUtil {

    /**
     * Created lazily by addSubscription on first use; it then holds the Disposable of every
     * request made through this instance.
     */
    private CompositeDisposable mSubscriptions;


    /**
     * Holds only the most recently added Disposable, because each addSubscription call overwrites
     * it, so removeSubscription can reach only that one.
     */
    private Disposable disposable;


    protected void addSubscription(Disposable disposable) {
        if (mSubscriptions == null) {
            mSubscriptions = new CompositeDisposable();
        }

        this.disposable = disposable;
        mSubscriptions.add(disposable);
    }

    /**
     * When isPermit is true, doctor_id, patient_id and send_time are posted as the request params;
     * manager hosts any dialog shown, while context is used for toasts and to start the consult
     * screen.
     */
    public void useFreeClinic(AppCompatActivity context,
                              long doctorId,
                              long patientId,
                              long sendTime,
                              FragmentManager manager,
                              boolean isPermit
    ) {
        // Without permission nothing is sent yet; the confirm dialog's right button calls back
        // into this method with isPermit true, so the request runs only after the user agrees.
        if (!isPermit) {
            showPermitDialog(context, doctorId, patientId, sendTime, manager);
            return;
        }

        MvpModel model = new MvpModel();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("doctor_id", doctorId);
        map.put("patient_id", patientId);
        map.put("send_time", sendTime);
        addSubscription(model.getConsultService().checkFreePackage(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new HttpSubscriber<ResRawBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        // Status 400002 is the only failure code handled specially: it opens the
                        // dialog that jumps to editing this patient, and every other failure just
                        // toasts desc.
                        if (status == 400002) {
                            showTipDialog(context, manager, patientId);
                        } else {
                            ToastUtil.showToast(context, desc);
                        }
                    }

                    @Override
                    protected void onSuccess(ResRawBean result, int status, String desc) {
                        // A success callback can still carry a code other than 200000, which is
                        // handled like a failure and toasted.
                        if (result.getCode() == 200000) {
                            // The data bean reaches the consult screen only when it is present and
                            // its free-clinic flag is false; a null data or a true flag starts the
                            // screen without extra_raw_bean.
                            if (result.getData() != null && !result.getData().isIs_freeclinic_used()) {
                                UseFreeClinicUtil.this.autoCreateCase(context, doctorId, patientId, sendTime, result.getData());
                            } else {
                                autoCreateCase(context, doctorId, patientId, sendTime);
                            }
                        } else {
                            ToastUtil.showToast(context, desc);
                        }
                    }
                }));

    }


    /**
     * The map works as a bag of arguments: pack_send_id feeds the request, manager hosts the
     * dialog, and commodity_id and doctor_id pass untouched to goBuy.
     */
    public void checkServicePackage(Context context, Map<String, Object> map) {
        MvpModel model = new MvpModel();
        HashMap<String, Object> params = new HashMap<>();

        // The caller's key pack_send_id is sent under the name package_send_id, and a missing key
        // sends a null value.
        params.put("package_send_id", map.get("pack_send_id"));

        // The cast is unchecked, so anything other than a FragmentManager or null under manager
        // throws ClassCastException; the manager is only used if the failure dialog is shown.
        FragmentManager manager = (FragmentManager) map.get("manager");
        addSubscription(model.getMallService().checkServicePackage(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new HttpSubscriber<ResRawBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        // On status 400704 the user can still choose to buy through the dialog,
                        // which reaches the same goBuy as the success path.
                        if (status == 400704) {
                            showTimeoutDialog(context, manager, map);
                        } else {
                            ToastUtil.showToast(context, desc);
                        }
                    }

                    @Override
                    protected void onSuccess(ResRawBean result, int status, String desc) {
                        if (result.getCode() == 200000) {
                            goBuy(map);
                        } else {
                            ToastUtil.showToast(context, desc);
                        }
                    }
                }));
    }

    private void goBuy(Map<String, Object> map) {

        // These casts are unchecked and unbox: pack_send_id must be a String, commodity_id an
        // Integer and doctor_id a Long, or a ClassCastException follows, and a missing
        // commodity_id or doctor_id throws NullPointerException.
        String packSendId = (String) map.get("pack_send_id");
        int commodityId = (int) map.get("commodity_id");
        long doctorId = (long) map.get("doctor_id");
        // For commodityId 12 and packSendId "abc", this gives the mall base URL followed by
        // #/ProductDetail/12?id=abc&isfullscreen=true; packSendId is inserted as is, without URL
        // encoding.
        String url = App.getMallHttpBaseUrl() + "#/ProductDetail/" + commodityId + "?id=" + packSendId + "&isfullscreen=true";

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("url", url);
        maps.put("doctorId", doctorId);
        FlutterJumpUtil.nativeJumpToFlutter("webView", maps);
    }

    private void showPermitDialog(AppCompatActivity context,
                                  long doctorId,
                                  long patientId,
                                  long sendTime,
                                  FragmentManager manager) {
        new DialogConfirm.Builder()
                .content("该医生只可进行线上咨询，不可为您提供开具用药处方服务，请确认是否继续问诊？")
                .negativeMenuText("取消")
                .positiveMenuText("问诊")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        // Re-entering with isPermit true skips this dialog, so confirming goes
                        // straight to the check request instead of asking again.
                        useFreeClinic(context, doctorId, patientId, sendTime, manager, true);
                    }
                })
                .build()
                .show(manager, DialogConfirm.class.getSimpleName());


    }

    private void showTipDialog(AppCompatActivity context, FragmentManager manager, long patientId) {
        new DialogConfirm.Builder()
                .content("根据相关政策，6周岁以下就诊人需要补充监护人信息方可进行诊疗服务，请前往完善")
                .negativeMenuText("暂不完善")
                .positiveMenuText("前往完善")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        // Double-brace initialisation builds an anonymous HashMap subclass holding
                        // id, from_origin true and need_result false for the editPatient route.
                        FlutterJumpUtil.nativeJumpToFlutter("editPatient", new HashMap<String, Object>() {{
                            put("id", patientId);
                            put("from_origin", true);
                            put("need_result", false);
                        }});
                    }
                })
                .build()
                .show(manager, DialogConfirm.class.getSimpleName());
    }

    private void showTimeoutDialog(Context context, FragmentManager manager, Map<String, Object> map) {

        new DialogConfirm.Builder()
                .title("该商品服务包已失效")
                .content("失效后购买不赠送免费问诊")
                .negativeMenuText("取消")
                .positiveMenuText("继续购买")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        goBuy(map);
                    }
                })
                .build()
                .show(manager, DialogConfirm.class.getSimpleName());
    }

    /**
     * Removing from a CompositeDisposable also disposes the item, so this cancels only the latest
     * request; earlier ones added through addSubscription stay in the container.
     */
    protected void removeSubscription() {
        if (mSubscriptions != null) {
            mSubscriptions.remove(disposable);
        }
    }




    /**
     * Starts the consult screen as a free, automatic image consultation with no server data; its
     * extras match the other overload except for extra_raw_bean.
     */
    public void autoCreateCase(Context context, long doctorId,
                               long patientId,
                               long sendTime) {
        Intent intent = new Intent(context, OnlineConsultApplyActivity.class);
        intent.putExtra("extra_consult_type", Mapping.ConsultMethod.PICTURE.getCode());
        intent.putExtra("extra_doctor_id", doctorId);
        intent.putExtra("extra_patient_id", patientId);
        intent.putExtra("extra_order_free", true);
        intent.putExtra("extra_order_free_auto",true);
        intent.putExtra("extra_order_send_time", sendTime);
        context.startActivity(intent);
    }

    public void autoCreateCase(Context context, long doctorId,
                               long patientId,
                               long sendTime, ResRawBean.DataBean data) {
        Intent intent = new Intent(context, OnlineConsultApplyActivity.class);
        intent.putExtra("extra_consult_type", Mapping.ConsultMethod.PICTURE.getCode());
        intent.putExtra("extra_doctor_id", doctorId);
        intent.putExtra("extra_patient_id", patientId);
        intent.putExtra("extra_order_free", true);
        intent.putExtra("extra_order_free_auto",true);
        intent.putExtra("extra_order_send_time", sendTime);
        // This extra is the only difference from the other overload, giving the receiving screen
        // the server's data bean along with the same ids and flags.
        intent.putExtra("extra_raw_bean", data);
        context.startActivity(intent);
    }


}
