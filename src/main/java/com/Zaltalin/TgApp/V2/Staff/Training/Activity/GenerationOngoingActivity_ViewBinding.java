/*
 * Connects GenerationOngoingActivity's bound fields and its two click methods to views under a
 * source view, and releases them in unbind. The constructor fills the root, the title, the
 * subtitle and both buttons, and attaches debounced listeners that call the activity's click
 * methods. unbind works once: it nulls the activity's fields and removes both listeners so nothing
 * still refers to the activity.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class GenerationOngoingActivity_ViewBinding implements Unbinder {
  private GenerationOngoingActivity target;

  /**
   * Button views are held here so their listeners can be removed even after the activity's fields
   * are cleared.
   */
  private View btnPositiveView;
  private View btnNegativeView;

  @UiThread
  public GenerationOngoingActivity_ViewBinding(GenerationOngoingActivity target) {
    // With only the activity given, the lookup covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenerationOngoingActivity_ViewBinding(final GenerationOngoingActivity target,
      View source) {
    this.target = target;

    View view;
    target.container_root = Utils.findRequiredView(source, R.id.container_root, "field 'container_root'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    // A missing btn_positive throws, naming the field and the onPositiveClick method.
    view = Utils.findRequiredView(source, R.id.btn_positive, "field 'btn_positive' and method 'onPositiveClick'");
    // castView throws if the found view is not a Button, instead of failing later on use.
    target.btn_positive = Utils.castView(view, R.id.btn_positive, "field 'btn_positive'", Button.class);
    btnPositiveView = view;
    // Debouncing ignores a repeat click that comes before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_negative, "field 'btn_negative' and method 'onNegativeClick'");
    target.btn_negative = Utils.castView(view, R.id.btn_negative, "field 'btn_negative'", Button.class);
    btnNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerationOngoingActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_root = null;
    target.tv_title = null;
    target.tv_subtitle = null;
    target.btn_positive = null;
    target.btn_negative = null;

    // Detaching the listeners breaks their hidden link to the activity.
    btnPositiveView.setOnClickListener(null);
    btnPositiveView = null;
    btnNegativeView.setOnClickListener(null);
    btnNegativeView = null;
  }
}
