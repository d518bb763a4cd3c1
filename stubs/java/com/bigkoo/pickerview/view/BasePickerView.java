// Stand-in for Android-PickerView (not served by any registry): the bottom panel shared by the pickers, shown over a decor view or in a dialog.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * The panel holds a header (cancel, title, submit) or the caller's own layout (setLayoutRes), and
 * under it the wheels. A custom layout may hold a ViewGroup with the id name given to
 * initViews (e.g. "timepicker") to place the wheels; without one they go below it. Not as a dialog,
 * the panel sits at the bottom of the decor view (or of the activity's content) over a shade that
 * cancels on touch when outside-cancelable.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final PickerOptions mPickerOptions;
    protected View clickView;
    private FrameLayout rootView;
    private LinearLayout contentContainer;
    private Dialog dialog;
    private boolean keyBackCancelable = true;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        this.context = options.context;
    }

    /** Builds the panel and returns the ViewGroup the wheels go into. */
    protected ViewGroup initViews(String wheelContainerIdName) {
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        ViewGroup wheelContainer = null;
        if (mPickerOptions.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            int id = context.getResources().getIdentifier(wheelContainerIdName, "id", context.getPackageName());
            View found = id != 0 ? custom.findViewById(id) : null;
            if (found instanceof ViewGroup) {
                wheelContainer = (ViewGroup) found;
            }
            if (mPickerOptions.customListener != null) {
                mPickerOptions.customListener.customLayout(custom);
            }
        } else {
            contentContainer.addView(buildHeader());
            View divider = new View(context);
            divider.setBackgroundColor(mPickerOptions.dividerColor);
            contentContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        if (wheelContainer == null) {
            wheelContainer = new FrameLayout(context);
            contentContainer.addView(wheelContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        rootView = new FrameLayout(context);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (!mPickerOptions.isDialog) {
            rootView.setBackgroundColor(mPickerOptions.outSideColor);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPickerOptions.cancelable) {
                        dismiss();
                    }
                }
            });
            rootView.setFocusableInTouchMode(true);
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode != KeyEvent.KEYCODE_BACK || !isShowing()) {
                        return false;
                    }
                    if (event.getAction() == KeyEvent.ACTION_UP && keyBackCancelable) {
                        dismiss();
                    }
                    return true;
                }
            });
        }
        return wheelContainer;
    }

    private View buildHeader() {
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int height = dp(44);
        TextView cancel = headerText(mPickerOptions.textContentCancel, mPickerOptions.textColorCancel, 16);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPickerOptions.cancelListener != null) {
                    mPickerOptions.cancelListener.onClick(v);
                }
                dismiss();
            }
        });
        header.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        TextView title = headerText(mPickerOptions.textContentTitle, mPickerOptions.textColorTitle, mPickerOptions.textSizeTitle);
        header.addView(title, new LinearLayout.LayoutParams(0, height, 1));
        TextView submit = headerText(mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm, 16);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickView = v;
                onSubmit();
                dismiss();
            }
        });
        header.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        return header;
    }

    private TextView headerText(String text, int color, int sizeSp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp(16), 0, dp(16), 0);
        return textView;
    }

    /** The submit button was pressed: hand the current choice to the listener. */
    protected abstract void onSubmit();

    /**
     * The panel appears at once with no animation, unlike Android-PickerView, which slides the
     * panel in from the bottom when it is shown.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        if (mPickerOptions.isDialog) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            dialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
            dialog.setCancelable(keyBackCancelable);
            dialog.show();
            return;
        }
        ViewGroup decor = mPickerOptions.decorView;
        if (decor == null) {
            decor = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.requestFocus();
    }

    public boolean isShowing() {
        if (mPickerOptions.isDialog) {
            return dialog != null && dialog.isShowing();
        }
        return rootView.getParent() != null;
    }

    /**
     * The panel is removed at once, unlike Android-PickerView, which first plays an exit animation
     * and removes the panel only when that animation ends.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** Whether the back key closes the picker; when it does not, back does nothing while it shows. */
    public void setKeyBackCancelable(boolean cancelable) {
        this.keyBackCancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    protected int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
