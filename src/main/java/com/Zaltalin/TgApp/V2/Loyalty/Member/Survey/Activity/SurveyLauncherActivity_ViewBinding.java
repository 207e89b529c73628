/*
 * Connects SurveyLauncherActivity's view fields and event methods to the inflated layout, and
 * later undoes that link. The short constructor searches the window's decor view, and the long one
 * looks up each required view by id, casts it to the field's type and stores it on the target.
 * Each of the five feedback check boxes gets a checked-change listener that calls
 * onFeedbackCheckedChanged, and both buttons get debounced click listeners calling their handlers.
 * unbind clears every field and detaches every listener, and it can run only once.
 */
package com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class SurveyLauncherActivity_ViewBinding implements Unbinder {
  /**
   * Set for the lifetime of the binding; null marks that unbind has already run.
   */
  private SurveyLauncherActivity target;

  /**
   * These seven fields keep the views that were given listeners, so unbind can detach them without
   * looking them up again.
   */
  private View view2131362070;

  private View view2131362072;

  private View view2131362073;

  private View view2131362069;

  private View view2131362071;

  private View view2131361994;

  private View view2131361990;

  @UiThread
  public SurveyLauncherActivity_ViewBinding(SurveyLauncherActivity target) {
    // Searching from the decor view covers the whole window, so setContentView must run before
    // this binding, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyLauncherActivity_ViewBinding(final SurveyLauncherActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail with an exception whose text carries the description
    // string, naming the field that could not be bound.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_subtitleHeader = Utils.findRequiredViewAsType(source, R.id.tv_subtitleHeader, "field 'tv_subtitleHeader'", TextView.class);
    // Each box is found once, cast, kept for unbind and then given its listener; the description
    // also names the method, so a failure reports both bindings.
    view = Utils.findRequiredView(source, R.id.check_encuesta_fatal, "field 'check_encuesta_fatal' and method 'onFeedbackCheckedChanged'");
    target.check_encuesta_fatal = Utils.castView(view, R.id.check_encuesta_fatal, "field 'check_encuesta_fatal'", CheckBox.class);
    view2131362070 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The changed box is forwarded unchanged so the activity can read its id.
        target.onFeedbackCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_encuesta_mal, "field 'check_encuesta_mal' and method 'onFeedbackCheckedChanged'");
    target.check_encuesta_mal = Utils.castView(view, R.id.check_encuesta_mal, "field 'check_encuesta_mal'", CheckBox.class);
    view2131362072 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFeedbackCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_encuesta_satisfecho, "field 'check_encuesta_satisfecho' and method 'onFeedbackCheckedChanged'");
    target.check_encuesta_satisfecho = Utils.castView(view, R.id.check_encuesta_satisfecho, "field 'check_encuesta_satisfecho'", CheckBox.class);
    view2131362073 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFeedbackCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_encuesta_bien, "field 'check_encuesta_bien' and method 'onFeedbackCheckedChanged'");
    target.check_encuesta_bien = Utils.castView(view, R.id.check_encuesta_bien, "field 'check_encuesta_bien'", CheckBox.class);
    view2131362069 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFeedbackCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_encuesta_genial, "field 'check_encuesta_genial' and method 'onFeedbackCheckedChanged'");
    target.check_encuesta_genial = Utils.castView(view, R.id.check_encuesta_genial, "field 'check_encuesta_genial'", CheckBox.class);
    view2131362071 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFeedbackCheckedChanged(p0, p1);
      }
    });
    target.tv_valueTitleDay = Utils.findRequiredViewAsType(source, R.id.tv_valueTitleDay, "field 'tv_valueTitleDay'", TextView.class);
    target.tv_valueHour = Utils.findRequiredViewAsType(source, R.id.tv_valueHour, "field 'tv_valueHour'", TextView.class);
    target.tv_valueCenter = Utils.findRequiredViewAsType(source, R.id.tv_valueCenter, "field 'tv_valueCenter'", TextView.class);
    target.tv_titleReward = Utils.findRequiredViewAsType(source, R.id.tv_titleReward, "field 'tv_titleReward'", TextView.class);
    target.tv_valueReward = Utils.findRequiredViewAsType(source, R.id.tv_valueReward, "field 'tv_valueReward'", TextView.class);
    target.pb_sync = Utils.findRequiredViewAsType(source, R.id.pb_sync, "field 'pb_sync'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_subscribe_unsubscribe, "field 'btn_subscribe_unsubscribe' and method 'onSubscribeUnsubscribeClick'");
    target.btn_subscribe_unsubscribe = Utils.castView(view, R.id.btn_subscribe_unsubscribe, "field 'btn_subscribe_unsubscribe'", Button.class);
    view2131361994 = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap does not reach the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Runs the activity's handler, which forwards the click to the presenter.
        target.onSubscribeUnsubscribeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btn_skip' and method 'onSkipClick'");
    target.btn_skip = Utils.castView(view, R.id.btn_skip, "field 'btn_skip'", Button.class);
    view2131361990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyLauncherActivity target = this.target;
    // A second unbind throws here instead of acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the work below, so the binding no longer holds the activity.
    this.target = null;

    // Clearing the fields stops the activity from holding views once unbinding is done.
    target.root = null;
    target.toolbar = null;
    target.tv_subtitleHeader = null;
    target.check_encuesta_fatal = null;
    target.check_encuesta_mal = null;
    target.check_encuesta_satisfecho = null;
    target.check_encuesta_bien = null;
    target.check_encuesta_genial = null;
    target.tv_valueTitleDay = null;
    target.tv_valueHour = null;
    target.tv_valueCenter = null;
    target.tv_titleReward = null;
    target.tv_valueReward = null;
    target.pb_sync = null;
    target.btn_subscribe_unsubscribe = null;
    target.btn_skip = null;

    ((CompoundButton) view2131362070).setOnCheckedChangeListener(null);
    // The listener was removed just above, which needs the cast because the field is typed View;
    // then the reference is dropped.
    view2131362070 = null;
    ((CompoundButton) view2131362072).setOnCheckedChangeListener(null);
    view2131362072 = null;
    ((CompoundButton) view2131362073).setOnCheckedChangeListener(null);
    view2131362073 = null;
    ((CompoundButton) view2131362069).setOnCheckedChangeListener(null);
    view2131362069 = null;
    ((CompoundButton) view2131362071).setOnCheckedChangeListener(null);
    view2131362071 = null;
    // The button click listeners are detached the same way, ending all callbacks into the
    // activity.
    view2131361994.setOnClickListener(null);
    view2131361994 = null;
    view2131361990.setOnClickListener(null);
    view2131361990 = null;
  }
}
