/*
 * Shows an app-update prompt as a dialog fragment with an optional title, scrollable content and
 * an update button, plus a close icon when the dialog is cancelable. Callers configure it through
 * Builder, whose build() puts the display settings into the arguments Bundle and sets the callback
 * and cancel flags directly on the instance. initBundle() reads those arguments back into fields,
 * and initView() applies the fields to the views held in tvTitle, tvContent, ivCancel and
 * updateText. The static updateDescList2Spannable() turns a list of lines into bulleted text that
 * can be passed to content().
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.widget.CustomVerticalAlignImageSpan;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;

import java.util.List;

public class DialogUpdate extends BaseDialogFragment
{
    private CharSequence title;
    private CharSequence content;
    private float contentLineSpacingExtra;
    private float contentLineSpacingMultiplier;

    /**
     * Gravity constant passed to tvContent.setGravity, taken from the arguments.
     */
    private int contentAlignGravity;

    /**
     * When false, initView hides the close icon and blocks cancelling, and the update button no
     * longer dismisses the dialog after notifying the callback.
     */
    private boolean cancelable;
    public static final String DEFAULT_SPACE = "   ";
    public static final String DEFAULT_NEW_LINE_TAG = "\n";
    /**
     * Text at the start of each bullet line; updateDescList2Spannable covers its first five
     * characters, "[DOT]", with the indicator image and leaves the three spaces as a gap before
     * the entry text.
     */
    public static final String DEFAULT_DOT_TAG = "[DOT]" + DEFAULT_SPACE;

    /**
     * Assigned by DialogUpdate_ViewBinding from the dialog layout's views.
     */
    TextView tvTitle;
    TextView tvContent;
    ImageView ivCancel;
    Button updateText;


    /**
     * Defaults are start-aligned content, single line spacing with no extra space, cancelable,
     * back press cancels and touch outside does not.
     */
    public static class Builder
    {
        private CharSequence title;
        private CharSequence content;
        private float         contentLineSpacingExtra       = 0f;
        private float         contentLineSpacingMultiplier  = 1.0f;
        private int              contentAlignGravity           = Gravity.START;

        private boolean          outsideCancelable             = false;
        private boolean          pressBackCancelable           = true;
        private boolean          cancelable                    = true;

        private DialogCallback callback;

        public Builder() {}

        /**
         * Carries over title, content, both cancel flags for touch and back, and the callback;
         * spacing, gravity and cancelable keep the defaults above.
         */
        public Builder(Builder builder)
        {
            this.title              = builder.title;
            this.content            = builder.content;
            this.outsideCancelable  = builder.outsideCancelable;
            this.pressBackCancelable= builder.pressBackCancelable;
            this.callback           = builder.callback;
        }

        public Builder title(CharSequence title)
        {
            this.title              = title;
            return this;
        }

        public Builder content(CharSequence content)
        {
            this.content            = content;
            return this;
        }


        public Builder outsideCancelable(boolean outsideCancelable)
        {
            this.outsideCancelable  = outsideCancelable;
            return this;
        }

        public Builder pressBackCancelable(boolean pressBackCancelable)
        {
            this.pressBackCancelable = pressBackCancelable;
            return this;
        }

        public Builder setContentLineSpacingExtra(float contentLineSpacingExtra)
        {
            this.contentLineSpacingExtra    = contentLineSpacingExtra;
            return this;
        }

        public Builder contentLineSpacingMultiplier(float contentLineSpacingMultiplier)
        {
            this.contentLineSpacingMultiplier = contentLineSpacingMultiplier;
            return this;
        }

        public Builder contentAlignGravity(int contentAlignGravity)
        {
            this.contentAlignGravity        = contentAlignGravity;
            return this;
        }

        public Builder callback(DialogCallback callback)
        {
            this.callback = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable)
        {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Values that must survive fragment recreation go into the arguments Bundle under the keys
         * initBundle reads; the callback and the back-press and outside-touch flags are set on the
         * new instance instead.
         */
        public DialogUpdate build()
        {
            DialogUpdate dialog = new DialogUpdate();
            Bundle bundle = new Bundle();
            bundle.putCharSequence("title", title);
            bundle.putCharSequence("content", content);
            bundle.putBoolean("cancelable", cancelable);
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

    @Override
    protected void initBundle()
    {
        super.initBundle();
        Bundle arg = getArguments();
        // Without arguments the fields keep their Java defaults: null text, zero spacing, zero
        // gravity and cancelable false.
        if(arg != null)
        {
            title           = arg.getCharSequence("title");
            content         = arg.getCharSequence("content");
            contentLineSpacingExtra     = arg.getFloat("contentLineSpacingExtra");
            contentLineSpacingMultiplier = arg.getFloat("contentLineSpacingMultiplier");
            contentAlignGravity         = arg.getInt("contentAlignGravity");
            cancelable      = arg.getBoolean("cancelable");
        }
    }

    @Override
    protected void initView()
    {
        super.initView();
        // Lets long update notes scroll inside the TextView instead of being cut off at its
        // height.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        if(mWindow != null)
        {
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            float widthRatio = 0.8f;
            // The dialog takes 80% of the width reported by DeviceUtil.getWidth; for example 1080
            // px gives 864 px.
            lp.width = (int) (DeviceUtil.getWidth(getContext()) * widthRatio);
            mWindow.setAttributes(lp);
            // A transparent window background leaves only the layout's own background visible.
            mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        initTitle();
        initContent();
        // setCancelable(false) stops back press and outside touch from closing the dialog,
        // overriding the Builder flags, and the close icon is hidden as well.
        if(!cancelable){
            ivCancel.setVisibility(View.GONE);
            setCancelable(false);
        }
    }

    /**
     * Replaces the button label; updateText must already be bound, so this belongs after the view
     * exists.
     */
    public void setConfirmButtonText(String text) {
        updateText.setText(text);
    }

    protected void initTitle()
    {
        if(!TextUtils.isEmpty(title))
        {
            tvTitle.setText(title);
        }
        else
        {
            tvTitle.setVisibility(View.GONE);
            // Without a title the content moves up to the top edge; the cast requires tvContent's
            // parent to be a ConstraintLayout, otherwise it throws ClassCastException.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();
            lp.topMargin = 0;
        }
    }

    protected void initContent()
    {
        // Spacing is applied only when both values are non-negative, so a negative value from the
        // caller keeps the layout's own spacing.
        if(contentLineSpacingExtra >= 0 && contentLineSpacingMultiplier >= 0)
            tvContent.setLineSpacing(contentLineSpacingExtra, contentLineSpacingMultiplier);

        tvContent.setGravity(contentAlignGravity);
        // Empty or null content leaves whatever text the layout defines.
        if(!TextUtils.isEmpty(content))
            tvContent.setText(content);
    }

    @Override
    protected int initDialogLayout()
    {
        return R.layout.fragment_dialog_app_update;
    }


    /**
     * Click handler for both the update button and the close icon.
     */
    public void onDialogViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_update:
                // buttonRight runs before any dismissal; a non-cancelable dialog stays open after
                // it. dismissAllowingStateLoss dismisses without throwing even if the state was
                // already saved.
                if(mDialogCallback != null)
                    mDialogCallback.buttonRight(view);
                if (cancelable) {
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.iv_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Builds one line per entry, each "[DOT]   text", joined with "\n", and places the indicator
     * drawable over every "[DOT]". A null list or drawable gives an empty string; an empty list
     * also gives empty text with no spans.
     */
    public static SpannableString updateDescList2Spannable(List<String> contentList, Drawable indicatorDrawable)
    {
        if(contentList == null || indicatorDrawable == null)
            return new SpannableString("");

        int drawableWidth       = indicatorDrawable.getIntrinsicWidth();
        int drawableHeight        = indicatorDrawable.getIntrinsicHeight();

        // Image spans draw the drawable within its bounds, so they are set to its intrinsic size
        // first.
        indicatorDrawable.setBounds(0, 0, drawableWidth, drawableHeight);

        StringBuilder stringBuilder = new StringBuilder();

        for (String content : contentList)
        {
            stringBuilder.append(DEFAULT_DOT_TAG + content + DEFAULT_NEW_LINE_TAG);
        }

        // Drops the newline after the last entry so the text does not end with an empty line.
        String temp = stringBuilder.toString().endsWith(DEFAULT_NEW_LINE_TAG) ? stringBuilder.substring(0, stringBuilder.length() - 1) : stringBuilder.toString();

        SpannableString spannableString = new SpannableString(temp);

        // index tracks the start of each line. For ["ab", "cde"] the lines are 11 and 12
        // characters including their newlines, the trimmed text is 22 long, and the spans cover 0
        // to 5 and 11 to 16.
        int index = 0;
        for (String content : contentList)
        {
            CustomVerticalAlignImageSpan verticalAlignImageSpan = new CustomVerticalAlignImageSpan(indicatorDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
            spannableString.setSpan(verticalAlignImageSpan, index, index + "[DOT]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            index += "[DOT]".length() + DEFAULT_SPACE.length() + content.length() + DEFAULT_NEW_LINE_TAG.length();
        }

        return spannableString;
    }
}
