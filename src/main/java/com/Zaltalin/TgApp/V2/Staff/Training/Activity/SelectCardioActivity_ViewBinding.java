/*
 * Connects SelectCardioActivity's toolbar, main list, header container, two header texts and
 * finish button to views under a source view. The finish button alone gets a click, which goes
 * through a debounced listener to onFinishButtonClick. unbind may run once: it clears the seven
 * fields and detaches that listener, leaving no reference to the activity.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class SelectCardioActivity_ViewBinding implements Unbinder {
  private SelectCardioActivity target;

  /**
   * Held so unbind can remove the finish listener after the activity's button field is nulled.
   */
  private View finishButtonView;

  @UiThread
  public SelectCardioActivity_ViewBinding(SelectCardioActivity target) {
    // Looks up views from the window's decor view when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCardioActivity_ViewBinding(final SelectCardioActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.rv_main_content = Utils.findRequiredViewAsType(source, R.id.rv_main_content, "field 'rv_main_content'", RecyclerView.class);
    // container_header is bound as a plain View with no type check, unlike the header texts beside
    // it.
    target.container_header = Utils.findRequiredView(source, R.id.container_header, "field 'container_header'");
    target.tv_header_1 = Utils.findRequiredViewAsType(source, R.id.tv_header_1, "field 'tv_header_1'", TextView.class);
    target.tv_header_2 = Utils.findRequiredViewAsType(source, R.id.tv_header_2, "field 'tv_header_2'", TextView.class);
    // Throws if button_finish is missing, naming both the field and onFinishButtonClick.
    view = Utils.findRequiredView(source, R.id.button_finish, "field 'button_finish' and method 'onFinishButtonClick'");
    target.button_finish = Utils.castView(view, R.id.button_finish, "field 'button_finish'", Button.class);
    finishButtonView = view;
    // Debouncing drops a repeat tap that arrives before the previous click has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCardioActivity target = this.target;
    // Prevents a double unbind by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_toolbar_title = null;
    target.rv_main_content = null;
    target.container_header = null;
    target.tv_header_1 = null;
    target.tv_header_2 = null;
    target.button_finish = null;

    // Removing the listener drops its captured reference to the activity.
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}
