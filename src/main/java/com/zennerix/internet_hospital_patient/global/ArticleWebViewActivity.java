package com.zennerix.internet_hospital_patient.global;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;

import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.zennerix.internet_hospital_patient.common.util.CenterToastUtil;
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogShare;
import com.zennerix.internet_hospital_patient.medicineconsult.view.PharmacistDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;

public class ArticleWebViewActivity extends WebViewActivity {

    /**
     * Set once in onCreate after the type check, and read by share() when building the dialog.
     */
    private ResMediaContentListBean.DataBean mArticleEntity = null;

    public static final String EXTRA_ARTICLE_ENTITY = "extra_article_entity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Parcelable article = intent.getParcelableExtra(EXTRA_ARTICLE_ENTITY);

        // The title view is hidden, yet onReceivedTitle still writes the page title into it.
        tvTitle.setVisibility(View.GONE);

        //如果传进来的数据有误，则关闭本页面并提示
        if (!(article instanceof ResMediaContentListBean.DataBean)) {
            CenterToastUtil.showToast(this, "参数错误！");
            finish();
            return;
        }

        mArticleEntity = (ResMediaContentListBean.DataBean) article;



        // The client is installed only after mArticleEntity is set, so share() never sees it null.
        webView.setWebViewClient(new CustomWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                if (share(s)) {
                    return true;
                }
                if (jumpToDoctorDetail(s)) {
                    return true;
                }
                ArticleWebViewActivity.this.webView.loadUrl(s);
                JSHookAop.loadUrl(ArticleWebViewActivity.this.webView, s);
                return true;
            }

            // Same routing as the String overload, for the request-based callback.
            protected boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                String url = webResourceRequest.getUrl().toString();
                if (share(url)) {
                    return true;
                }
                if (jumpToDoctorDetail(url)) {
                    return true;
                }
                ArticleWebViewActivity.this.webView.loadUrl(url);
                JSHookAop.loadUrl(ArticleWebViewActivity.this.webView, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s){
                // The parent is called only on Lollipop and later, while injectJs runs after every
                // finished page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    super.onPageFinished(webView, s);
                }
                injectJs();
            }
        });
        webView.setWebChromeClient(new PlayChromeClient(){
            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Skips the "..." placeholder title.
                if(!"...".equals(title)) {
                    tvTitle.setText(title);
                }
            }

        });
        // Loaded after both clients are set, so the first page already goes through them.
        loadUrl(getIntent().getStringExtra("url"));
        // Exposes this activity to page scripts as localBridge; only @JavascriptInterface methods
        // such as onClickFullScreen can be called from JS.
        webView.addJavascriptInterface(this, "localBridge");
    }

    /**
     * Returns true when the URL was consumed here, and false to let the caller keep routing it.
     */
    private boolean share(String url) {
        if (url.startsWith("share://")) {
            // 获取分享文件的小程序地址, 如果获取不到 miniprogramUrl 就不处理链接
            int miniProgramUrlStartIndex = url.indexOf("miniprogramUrl=");
            if (miniProgramUrlStartIndex < 0) {
                return false;
            }
            int miniProgramUrlEndIndex = url.indexOf("&", miniProgramUrlStartIndex + 1);
            if (miniProgramUrlEndIndex < 0) {
                miniProgramUrlEndIndex = url.length();
            }

            // 获取分享文件的小程序地址 base64 编码结果, + 15 是因为 miniprogramUrl= 的 length 是 15
            String miniProgramUrlBase64Result = url.substring(miniProgramUrlStartIndex + 15, miniProgramUrlEndIndex);

            // 对 miniprogramUrl 进行 base64 解码的结果
            String miniProgramUrl = new String(Base64.decode(miniProgramUrlBase64Result, Base64.DEFAULT));

            // 显示分享弹窗
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog combines the article's title, abstract, H5 URL and small cover
                    // image with the decoded mini-program URL.
                    new DialogShare.Builder()
                            .shareTitle(mArticleEntity.getTitle())
                            .shareContent(mArticleEntity.getAbstractX())
                            .shareUrl(mArticleEntity.getH5_url())
                            .sharePicUrl(mArticleEntity.getCover_sm_img_url())
                            .miniProgramUrl(miniProgramUrl)
                            .build()
                            .show(getSupportFragmentManager(), DialogShare.class.getSimpleName());
                }
            });

            return true;
        } else if (url.startsWith("info://goCollectList")) {
            //跳转到收藏列表
            FlutterJumpUtil.nativeJumpToFlutter("myCollection", null);
            return true;
        }
        //文章详情中其他情况，不做处理
        return false;
    }

    /**
     * 注入js代码
     */
    private void injectJs() {
        // The script targets only the first element with class uni-video-fullscreen; if the page
        // has none, indexing [0] gives undefined and the script throws in the page, so no listener
        // is attached.
        webView.loadUrl("javascript:document.getElementsByClassName('uni-video-fullscreen')[0].addEventListener('click',function(){localBridge.onClickFullScreen();return false;});");
        // The same script is also passed to JSHookAop.loadUrl.
        JSHookAop.loadUrl(webView, "javascript:document.getElementsByClassName('uni-video-fullscreen')[0].addEventListener('click',function(){localBridge.onClickFullScreen();return false;});");
    }

    /**
     * 点击了全屏按钮JS弹出了全屏则会调用这个方法
     */
    @JavascriptInterface
    public void onClickFullScreen() {
        // Only prints a message; the orientation does not change here.
        System.out.println("点击了全屏按钮");
    }

    /**
     * 全屏按钮
     */
    public void fullScreen() {
        // Orientation value 1 is Configuration.ORIENTATION_PORTRAIT, so the call switches portrait
        // to landscape and anything else to portrait.
        if (getResources().getConfiguration().orientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private boolean jumpToDoctorDetail(String url) {
        if (url.startsWith("info://askhe")) {
            String doctorName;
            long doctorId;
            int profession;
            Uri uri = Uri.parse(url);
            doctorName = uri.getQueryParameter("name");
            String doctorIdTmp = uri.getQueryParameter("id");
            String professionTmp = uri.getQueryParameter("profession");
            if (!TextUtils.isEmpty(doctorIdTmp) && !TextUtils.isEmpty(professionTmp)) {
                if (TextUtils.isDigitsOnly(professionTmp) && TextUtils.isDigitsOnly(doctorIdTmp)) {
                    profession = Integer.parseInt(professionTmp);
                    doctorId = Long.parseLong(doctorIdTmp);
                } else {
                    return false;
                }
            } else {
                return false;
            }
            // Example: with id=42 and profession equal to the pharmacist code,
            // PharmacistDetailActivity starts with id 42; any other profession opens the Flutter
            // doctor page.
            if (profession == Mapping.Profession.PHARMACIST.getCode()) {
                Intent intent = new Intent(this, PharmacistDetailActivity.class);
                intent.putExtra("extra_pharmacist_id", doctorId);
                intent.putExtra("extra_pharmacist_name", doctorName);
                startActivity(intent);
                return true;
            }
            // Records "其他" as the incoming page name before the doctor page opens.
            UserManager.get().setInComePageName("其他");
            DoctorDetailActivity.toFlutterPage(doctorName, doctorId);
            return true;
        }
        return false;
    }
}
