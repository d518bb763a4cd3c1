package com.zennerix.internet_hospital_patient;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.SophixStubApplication;
import com.zennerix.internet_hospital_patient.common.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.HospitalBackend;

/**
 * What the tests and the start command share: the backend stand-in with the app's settings pointed at
 * it, waiting for the app's background work, and reading what a screen shows.
 */
public final class StandIns {

    private StandIns() {
    }

    /** Starts (once) the backend stand-in and points every server setting of the app at it. */
    public static HospitalBackend backend() {
        HospitalBackend backend = HospitalBackend.get();
        String url = backend.baseUrl();
        prefs().edit()
                .putString("httpBaseUrlSpKey", url)
                .putString("httpMallBaseUrlSpKey", url)
                .putString("httpMallBaseUrlSpKeyss", url)
                .putString("httpH5Url", url + "html5/")
                .putString("httpH5V2BaseUrl", url + "v2/")
                .putString("httpUrlShenCe", url + "sa")
                .putString("pushServerUrl", url)
                .commit();
        // Constants reads the settings once, when it first loads; this process may have loaded it before.
        Constants.HTTP_URL_BASE = url;
        Constants.MALL_URL_BASE = url;
        return backend;
    }

    /**
     * The start after consent, as PrivacyDialog's "agree" runs it: marks the consent given and runs
     * the Application's initVoid, which sets up FlutterBoost with the app's delegate and channel.
     */
    public static void flutter() {
        prefs().edit().putBoolean("isFirstTimeEnterTag", false).commit();
        SophixStubApplication.getInstance().initVoid();
    }

    private static int users;

    /** Registers a new user with the backend stand-in and gives the app that user's token. */
    public static backend.Users.User login() {
        backend.Users.User user = backend().users.create(String.format("1770%07d", ++users), "secret1");
        UserManager.get().setToken(user.token);
        return user;
    }

    /**
     * Opens a screen that nothing in the app starts but a server-supplied page name: the page of the
     * backend stand-in's data (seed store / "pages") with this title, through ActivityRoute from a
     * plain screen, as a banner does. Returns the Intent it started.
     */
    public static Intent route(String store, String title) {
        for (Object page : backend().seed.getJSONObject(store).getJSONArray("pages")) {
            if (title.equals(((com.alibaba.fastjson.JSONObject) page).getString("title"))) {
                com.zennerix.internet_hospital_patient.common.ActivityRoute.goByDataBean(host(), page);
                return startedActivities().get(0);
            }
        }
        throw new AssertionError("no page " + title);
    }

    /** The view of a list's row, scrolled into sight; null when the list has no such row (any more). */
    public static View row(RecyclerView list, int position) {
        waitFor(() -> {
            if (position >= list.getAdapter().getItemCount() || list.findViewHolderForAdapterPosition(position) != null) {
                return true;
            }
            list.scrollToPosition(position);
            return false;
        });
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("preference", Context.MODE_PRIVATE);
    }

    /** Runs the main looper (advancing its clock) until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activities the app asked to start, oldest first (consumed). */
    public static List<Intent> startedActivities() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        while ((intent = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
            intents.add(0, intent);
        }
        return intents;
    }

    /**
     * Taps a view as a user would: ButterKnife's click listener ignores further taps until the main
     * looper has run once after a tap, so the looper is run afterwards.
     */
    public static void click(View view) {
        try {
            view.performClick();
        } finally {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Waits for the app to start an activity and returns the class names started so far. */
    public static List<String> waitForStarted(int count) {
        List<String> names = new ArrayList<>();
        waitFor(() -> {
            for (Intent intent : startedActivities()) {
                names.add(intent.getComponent().getClassName());
            }
            return names.size() >= count;
        });
        return names;
    }

    /** The system WebView the X5 WebView wraps (no X5 core is installed here, so the SDK uses it). */
    public static android.webkit.WebView systemWebView(com.tencent.smtt.sdk.WebView webView) {
        return (android.webkit.WebView) webView.getView();
    }

    /** The address the WebView was last told to load. */
    public static String loadedUrl(com.tencent.smtt.sdk.WebView webView) {
        return Shadows.shadowOf(systemWebView(webView)).getLastLoadedUrl();
    }

    /** The page goes to url (a link or its script): the WebView first asks the app's client, as Chromium does. */
    public static void navigate(com.tencent.smtt.sdk.WebView webView, String url) {
        android.webkit.WebView view = systemWebView(webView);
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, new android.webkit.WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        });
        ShadowLooper.idleMainLooper();
    }

    /** A plain screen of the app's task to start others from, as a calling screen does. */
    public static androidx.fragment.app.FragmentActivity host() {
        return launch(androidx.fragment.app.FragmentActivity.class, new Intent());
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Object lastCaptchaImage;

    /** Waits until a new picture code is shown in image and returns the code on it, as a user reads it. */
    public static String captcha(ImageView image) {
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable && image.getDrawable() != lastCaptchaImage);
        lastCaptchaImage = image.getDrawable();
        return HospitalBackend.get().users.lastCaptcha();
    }

    /** The visible texts under a view, in drawing order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
