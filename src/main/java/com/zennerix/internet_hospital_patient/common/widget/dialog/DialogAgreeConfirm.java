/*
 * Shows an agreement dialog that is 90% of the screen wide. A web view loads a bundled HTML page,
 * and the two buttons take their labels from fragment arguments. The nested Builder packs labels
 * and options into a Bundle and sets the callback and cancel flags on the new fragment. initBundle
 * reads three of those keys back, then initView sizes the window and runs initMenu before
 * initContent. With a countdown, the positive button starts disabled, and a CountDownTimer field,
 * also used by onDestroy, re-enables it. Clicks arrive through the generated view binding, go to
 * the callback, and then the dialog is dismissed.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;

public class DialogAgreeConfirm extends BaseDialogFragment {

    /**
     * Labels for the negative (left) and positive (right) buttons. A null or empty label hides the
     * matching button, except that a countdown leaves the positive button visible.
     */
    private CharSequence leftMenu;
    private CharSequence rightMenu;

    /**
     * The generated view binding fills these before initView runs and sets them back to null on
     * unbind, which is why the timer callbacks check btnPositive for null.
     */
    TextView btnPositive;
    TextView btnNegative;
    View viewWeight;
    /**
     * When true, the positive button stays locked until the countdown unlocks it.
     */
    private boolean isNeedCountDown;
    WebView webView;

    @Override
    protected void initBundle() {
        super.initBundle();

        // Arguments may be absent when the fragment was not made by the Builder. The fields then
        // keep their defaults: null labels and no countdown.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            leftMenu = arguments.getCharSequence("leftMenu");
            rightMenu = arguments.getCharSequence("rightMenu");
            isNeedCountDown = arguments.getBoolean("isNeedCountDown");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (mWindow != null) {
            WindowManager.LayoutParams attributes = mWindow.getAttributes();
            // Width is 90% of the device width, e.g. 1080 px becomes 972 px. The int cast drops
            // any fraction.
            attributes.width = (int) (DeviceUtil.getWidth(getContext()) * 0.9f);
            mWindow.setAttributes(attributes);
        }
        initMenu();
        initContent();
    }

    protected void initContent() {
        // Loads the bundled risk_agree.html asset. The same URL is also passed to the analytics
        // SDK's JS bridge hook.
        WebView webView = this.webView;
        webView.loadUrl("file:android_asset/risk_agree.html");
        JSHookAop.loadUrl(webView, "file:android_asset/risk_agree.html");
    }

    protected void initMenu() {

        // The button is disabled first so the user cannot agree before the countdown has run.
        if (isNeedCountDown) {
            btnPositive.setEnabled(false);
            // Runs for 5500 ms with 1000 ms ticks. The reference is kept so onDestroy can cancel
            // it.
            countDownTimer = new CountDownTimer(totalTimeInMillis, 1000) {

                /**
                 * Callback fired on regular interval.
                 *
                 * @param millisUntilFinished The amount of time until finished.
                 */
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division sets the label. The first tick, near 5500 ms, shows 5s,
                    // then 4s, 3s, 2s, and about 1500 ms shows 1s. The extra 500 ms makes the
                    // count start at 5 rather than 4. Once 1000 ms or less remain, the button is
                    // enabled with its final text.
                    if (millisUntilFinished > 1000 && btnPositive != null) {
                        btnPositive.setText("我已阅读并同意"+"(" + millisUntilFinished / 1000 + "s)");
                    } else if (rightMenu != null && !TextUtils.isEmpty(rightMenu) && btnPositive != null) {
                        btnPositive.setText(rightMenu);
                        btnPositive.setEnabled(true);
                        btnPositive.setBackgroundResource(R.drawable.btn_selector);
                    }
                }

                /**
                 * Callback fired when the time is up.
                 */
                @Override
                public void onFinish() {
                    // Repeats the unlock in case the last tick did not reach the branch in onTick.
                    // It also sets the text size to 14 sp, which the tick branch does not.
                    if (rightMenu != null && !TextUtils.isEmpty(rightMenu) && btnPositive != null) {
                        btnPositive.setEnabled(true);
                        btnPositive.setText(rightMenu);
                        btnPositive.setBackgroundResource(R.drawable.btn_selector);
                        btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    }
                }
            }.start();

        } else {
            // Without a countdown, an empty positive label hides both the button and viewWeight.
            if (rightMenu != null && !TextUtils.isEmpty(rightMenu)) {
                btnPositive.setText(rightMenu);
            } else {
                btnPositive.setVisibility(View.GONE);
                viewWeight.setVisibility(View.GONE);
            }
        }

        // viewWeight is hidden when either button is hidden.
        if (leftMenu != null && !TextUtils.isEmpty(leftMenu)) {
            btnNegative.setText(leftMenu);
        } else {
            btnNegative.setVisibility(View.GONE);
            viewWeight.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        // Cancels the timer so no tick or finish callback runs after the fragment is destroyed.
        // countDownTimer stays null when no countdown was started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Called by the binding's click listeners. The callback runs first, then the dialog closes.
     * dismissAllowingStateLoss dismisses even after the host's state is saved, instead of
     * throwing.
     */
    public void onDialogViewClick(View view) {
        final int id = view.getId();

        if (id == R.id.btn_negative) {
            if (mDialogCallback != null) {
                mDialogCallback.buttonLeft(view);
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.btn_positive) {
            if (mDialogCallback != null) {
                mDialogCallback.buttonRight(view);
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected int initDialogLayout() {
        return R.layout.fragment_dialog_confirm_agree;
    }

    /**
     * 5.5 s in total; onTick shows why the extra half second matters.
     */
    private final long totalTimeInMillis = 5500;
    private CountDownTimer countDownTimer;

    /**
     * Chained setters each return this. build() turns the collected values into fragment
     * arguments.
     */
    public static class Builder {

        private CharSequence leftMenu;
        private CharSequence rightMenu;
        private int leftColor;
        private int rightColor;
        private CharSequence title;
        private CharSequence content;
        private boolean isNeedCountDown;
        private CharSequence contentSecond;
        /**
         * Defaults are no extra line spacing, a multiplier of 1 and centered content.
         */
        private float contentLineSpacingExtra = 0.0f;
        private float contentLineSpacingMultiplier = 1.0f;
        private int contentAlignGravity = Gravity.CENTER;

        /**
         * Both cancel paths stay on unless they are turned off.
         */
        private boolean outsideCancelable = true;
        private boolean pressBackCancelable = true;
        private DialogCallback callback;

        public Builder() {
        }

        /**
         * Copies labels, title, both contents, cancel flags and callback from another builder. The
         * countdown flag, colors, line spacing and alignment keep their defaults.
         */
        public Builder(Builder old) {
            this.leftMenu = old.leftMenu;
            this.rightMenu = old.rightMenu;
            this.title = old.title;
            this.content = old.content;
            this.contentSecond = old.contentSecond;
            this.outsideCancelable = old.outsideCancelable;
            this.pressBackCancelable = old.pressBackCancelable;
            this.callback = old.callback;
        }

        public Builder negativeMenuText(CharSequence leftMenu) {
            this.leftMenu = leftMenu;
            return this;
        }

        public Builder positiveMenuText(CharSequence rightMenu) {
            this.rightMenu = rightMenu;
            return this;
        }

        public Builder needCountDown(boolean isNeedCountDown) {
            this.isNeedCountDown = isNeedCountDown;
            return this;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder leftBtnColor(int color) {
            this.leftColor = color;
            return this;
        }

        public Builder rightBtnColor(int color) {
            this.rightColor = color;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentSecond(CharSequence contentSecond) {
            this.contentSecond = contentSecond;
            return this;
        }

        public Builder outsideCancelable(boolean outsideCancelable) {
            this.outsideCancelable = outsideCancelable;
            return this;
        }

        public Builder pressBackCancelable(boolean pressBackCancelable) {
            this.pressBackCancelable = pressBackCancelable;
            return this;
        }

        public Builder setContentLineSpacingExtra(float contentLineSpacingExtra) {
            this.contentLineSpacingExtra = contentLineSpacingExtra;
            return this;
        }

        public Builder contentLineSpacingMultiplier(float contentLineSpacingMultiplier) {
            this.contentLineSpacingMultiplier = contentLineSpacingMultiplier;
            return this;
        }

        public Builder contentAlignGravity(int contentAlignGravity) {
            this.contentAlignGravity = contentAlignGravity;
            return this;
        }

        public Builder callback(DialogCallback callback) {
            this.callback = callback;
            return this;
        }

        public DialogAgreeConfirm build() {
            DialogAgreeConfirm dialog = new DialogAgreeConfirm();
            // Values go into the arguments Bundle under the keys that initBundle reads back, e.g.
            // "leftMenu", "rightMenu" and "isNeedCountDown".
            Bundle bundle = new Bundle();

            bundle.putCharSequence("leftMenu", leftMenu);
            bundle.putCharSequence("rightMenu", rightMenu);
            bundle.putCharSequence("title", title);
            bundle.putCharSequence("content", content);
            bundle.putCharSequence("contentSecond", contentSecond);
            bundle.putFloat("contentLineSpacingExtra", contentLineSpacingExtra);
            bundle.putFloat("contentLineSpacingMultiplier", contentLineSpacingMultiplier);
            bundle.putInt("contentAlignGravity", contentAlignGravity);
            bundle.putInt("leftBtnColor", leftColor);
            bundle.putInt("rightBtnColor", rightColor);
            bundle.putBoolean("isNeedCountDown", isNeedCountDown);
            dialog.setArguments(bundle);
            // The callback and cancel flags are set on the fragment itself, not in the bundle.
            dialog.setDialogCallback(callback);
            dialog.setDialogCancelable(pressBackCancelable);
            dialog.setDialogTouchOutsideCancelable(outsideCancelable);
            return dialog;
        }
    }

}
