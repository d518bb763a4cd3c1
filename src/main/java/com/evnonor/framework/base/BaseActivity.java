package com.evnonor.framework.base;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base activity: sets the layout from getLayoutResId(), binds views with ButterKnife, sets up the
 * window (full screen or status bar) and registers on EventBus when useEventBus() says so.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        mUnbinder = ButterKnife.bind(this);
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            configureStatusBar();
        }
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // A screen that only posts events has no subscriber method to register.
            }
        }
    }

    /**
     * The layout set as content view in onCreate.
     */
    protected abstract int getLayoutResId();

    /**
     * True hides the status bar; configureStatusBar() is then not called.
     */
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Lets the window draw the status bar background, so subclasses can colour it.
     */
    protected void configureStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /**
     * True registers this activity on the default EventBus from onCreate to onDestroy.
     */
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
