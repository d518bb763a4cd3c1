// Stand-in for fingdo StateLayout (not served by any registry): the members this app calls.
package com.fingdo.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows either its content children or a "no network" page (made here) whose retry text calls
 * OnViewRefreshListener.refreshClick().
 */
public class StateLayout extends FrameLayout {
    public interface OnViewRefreshListener {
        void refreshClick();

        /**
         * This stub has no login page and never calls this; the library calls it from its login
         * state view.
         */
        void loginClick();
    }

    private OnViewRefreshListener refreshListener;
    private LinearLayout noNetworkView;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(OnViewRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void showContentView() {
        showState(null);
    }

    /**
     * Unlike the library's own no-network page, this one is built in code with fixed texts and no
     * image; it is made on the first call and reused after that.
     */
    public void showNoNetworkView() {
        if (noNetworkView == null) {
            Context context = getContext();
            noNetworkView = new LinearLayout(context);
            noNetworkView.setOrientation(LinearLayout.VERTICAL);
            noNetworkView.setGravity(Gravity.CENTER);
            noNetworkView.setClickable(true);
            TextView tip = new TextView(context);
            tip.setText("网络连接失败");
            tip.setGravity(Gravity.CENTER);
            TextView retry = new TextView(context);
            retry.setText("点击重试");
            retry.setGravity(Gravity.CENTER);
            retry.setTextColor(0xff36d19e);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            retry.setPadding(pad, pad, pad, pad);
            retry.setOnClickListener(v -> {
                if (refreshListener != null) {
                    refreshListener.refreshClick();
                }
            });
            noNetworkView.addView(tip);
            noNetworkView.addView(retry);
            addView(noNetworkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showState(noNetworkView);
    }

    /** stateView null: the content children show. */
    private void showState(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == noNetworkView) {
                child.setVisibility(child == stateView ? VISIBLE : GONE);
            } else {
                child.setVisibility(stateView == null ? VISIBLE : GONE);
            }
        }
    }
}
