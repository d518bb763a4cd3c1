/*
 * Shows a single-button alert dialog that is 80% of the screen wide, with an optional title, a
 * content text and an optional confirm button. The nested Builder stores the texts and content
 * layout options in the fragment's argument Bundle and sets the callback and cancel flags on the
 * fragment. initBundle reads the Bundle back, then initView sizes the window and fills the button,
 * title and content in that order. A confirm click, routed through the generated binding, calls
 * the callback's buttonRight and dismisses the dialog.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennerix.internet_hospital_patient.R;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;

public class DialogAlert extends BaseDialogFragment {

    private CharSequence confirmMenu;

    TextView tvTitle;
    TextView tvContent;
    Button btnConfirm;
    View divider;

    /**
     * Content layout options. Without arguments they stay 0, so initContent sets the line spacing
     * to 0 extra with a 0 multiplier and the gravity to 0.
     */
    private float contentLineSpacingExtra;
    private float contentLineSpacingMultiplier;
    private int contentAlignGravity;

    private CharSequence title;
    private CharSequence content;

    @Override
    protected void initBundle() {
        super.initBundle();

        final Bundle arguments = getArguments();
        if (arguments != null) {
            confirmMenu = arguments.getCharSequence("confirmMenu");
            title = arguments.getCharSequence("title");
            content = arguments.getCharSequence("content");
            contentLineSpacingExtra = arguments.getFloat("contentLineSpacingExtra");
            contentLineSpacingMultiplier = arguments.getFloat("contentLineSpacingMultiplier");
            contentAlignGravity = arguments.getInt("contentAlignGravity");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if ( mWindow != null ) {
            WindowManager.LayoutParams attributes = mWindow.getAttributes();
            // 80% of the device width, e.g. 1080 px gives 864 px.
            attributes.width = (int) (DeviceUtil.getWidth(getContext()) * 0.8f);
            mWindow.setAttributes(attributes);
        }
        initMenu();
        initTitle();
        initContent();
    }

    protected void initTitle() {
        // TextUtils.isEmpty treats a null title and an empty one alike.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
            // With no title, the content's top margin is set to 0. The cast requires tvContent's
            // parent to be a ConstraintLayout and throws ClassCastException otherwise.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();
            layoutParams.topMargin = 0;
        }
    }

    protected void initContent() {
        // Negative spacing values skip setLineSpacing and keep the layout's spacing. The Builder
        // defaults of 0 and 1.0 give plain single spacing.
        if (contentLineSpacingExtra >= 0 && contentLineSpacingMultiplier >= 0) {
            tvContent.setLineSpacing(contentLineSpacingExtra, contentLineSpacingMultiplier);
        }
        tvContent.setGravity(contentAlignGravity);
        // Empty content leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
    }

    protected void initMenu() {

        // The divider and the button are shown or hidden together.
        if (!TextUtils.isEmpty(confirmMenu)) {
            divider.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.VISIBLE);
            btnConfirm.setText(confirmMenu);
        } else {
            divider.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
        }

    }

    /**
     * Only the confirm id is handled. It reports through buttonRight and then dismisses, even if
     * the host's state was already saved.
     */
    public void onDialogViewClick(View view) {
        final int id = view.getId();
        if (id == R.id.btn_confirm) {
            if (mDialogCallback != null) {
                mDialogCallback.buttonRight(view);
            }
            dismissAllowingStateLoss();
        }

    }

    @Override
    protected int initDialogLayout() {
        return R.layout.fragment_dialog_alert;
    }

    /**
     * Chained setters return this. build() writes everything except the callback and cancel flags
     * to the argument Bundle.
     */
    public static class Builder {

        private CharSequence title;
        private CharSequence content;
        private CharSequence confirmMenu;
        private float contentLineSpacingExtra = 0.0f;
        private float contentLineSpacingMultiplier = 1.0f;
        private int contentAlignGravity = Gravity.CENTER;

        private boolean outsideCancelable = true;
        private boolean pressBackCancelable = true;
        private DialogCallback callback;

        public Builder() {
        }

        /**
         * Copies every field of another builder, so a variant can be built without changing the
         * original.
         */
        public Builder(Builder old) {
            this.confirmMenu = old.confirmMenu;
            this.title = old.title;
            this.content = old.content;
            this.contentLineSpacingExtra = old.contentLineSpacingExtra;
            this.contentLineSpacingMultiplier = old.contentLineSpacingMultiplier;
            this.contentAlignGravity = old.contentAlignGravity;
            this.outsideCancelable = old.outsideCancelable;
            this.pressBackCancelable = old.pressBackCancelable;
            this.callback = old.callback;
        }

        public Builder confirmMenuText(CharSequence confirmMenu) {
            this.confirmMenu = confirmMenu;
            return this;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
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

        public DialogAlert build() {
            DialogAlert dialog = new DialogAlert();
            // Keys match the ones initBundle reads, e.g. "confirmMenu", "title" and "content".
            Bundle bundle = new Bundle();

            bundle.putCharSequence("confirmMenu", confirmMenu);
            bundle.putCharSequence("title", title);
            bundle.putCharSequence("content", content);
            bundle.putFloat("contentLineSpacingExtra", contentLineSpacingExtra);
            bundle.putFloat("contentLineSpacingMultiplier", contentLineSpacingMultiplier);
            bundle.putInt("contentAlignGravity", contentAlignGravity);

            dialog.setArguments(bundle);
            dialog.setDialogCallback(callback);
            dialog.setDialogCancelable(pressBackCancelable);
            dialog.setDialogTouchOutsideCancelable(outsideCancelable);
            return dialog;
        }
    }

}
