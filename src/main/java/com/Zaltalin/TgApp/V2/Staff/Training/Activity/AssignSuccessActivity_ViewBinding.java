/*
 * Connects AssignSuccessActivity's bound fields and click methods to views found under a source
 * view, and undoes this in unbind. The constructor looks up each required view, stores it in the
 * activity's field, and attaches debounced listeners that call onPositiveClick and
 * onNegativeClick. unbind may run only once, after which the activity holds no view references and
 * no listener points back at it.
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

public class AssignSuccessActivity_ViewBinding implements Unbinder {
  private AssignSuccessActivity target;

  /**
   * Kept here so unbind can still detach the listeners after the activity's button fields have
   * been nulled.
   */
  private View btnPositiveView;
  private View btnNegativeView;

  @UiThread
  public AssignSuccessActivity_ViewBinding(AssignSuccessActivity target) {
    // The activity form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignSuccessActivity_ViewBinding(final AssignSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.container_root = Utils.findRequiredView(source, R.id.container_root, "field 'container_root'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    // findRequiredView throws when the id is missing from the source, naming both the field and
    // the method in the message.
    view = Utils.findRequiredView(source, R.id.btn_positive, "field 'btn_positive' and method 'onPositiveClick'");
    target.btn_positive = Utils.castView(view, R.id.btn_positive, "field 'btn_positive'", Button.class);
    btnPositiveView = view;
    // The debounced listener drops a click that arrives before the previous one has been
    // processed, so a fast double tap runs the handler once.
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
    AssignSuccessActivity target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_root = null;
    target.tv_title = null;
    target.tv_subtitle = null;
    target.btn_positive = null;
    target.btn_negative = null;

    // Removing the listeners also drops their captured reference to the activity.
    btnPositiveView.setOnClickListener(null);
    btnPositiveView = null;
    btnNegativeView.setOnClickListener(null);
    btnNegativeView = null;
  }
}
