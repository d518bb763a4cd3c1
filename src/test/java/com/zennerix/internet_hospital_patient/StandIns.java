package com.zennerix.internet_hospital_patient;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.netease.nim.poly_patient.team.TeamCreateHelper;
import com.netease.nimlib.sdk.NimServerStandIn;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.SophixStubApplication;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import backend.HospitalBackend;
import backend.Users;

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

    private static final AtomicLong nextPhone = new AtomicLong(13900000000L);

    /**
     * The app as it starts after the privacy consent (SophixStubApplication.initVoid: IM SDK, UIKit,
     * push client), with a new patient logged in to the backend and to IM as after a login.
     */
    public static Users.User loggedInPatient() {
        HospitalBackend backend = backend();
        String phone = String.valueOf(nextPhone.incrementAndGet());
        prefs().edit().putBoolean("isFirstTimeEnterTag", false).commit();
        ((SophixStubApplication) RuntimeEnvironment.getApplication()).initVoid();
        Users.User user = backend.users.create(phone, "secret1");
        UserManager.get().setToken(user.token);
        UserManager.get().setRestAccount(phone);
        UserManager.get().setImAccount(user.imAccount);
        UserManager.get().setIMPassword(user.imToken);
        UserManager.get().setImAppKey(backend.seed.getString("im_app_key"));
        IMLoginManager.get().login(user.imAccount, user.imToken, backend.seed.getString("im_app_key"), null);
        waitFor(() -> user.imAccount.equals(NimServerStandIn.currentAccount()));
        return user;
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

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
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
