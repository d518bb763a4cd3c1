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

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennerix.internet_hospital_patient.common.ActivityRoute;
import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.SophixStubApplication;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.netease.nim.poly_patient.team.TeamCreateHelper;
import com.netease.nimlib.sdk.NimServerStandIn;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.HospitalBackend;
import backend.Users;

import static org.junit.Assert.assertEquals;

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
                .putString("networkTimeUrl", url)
                .commit();
        // A new process for each test (Robolectric makes a new Application for each): static state that
        // outlives a test (FileProvider's roots, the default EventBus, ButterKnife's tap switch) starts anew.
        if (RuntimeEnvironment.getApplication() != application) {
            application = RuntimeEnvironment.getApplication();
            newProcess();
        }
        // Constants reads the settings once, when it first loads; this process may have loaded it before.
        Constants.HTTP_URL_BASE = url;
        Constants.MALL_URL_BASE = url;
        return backend;
    }

    /** The backend stand-in answers the next request to path with an error (its own route answers later ones). */
    @SuppressWarnings("unchecked")
    public static void failOnce(String method, String path) {
        try {
            java.lang.reflect.Field field = HospitalBackend.class.getDeclaredField("routes");
            field.setAccessible(true);
            List<Object> routes = (List<Object>) field.get(backend());
            Object[] route = new Object[1];
            backend().route(method, path, request -> {
                routes.remove(route[0]);
                throw new IllegalStateException("fails once");
            });
            routes.add(0, route[0] = routes.remove(routes.size() - 1));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The user has accepted the privacy terms: the app starts what waits for that consent (Flutter
     * among it), as PrivacyDialog does.
     */
    public static void consented() {
        prefs().edit().putBoolean("isFirstTimeEnterTag", false).commit();
        SophixStubApplication.getInstance().initVoid();
    }

    /** A new account on the backend stand-in (a phone of its own), logged in: its token in UserManager. */
    public static Users.User login() {
        Random random = new Random();
        while (true) {
            try {
                Users.User user = backend().users.create(String.format("137%08d", random.nextInt(100_000_000)), "Secret123");
                UserManager.get().setToken(user.token);
                return user;
            } catch (IllegalArgumentException taken) {
                // that phone was registered by an earlier test of this process
            }
        }
    }

    /**
     * Opens a screen that nothing in the app starts but a server-supplied page name: the page of the
     * backend stand-in's data (a seed store's "pages") with this title, through ActivityRoute from
     * a plain screen, as a banner does. Returns the Intent it started.
     */
    public static Intent route(String title) {
        for (Object store : backend().seed.values()) {
            Object pages = store instanceof JSONObject ? ((JSONObject) store).get("pages") : null;
            for (Object page : pages instanceof List ? (List<?>) pages : Collections.emptyList()) {
                if (title.equals(((JSONObject) page).getString("title"))) {
                    ActivityRoute.goByDataBean(Robolectric.buildActivity(Activity.class).setup().get(), page);
                    return startedActivities().get(0);
                }
            }
        }
        throw new AssertionError("no page " + title);
    }

    /** Taps the confirm button of the DialogConfirm the screen shows. */
    public static void confirm(androidx.fragment.app.FragmentActivity screen) {
        click(confirmDialog(screen).findViewById(R.id.btn_positive));
    }

    /** The text of one view in each data row of a list, row by row (as far as the rows last). */
    public static List<String> column(RecyclerView list, int viewId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size(); i++) {
            int position = i;
            // the list may change meanwhile: a row past its end ends the column
            waitFor(() -> {
                if (position >= list.getAdapter().getItemCount() || list.findViewHolderForAdapterPosition(position) != null) {
                    return true;
                }
                list.scrollToPosition(position);
                return false;
            });
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                break;
            }
            texts.add(((TextView) holder.itemView.findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    /** Picks in a two-column filter of DoctorFilterBar (city or department): its tab, a group, an entry. */
    public static void pickFilter(Activity screen, int tab, int groups, int group, int entries, int entry) {
        click(screen.findViewById(tab));
        waitFor(() -> screen.findViewById(groups) != null
                && ((RecyclerView) screen.findViewById(groups)).getAdapter().getItemCount() > group);
        click(row(screen.findViewById(groups), group));
        click(row(screen.findViewById(entries), entry));
    }

    /**
     * The app as it starts after the privacy consent (SophixStubApplication.initVoid: IM SDK, UIKit,
     * push client), with a new patient logged in to the backend and to IM as after a login.
     */
    public static Users.User loggedInPatient() {
        HospitalBackend backend = backend();
        consented();
        Users.User user = login();
        UserManager.get().setRestAccount(user.phone);
        UserManager.get().setImAccount(user.imAccount);
        UserManager.get().setIMPassword(user.imToken);
        UserManager.get().setImAppKey(backend.seed.getString("im_app_key"));
        imLogin(user);
        return user;
    }

    /** The app logs the user in to IM, as after a login. */
    public static void imLogin(Users.User user) {
        IMLoginManager.get().login(user.imAccount, user.imToken, HospitalBackend.get().seed.getString("im_app_key"), null);
        waitFor(() -> user.imAccount.equals(NimServerStandIn.currentAccount()));
    }

    /** A consultation group of the logged-in patient and the given accounts, made as the app makes one. */
    public static String createTeam(String... members) {
        List<String> created = new ArrayList<>();
        TeamCreateHelper.createAdvancedTeam(RuntimeEnvironment.getApplication(), Arrays.asList(members),
                new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        created.add(result.getTeam().getId());
                    }

                    @Override
                    public void onFailed(int code) {
                        throw new AssertionError("team not created: " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        throw new AssertionError(exception);
                    }
                });
        waitFor(() -> !created.isEmpty());
        return created.get(0);
    }

    private static Application application;

    private static void newProcess() {
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // a tap of an earlier test may have left ButterKnife's taps off (they come back on the main looper)
            java.lang.reflect.Field taps = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            taps.setAccessible(true);
            taps.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** The one activity the app asked to start (consumed). */
    public static Intent startedOne() {
        List<Intent> intents = startedActivities();
        assertEquals(1, intents.size());
        return intents.get(0);
    }

    /** The one activity the app asked to start (consumed), which is a screen of type. */
    public static Intent startedOne(Class<?> type) {
        Intent intent = startedOne();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The visible texts of a screen's window. */
    public static List<String> shown(Activity screen) {
        return texts(screen.getWindow().getDecorView());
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

    /** The DialogConfirm a screen shows (the dialog of its fragment), once it is up. */
    public static android.app.Dialog confirmDialog(androidx.fragment.app.FragmentActivity screen) {
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("DialogConfirm") != null);
        return ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DialogConfirm")).getDialog();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Only this test's screens (an earlier test's belong to another Application).
        launched.removeIf(c -> c.get().getApplication() != RuntimeEnvironment.getApplication());
        launched.add(controller);
        return controller.get();
    }

    private static final List<ActivityController<?>> launched = new ArrayList<>();

    /**
     * Destroys the screens launch() made, so that answers still on their way (a start-up request of
     * the main screen) are dropped with them instead of reaching the next test.
     */
    public static void closeLaunched() {
        for (ActivityController<?> controller : launched) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        launched.clear();
    }

    private static Object lastCaptchaImage;

    /** Waits until a new picture code is shown in image and returns the code on it, as a user reads it. */
    public static String captcha(ImageView image) {
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable && image.getDrawable() != lastCaptchaImage);
        lastCaptchaImage = image.getDrawable();
        return HospitalBackend.get().users.lastCaptcha();
    }

    /** How many items a list's adapter holds (not counting its empty, error or load-more views). */
    public static int listed(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The row a list shows at position, scrolled into view (waits for the list to have it). */
    public static View row(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        View[] row = new View[1];
        waitFor(() -> (row[0] = list.getLayoutManager().findViewByPosition(position)) != null);
        return row[0];
    }

    /** The first view of the type under root (breadth first), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        List<View> todo = new ArrayList<>(Collections.singletonList(root));
        while (!todo.isEmpty()) {
            View view = todo.remove(0);
            if (type.isInstance(view)) {
                return type.cast(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    todo.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }

    /** The text a screen's TextView shows. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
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

    /** The page goes to url (a link or its script): the WebView asks the screen's own client first, as it does for every page load. */
    public static void openLink(Activity screen, String url) {
        com.tencent.smtt.sdk.WebView webView = screen.findViewById(R.id.webView);
        webView.getWebViewClient().shouldOverrideUrlLoading(webView, url);
        ShadowLooper.idleMainLooper();
    }
}
