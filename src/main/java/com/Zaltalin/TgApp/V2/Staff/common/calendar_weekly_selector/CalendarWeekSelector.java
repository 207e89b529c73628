/*
 * Shows seven day buttons for the week that contains the selected date, starting from a
 * configurable first day, marks the selected day, and reports the user's picks to a listener. The
 * selected date lives in one Calendar, and every change passes through setSelectedDate, which
 * redraws all seven buttons from getWeekStart. Taps on a day button and dates from the picker
 * dialog go through selectDate, which also notifies the listener; calling setSelectedDate directly
 * does not.
 */
package com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Zaltalin.TgApp.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Selector de un día dentro de su semana, con un botón de calendario para saltar a otra fecha.
 */
public class CalendarWeekSelector extends LinearLayout {

    /**
     * ButterKnife fills these in initialize. Each container's place in containers() is the offset,
     * 0 to 6, from the week start that its button stands for.
     */
    @BindView(R.id.constraintlayout_calendarweekselector_container_button_first_day_of_week)
    ConstraintLayout firstDayOfWeekButtonContainer;
    @BindView(R.id.constraintlayout_calendarweekselector_container_button_second_day_of_week)
    ConstraintLayout secondDayOfWeekButtonContainer;
    @BindView(R.id.constraintlayout_calendarweekselector_container_button_third_day_of_week)
    ConstraintLayout thirdDayOfWeekButtonContainer;
    @BindView(R.id.constraintlayout_calendarweekselector_container_button_fourth_day_of_week)
    ConstraintLayout fourthDayOfWeekButtonContainer;
    @BindView(R.id.constraintlayout_calendarweekselector_container_button_fifth_day_of_week)
    ConstraintLayout fifthDayOfWeekButtonContainer;
    @BindView(R.id.constraintlayout_calendarweekselector_container_button_sixth_day_of_week)
    ConstraintLayout sixthDayOfWeekButtonContainer;
    @BindView(R.id.constraintlayout_calendarweekselector_container_button_last_day_of_week)
    ConstraintLayout lastDayOfWeekButtonContainer;
    @BindView(R.id.textview_calendarweekselector_first_day_of_week_label)
    TextView firstDayOfWeekLabelTextView;
    @BindView(R.id.textview_calendarweekselector_first_day_of_week_number)
    TextView firstDayOfWeekNumberTextView;
    @BindView(R.id.textview_calendarweekselector_second_day_of_week_label)
    TextView secondDayOfWeekLabelTextView;
    @BindView(R.id.textview_calendarweekselector_second_day_of_week_number)
    TextView secondDayOfWeekNumberTextView;
    @BindView(R.id.textview_calendarweekselector_third_day_of_weeek_label)
    TextView thirdDayOfWeekLabelTextView;
    @BindView(R.id.textview_calendarweekselector_third_day_of_weeek_number)
    TextView thirdDayOfWeekNumberTextView;
    @BindView(R.id.textview_calendarweekselector_fourth_day_of_week_label)
    TextView fourthDayOfWeekLabelTextView;
    @BindView(R.id.textview_calendarweekselector_fourth_day_of_week_number)
    TextView fourthDayOfWeekNumberTextView;
    @BindView(R.id.textview_calendarweekselector_fifth_day_of_week_label)
    TextView fifthDayOfWeekLabelTextView;
    @BindView(R.id.textview_calendarweekselector_fifth_day_of_week_number)
    TextView fifthDayOfWeekNumberTextView;
    @BindView(R.id.textview_calendarweekselector_sixth_day_of_week_label)
    TextView sixthDayOfWeekLabelTextView;
    @BindView(R.id.textview_calendarweekselector_sixth_day_of_week_number)
    TextView sixthDayOfWeekNumberTextView;
    @BindView(R.id.textview_calendarweekselector_last_day_of_week_label)
    TextView lastDayOfWeekLabelTextView;
    @BindView(R.id.textview_calendarweekselector_last_day_of_week_number)
    TextView lastDayOfWeekNumberTextView;
    @BindView(R.id.button_calendarweekselector_calendar)
    RelativeLayout calendarButton;
    @BindView(R.id.view_calendarweekselector_calendar_separator_line)
    View calendarSeparatorLine;

    /**
     * The only record of the selection; it starts at the current moment, and that time of day is
     * carried along through later changes.
     */
    private final Calendar selectedDate = Calendar.getInstance();
    /**
     * A Calendar day-of-week constant, SUNDAY = 1 to SATURDAY = 7.
     */
    private int firstDayOfWeek = Calendar.MONDAY;
    private OnDateSelectedListener listener;

    public CalendarWeekSelector(Context context) {
        super(context);
        initialize();
    }

    public CalendarWeekSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * The layout must be inflated and the fields bound before updateView, which reads them; in the
     * other order the views would still be null.
     */
    private void initialize() {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_calendar_week_selector, this);
        ButterKnife.bind(this);
        updateView();
    }

    /**
     * Builds a new array on each call, always in the same order.
     */
    private ConstraintLayout[] containers() {
        return new ConstraintLayout[]{firstDayOfWeekButtonContainer, secondDayOfWeekButtonContainer,
                thirdDayOfWeekButtonContainer, fourthDayOfWeekButtonContainer, fifthDayOfWeekButtonContainer,
                sixthDayOfWeekButtonContainer, lastDayOfWeekButtonContainer};
    }

    /**
     * Primer día de la semana mostrada (constante de Calendar).
     */
    public void setFirstDayOfWeek(int firstDayOfWeek) {
        // Redraws at once, so the same selected date may move to a different button.
        this.firstDayOfWeek = firstDayOfWeek;
        updateView();
    }

    public void setOnDateSelectedListener(@Nullable OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public Date getSelectedDate() {
        return selectedDate.getTime();
    }

    /**
     * Replaces only the instant, keeping the Calendar's zone; it redraws but does not call the
     * listener.
     */
    public void setSelectedDate(Date date) {
        selectedDate.setTime(date);
        updateView();
    }

    /**
     * Steps back from the selected day to the closest day, on or before it, that is
     * firstDayOfWeek. The + 7 keeps the difference non-negative before the %. Selected Wednesday
     * (4) with Monday (2) first gives (4 - 2 + 7) % 7 = 2, so two days back. Selected Sunday (1)
     * gives (1 - 2 + 7) % 7 = 6. The clone leaves selectedDate untouched.
     */
    private Calendar getWeekStart() {
        Calendar weekStart = (Calendar) selectedDate.clone();
        int offset = (weekStart.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        weekStart.add(Calendar.DAY_OF_MONTH, -offset);
        return weekStart;
    }

    private void updateView() {
        TextView[] labels = {firstDayOfWeekLabelTextView, secondDayOfWeekLabelTextView, thirdDayOfWeekLabelTextView,
                fourthDayOfWeekLabelTextView, fifthDayOfWeekLabelTextView, sixthDayOfWeekLabelTextView,
                lastDayOfWeekLabelTextView};
        TextView[] numbers = {firstDayOfWeekNumberTextView, secondDayOfWeekNumberTextView, thirdDayOfWeekNumberTextView,
                fourthDayOfWeekNumberTextView, fifthDayOfWeekNumberTextView, sixthDayOfWeekNumberTextView,
                lastDayOfWeekNumberTextView};
        // Indexed by DAY_OF_WEEK - 1, so initials[0] labels Sunday and initials[6] labels
        // Saturday, whatever firstDayOfWeek is.
        String[] initials = getResources().getStringArray(R.array.calendar_week_selector_initials);
        Calendar day = getWeekStart();
        for (int i = 0; i < 7; i++) {
            labels[i].setText(initials[day.get(Calendar.DAY_OF_WEEK) - 1]);
            numbers[i].setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            // Day of year and year must both match, so the time of day is ignored and the same
            // date in another year is not marked.
            containers()[i].setSelected(day.get(Calendar.DAY_OF_YEAR) == selectedDate.get(Calendar.DAY_OF_YEAR)
                    && day.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR));
            // add rolls over month and year ends, for example 30, 31, 1, 2.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Stores first, then notifies, so the listener already sees the selector changed.
     */
    private void selectDate(Date date) {
        setSelectedDate(date);
        if (listener != null) {
            listener.onDateSelected(getSelectedDate());
        }
    }

    @OnClick({R.id.constraintlayout_calendarweekselector_container_button_first_day_of_week,
            R.id.constraintlayout_calendarweekselector_container_button_second_day_of_week,
            R.id.constraintlayout_calendarweekselector_container_button_third_day_of_week,
            R.id.constraintlayout_calendarweekselector_container_button_fourth_day_of_week,
            R.id.constraintlayout_calendarweekselector_container_button_fifth_day_of_week,
            R.id.constraintlayout_calendarweekselector_container_button_sixth_day_of_week,
            R.id.constraintlayout_calendarweekselector_container_button_last_day_of_week})
    void onChangeWeekDayButton(View view) {
        // Finds the tapped container by identity; its index is the offset from the week start.
        // With a week starting Monday the 10th, tapping the fourth button (i = 3) selects Thursday
        // the 13th.
        ConstraintLayout[] containers = containers();
        for (int i = 0; i < containers.length; i++) {
            if (containers[i] == view) {
                Calendar day = getWeekStart();
                day.add(Calendar.DAY_OF_MONTH, i);
                selectDate(day.getTime());
            }
        }
    }

    @OnClick(R.id.button_calendarweekselector_calendar)
    void onCalendarButton() {
        // The dialog opens on the current selection. Its month is 0-based like Calendar.MONTH, so
        // set() takes it as given, and the clone keeps the time of day. Picking the date already
        // selected still notifies the listener.
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                Calendar date = (Calendar) selectedDate.clone();
                date.set(year, month, dayOfMonth);
                selectDate(date.getTime());
            }
        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Aviso del día elegido, con un toque en la semana o en el calendario.
     */
    public interface OnDateSelectedListener {

        void onDateSelected(Date date);
    }
}
