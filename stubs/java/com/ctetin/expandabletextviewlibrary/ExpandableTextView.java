// Stand-in for ctetin ExpandableTextView (not served by any registry): the members this app calls.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that shows its first lines with "展开" when it runs longer; a tap expands it (ending in
 * "收起") and a second tap folds it again.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 4;
    private static final String EXPAND = "展开";
    private static final String SHRINK = "收起";
    private static final int LINK_COLOR = 0xff36d19e;

    private CharSequence content = "";
    private CharSequence collapsedText;
    private boolean measurePending;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, this stub reads none of its own XML attributes, so the line limit, the
     * link texts and their colour stay the fixed values above.
     */
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (collapsedText != null) {
                expanded = !expanded;
                showState();
            }
        });
    }

    public void setContent(String text) {
        content = text == null ? "" : text;
        collapsedText = null;
        expanded = false;
        measurePending = true;
        setText(content);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (!measurePending || layout == null) {
            return;
        }
        measurePending = false;
        if (layout.getLineCount() > COLLAPSED_LINES) {
            int end = layout.getLineEnd(COLLAPSED_LINES - 1);
            int keep = Math.max(0, end - EXPAND.length() - 4);
            CharSequence head = content.subSequence(0, keep).toString().replaceAll("\\s+$", "");
            collapsedText = withLink(head + "…", EXPAND);
            post(this::showState);
        }
    }

    private void showState() {
        setText(expanded ? withLink(content + " ", SHRINK) : collapsedText);
    }

    private static CharSequence withLink(CharSequence text, String link) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        int start = sb.length();
        sb.append(link);
        sb.setSpan(new ForegroundColorSpan(LINK_COLOR), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
