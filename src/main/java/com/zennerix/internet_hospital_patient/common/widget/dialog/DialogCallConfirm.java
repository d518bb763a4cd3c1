/*
 * Shows a dialog 0.8 times the DeviceUtil width with an optional title, three content text views,
 * and an optional confirm button with its divider. Builder gathers the values; build() puts the
 * display values in the argument Bundle and sets the callback and cancel flags on the instance.
 * initBundle reads the arguments back, and initView sizes the window and fills the views. Tapping
 * the confirm button notifies the callback and closes the dialog. Tapping the second content view
 * opens a DialogBottomCall, which offers dialing, and closes this dialog.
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

import butterknife.Unbinder;

import com.zennerix.internet_hospital_patient.R;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;

public class DialogCallConfirm extends BaseDialogFragment {
    /**
     * divider is shown and hidden together with btnConfirm in initMenu.
     */
    View divider;
    TextView tvTitle;
    TextView tvContentFirst;
    TextView tvContentSecond;
    Button btnConfirm;
    TextView tvContentThird;
    Unbinder unbinder;
    Unbinder unbinder1;

    private CharSequence confirmMenu;
    private CharSequence title;
    private CharSequence contentfirst;
    private CharSequence contentsecond;
    private CharSequence contentthird;
    private float contentLineSpacingExtra;
    private float contentLineSpacingMultiplier;
    private int contentAlignGravity;


    @Override
    protected int initDialogLayout() {
        return R.layout.fragment_dialog_call_firm;
    }

    @Override
    protected void initBundle() {
        super.initBundle();
        // The keys are the same ones Builder.build writes; absent keys leave text null and numbers
        // 0, and contentthird is the one key DialogBottomCall does not read.
        Bundle bundle = getArguments();
        if (bundle != null) {
            confirmMenu = bundle.getCharSequence("confirmMenu");
            title = bundle.getCharSequence("title");
            contentfirst = bundle.getCharSequence("contentfirst");
            contentsecond = bundle.getCharSequence("contentsecond");
            contentthird = bundle.getCharSequence("contentthird");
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
            // Width is DeviceUtil.getWidth times 0.8, truncated; e.g. 1080 becomes 864. The
            // window's gravity is left as it already is.
            attributes.width = (int) (DeviceUtil.getWidth(getContext()) * 0.8f);
            mWindow.setAttributes(attributes);
        }
        initMenu();
        initTitle();
        initContent();
    }

    protected void initTitle() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
            // The cast requires tvContentFirst's parent to be a ConstraintLayout, or it throws
            // ClassCastException; zeroing topMargin removes the space meant to sit below the now
            // hidden title.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvContentFirst.getLayoutParams();
            params.topMargin = 0;
        }
    }

    protected void initContent() {
        // All three content views get the spacing only when both values are non-negative;
        // otherwise the layout's spacing stays.
        if (contentLineSpacingExtra >= 0 && contentLineSpacingMultiplier >= 0) {
            tvContentFirst.setLineSpacing(contentLineSpacingExtra, contentLineSpacingMultiplier);
            tvContentSecond.setLineSpacing(contentLineSpacingExtra, contentLineSpacingMultiplier);
            tvContentThird.setLineSpacing(contentLineSpacingExtra, contentLineSpacingMultiplier);
        }
        // Gravity 0, which is what a missing key yields, is skipped so the layout's own gravity
        // stays; the Builder default is Gravity.CENTER.
        if (contentAlignGravity != 0) {
            tvContentFirst.setGravity(contentAlignGravity);
            tvContentSecond.setGravity(contentAlignGravity);
            tvContentThird.setGravity(contentAlignGravity);
        }
        // Empty values keep the layout's text, and none of the content views is hidden here.
        if (!TextUtils.isEmpty(contentfirst)) {
            tvContentFirst.setText(contentfirst);
        }
        if (!TextUtils.isEmpty(contentsecond)) {
            tvContentSecond.setText(contentsecond);
        }
        if (!TextUtils.isEmpty(contentthird)) {
            tvContentThird.setText(contentthird);
        }
    }

    protected void initMenu() {
        // Divider and button share visibility, so without a label neither takes space.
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
     * Receives clicks from the two views wired in DialogCallConfirm_ViewBinding; the title and
     * tvContentThird have no listener.
     */
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The callback runs before dismissal; with no callback the button only closes the
                // dialog.
                if (mDialogCallback != null) {
                    mDialogCallback.buttonRight(view);
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_content_second:
                // showDialog runs first, while this fragment is still attached and
                // getFragmentManager returns its manager; the dismiss that follows removes only
                // this dialog.
                showDialog();
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Only the second content and the confirm label are set, so DialogBottomCall hides its title,
     * keeps the layout text in its first content view, and its confirm button just closes it
     * because no callback is given.
     */
    private void showDialog() {
        DialogBottomCall.Builder builder = new DialogBottomCall.Builder()
                .contentsecond("4000-123-456")
                .confirmMenuText("取消")
                .outsideCancelable(true);
        DialogBottomCall mDialog = builder.build();
        mDialog.show(getFragmentManager(), DialogBottomCall.class.getSimpleName());
    }

    /**
     * Mirrors DialogBottomCall.Builder with one extra text, contentthird; each setter chains by
     * returning this.
     */
    public static class Builder {
        private CharSequence confirmMenu;
        private CharSequence title;
        private CharSequence contentfirst;
        private CharSequence contentsecond;
        private CharSequence contentthird;
        /**
         * Defaults give normal spacing, centred text, and allow cancelling by both back press and
         * outside touch.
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
            contentthird = builder.contentthird;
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

        public Builder contentthird(CharSequence contentthird) {
            this.contentthird = contentthird;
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
         * The display values travel in the argument Bundle, which the framework restores when the
         * fragment is recreated; the callback and cancel flags are set on the instance only.
         */
        public DialogCallConfirm build() {
            DialogCallConfirm dialogCallConfirm = new DialogCallConfirm();
            Bundle bundle = new Bundle();
            bundle.putCharSequence("confirmMenu", confirmMenu);
            bundle.putCharSequence("title", title);
            bundle.putCharSequence("contentfirst", contentfirst);
            bundle.putCharSequence("contentsecond", contentsecond);
            bundle.putCharSequence("contentthird", contentthird);
            bundle.putFloat("contentLineSpacingExtra", contentLineSpacingExtra);
            bundle.putFloat("contentLineSpacingMultiplier", contentLineSpacingMultiplier);
            bundle.putInt("contentAlignGravity", contentAlignGravity);
            dialogCallConfirm.setArguments(bundle);

            dialogCallConfirm.setDialogCallback(callback);
            // pressBackCancelable controls back-press cancelling and outsideCancelable controls
            // touch-outside cancelling, each through its own setter.
            dialogCallConfirm.setDialogCancelable(pressBackCancelable);
            dialogCallConfirm.setDialogTouchOutsideCancelable(outsideCancelable);
            return dialogCallConfirm;
        }
    }
}
