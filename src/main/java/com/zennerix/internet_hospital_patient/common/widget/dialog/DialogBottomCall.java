/*
 * Shows a dialog pinned to the bottom of the screen with an optional title, two content text views
 * and an optional confirm button, and opens the phone dialer when the second content view is
 * tapped. Builder collects text, spacing, alignment, cancel flags and a callback. build() puts the
 * display values in an argument Bundle and sets the callback and cancel flags on the new instance.
 * initBundle reads the arguments back into fields, and initView then sizes the window and fills
 * the views from those fields. Clicks reach onViewClicked, which either notifies the callback and
 * dismisses, or dials.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;

public class DialogBottomCall extends BaseDialogFragment {
    TextView tvTitle;
    TextView tvContentFirst;
    TextView tvContentSecond;
    Button btnConfirm;

    /**
     * Copies of the argument values; when no arguments are present the texts stay null and the
     * numbers stay 0.
     */
    private CharSequence confirmMenu;
    private CharSequence title;
    private CharSequence contentfirst;
    private CharSequence contentsecond;
    private float contentLineSpacingExtra;
    private float contentLineSpacingMultiplier;
    private int contentAlignGravity;

    @Override
    protected int initDialogLayout() {
        return R.layout.fragment_dialog_bottom_call;
    }

    @Override
    protected void initBundle() {
        super.initBundle();
        // Keys must match those written in Builder.build; a missing key yields null for text and 0
        // for numbers.
        Bundle bundle = getArguments();
        if (bundle != null) {
            confirmMenu = bundle.getCharSequence("confirmMenu");
            title = bundle.getCharSequence("title");
            contentfirst = bundle.getCharSequence("contentfirst");
            contentsecond = bundle.getCharSequence("contentsecond");
            contentLineSpacingExtra = bundle.getFloat("contentLineSpacingExtra");
            contentLineSpacingMultiplier = bundle.getFloat("contentLineSpacingMultiplier");
            contentAlignGravity = bundle.getInt("contentAlignGravity");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (mWindow != null) {
            WindowManager.LayoutParams attributes = mWindow.getAttributes();
            // Width is DeviceUtil.getWidth times 1.0, truncated to int; e.g. 1080 stays 1080, and
            // the gravity pins the window to the bottom centre.
            attributes.width = (int) (DeviceUtil.getWidth(getContext()) * 1.0f);
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mWindow.setAttributes(attributes);
        }
        // Each of these three methods touches only its own views, so their order does not change
        // the result.
        initMenu();
        initTitle();
        initContent();
    }

    protected void initTitle() {
        // An empty or null title sets the view to GONE so it takes no space, rather than showing
        // the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    protected void initContent() {
        // setLineSpacing runs only when both values are non-negative; the Builder defaults of 0
        // extra and 1.0 multiplier give normal spacing, and a negative value skips the call and
        // keeps the layout's spacing.
        if (contentLineSpacingExtra >= 0 && contentLineSpacingMultiplier >= 0) {
            tvContentFirst.setLineSpacing(contentLineSpacingExtra, contentLineSpacingMultiplier);
            tvContentSecond.setLineSpacing(contentLineSpacingExtra, contentLineSpacingMultiplier);
        }
        // Gravity is applied even when it is 0; the Builder default is Gravity.CENTER.
        tvContentFirst.setGravity(contentAlignGravity);
        tvContentSecond.setGravity(contentAlignGravity);
        // Empty texts leave the layout's own text in place, and the content views stay visible
        // either way.
        if (!TextUtils.isEmpty(contentfirst)) {
            tvContentFirst.setText(contentfirst);
        }
        if (!TextUtils.isEmpty(contentsecond)) {
            tvContentSecond.setText(contentsecond);
        }
    }

    protected void initMenu() {
        // The button shows only when a label was given; without it, nothing in this dialog can
        // reach buttonRight.
        if (!TextUtils.isEmpty(confirmMenu)) {
            btnConfirm.setVisibility(View.VISIBLE);
            btnConfirm.setText(confirmMenu);
        } else {
            btnConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call, and the
     * dialog then closes.
     */
    private void call(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        dismissAllowingStateLoss();
    }

    /**
     * Receives clicks from the two views wired in DialogBottomCall_ViewBinding; any other id falls
     * through with no effect.
     */
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The callback, if set, runs before the dialog is dismissed; with no callback the
                // button only closes the dialog.
                if (mDialogCallback != null) {
                    mDialogCallback.buttonRight(view);
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_content_second:
                // Dials a fixed literal, independent of the text tvContentSecond is showing.
                call("4000123456");
                break;
            default:
                break;
        }
    }

    /**
     * Settings are gathered through chained setters that each return this; nothing is checked
     * until the values reach initContent.
     */
    public static class Builder {
        private CharSequence confirmMenu;
        private CharSequence title;
        private CharSequence contentfirst;
        private CharSequence contentsecond;
        /**
         * Defaults give normal line spacing, centred text, and allow cancelling by both back press
         * and outside touch.
         */
        private float contentLineSpacingExtra = 0.0f;
        private float contentLineSpacingMultiplier = 1.0f;
        private int contentAlignGravity = Gravity.CENTER;
        private boolean outsideCancelable = true;
        private boolean pressBackCancelable = true;
        private DialogCallback callback;

        public Builder() {
        }

        /**
         * Copies text, line spacing, alignment, cancel flags and callback.
         */
        public Builder(Builder builder) {
            // References are copied, so the CharSequence values and the callback are shared with
            // the source builder.
            confirmMenu = builder.confirmMenu;
            title = builder.title;
            contentfirst = builder.contentfirst;
            contentsecond = builder.contentsecond;
            contentLineSpacingExtra = builder.contentLineSpacingExtra;
            contentLineSpacingMultiplier = builder.contentLineSpacingMultiplier;
            contentAlignGravity = builder.contentAlignGravity;
            outsideCancelable = builder.outsideCancelable;
            pressBackCancelable = builder.pressBackCancelable;
            callback = builder.callback;
        }

        public Builder confirmMenuText(CharSequence confirmMenu) {
            this.confirmMenu = confirmMenu;
            return this;
        }

        public Builder title(CharSequence content) {
            this.title = content;
            return this;
        }

        public Builder contentfirst(CharSequence contentfirst) {
            this.contentfirst = contentfirst;
            return this;
        }

        public Builder contentsecond(CharSequence contentsecond) {
            this.contentsecond = contentsecond;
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

        /**
         * The display values go into the arguments Bundle, which the framework keeps when the
         * fragment is recreated; the callback and cancel flags are set directly on the instance
         * instead.
         */
        public DialogBottomCall build() {
            DialogBottomCall dialogBottomCall = new DialogBottomCall();
            Bundle bundle = new Bundle();
            bundle.putCharSequence("confirmMenu", confirmMenu);
            bundle.putCharSequence("title", title);
            bundle.putCharSequence("contentfirst", contentfirst);
            bundle.putCharSequence("contentsecond", contentsecond);
            bundle.putFloat("contentLineSpacingExtra", contentLineSpacingExtra);
            bundle.putFloat("contentLineSpacingMultiplier", contentLineSpacingMultiplier);
            bundle.putInt("contentAlignGravity", contentAlignGravity);
            dialogBottomCall.setArguments(bundle);

            dialogBottomCall.setDialogCallback(callback);
            // Back-press cancelling and outside-touch cancelling are separate flags, each passed
            // to its own setter.
            dialogBottomCall.setDialogCancelable(pressBackCancelable);
            dialogBottomCall.setDialogTouchOutsideCancelable(outsideCancelable);
            return dialogBottomCall;
        }
    }
}
