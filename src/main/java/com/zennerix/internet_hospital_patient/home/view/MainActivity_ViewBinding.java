/*
 * Connects MainActivity's bottom navigation to its layout. Ten fields receive the tab labels, dot
 * icons and unread-count views, and five tab containers each forward clicks to the single
 * onViewClicked handler with the tapped view. The one-argument constructor searches the activity's
 * decor view. unbind reverses both parts once and throws if it is called again.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private MainActivity target;

  /**
   * The five clickable tab containers are remembered only so that unbind can take their listeners
   * off.
   */
  private View rlHomeView;
  private View rlMineView;
  private View rlKnowledgeView;
  private View rlMessageView;
  private View rlShopView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the layout lacks the id or the view is not of the
    // expected class, so a layout missing one of these views fails at bind time.
    target.ivHomeDot = Utils.findRequiredViewAsType(source, R.id.iv_message_dot, "field 'ivHomeDot'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.ivMineDot = Utils.findRequiredViewAsType(source, R.id.iv_mine_dot, "field 'ivMineDot'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.ivKnowledgeDot = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_dot, "field 'ivKnowledgeDot'", ImageView.class);
    target.tvKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'tvKnowledge'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvMessageUnread = Utils.findRequiredViewAsType(source, R.id.tv_message_unread, "field 'tvMessageUnread'", TextView.class);
    target.rlMessageUnRead = Utils.findRequiredViewAsType(source, R.id.rl_message_un_read, "field 'rlMessageUnRead'", RelativeLayout.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    // All five containers share one handler; the clicked view passed to onViewClicked is what
    // tells the tabs apart.
    view = Utils.findRequiredView(source, R.id.rl_home, "method 'onViewClicked'");
    rlHomeView = view;
    // Debouncing holds back further clicks until the main thread has handled the first, so a quick
    // double tap on a tab acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine, "method 'onViewClicked'");
    rlMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_knowledge, "method 'onViewClicked'");
    rlKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'onViewClicked'");
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the unbound activity from pointing at views of the old layout.
    target.ivHomeDot = null;
    target.tvHome = null;
    target.ivMineDot = null;
    target.tvMine = null;
    target.ivKnowledgeDot = null;
    target.tvKnowledge = null;
    target.tvMessage = null;
    target.tvMessageUnread = null;
    target.rlMessageUnRead = null;
    target.tvShop = null;

    // Removing each listener drops the reference to the activity that each anonymous listener
    // holds.
    rlHomeView.setOnClickListener(null);
    rlHomeView = null;
    rlMineView.setOnClickListener(null);
    rlMineView = null;
    rlKnowledgeView.setOnClickListener(null);
    rlKnowledgeView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;
  }
}
