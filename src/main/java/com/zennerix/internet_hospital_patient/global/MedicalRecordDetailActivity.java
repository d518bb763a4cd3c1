/*
 * Shows one medical record as a web page, chosen by the id in the launching intent, and saves that
 * record as a PDF when the page asks for it. onCreate reads the id and closes the screen if the id
 * is not positive. It then installs a web client that sends every navigation through hookUrl and
 * loads any other URL into the same web view. A download request starts an Rx chain that looks up
 * the record's file path, downloads the file and writes it to external storage on an io thread,
 * then reports the result on the main thread. The subscription is kept in a field so that
 * onDestroy can cancel it.
 */
package com.zennerix.internet_hospital_patient.global;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebResourceRequest;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultAccessoryDownBean;
import com.zennerix.internet_hospital_patient.common.util.CenterToastUtil;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogAlert;
import com.zennerix.internet_hospital_patient.order.view.ConPrescriptionMedicineActivity;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;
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
import java.util.Locale;

import okhttp3.ResponseBody;

public class MedicalRecordDetailActivity extends WebViewActivity {
    /**
     * Set by downloadPicture and disposed in onDestroy if it is still active.
     */
    private DisposableObserver downloadSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created before any download starts, because downloadPicture calls both services
        // on it.
        mModel = new MvpModel();
        webView.getSettings().setAllowFileAccess(true);
        // A missing extra gives 0, which the check below rejects.
        id = getIntent().getIntExtra(EXTRA_MEDICAL_RECORD_ID, 0);
        if (id <= 0) {
            CenterToastUtil.showToast(this, "参数错误！");
            // The return stops this finishing activity from setting up the web client and loading
            // a page.
            finish();
            return;
        }
        // Both overloads work the same way. Hooked URLs are consumed, and any other URL is loaded
        // into this activity's webView field. Returning true keeps the web view from also running
        // its own navigation.
        webView.setWebViewClient(new CustomWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (hookUrl(url)){
                    return true;
                }
                WebView wView = webView;
                wView.loadUrl(url);
                JSHookAop.loadUrl(wView,url);
                return true;
            }

            protected boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String data = request.getUrl().toString();
                if (hookUrl(data)){
                    return true;
                }
                WebView wView = webView;
                wView.loadUrl(data);
                JSHookAop.loadUrl(wView,data);
                return true;
            }
        });
        // Fills the page URL template with the record id; Locale.CHINA makes the number formatting
        // independent of the device locale.
        loadUrl(String.format(Locale.CHINA, Constants.PAGE_URL_MEDICAL_RECORD, id));
        tvTitle.setText("病历详情");
    }

    // Handles the page's dynamic:// links; action "1" starts the record download.
    private boolean hookUrl(String url){
        if (url.startsWith("dynamic://")) {
            Uri uri = Uri.parse(url);
            String action = uri.getQueryParameter("action");
            if ("1".equals(action)) {
                // The url parameter arrives Base64-encoded; for example "aGk=" decodes to the
                // bytes of "hi", which become a String in the platform default charset.
                String fileUrl = new String(Base64.decode(uri.getQueryParameter("url"), Base64.DEFAULT));
                downloadPicture(fileUrl);
            }
            return true;
        }
        return false;
    }

    /**
     * Opens the prescription medicine screen, passing the prescription id under
     * "extra_prescription_id".
     */
    private void jumpToBuyMedicine(int prescriptionId){
        Intent intent = new Intent(this, ConPrescriptionMedicineActivity.class);
        intent.putExtra("extra_prescription_id",prescriptionId);
        startActivity(intent);
    }

    private void downloadPicture(String fileUrl){
        // The first request uses type 1 and the record id to get the stored file path, and flatMap
        // feeds that path into the download request.
        downloadSubscription = mModel.getConsultService().getConsultAccessoryUrl(1, id)
                .flatMap(new Function<ResConsultAccessoryDownBean, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(ResConsultAccessoryDownBean resConsultAccessoryDownBean) throws Exception {
                        return mModel.getUpDownloadService().downloadFile(resConsultAccessoryDownBean.getData().getFile_path());
                    }
                })
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        // Runs on the io thread chosen below and emits either an absolute path or
                        // "" on a write failure.
                        return writeResponseBodyToDisk(responseBody, "病历_");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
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
                    public void onComplete() {
                        hideLoadingTextDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingTextDialog();
                        CenterToastUtil.showToast(MedicalRecordDetailActivity.this, "下载病历失败");
                    }

                    @Override
                    public void onNext(String filePath) {
                        // An empty path means writeResponseBodyToDisk hit an IOException.
                        if (TextUtils.isEmpty(filePath)) {
                            CenterToastUtil.showToast(MedicalRecordDetailActivity.this, "下载病历失败");
                        } else {
                            // Asks the media scanner to index the new PDF so gallery and file apps
                            // can see it.
                            Intent intentScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intentScan.setData(Uri.fromFile(new File(filePath)));
                            sendBroadcast(intentScan);
                            // The path shown matches the folder used by writeResponseBodyToDisk.
                            new DialogAlert.Builder()
                                    .title("病历下载成功")
                                    .content("路径：/DCIM/InternetHospital")
                                    .confirmMenuText("确定")
                                    .build()
                                    .show(getSupportFragmentManager(), DialogAlert.class.getSimpleName());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing runs doOnDispose, which closes the dialog before the activity is torn down.
        if (downloadSubscription != null && !downloadSubscription.isDisposed()) {
            downloadSubscription.dispose();
        }
        super.onDestroy();
    }

    /**
     * Callers must put a positive int under this key, or onCreate closes the screen.
     */
    public static final String EXTRA_MEDICAL_RECORD_ID = "extra_medical_record_id";
    private int id;
    private IRepoModel mModel;
    /**
     * Streams the body into "<prefix><timestamp>.pdf" under DCIM/InternetHospital on external
     * storage. It returns the absolute path, or "" on IOException (a null would end the Rx chain
     * in onError).
     */
    public static String writeResponseBodyToDisk(ResponseBody body,String strPreName) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            // The name is the prefix plus a timestamp from DateUtil plus ".pdf"; an existing file
            // with the same name is replaced below.
            String fileName = strPreName + DateUtil.getYMDHMSDate2(System.currentTimeMillis()) + ".pdf";
            String path = Environment.getExternalStorageDirectory() + "/DCIM/InternetHospital";
            // Each read copies at most 1024 bytes; for example a 2500-byte body is written as
            // 1024, 1024 and 452 bytes.
            byte[] fileReader = new byte[1024];
            inputStream = body.byteStream();
            File file = new File(path);
            // mkdir creates only the last directory level; if the folder still cannot be used, the
            // FileOutputStream constructor throws and the method returns "".
            if (!file.exists()) {
                file.mkdir();
            }
            file = new File(path, fileName);
            if (file.exists()) {
                file.delete();
                file = new File(path, fileName);
            }
            fileOutputStream = new FileOutputStream(file);
            bufferedInputStream = new BufferedInputStream(inputStream);
            int cnt_bytes;
            while ((cnt_bytes = bufferedInputStream.read(fileReader)) != -1) {
                fileOutputStream.write(fileReader, 0, cnt_bytes);
            }
            // Flushes before returning so the path refers to a fully written file.
            fileOutputStream.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed on both the success path and the failure path, and an error
            // while closing is only logged.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException has been caught above.
        return "";
    }
}
