/*
 * Hosts one WebView page with a title bar, an error overlay with a retry button, a loading dialog
 * and fullscreen video support. A caller passes a URL to loadUrl. That method resets the error
 * state, may write token and platform cookies for the URL's host, starts the load (200 ms later on
 * some devices) and shows the loading dialog. The WebView stays hidden until CustomWebViewClient
 * reports that the page finished or failed. mErrorShowing is the flag shared by onShowError,
 * onReTry, loadUrl and onPageFinished, and it decides whether the page is revealed. Back presses
 * close fullscreen video first, then go back in page history, then close the activity.
 */
package com.zennerix.internet_hospital_patient.global;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.HttpLogoutObserver;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogLoading;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evnonor.framework.base.BaseActivity;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.RomUtil;
import com.evnonor.framework.util.StatusBarUtil;

public class WebViewActivity extends BaseActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    protected WebView webView;
    protected TextView tvTitle;
    FrameLayout flErrPage;
    protected ConstraintLayout toolBar;

    /**
     * Shared match-parent params, used both for the video view inside the fullscreen holder and
     * for the holder inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Non-null exactly while a fullscreen video view is attached; showCustomView and handleOnBack
     * test it.
     */
    protected View customView;
    protected FrameLayout fullscreenContainer;
    protected IX5WebChromeClient.CustomViewCallback customViewCallback;
    protected DialogLoading mDialogLoading;

    /**
     * Name under which mJsCallback is exposed to page JavaScript; onDestroy removes the interface
     * by the same name.
     */
    private final String JS_BRIDGE_KEY = "jsBridge";
    /**
     * Set in onPause and cleared in onResume, so onKeyUp ignores the back key while the activity
     * is paused.
     */
    private boolean isPaused = false;
    /**
     * True from a load error until the next loadUrl or onReTry; while it is set, onPageFinished
     * keeps the WebView hidden.
     */
    boolean mErrorShowing = false;
    /**
     * Last URL passed to loadUrl; mPostLoadUrlRunnable reads it when it runs, not when it is
     * posted, so a deferred load uses the latest URL.
     */
    private String url;
    /**
     * When true, loadUrl writes the token and platform cookies before loading; defaults to true.
     */
    private boolean isNeedToken = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWebView dereferences webView, so the view must already be bound when onCreate gets
        // here.
        initWebView();
        // The title extra is optional; when it is missing or empty, onReceivedTitle fills the
        // title bar later.
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title))
            setTitle(title);
    }

    /**
     * 是否需要token
     *
     * @param isNeedToken
     */
    public void isNeedToken(boolean isNeedToken) {
        // Affects only later loadUrl calls, because the cookies are written there.
        this.isNeedToken = isNeedToken;
    }

    protected void setTitle(String title) {
        tvTitle.setText(title);
    }

    protected void loadUrl(String url) {
        Log.e("webView", String.valueOf(url));
        // A null URL shows a toast and leaves the current page, url field and error state
        // untouched.
        if (url == null) {
            Toast.makeText(this, "url为空", Toast.LENGTH_SHORT).show();
            return;
        }
        this.url = url;
        flErrPage.setVisibility(View.GONE);
        // The view is hidden but keeps its layout; onPageFinished makes it visible again unless an
        // error was shown.
        webView.setVisibility(View.INVISIBLE);
        webView.clearHistory();
        mErrorShowing = false;

        if (isNeedToken) {
            String domain = getDomain(url);
            setCookie(domain, "token=" + UserManager.get().getToken());
            setCookie(domain, "platform=android");
        }
        // On Oppo or Vivo ROMs and below Android 6.0 the load is posted 200 ms later instead of
        // started at once; onDestroy removes this pending runnable.
        if (RomUtil.isOppo() || RomUtil.isVivo() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            webView.postDelayed(mPostLoadUrlRunnable, 200);
        } else {
            WebView original = webView;
            // Every WebView load in this class is paired with a JSHookAop.loadUrl call on the same
            // view and URL.
            original.loadUrl(url);
            JSHookAop.loadUrl(original, url);
        }
        // No timer here dismisses the dialog; onPageFinished or a main-frame error callback hides
        // it.
        showLoadingTextDialog(R.string.text_loading, 15000000L);
    }

    public void showContent() {
        flErrPage.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    public void showError() {
        flErrPage.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    @Override
    protected void configureStatusBar() {
        super.configureStatusBar();
        StatusBarUtil.setStatusBarByPureColor(this, R.color.color_ffffff);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private String getDomain(String url) {
        String domain = url.replace("http://", "")
                .replace("https://", "");
        if (domain.contains("/")) {
            int index = domain.indexOf('/');
            domain = domain.substring(0, index);
        }
        return domain;
    }


    /**
     * Enables cookies, stores one name=value pair for the domain, then persists it: flush above
     * API 21, CookieSyncManager.sync on older versions. The sync manager is created in both cases.
     */
    private void setCookie(String domain, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(domain, cookie);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            cookieSyncManager.sync();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onPause() {
        isPaused = true;
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        isPaused = false;
        webView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending deferred load so it cannot run against the destroyed WebView.
        webView.removeCallbacks(mPostLoadUrlRunnable);

        // The view is detached from its parent and has JavaScript disabled before about:blank is
        // loaded, the cache is cleared and the view is destroyed.
        webView.removeJavascriptInterface(JS_BRIDGE_KEY);
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.removeAllViews();
        WebView original = webView;
        original.loadUrl("about:blank");
        JSHookAop.loadUrl(original, "about:blank");
        webView.clearCache(false);
        // Any exception from destroy is ignored, so dialog cleanup and super.onDestroy still run.
        try {
            webView.destroy();
        } catch (Exception e) {

        }

        // mDialogLoading is non-null only after showLoadingTextDialog has run, so this cleanup is
        // skipped when no dialog was ever shown.
        if (mDialogLoading != null) {
            mDialogLoading.setDialogCallback(null);
            hideLoadingTextDialog();
        }
        super.onDestroy();
    }

    protected void showLoadingTextDialog(int msgResId, long duration) {
        showLoadingTextDialog(msgResId, duration, false, null);
    }

    protected void showLoadingTextDialog(int msgResId, long duration, boolean cancelable, BaseDialogFragment.BaseDialogCallback dialogCallback) {
        // Looks up an existing dialog by tag, so repeated calls reuse one fragment instead of
        // stacking new ones; a new instance is made only when none is found.
        mDialogLoading = (DialogLoading) getSupportFragmentManager().findFragmentByTag("activityDialogLoading");
        if (mDialogLoading == null) {
            mDialogLoading = DialogLoading.newInstance(msgResId, duration, cancelable);
        }
        // The callback is replaced only for a positive duration; with zero or less, the earlier
        // callback stays in place.
        if (duration > 0) {
            mDialogLoading.setDialogCallback(dialogCallback);
        }
        mDialogLoading.update(msgResId, duration, cancelable);
        mDialogLoading.show(getSupportFragmentManager(), "activityDialogLoading");

    }

    protected void hideLoadingTextDialog() {
        // Finds the dialog by tag rather than through mDialogLoading, and dismisses it with state
        // loss allowed. It can therefore run from web callbacks after the activity state is saved,
        // and it does nothing when no dialog is added.
        BaseDialogFragment mDialogError = (BaseDialogFragment) getSupportFragmentManager().findFragmentByTag("activityDialogLoading");
        if (mDialogError != null) {
            if (mDialogError.isAdded()) {
                mDialogError.dismissAllowingStateLoss();
            }
        }
    }

    public void initWebView() {
        // The bridge object is registered before any page loads, so page scripts can call
        // jsBridge.onTokenExpired().
        webView.addJavascriptInterface(mJsCallback, JS_BRIDGE_KEY);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);//开启 DOM storage API 功能
        webSettings.setSupportZoom(false);//设置是否支持缩放
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许使用js打开窗口
        WebChromeClient webChromeClient = new WebChromeClient();
        webView.setWebChromeClient(webChromeClient);


        // tel: links open the dialer and every other link loads in this same WebView; returning
        // true in both cases keeps the WebView from handling the URL itself.
        CustomWebViewClient webViewClient = new CustomWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    WebView original = webView;
                    original.loadUrl(url);
                    JSHookAop.loadUrl(original, url);
                }
                return true;
            }
        };
        webView.setWebViewClient(webViewClient);
        // Replaces the plain WebChromeClient set above, adding fullscreen video, progress and
        // title handling.
        webView.setWebChromeClient(new PlayChromeClient());
    }

    public class CustomWebViewClient extends WebViewClient {
        protected CustomWebViewClient() {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.e("onReceivedError", "onReceivedError");
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From Android 6.0 the request-based overload below reports errors, so this older
            // callback acts only on earlier versions.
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
        public void onReceivedError(WebView view, final WebResourceRequest request, final WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures show the error page; failing sub-resources are ignored. The
            // failed URL, error code and description are also sent to the crash reporter.
            if (request.isForMainFrame()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onShowError();
                        hideLoadingTextDialog();
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("webView加载失败---->")
                                .append("url:").append(request.getUrl())
                                .append("\t")
                                .append("Code:").append(error.getErrorCode())
                                .append("\t")
                                .append("desc:").append(error.getDescription());
                        CrashReport.postCatchedException(new Throwable(stringBuilder.toString()));
                    }
                });
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // For URLs with this prefix, the WebView height is forced to the screen height in
            // pixels.
            if (url.startsWith("https://screen.wlight.cn/")) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
                layoutParams.height = getResources().getDisplayMetrics().heightPixels;
                WebViewActivity.this.webView.setLayoutParams(layoutParams);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A failed load can still reach onPageFinished, so the error flag decides
                    // whether the page is revealed.
                    if (mErrorShowing) {
                        webView.setVisibility(View.INVISIBLE);
                    } else {
                        webView.setVisibility(View.VISIBLE);
                    }
                    hideLoadingTextDialog();
                }
            });
        }
    }

    protected void hideCustomView() {
        // Does nothing when no fullscreen view is showing, so repeated calls have no effect.
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        if (customViewCallback != null) {
            // Tells the page its custom view was closed, then clears the callback so it is invoked
            // only once.
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        webView.setVisibility(View.VISIBLE);
    }

    protected void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN is passed as the mask, so only that flag changes: visible passes 0 to
        // clear it, hidden passes the flag to set it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public class PlayChromeClient extends WebChromeClient {
        protected PlayChromeClient() {
        }

        @Override
        public View getVideoLoadingProgressView() {
            // An empty match-parent frame serves as the video loading view.
            FrameLayout frame = new FrameLayout(WebViewActivity.this);
            frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frame;
        }


        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Page progress of 0 to 100 is scaled to the window progress range of 0 to 10000, so
            // 45 becomes 4500.
            WebViewActivity.this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, 100 * newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title of exactly three dots is skipped, so it does not overwrite the current
            // title.
            if ("...".equals(title)) {
                return;
            }
            tvTitle.setText(title);
        }
    }

    /**
     * Black container for fullscreen video; onTouchEvent returns true, so touches the video does
     * not use never reach views beneath it.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }


        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up only while the activity is not paused; other keys, and back
        // while paused, fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isPaused) {
            handleOnBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                handleOnBack();
                break;
            case R.id.btn_retry:
                onReTry();
                break;
            default:
                break;
        }
        // Each click on the bound views is reported to the analytics helper after it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected void handleOnBack() {
        // Back first closes fullscreen video, then steps back in page history. Only when neither
        // applies does it finish with RESULT_CANCELED.
        if (customView != null) {
            hideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            WebViewActivity.this.setResult(RESULT_CANCELED);
            WebViewActivity.this.finish();
        }
    }

    /**
     * Reloads the current page instead of calling loadUrl, so cookies are not rewritten and
     * history is not cleared; the WebView stays hidden until onPageFinished.
     */
    protected void onReTry() {
        mErrorShowing = false;
        webView.reload();
        flErrPage.setVisibility(View.GONE);
        webView.setVisibility(View.INVISIBLE);
        showLoadingTextDialog(R.string.text_loading, 15000000L);
    }

    protected void onShowError() {
        mErrorShowing = true;
        flErrPage.setVisibility(View.VISIBLE);
        webView.setVisibility(View.INVISIBLE);
    }

    protected void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Only one fullscreen view is allowed; a second request is refused by telling its callback
        // at once that the view is hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        // The holder covers the whole decor view, including the toolbar and WebView, and the
        // status bar is hidden while it shows.
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private Runnable mPostLoadUrlRunnable = new Runnable() {
        @Override
        public void run() {
            WebView original = webView;
            original.loadUrl(url);
            JSHookAop.loadUrl(original, url);
        }
    };

    private Object mJsCallback = new Object() {
        @JavascriptInterface
        public void onTokenExpired() {
            // The JavaScript call may arrive off the UI thread, so the token-expiry handling is
            // posted to the UI thread with this activity as context.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HttpLogoutObserver.get().onWebViewTokenExpired(WebViewActivity.this);
                }
            });
        }
    };


    private Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            hideLoadingTextDialog();
        }
    };

}
