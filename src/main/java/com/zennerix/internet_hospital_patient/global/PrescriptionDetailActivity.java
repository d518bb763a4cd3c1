package com.zennerix.internet_hospital_patient.global;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.event.FinishActivityEvent;
import com.zennerix.internet_hospital_patient.common.event.SuccessfulPrescriptionSubmission;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultAccessoryDownBean;
import com.zennerix.internet_hospital_patient.common.util.CenterToastUtil;
import com.zennerix.internet_hospital_patient.common.util.FileDownloaderTask;
import com.zennerix.internet_hospital_patient.common.util.FileUtil;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogAlert;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.ConPrescriptionMedicineActivity;
import com.zennerix.internet_hospital_patient.order.view.PrescriptionOrderDetailActivity;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DateUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrescriptionDetailActivity extends WebViewActivity {

    /**
     * Intent extra keys that callers set. onImportPrescription also uses EXTRA_PRESCRIPTION_ID as
     * the key when it returns the id.
     */
    public static final String EXTRA_IMPORT_PRESCRIPTION = "extra_import_prescription";
    public static final String EXTRA_PRESCRIPTION_ID = "extra_prescription_id";
    public static final String EXTRA_READ_ONLY = "extra_read_only";
    private static final String KEY_DYNAMIC = "dynamic://";
    private static final String KEY_INFO = "info://";
    private static final String KEY_INFO_DOCTOR = "info://doctor/data";
    private static final String KEY_DOCTOR = "info://go_doctor_home";
    private static final String KEY_ORDER = "info://go_my_order";
    /**
     * Values of the action query parameter. 1 opens medicine purchase, 2 downloads the file named
     * by the url parameter, and input returns the prescription to the caller.
     */
    private static final String KEY_PLAY = "1";
    private static final String KEY_DOWN = "2";
    private static final String KEY_INPUT = "input";
    private static final String KEY_DOWNLOAD = "info://down_load_prescription";
    /**
     * These field values are the defaults used when the intent omits the extras, so a page is not
     * in import mode and is read-only unless the caller says otherwise.
     */
    private boolean isImport = false;
    private IRepoModel mModel;
    /**
     * Holds the Rx chain started by downloadPrescriptionPicture so that onDestroy can dispose it.
     */
    private DisposableObserver downloadSubscription;
    private boolean isReadOnly = true;
    /**
     * The prescription id taken from the intent. A value of 0 means the extra was missing, and
     * onCreate then closes the activity.
     */
    private int id;

    /**
     * Set by each downloadPrescription call and cancelled in onDestroy together with its progress
     * dialog.
     */
    private FileDownloaderTask downloadTask;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mModel = new MvpModel();
        // Lets the WebView load file: URLs.
        webView.getSettings().setAllowFileAccess(true);
        isImport = getIntent().getBooleanExtra(EXTRA_IMPORT_PRESCRIPTION, isImport);
        isReadOnly = getIntent().getBooleanExtra(EXTRA_READ_ONLY, isReadOnly);
        id = getIntent().getIntExtra(EXTRA_PRESCRIPTION_ID, 0);
        // A missing or non-positive id shows a parameter-error toast and ends the activity before
        // any client or page is set up.
        if (id <= 0) {
            CenterToastUtil.showToast(this, "参数错误！");
            finish();
            return;
        }
        // Every navigation goes through hookUrl first. A URL it does not consume is loaded in this
        // same WebView and passed to the analytics JS bridge hook, and returning true keeps the
        // system from handling it.
        webView.setWebViewClient(new CustomWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (hookUrl(url)) {
                    return true;
                }
                webView.loadUrl(url);
                JSHookAop.loadUrl(webView, url);
                return true;
            }

            // Applies the same routing to the request-based callback, using the request's URL
            // string.
            protected boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (hookUrl(url)) {
                    return true;
                }
                webView.loadUrl(url);
                JSHookAop.loadUrl(webView, url);
                return true;
            }
        });
        // The read-only flag is appended to the template before formatting, so the id still fills
        // the template's placeholder. For example, id 42 opened read-only in import mode gives the
        // formatted page URL, then &read_only=true, then &input_state=true.
        String unactionedUrl = Constants.PAGE_URL_PRESCRIPTION_DETAIL + (isReadOnly ? "&read_only=true" : "");
        if (!isImport) {
            loadUrl(String.format(Locale.CHINA, unactionedUrl, id));
        } else {
            loadUrl(String.format(Locale.CHINA, unactionedUrl, id) + "&input_state=true");
        }
        tvTitle.setText("处方详情");
    }

    private boolean hookUrl(String url) {

        if (url.startsWith(KEY_DYNAMIC) || url.startsWith(KEY_INFO)) {
            Uri indentUri = Uri.parse(url);
            String action = indentUri.getQueryParameter("action");
            if (KEY_PLAY.equals(action)) {
                // Posted to the UI thread. It uses this activity's own prescription id, not any id
                // given in the URL.
                runOnUiThread(() -> jumpToBuyMedicine(id));
            } else if (KEY_DOWN.equals(action)) {
                String downLoadUrl = indentUri.getQueryParameter("url");
                // The file URL comes from the link's url parameter.
                downloadPrescription(downLoadUrl);
            } else if (KEY_INPUT.equals(action)) {
                onImportPrescription();
            } else if (url.startsWith(KEY_DOCTOR)) {   //info://go_doctor_home?id=医生id&name=医生名字
                UserManager.get().setInComePageName("我的医生");
                HashMap<String, Object> params = new HashMap<>();
                // The doctor id may be absent here. If it is present but not numeric,
                // Long.parseLong throws NumberFormatException. The name is URL-decoded before it
                // is passed on.
                if (indentUri.getQueryParameter("id") != null) {
                    params.put("extra_doctor_id", Long.parseLong(indentUri.getQueryParameter("id")));
                }
                params.put("extra_doctor_name", URLDecoder.decode(indentUri.getQueryParameter("name")));
                params.put("extra_order_source", Mapping.OrderSource.NORMAL_CLINIC.getCode());
                DoctorDetailActivity.toFlutterPage(params);
            } else if (url.startsWith(KEY_ORDER)) {
                Intent intent = new Intent(PrescriptionDetailActivity.this, PrescriptionOrderDetailActivity.class);
                // The order id must be present and numeric, because Integer.parseInt throws
                // otherwise.
                intent.putExtra("extra_order_id", Integer.parseInt(indentUri.getQueryParameter("id")));
                startActivity(intent);
            } else if (url.startsWith(KEY_INFO_DOCTOR)) {
                //进入医生主页  info://doctor/data?id=doctorid&name=doctorname
                DoctorDetailActivity.toFlutterPage(URLDecoder.decode(indentUri.getQueryParameter("name")), Long.parseLong(indentUri.getQueryParameter("id")));
            }
            return true;
        }
        return false;
    }

    /**
     * Downloads the PDF into the app's external Downloads folder under a timestamped name. It
     * shows a horizontal, non-cancelable progress dialog that is dismissed only on completion, on
     * failure or in onDestroy, and on completion it offers to open the file.
     */
    private void downloadPrescription(String downLoadUrl) {
        String filePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/处方_" + DateUtil.getYMDHMSDate2(System.currentTimeMillis()) + ".pdf";
        downloadTask = new FileDownloaderTask(new FileDownloaderTask.DownloadTaskCallBack() {
            @Override
            public void onProgress(int progress) {
                // The checks are needed because the dialog is created only after the task has been
                // started.
                if (mProgressDialog != null) {
                    mProgressDialog.setProgress(progress);
                }
            }

            @Override
            public void onDownloadComplete(String filePath) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                new DialogConfirm.Builder()
                        .title("提示")
                        .content("处方下载完毕，是否打开查看")
                        .negativeMenuText("取消")
                        .positiveMenuText("查看")
                        .callback(new BaseDialogFragment.BaseDialogCallback() {
                            @Override
                            public void buttonRight(View view) {
                                super.buttonRight(view);
                                // Only the positive button opens the file. The negative button
                                // just closes the dialog.
                                FileUtil.openFile(PrescriptionDetailActivity.this, filePath);
                            }

                        })
                        .build()
                        .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
            }

            @Override
            public void onDownloadFail() {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        });
        // The task receives the source URL and the destination path as its two arguments.
        downloadTask.execute(downLoadUrl, filePath);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    private void jumpToBuyMedicine(int id) {
        ConPrescriptionMedicineActivity.launcher(PrescriptionDetailActivity.this, id, 0, false, false, null);
    }

    /**
     * Returns the prescription id to the caller with RESULT_OK under EXTRA_PRESCRIPTION_ID, then
     * closes. It is reached from the input action in hookUrl.
     */
    private void onImportPrescription() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PRESCRIPTION_ID, id);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Chains two requests for this prescription's id: it fetches the accessory record, then
     * downloads the file at the path that record returns. It writes the file to disk on the io
     * scheduler and delivers the result on the main thread.
     */
    private void downloadPrescriptionPicture(String pictureUrl) {
        downloadSubscription = mModel.getConsultService().getConsultAccessoryUrl(2, id)
                .flatMap(new Function<ResConsultAccessoryDownBean, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(ResConsultAccessoryDownBean resConsultAccessoryDownBean) throws Exception {
                        return mModel.getUpDownloadService().downloadFile(resConsultAccessoryDownBean.getData().getFile_path());
                    }
                })
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        return PrescriptionDetailActivity.writeResponseBodyToDisk(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading dialog is given a 60000 ms (60-second) timeout.
                        showLoadingTextDialog(R.string.text_loading, 60000L);
                    }
                })
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoadingTextDialog();
                    }
                })
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String filePath) {
                        // An empty path means the write did not produce a file, so a failure toast
                        // is shown.
                        if (TextUtils.isEmpty(filePath)) {
                            CenterToastUtil.showToast(PrescriptionDetailActivity.this, "下载处方失败");
                        } else {
                            // Asks the media scanner to index the new file. The alert shows the
                            // DCIM/InternetHospital folder that writeResponseBodyToDisk writes
                            // into.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(new File(filePath));
                            intent.setData(uri);
                            sendBroadcast(intent);
                            new DialogAlert.Builder()
                                    .title("处方下载成功")
                                    .content("路径：" + "/DCIM" + "/InternetHospital")
                                    .confirmMenuText("确定")
                                    .build()
                                    .show(getSupportFragmentManager(), DialogAlert.class.getSimpleName());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each terminal path hides the loading dialog, and doOnDispose also covers
                        // disposal.
                        hideLoadingTextDialog();
                        CenterToastUtil.showToast(PrescriptionDetailActivity.this, "下载处方失败");
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingTextDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops pending work before super.onDestroy. It disposes the Rx chain, cancels the
        // download task through both of its cancel calls, and dismisses the progress dialog so it
        // does not outlive the window.
        if (downloadSubscription != null && !downloadSubscription.isDisposed()) {
            downloadSubscription.dispose();
        }
        if (downloadTask != null) {
            downloadTask.cancelDownload();
            downloadTask.cancel(true);
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Streams the body into a timestamped PDF under DCIM/InternetHospital on shared external
     * storage and returns the file's absolute path. mkdir creates only that last folder level, and
     * a file with the same name is replaced. Any IOException is printed and null is returned.
     */
    public static String writeResponseBodyToDisk(ResponseBody body) {
        InputStream is = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        try {
            String fileName = "处方_" + DateUtil.getYMDHMSDate2(System.currentTimeMillis()) + ".pdf";
            String filePath = Environment.getExternalStorageDirectory() + "/DCIM/InternetHospital";
            is = body.byteStream();
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdir();
            }
            File file = new File(filePath, fileName);
            if (file.exists()) {
                file.delete();
                file = new File(filePath, fileName);
            }
            fos = new FileOutputStream(file);
            bis = new BufferedInputStream(is);
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failing close does not skip the others.
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (bis != null) bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Closes this page once a prescription submission succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessfulPrescriptionSubmission(SuccessfulPrescriptionSubmission event) {
        finish();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealChatEvent(FinishActivityEvent event) {
        // Only event code 1 closes the page. Other codes are ignored.
        if (event.event == 1) {
            finish();
        }
    }
}
