/*
 * Connects a CalendarWeekSelector to its layout views. The two-argument constructor looks up each
 * view by resource id: the seven day containers, a label and a number TextView for each day, the
 * calendar button and the separator line. It stores each view in a field of the target. The seven
 * containers and the calendar button get debounced click listeners that call
 * target.onChangeWeekDayButton with the clicked view, or target.onCalendarButton. Those eight
 * clickable views are also kept in this object's own fields, so that unbind can clear the target's
 * fields and then detach the listeners. unbind works once per binding.
 */
package com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

/**
 * Implements the library's Unbinder, so the owner can release every view reference and listener
 * with one call to unbind.
 */
public class CalendarWeekSelector_ViewBinding implements Unbinder {
    /**
     * Holds the bound selector until unbind sets it to null, and unbind uses that null to detect a
     * second call.
     */
    private CalendarWeekSelector target;

    /**
     * These eight plain View references exist only so that unbind can remove their click
     * listeners; the typed references live on the target.
     */
    private View firstDayOfWeekButtonContainerView;
    private View secondDayOfWeekButtonContainerView;
    private View thirdDayOfWeekButtonContainerView;
    private View fourthDayOfWeekButtonContainerView;
    private View fifthDayOfWeekButtonContainerView;
    private View sixthDayOfWeekButtonContainerView;
    private View lastDayOfWeekButtonContainerView;
    private View calendarButtonView;

    @UiThread
    public CalendarWeekSelector_ViewBinding(CalendarWeekSelector target) {
        this(target, target);
    }

    @UiThread
    public CalendarWeekSelector_ViewBinding(final CalendarWeekSelector target, View source) {
        this.target = target;

        // Reused for each clickable view, because the cast result goes to the target while the raw
        // View must be kept here for unbind.
        View view;
        // findRequiredView fails with an exception if the id is absent under source, and the
        // description string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.constraintlayout_calendarweekselector_container_button_first_day_of_week, "field 'firstDayOfWeekButtonContainer' and method 'onChangeWeekDayButton'");
        // castView checks that the found view is a ConstraintLayout, so a layout that uses another
        // type for this id fails here at bind time rather than later.
        target.firstDayOfWeekButtonContainer = Utils.castView(view, R.id.constraintlayout_calendarweekselector_container_button_first_day_of_week, "field 'firstDayOfWeekButtonContainer'", ConstraintLayout.class);
        firstDayOfWeekButtonContainerView = view;
        // The library's DebouncingOnClickListener drops further clicks until the current one has
        // been handled and posted through, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so one handler serves all seven day containers
                // and tells them apart by which view it receives.
                target.onChangeWeekDayButton(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.constraintlayout_calendarweekselector_container_button_second_day_of_week, "field 'secondDayOfWeekButtonContainer' and method 'onChangeWeekDayButton'");
        target.secondDayOfWeekButtonContainer = Utils.castView(view, R.id.constraintlayout_calendarweekselector_container_button_second_day_of_week, "field 'secondDayOfWeekButtonContainer'", ConstraintLayout.class);
        secondDayOfWeekButtonContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeWeekDayButton(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.constraintlayout_calendarweekselector_container_button_third_day_of_week, "field 'thirdDayOfWeekButtonContainer' and method 'onChangeWeekDayButton'");
        target.thirdDayOfWeekButtonContainer = Utils.castView(view, R.id.constraintlayout_calendarweekselector_container_button_third_day_of_week, "field 'thirdDayOfWeekButtonContainer'", ConstraintLayout.class);
        thirdDayOfWeekButtonContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeWeekDayButton(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.constraintlayout_calendarweekselector_container_button_fourth_day_of_week, "field 'fourthDayOfWeekButtonContainer' and method 'onChangeWeekDayButton'");
        target.fourthDayOfWeekButtonContainer = Utils.castView(view, R.id.constraintlayout_calendarweekselector_container_button_fourth_day_of_week, "field 'fourthDayOfWeekButtonContainer'", ConstraintLayout.class);
        fourthDayOfWeekButtonContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeWeekDayButton(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.constraintlayout_calendarweekselector_container_button_fifth_day_of_week, "field 'fifthDayOfWeekButtonContainer' and method 'onChangeWeekDayButton'");
        target.fifthDayOfWeekButtonContainer = Utils.castView(view, R.id.constraintlayout_calendarweekselector_container_button_fifth_day_of_week, "field 'fifthDayOfWeekButtonContainer'", ConstraintLayout.class);
        fifthDayOfWeekButtonContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeWeekDayButton(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.constraintlayout_calendarweekselector_container_button_sixth_day_of_week, "field 'sixthDayOfWeekButtonContainer' and method 'onChangeWeekDayButton'");
        target.sixthDayOfWeekButtonContainer = Utils.castView(view, R.id.constraintlayout_calendarweekselector_container_button_sixth_day_of_week, "field 'sixthDayOfWeekButtonContainer'", ConstraintLayout.class);
        sixthDayOfWeekButtonContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeWeekDayButton(p0);
            }
        });
        // The seventh container follows the same find, cast, store and listen steps as the six
        // before it.
        view = Utils.findRequiredView(source, R.id.constraintlayout_calendarweekselector_container_button_last_day_of_week, "field 'lastDayOfWeekButtonContainer' and method 'onChangeWeekDayButton'");
        target.lastDayOfWeekButtonContainer = Utils.castView(view, R.id.constraintlayout_calendarweekselector_container_button_last_day_of_week, "field 'lastDayOfWeekButtonContainer'", ConstraintLayout.class);
        lastDayOfWeekButtonContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeWeekDayButton(p0);
            }
        });
        // Label and number TextViews take no clicks, so they are found and cast in one call and
        // never kept in this object.
        target.firstDayOfWeekLabelTextView = Utils.findRequiredViewAsType(source, R.id.textview_calendarweekselector_first_day_of_week_label, "field 'firstDayOfWeekLabelTextView'", TextView.class);
        target.firstDayOfWeekNumberTextView = Utils.findRequiredViewAsType(source, R.id.textview_calendarweekselector_first_day_of_week_number, "field 'firstDayOfWeekNumberTextView'", TextView.class);
        target.secondDayOfWeekLabelTextView = Utils.findRequiredViewAsType(source, R.id.textview_calendarweekselector_second_day_of_week_label, "field 'secondDayOfWeekLabelTextView'", TextView.class);
        target.secondDayOfWeekNumberTextView = Utils.findRequiredViewAsType(source, R.id.textview_calendarweekselector_second_day_of_week_number, "field 'secondDayOfWeekNumberTextView'", TextView.class);
        target.thirdDayOfWeekLabelTextView = Utils.findRequiredViewAsType(source, R.id.textview_calendarweekselector_third_day_of_weeek_label, "field 'thirdDayOfWeekLabelTextView'", TextView.class);
        target.thirdDayOfWeekNumberTextView = Utils.findRequiredViewAsType(source, R.id.textview_calendarweekselector_third_day_of_weeek_number, "field 'thirdDayOfWeekNumberTextView'", TextView.class);
        target.fourthDayOfWeekLabelTextView = Utils.findRequiredViewAsType(source, R.id.textview_calendarweekselector_fourth_day_of_week_label, "field 'fourthDayOfWeekLabelTextView'", TextView.class);
        target.fourthDayOfWeekNumberTextView = Utils.findRequiredViewAsType(source, R.id.textview_calendarweekselector_fourth_day_of_week_number, "field 'fourthDayOfWeekNumberTextView'", TextView.class);
        target.fifthDayOfWeekLabelTextView = Utils.findRequiredViewAsType(source, R.id.textview_calendarweekselector_fifth_day_of_week_label, "field 'fifthDayOfWeekLabelTextView'", TextView.class);
        target.fifthDayOfWeekNumberTextView = Utils.findRequiredViewAsType(source, R.id.textview_calendarweekselector_fifth_day_of_week_number, "field 'fifthDayOfWeekNumberTextView'", TextView.class);
        target.sixthDayOfWeekLabelTextView = Utils.findRequiredViewAsType(source, R.id.textview_calendarweekselector_sixth_day_of_week_label, "field 'sixthDayOfWeekLabelTextView'", TextView.class);
        target.sixthDayOfWeekNumberTextView = Utils.findRequiredViewAsType(source, R.id.textview_calendarweekselector_sixth_day_of_week_number, "field 'sixthDayOfWeekNumberTextView'", TextView.class);
        target.lastDayOfWeekLabelTextView = Utils.findRequiredViewAsType(source, R.id.textview_calendarweekselector_last_day_of_week_label, "field 'lastDayOfWeekLabelTextView'", TextView.class);
        target.lastDayOfWeekNumberTextView = Utils.findRequiredViewAsType(source, R.id.textview_calendarweekselector_last_day_of_week_number, "field 'lastDayOfWeekNumberTextView'", TextView.class);
        // The calendar button is typed as a RelativeLayout, and its handler takes no view
        // argument.
        view = Utils.findRequiredView(source, R.id.button_calendarweekselector_calendar, "field 'calendarButton' and method 'onCalendarButton'");
        target.calendarButton = Utils.castView(view, R.id.button_calendarweekselector_calendar, "field 'calendarButton'", RelativeLayout.class);
        calendarButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCalendarButton();
            }
        });
        // The separator line is stored as a plain View with no cast and no listener.
        target.calendarSeparatorLine = Utils.findRequiredView(source, R.id.view_calendarweekselector_calendar_separator_line, "field 'calendarSeparatorLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is set to null before any clearing, so a
        // second call to unbind throws instead of acting on stale references.
        CalendarWeekSelector target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every injected field keeps the selector from pointing at views after unbind; its
        // code must not touch these fields after this point.
        target.firstDayOfWeekButtonContainer = null;
        target.secondDayOfWeekButtonContainer = null;
        target.thirdDayOfWeekButtonContainer = null;
        target.fourthDayOfWeekButtonContainer = null;
        target.fifthDayOfWeekButtonContainer = null;
        target.sixthDayOfWeekButtonContainer = null;
        target.lastDayOfWeekButtonContainer = null;
        target.firstDayOfWeekLabelTextView = null;
        target.firstDayOfWeekNumberTextView = null;
        target.secondDayOfWeekLabelTextView = null;
        target.secondDayOfWeekNumberTextView = null;
        target.thirdDayOfWeekLabelTextView = null;
        target.thirdDayOfWeekNumberTextView = null;
        target.fourthDayOfWeekLabelTextView = null;
        target.fourthDayOfWeekNumberTextView = null;
        target.fifthDayOfWeekLabelTextView = null;
        target.fifthDayOfWeekNumberTextView = null;
        target.sixthDayOfWeekLabelTextView = null;
        target.sixthDayOfWeekNumberTextView = null;
        target.lastDayOfWeekLabelTextView = null;
        target.lastDayOfWeekNumberTextView = null;
        target.calendarButton = null;
        target.calendarSeparatorLine = null;

        // These fields are always non-null here, because the constructor either sets all eight or
        // throws before this object exists.
        firstDayOfWeekButtonContainerView.setOnClickListener(null);
        firstDayOfWeekButtonContainerView = null;
        secondDayOfWeekButtonContainerView.setOnClickListener(null);
        secondDayOfWeekButtonContainerView = null;
        thirdDayOfWeekButtonContainerView.setOnClickListener(null);
        thirdDayOfWeekButtonContainerView = null;
        fourthDayOfWeekButtonContainerView.setOnClickListener(null);
        fourthDayOfWeekButtonContainerView = null;
        fifthDayOfWeekButtonContainerView.setOnClickListener(null);
        fifthDayOfWeekButtonContainerView = null;
        sixthDayOfWeekButtonContainerView.setOnClickListener(null);
        sixthDayOfWeekButtonContainerView = null;
        lastDayOfWeekButtonContainerView.setOnClickListener(null);
        lastDayOfWeekButtonContainerView = null;
        calendarButtonView.setOnClickListener(null);
        calendarButtonView = null;
    }
}
