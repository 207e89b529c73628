/*
 * Connects SelectActivitiesActivity's toolbar, two lists, search box, containers and headers to
 * views under a source view, and hooks up three clicks: delete filter, finish and search cancel.
 * Every lookup happens in the constructor and throws if a required id is missing or has the wrong
 * type. unbind reverses all of it exactly once, nulling the activity's twelve fields and removing
 * the three listeners.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class SelectActivitiesActivity_ViewBinding implements Unbinder {
  private SelectActivitiesActivity target;

  /**
   * Click targets kept for unbind; searchCancelView has no matching field in the activity, so this
   * is its only reference.
   */
  private View deleteFilterView;
  private View finishButtonView;
  private View searchCancelView;

  @UiThread
  public SelectActivitiesActivity_ViewBinding(SelectActivitiesActivity target) {
    // The activity form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectActivitiesActivity_ViewBinding(final SelectActivitiesActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.rv_main_content = Utils.findRequiredViewAsType(source, R.id.rv_main_content, "field 'rv_main_content'", RecyclerView.class);
    // iv_delete_filter is stored as a plain View, so no type check is made for it.
    view = Utils.findRequiredView(source, R.id.iv_delete_filter, "field 'iv_delete_filter' and method 'onDeleteFilterClick'");
    target.iv_delete_filter = view;
    deleteFilterView = view;
    // The debounced listener ignores a click that follows the previous one too quickly, so
    // onDeleteFilterClick runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteFilterClick();
      }
    });
    target.tv_header_1 = Utils.findRequiredViewAsType(source, R.id.tv_header_1, "field 'tv_header_1'", TextView.class);
    target.tv_header_2 = Utils.findRequiredViewAsType(source, R.id.tv_header_2, "field 'tv_header_2'", TextView.class);
    // The finish button is both a field and a click target; castView throws if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.button_finish, "field 'button_finish' and method 'onFinishButtonClick'");
    target.button_finish = Utils.castView(view, R.id.button_finish, "field 'button_finish'", Button.class);
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishButtonClick();
      }
    });
    target.container_search = Utils.findRequiredView(source, R.id.container_search, "field 'container_search'");
    target.rv_searched_activities = Utils.findRequiredViewAsType(source, R.id.rv_searched_activities, "field 'rv_searched_activities'", RecyclerView.class);
    // findRequiredViewAsType checks the type too, so a layout that uses some other widget for
    // et_search_text fails here.
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
    target.container_main_content = Utils.findRequiredView(source, R.id.container_main_content, "field 'container_main_content'");
    target.container_filters = Utils.findRequiredViewAsType(source, R.id.container_filters, "field 'container_filters'", LinearLayout.class);
    // Only a click method is bound to the cancel icon, so the view is reachable only through
    // searchCancelView.
    view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'onSearchCancelClick'");
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectActivitiesActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same set that the constructor filled; a new bound field needs a
    // matching line here.
    target.toolbar = null;
    target.tv_toolbar_title = null;
    target.rv_main_content = null;
    target.iv_delete_filter = null;
    target.tv_header_1 = null;
    target.tv_header_2 = null;
    target.button_finish = null;
    target.container_search = null;
    target.rv_searched_activities = null;
    target.et_search_text = null;
    target.container_main_content = null;
    target.container_filters = null;

    // All three listeners are removed so that none of them keeps the activity reachable.
    deleteFilterView.setOnClickListener(null);
    deleteFilterView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
  }
}
