package com.zennerix.internet_hospital_patient.medicineconsult.view;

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
import com.zennerix.internet_hospital_patient.global.WebViewActivity;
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

public class ConsultDocumentDetailActivity extends WebViewActivity {
    /**
     * Intent key for the document id; a missing or non-positive value makes onCreate finish the
     * screen immediately.
     */
    public static final String EXTRA_DOCUMENT_ID = "extra_document_id";
    private IRepoModel mModel;
    /**
     * Set once in onCreate and reused by downloadPicture, so the download always refers to the
     * document that was opened.
     */
    private int id = 0;
    /**
     * Kept so onDestroy can dispose a download that is still running.
     */
    private DisposableObserver downloadSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mModel = new MvpModel();
        webView.getSettings().setAllowFileAccess(true);//设置允许访问文件数据
        // The default of 0 means an absent extra fails the check below, just like an explicit 0 or
        // a negative id.
        id = getIntent().getIntExtra(EXTRA_DOCUMENT_ID, 0);
        if (id <= 0) {
            CenterToastUtil.showToast(this, "参数错误！");
            finish();
            // Returning here keeps the web client and page load from being set up on a screen that
            // is finishing.
            return;
        }
        // Both overloads give the same answer, true, so the WebView never handles a navigation
        // itself; each URL is either intercepted by hookUrl or reloaded into this webView.
        webView.setWebViewClient(new CustomWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (hookUrl(url)) {
                    return true;
                }
                webView.loadUrl(url);
                // Hands the same URL to the analytics SDK's JS bridge hook right after the real
                // load.
                JSHookAop.loadUrl(webView, url);
                return true;
            }

            protected boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (hookUrl(url)) {
                    return true;
                }
                webView.loadUrl(url);
                JSHookAop.loadUrl(webView, url);
                return true;
            }
        });
        // The id is substituted into the page URL format; for example, id 15 replaces the format's
        // placeholder. Locale.CHINA fixes how the number is formatted.
        loadUrl(String.format(Locale.CHINA, Constants.PAGE_URL_CONSULT_DOCUMENT, id));
        tvTitle.setText("咨询文书");
    }

    private boolean hookUrl(String url) {
        if (url.startsWith("download://")) {
            Uri uri = Uri.parse(url);
            String fileUrl = uri.getQueryParameter("url");
            downloadPicture(new String(Base64.decode(fileUrl, Base64.DEFAULT)));
            return true;
        }
        return false;
    }

    private void downloadPicture(String url) {
        // The chain asks for the accessory info with 3 and this screen's id. flatMap then
        // downloads the file_path it returns, and map writes the body to disk. subscribeOn(io)
        // keeps both network and disk work off the UI thread, and observeOn delivers the result to
        // the main thread.
        downloadSubscription = mModel.getConsultService().getConsultAccessoryUrl(3, id)
                .flatMap(new Function<ResConsultAccessoryDownBean, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(ResConsultAccessoryDownBean resConsultAccessoryDownBean) throws Exception {
                        return mModel.getUpDownloadService().downloadFile(resConsultAccessoryDownBean.getData().getFile_path());
                    }
                }).map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        return writeResponseBodyToDisk(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading dialog is shown when the download is subscribed, with 60000
                        // as its second argument.
                        showLoadingTextDialog(R.string.text_loading, 60000);
                    }
                })
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Covers disposal from onDestroy, when neither onComplete nor onError will
                        // run to hide the dialog.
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
                        CenterToastUtil.showToast(ConsultDocumentDetailActivity.this, "下载咨询文书失败");
                    }

                    @Override
                    public void onNext(String path) {
                        // An empty path is what writeResponseBodyToDisk returns after an
                        // IOException, so it is reported as the same failure as onError.
                        if (TextUtils.isEmpty(path)) {
                            CenterToastUtil.showToast(ConsultDocumentDetailActivity.this, "下载咨询文书失败");
                        } else {
                            // Broadcasting the scan request lets media apps index the new PDF
                            // without waiting for a rescan.
                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            Uri uri = Uri.fromFile(new File(path));
                            intent.setData(uri);
                            sendBroadcast(intent);

                            new DialogAlert.Builder()
                                    .title("咨询文书下载成功")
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
        // The null check covers screens that finished before any download started; disposing stops
        // callbacks from reaching a destroyed activity.
        if (downloadSubscription != null && !downloadSubscription.isDisposed()) {
            downloadSubscription.dispose();
        }
        super.onDestroy();
    }

    /**
     * Copies the body into a timestamped PDF under DCIM/InternetHospital and returns its absolute
     * path, or "" on an IOException (a null would end the Rx chain in onError).
     */
    public static String writeResponseBodyToDisk(ResponseBody body) {
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        InputStream is = null;
        try {
            // The name carries a timestamp from DateUtil.getYMDHMSDate2, so separate downloads get
            // separate files unless they share the same formatted time.
            String fileName = "咨询文书_" + DateUtil.getYMDHMSDate2(System.currentTimeMillis()) + ".pdf";
            String filePath = Environment.getExternalStorageDirectory() + "/DCIM/InternetHospital";
            byte[] fileReader = new byte[1024];
            is = body.byteStream();

            File dir = new File(filePath);
            // mkdir creates only the last folder level. If it cannot be made, the FileOutputStream
            // below throws FileNotFoundException, which is an IOException, so the method returns
            // "".
            if (!dir.exists()) {
                dir.mkdir();
            }
            File file = new File(filePath, fileName);
            // A file with the same name is deleted first, so a download with the same timestamp
            // replaces the old file instead of failing.
            if (file.exists()) {
                file.delete();
                file = new File(filePath, fileName);
            }
            fos = new FileOutputStream(file);

            bis = new BufferedInputStream(is);
            int len;
            // Only len bytes are written, because the last read may not fill the buffer; a
            // 2500-byte body is written as 1024, 1024, then 452 bytes.
            while ((len = bis.read(fileReader)) != -1) {
                fos.write(fileReader, 0, len);
            }
            fos.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Each stream is closed in its own try, so a failing close does not skip the others; a
            // null means that stream was never opened because an earlier step threw.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
