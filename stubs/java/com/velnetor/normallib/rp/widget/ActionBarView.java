// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its title bar (back control with id iv_back, title; a layout may give the title as android:text).
package com.velnetor.normallib.rp.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.normallib.R;

public class ActionBarView extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final TextView ivBack;
    private final TextView tvTitle;

    public ActionBarView(Context context) {
        this(context, null);
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.jrmf_rp_title_bar));
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        ivBack = new TextView(context);
        ivBack.setId(R.id.iv_back);
        ivBack.setGravity(Gravity.CENTER);
        ivBack.setText("\u2039");
        ivBack.setTextColor(Color.WHITE);
        ivBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setSingleLine(true);
        if (attrs != null) {
            int res = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            tvTitle.setText(res != 0 ? context.getText(res) : attrs.getAttributeValue(ANDROID_NS, "text"));
        }
        addView(ivBack, new LayoutParams(size, size));
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public TextView getIvBack() {
        return ivBack;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
