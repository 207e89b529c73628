/*
 * Connects SelectFitnessActivity's toolbar, main list, two header texts and finish button to views
 * under a source view, with one debounced click on finish that calls onFinishButtonClick. Unlike
 * the cardio binding, there is no header container. unbind may run once: it nulls the six fields
 * and removes the listener.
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

public class SelectFitnessActivity_ViewBinding implements Unbinder {
  private SelectFitnessActivity target;

  /**
   * Kept so the listener can be detached in unbind after the activity's field is gone.
   */
  private View finishButtonView;

  @UiThread
  public SelectFitnessActivity_ViewBinding(SelectFitnessActivity target) {
    // The activity form starts the search at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFitnessActivity_ViewBinding(final SelectFitnessActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.rv_main_content = Utils.findRequiredViewAsType(source, R.id.rv_main_content, "field 'rv_main_content'", RecyclerView.class);
    target.tv_header_1 = Utils.findRequiredViewAsType(source, R.id.tv_header_1, "field 'tv_header_1'", TextView.class);
    target.tv_header_2 = Utils.findRequiredViewAsType(source, R.id.tv_header_2, "field 'tv_header_2'", TextView.class);
    // Throws if button_finish is absent; castView then throws if it is not a Button.
    view = Utils.findRequiredView(source, R.id.button_finish, "field 'button_finish' and method 'onFinishButtonClick'");
    target.button_finish = Utils.castView(view, R.id.button_finish, "field 'button_finish'", Button.class);
    finishButtonView = view;
    // The debounced listener ignores a second tap made before the first has been handled.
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
    SelectFitnessActivity target = this.target;
    // target also marks whether binding is active, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_toolbar_title = null;
    target.rv_main_content = null;
    target.tv_header_1 = null;
    target.tv_header_2 = null;
    target.button_finish = null;

    // Detaching the listener frees the activity it captured.
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}
