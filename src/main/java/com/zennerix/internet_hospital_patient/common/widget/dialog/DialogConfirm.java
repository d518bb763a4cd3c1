/*
 * Shows a confirmation dialog with an optional title, a main and a secondary text and up to two
 * buttons, sized to 80% of the screen width. A caller fills a Builder, whose build() packs the
 * texts, spacing, alignment and colors into the fragment's argument Bundle and hands the callback
 * and cancel flags to setters. On creation initBundle reads those same keys back into fields, and
 * initView applies them to the views that DialogConfirm_ViewBinding assigned. A click on either
 * button reports to the callback, if one is set, and then closes the dialog.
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

public class DialogConfirm extends BaseDialogFragment {
    /**
     * These view fields are package-private so DialogConfirm_ViewBinding can assign them by id;
     * they are null before that binding runs and again after its unbind.
     */
    TextView tvTitle;
    TextView tvContent;
    Button btnPositive;
    Button btnNegative;
    ConstraintLayout ctlBg;
    TextView tvContentSecond;

    private CharSequence rightMenu;//右按钮
    private CharSequence leftMenu;//左按钮
    private CharSequence title;//标题
    private CharSequence content;//内容
    private CharSequence contentSecond;//副内容
    private float contentLineSpacingExtra;//正文行距
    private float contentLineSpacingMultiplier;//正文行距
    /**
     * Holds a Gravity value for tvContent; Bundle.getInt yields 0 when the key is absent.
     */
    private int contentAlignGravity;
    private int leftColor;//左边按钮颜色
    private int rightColor;//右边按钮颜色

    @Override
    protected int initDialogLayout() {
        return R.layout.fragment_dialog_confirm;
    }


    @Override
    protected void initBundle() {
        super.initBundle();
        // Keys here must match the ones build() writes; a missing key leaves 0 or null, and with
        // no arguments at all every field keeps its Java default.
        Bundle args = getArguments();
        if (args != null) {
            leftMenu = args.getCharSequence("leftMenu");
            rightMenu = args.getCharSequence("rightMenu");
            title = args.getCharSequence("title");
            content = args.getCharSequence("content");
            contentSecond = args.getCharSequence("contentSecond");
            contentLineSpacingExtra = args.getFloat("contentLineSpacingExtra");
            contentLineSpacingMultiplier = args.getFloat("contentLineSpacingMultiplier");
            contentAlignGravity = args.getInt("contentAlignGravity");
            leftColor = args.getInt("leftBtnColor");
            rightColor = args.getInt("rightBtnColor");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (mWindow != null) {
            //设置宽度为屏幕的0.8
            WindowManager.LayoutParams p = mWindow.getAttributes();  //获取对话框当前的参数值
            // If DeviceUtil.getWidth returns 1080, the width becomes 1080 * 0.8 = 864; the int
            // cast drops any fraction.
            p.width = (int) (DeviceUtil.getWidth(getContext()) * 0.8f);    //宽度设置为屏幕的0.8
            mWindow.setAttributes(p);     //设置生效
        }
        // Each of these steps reads fields filled by initBundle, so the arguments must be parsed
        // before this runs.
        initMenu();
        initBtnColor();
        initTitle();
        initContent();
    }

    protected void initTitle() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            // With no title the content loses its top margin, so it moves up instead of leaving a
            // gap where the title was.
            tvTitle.setVisibility(View.GONE);
            ((ConstraintLayout.LayoutParams) tvContent.getLayoutParams()).topMargin = 0;
        }
    }

    private void initBtnColor() {
        // A color of 0 means "not set" and keeps the layout's color, so a fully transparent
        // 0x00000000 cannot be chosen. leftColor goes to btnNegative and rightColor to
        // btnPositive.
        if (leftColor != 0) {
            btnNegative.setTextColor(leftColor);
        }
        if (rightColor != 0) {
            btnPositive.setTextColor(rightColor);
        }
    }

    protected void initContent() {
        // A negative value in either argument skips the call and keeps the layout's spacing; the
        // Builder's defaults of 0 extra and 1.0 multiplier give normal spacing.
        if (contentLineSpacingExtra >= 0 && contentLineSpacingMultiplier >= 0) {
            tvContent.setLineSpacing(contentLineSpacingExtra, contentLineSpacingMultiplier);
        }
        // Alignment applies only to the main content; the secondary text keeps the gravity from
        // the layout.
        tvContent.setGravity(contentAlignGravity);
        // Null or empty text leaves the text from the layout; unlike the title and buttons, the
        // content views are never hidden here.
        if (!TextUtils.isEmpty(content)) {
            content.toString().contains("请谨慎操作");
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(contentSecond)) {
            tvContentSecond.setText(contentSecond);
        }
    }

    protected void initMenu() {
        // A null or empty label hides its button, so a dialog built with only positiveMenuText
        // shows a single button.
        if (!TextUtils.isEmpty(rightMenu)) {
            btnPositive.setText(rightMenu);
        } else {
            btnPositive.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(leftMenu)) {
            btnNegative.setText(leftMenu);
        } else {
            btnNegative.setVisibility(View.GONE);
        }
    }

    /**
     * In both branches the callback runs before the dismiss, and the dialog closes even when no
     * callback is set. dismissAllowingStateLoss avoids the exception a plain dismiss throws once
     * the host has saved its state.
     */
    public void onDialogViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_positive:
                if (mDialogCallback != null) {
                    mDialogCallback.buttonRight(v);
                }
                dismissAllowingStateLoss();
                break;
            case R.id.btn_negative:
                if (mDialogCallback != null) {
                    mDialogCallback.buttonLeft(v);
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Each setter returns this for chaining; build() creates a new fragment on every call, so one
     * Builder can produce several dialogs.
     */
    public static class Builder {

        private CharSequence rightMenu;//右按钮
        private CharSequence leftMenu;//左按钮
        private CharSequence title;//标题
        private CharSequence content;//内容
        private CharSequence contentSecond;//副内容
        private float contentLineSpacingExtra = 0;//正文附加行距
        private float contentLineSpacingMultiplier = 1.0f;//正文行距比例
        private int contentAlignGravity = Gravity.CENTER;//正文对其方式
        private int leftColor;//左边按钮颜色
        private int rightColor;//右边按钮颜色
        private BaseDialogFragment.DialogCallback callback;//点击事件
        private boolean outsideCancelable = true;
        private boolean pressBackCancelable = true;

        public Builder() {
        }

        /**
         * Copies the texts, spacing, alignment, button colors, the cancel flags and the callback.
         */
        public Builder(Builder builder) {
            leftMenu = builder.leftMenu;
            rightMenu = builder.rightMenu;
            title = builder.title;
            content = builder.content;
            contentSecond = builder.contentSecond;
            contentLineSpacingExtra = builder.contentLineSpacingExtra;
            contentLineSpacingMultiplier = builder.contentLineSpacingMultiplier;
            contentAlignGravity = builder.contentAlignGravity;
            leftColor = builder.leftColor;
            rightColor = builder.rightColor;
            outsideCancelable = builder.outsideCancelable;
            pressBackCancelable = builder.pressBackCancelable;
            callback = builder.callback;
        }

        /**
         * Label for the left button, btnNegative, whose click calls buttonLeft on the callback.
         */
        public Builder negativeMenuText(CharSequence negativeMenu) {
            this.leftMenu = negativeMenu;
            return this;
        }

        /**
         * Label for the right button, btnPositive, whose click calls buttonRight on the callback.
         */
        public Builder positiveMenuText(CharSequence positiveMenu) {
            this.rightMenu = positiveMenu;
            return this;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Takes a packed ARGB color int as setTextColor expects, not a color resource id; 0 keeps
         * the layout's color.
         */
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


        /**
         * Passed to setDialogTouchOutsideCancelable in build(); the default is true.
         */
        public Builder outsideCancelable(boolean outsideCancelable) {
            this.outsideCancelable = outsideCancelable;
            return this;
        }

        public Builder pressBackCancelable(boolean pressBackCancelable) {
            this.pressBackCancelable = pressBackCancelable;
            return this;
        }

        /**
         * 设置正文与上下行距离
         *
         * @param contentLineSpacingExtra
         */
        public Builder setContentLineSpacingExtra(float contentLineSpacingExtra) {
            this.contentLineSpacingExtra = contentLineSpacingExtra;
            return this;
        }

        /**
         * 设置正文行间距Multiplier
         *
         * @param contentLineSpacingMultiplier
         */
        public Builder contentLineSpacingMultiplier(float contentLineSpacingMultiplier) {
            this.contentLineSpacingMultiplier = contentLineSpacingMultiplier;
            return this;
        }

        /**
         * 设置正文对齐方式
         *
         * @param contentAlignGravity
         */
        public Builder contentAlignGravity(int contentAlignGravity) {
            this.contentAlignGravity = contentAlignGravity;
            return this;
        }

        public Builder callback(BaseDialogFragment.DialogCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * The texts, spacing, alignment and colors travel in the argument Bundle, while the
         * callback and both cancel flags are set on the fragment directly and are not part of that
         * Bundle.
         */
        public DialogConfirm build() {
            DialogConfirm share = new DialogConfirm();
            Bundle args = new Bundle();
            args.putCharSequence("leftMenu", leftMenu);
            args.putCharSequence("rightMenu", rightMenu);
            args.putCharSequence("title", title);
            args.putCharSequence("content", content);
            args.putCharSequence("contentSecond", contentSecond);
            args.putFloat("contentLineSpacingExtra", contentLineSpacingExtra);
            args.putFloat("contentLineSpacingMultiplier", contentLineSpacingMultiplier);
            args.putInt("contentAlignGravity", contentAlignGravity);
            // Stored under leftBtnColor and rightBtnColor, the names initBundle reads, not the
            // field names.
            args.putInt("leftBtnColor", leftColor);
            args.putInt("rightBtnColor", rightColor);
            share.setArguments(args);
            share.setDialogCallback(callback);
            share.setDialogCancelable(pressBackCancelable);
            share.setDialogTouchOutsideCancelable(outsideCancelable);
            return share;
        }
    }
}
