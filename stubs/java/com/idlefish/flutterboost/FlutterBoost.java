// Stand-in for FlutterBoost (not served by any registry): no Flutter runs; it keeps the app's delegate and routes page opens, events and channel calls in-process.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * open() is native code opening a Flutter page: it goes to the delegate's pushFlutterRoute, which
 * starts containers.FlutterBoostActivity (a placeholder naming the page and its arguments). What the
 * Flutter side would do is played by the hooks: openFromFlutter (a Flutter page opening a native
 * page: the delegate's pushNativeRoute), sendEventToNative (an event to the EventListeners), and
 * getEngine().getDartExecutor().callFromFlutter (a MethodChannel call). Events sent to Flutter are
 * only logged (tag "FlutterBoost").
 */
public class FlutterBoost {
    private static final String TAG = "FlutterBoost";
    private static FlutterBoost instance;

    private FlutterBoostDelegate delegate;
    private FlutterEngine engine;
    private Application application;
    private Activity currentActivity;
    private final Map<String, List<EventListener>> listeners = new HashMap<>();

    private FlutterBoost() {
    }

    public static synchronized FlutterBoost instance() {
        if (instance == null) {
            instance = new FlutterBoost();
        }
        return instance;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        if (engine == null) {
            engine = new FlutterEngine();
        }
        if (this.application != application) {
            this.application = application;
            currentActivity = null;
            application.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    /** The activity most recently created, started or resumed, until it is destroyed. */
    public Activity currentActivity() {
        return currentActivity;
    }

    public void open(FlutterBoostRouteOptions options) {
        if (delegate == null) {
            Log.w(TAG, "open before setup: " + options.pageName());
            return;
        }
        delegate.pushFlutterRoute(options);
    }

    /** Stand-in hook: a Flutter page opens a page that is not its own, i.e. a native one. */
    public void openFromFlutter(FlutterBoostRouteOptions options) {
        if (delegate == null) {
            Log.w(TAG, "openFromFlutter before setup: " + options.pageName());
            return;
        }
        delegate.pushNativeRoute(options);
    }

    public ListenerRemover addEventListener(final String key, final EventListener listener) {
        List<EventListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        list.add(listener);
        return new ListenerRemover() {
            @Override
            public void remove() {
                List<EventListener> current = listeners.get(key);
                if (current != null) {
                    current.remove(listener);
                }
            }
        };
    }

    public void sendEventToFlutter(String key, Map<?, ?> args) {
        Log.i(TAG, "event to Flutter: " + key + " " + args);
    }

    /** Stand-in hook: the Flutter side sends an event to the native listeners of key. */
    public void sendEventToNative(String key, Map<String, String> args) {
        List<EventListener> list = listeners.get(key);
        if (list == null) {
            return;
        }
        for (EventListener listener : new ArrayList<>(list)) {
            listener.onEvent(key, args);
        }
    }

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
