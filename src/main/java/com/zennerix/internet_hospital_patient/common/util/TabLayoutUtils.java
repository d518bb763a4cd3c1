/*
 * Deferred with post onto the tab layout's message queue, the work walks the tab strip and sets
 * each tab's width to its text width, with equal margins on both sides.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * 通过反射取得tab的文字宽度，据此设置TabLayout中每个tab的宽度和左右间距
 */
public class TabLayoutUtils {

    public static void setTabWidth(final TabLayout tabLayout, final int padding) {
        //tabLayout的第一个子View是放置各tab的容器
        tabLayout.post(() -> {
            try {
                // The cast expects the strip to be a LinearLayout; any other type throws
                // ClassCastException, which is not caught.
                LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    View tabView = mTabStrip.getChildAt(i);
                    // getDeclaredField looks only in the tab view's own runtime class. If the
                    // field is absent, the exception ends the loop for every remaining tab.
                    Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                    mTextViewField.setAccessible(true);
                    TextView mTextView = (TextView) mTextViewField.get(tabView);
                    tabView.setPadding(0, 0, 0, 0);
                    //尚未布局时宽度为0，改为测量获取
                    int textViewWidthPx = mTextView.getWidth();
                    if (textViewWidthPx == 0) {
                        // Both specs of 0 mean UNSPECIFIED, so the measured width is the text's
                        // natural width.
                        mTextView.measure(0, 0);
                        textViewWidthPx = mTextView.getMeasuredWidth();
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    // For example, text 120 px wide with padding 16 makes the tab 120 px wide and
                    // take 152 px of the strip with its margins.
                    params.width = textViewWidthPx;
                    //左右两边使用相同的间距
                    params.leftMargin = padding;
                    params.rightMargin = padding;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();

                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });


    }
}
