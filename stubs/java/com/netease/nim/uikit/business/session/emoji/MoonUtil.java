// Stand-in for NetEase NIM UIKit (not served by any registry): shows message text, with <a> tags as links (no emoji set here).
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

public class MoonUtil {
    public static void identifyFaceExpressionAndATags(Context context, TextView textView, String value, int align) {
        if (value == null) {
            value = "";
        }
        textView.setText(value.contains("<a") ? Html.fromHtml(value) : value);
    }
}
