/*
 * Hosts a full-screen X5 WebView page with a title bar, a loading dialog and an error overlay.
 * onCreate sets the title from the intent and registers the JavaScript bridge; loadUrl then adds a
 * timestamp parameter, writes token and platform cookies for the host, and starts the load with
 * the loading dialog showing. CustomWebViewClient, when installed on the view, hides the dialog
 * when a page finishes or its main frame fails, and the shared mErrorShowing flag decides whether
 * the web view or the error page stays visible until onReTry reloads. PlayChromeClient routes
 * fullscreen video through showCustomView and hideCustomView, and back handling leaves fullscreen
 * first, then steps back through history, then finishes.
 */
package com.zennerix.internet_hospital_patient.global;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.HttpLogoutObserver;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogLoading;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evnonor.framework.base.BaseActivity;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.RomUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sj.mblog.L;

public class X5WebViewActivity extends BaseActivity {

    private static final String TAG = "X5WebView";
    /**
     * Intent extra key for the toolbar title read in onCreate.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    @BindView(R.id.webView)
    protected WebView webView;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    /**
     * Last dialog handed out by showLoadingTextDialog; onDestroy detaches its callback before
     * dismissing it.
     */
    private DialogLoading mDialogLoading;

    /**
     * Non-null only while a fullscreen video view is shown; showCustomView sets it together with
     * fullscreenContainer and customViewCallback, and hideCustomView clears them together.
     */
    protected View customView;
    protected FrameLayout fullscreenContainer;
    protected IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Shared match-parent params, used both for the video view inside the container and for the
     * container inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Address with the r= timestamp appended, as built by loadUrl and read by mPostLoadUrlRunnable
     * when it runs.
     */
    private String url;
    /**
     * Set true in onPause and false in onResume.
     */
    private boolean isPaused = false;
    /**
     * Name under which mJsCallback is exposed to page scripts, so a page calls
     * jsBridge.onTokenExpired(); onDestroy removes it under the same name.
     */
    private final String JS_BRIDGE_KEY = "jsBridge";
    /**
     * Error overlay, shown by onShowError and hidden again by onReTry.
     */
    @BindView(R.id.fl_err_page)
    FrameLayout flErrPage;
    @BindView(R.id.toolBar)
    ConstraintLayout toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // tvTitle and webView are used right after this call, so they must already be bound once
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing or empty title leaves the text defined in the layout.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        init();
    }

    protected void setTitle(String title) {
        tvTitle.setText(title);
    }

    private void init() {
        webView.addJavascriptInterface(mJsCallback, JS_BRIDGE_KEY);
    }

    /**
     * Delayed-load path; it reads the url field at run time, so it loads the address carrying the
     * r= parameter, and onDestroy removes it so it cannot fire on a destroyed view.
     */
    private Runnable mPostLoadUrlRunnable = new Runnable() {
        @Override
        public void run() {
            webView.loadUrl(url);
            // Each loadUrl in this class is paired with this call, which passes the same address
            // to the analytics SDK's JS hook.
            JSHookAop.loadUrl(webView, url);
        }
    };

    /**
     * A null address shows a toast and returns before any cookie, load or loading dialog.
     */
    protected void loadUrl(String url) {
        Log.i("webView", String.valueOf(url));
        if (url == null) {
            Toast.makeText(this, "url为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (url.contains("?")) {
            this.url = url + "&r=" + System.currentTimeMillis();
        } else {
            this.url = url + "?r=" + System.currentTimeMillis();
        }
        String domain = getDomain(url);
        UserManager.get().getToken();
        setCookie(domain, "token=" + UserManager.get().getToken());
        setCookie(domain, "platform=android");

        // On OPPO or Vivo ROMs, or below Android 6.0, the load waits 200 ms in
        // mPostLoadUrlRunnable, which uses the timestamped field; the other branch loads the
        // argument exactly as passed.
        if (RomUtil.isOppo() || RomUtil.isVivo() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            webView.postDelayed(mPostLoadUrlRunnable, 200);
        } else {
            webView.loadUrl(url);
            JSHookAop.loadUrl(webView, url);
        }

        L.e("加载: " + this.url);
        // Dismissed by CustomWebViewClient when the page finishes or its main frame fails, or by
        // onDestroy.
        showLoadingTextDialog(R.string.text_loading, 15000000);

    }

    /**
     * Writes one "name=value" cookie for the host and persists it at once: on API 22 and above
     * through flush, on API 21 and below through CookieSyncManager.sync, whose instance is created
     * on every call either way.
     */
    private void setCookie(String domain, String s) {
        CookieManager cookieManager = CookieManager.getInstance();
        CookieSyncManager instance = CookieSyncManager.createInstance(this);
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(domain, s);
        if (android.os.Build.VERSION.SDK_INT > 21) {
            cookieManager.flush();
        } else {
            instance.sync();
        }
    }


    private String getDomain(String strUrl) {
        strUrl = strUrl.replace("http://", "");
        strUrl = strUrl.replace("https://", "");
        if (strUrl.contains("/")) {
            strUrl = strUrl.substring(0, strUrl.indexOf('/'));
        }
        return strUrl;
    }

    /**
     * Does nothing unless a fullscreen view is showing; otherwise it restores the status bar,
     * removes the container from the decor view and shows the web view again.
     */
    protected void hideCustomView() {
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The fields are cleared before this callback, so if it leads back into onHideCustomView,
        // the nested hideCustomView returns at the null check.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        isPaused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        isPaused = false;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: cancel any pending delayed load, drop the bridge, detach the view from
        // its parent, blank it, then destroy it with any exception ignored, and only after that
        // dismiss the dialog.
        webView.removeCallbacks(mPostLoadUrlRunnable);
        webView.removeJavascriptInterface(JS_BRIDGE_KEY);
        ViewGroup webParent = (ViewGroup) webView.getParent();
        webParent.removeView(webView);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.removeAllViews();
        webView.loadUrl("about:blank");
        JSHookAop.loadUrl(webView, "about:blank");
        webView.clearCache(false);
        try {
            webView.destroy();
        } catch (Exception e) {
        }
        if (mDialogLoading != null) {
            mDialogLoading.setDialogCallback(null);
            hideLoadingTextDialog();
        }
        super.onDestroy();
    }

    /**
     * Non-cancelable variant with no callback.
     */
    protected void showLoadingTextDialog(@StringRes int textResId, long delayMS) {
        showLoadingTextDialog(textResId, delayMS, false, null);
    }

    /**
     * The dialog is found by the tag "activityDialogLoading" and reused if present, so one
     * fragment manager never holds two; update applies the new text, delay and cancelable flag to
     * a found or a new instance alike, and the callback is set only when delayMS is above zero.
     */
    protected void showLoadingTextDialog(@StringRes int textResId, long delayMS, boolean cancelable, final BaseDialogFragment.BaseDialogCallback callback) {
        mDialogLoading = (DialogLoading) getSupportFragmentManager().findFragmentByTag("activityDialogLoading");
        if (mDialogLoading == null) {
            mDialogLoading = DialogLoading.newInstance(textResId, delayMS, cancelable);
        }
        if (delayMS > 0) {
            mDialogLoading.setDialogCallback(callback);
        }
        mDialogLoading.update(textResId, delayMS, cancelable);
        mDialogLoading.show(getSupportFragmentManager(), "activityDialogLoading");
    }

    protected void hideLoadingTextDialog() {
        // Only an added fragment is dismissed; dismissAllowingStateLoss also works after the state
        // has been saved, for example during onDestroy.
        BaseDialogFragment fragment = (BaseDialogFragment) getSupportFragmentManager().findFragmentByTag("activityDialogLoading");
        boolean showing = fragment != null && fragment.isAdded();
        if (showing) {
            fragment.dismissAllowingStateLoss();
        }
    }

    protected void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN is the mask, so only that flag changes: visible passes 0 and clears it,
        // hidden sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    /**
     * Wired by the binding class to iv_back and btn_retry; the click is reported to the analytics
     * helper after it is handled.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_retry) {
            onReTry();
        } else if (id == R.id.iv_back) {
            handleOnBack();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Priority order: leave fullscreen video, then go back in the web history, then close the
     * screen.
     */
    protected void handleOnBack() {
        if (customView != null) {
            hideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    protected class PlayChromeClient extends WebChromeClient {
        @Override
        public View getVideoLoadingProgressView() {
            // Returns an empty full-size frame as the video loading view.
            FrameLayout frameLayout = new FrameLayout(X5WebViewActivity.this);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onHideCustomView() {
            // hideCustomView restores the page layout after the base class has handled the hide.
            super.onHideCustomView();
            hideCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Window progress runs from 0 to 10000, so a page progress of 50 becomes 5000.
            getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
        }
    }

    protected class CustomWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(final WebView webView, String s) {
            //取得cookie
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String endCookie = cookieManager.getCookie(s);
            Log.i(TAG, "onPageFinished");
            // Persists cookies the page may have set: sync below API 21, flush from API 21 upward.
            if (android.os.Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
            super.onPageFinished(webView, s);
            // A main-frame error can come before this callback, so mErrorShowing keeps the web
            // view hidden behind the error page instead of showing it again.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mErrorShowing) {
                        webView.setVisibility(View.GONE);
                    } else {
                        webView.setVisibility(View.VISIBLE);
                    }
                    hideLoadingTextDialog();
                }
            });
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Addresses not starting with http or ftp, such as "tel:123" or "mailto:x", go to
            // another app through ACTION_VIEW; returning true keeps the WebView from loading them,
            // and false lets it load the rest itself.
            if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Raised when no installed app handles the scheme; the WebView still does not
                    // load it.
                    Toast.makeText(view.getContext(), "手机还没有安装支持打开此网页的应用！", Toast.LENGTH_SHORT).show();
                }
                return true;
            } else {
                return false;
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
            return super.shouldInterceptRequest(webView, request);
        }


        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
            String url = "" + webView.getUrl();
            List<String> filterList = new ArrayList<>();
            filterList.add(url);
            List<String> listByDel = new ArrayList<>();
            //去重
            for (Iterator<String> it = filterList.iterator(); it.hasNext(); ) {
                String o = it.next();
                if (!listByDel.contains(o)) {
                    listByDel.add(o);
                }
            }

        }

        /**
         * This older error callback is ignored on API 23 and above, where the request-based
         * overload below handles errors.
         */
        @Override
        public void onReceivedError(WebView webView, int errCode, String description, String failUrl) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onShowError();
                    hideLoadingTextDialog();
                }
            });
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
            // Only main-frame failures show the error page; failed images, scripts and other
            // subresources are ignored.
            if (webResourceRequest.isForMainFrame()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onShowError();
                        hideLoadingTextDialog();
                    }
                });
            }
        }

    }

    /**
     * The flag is cleared before the reload, so the next onPageFinished shows the web view instead
     * of hiding it.
     */
    protected void onReTry() {
        mErrorShowing = false;
        webView.reload();
        flErrPage.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        showLoadingTextDialog(R.string.text_loading, 15000000);
    }

    /**
     * Set by onShowError, cleared by onReTry and read by CustomWebViewClient.onPageFinished.
     */
    boolean mErrorShowing = false;

    protected void onShowError() {
        mErrorShowing = true;
        flErrPage.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    /**
     * A second fullscreen request while one is showing is refused by reporting the new view as
     * hidden at once; otherwise the view goes into a FullscreenHolder added on top of the whole
     * decor view, and the status bar is hidden.
     */
    protected void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        getWindow().getDecorView();

        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new WebViewActivity.FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decorView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private Object mJsCallback = new Object() {

        @JavascriptInterface
        public void onTokenExpired() {
            runOnUiThread(() -> {
                HttpLogoutObserver.get().onWebViewTokenExpired(X5WebViewActivity.this);
            });
        }
    };
}
