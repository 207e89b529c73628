/*
 * Shows seven tappable day labels in a horizontal row and keeps a set of selected weekdays, stored
 * as Calendar day constants. Each label's slot position, 0 to 6, becomes a weekday by counting on
 * from the configured first day of the week. Taps reach toggleDay through the bound click
 * handlers, which flip membership, send a copy of the set to the listener and redraw.
 * setSelectedDays and setFirstDayOfWeek also end by redrawing every label from this shared state.
 */
package com.Zaltalin.TgApp.V2.Common.Component;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Zaltalin.TgApp.R;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * Vista que permite seleccionar y mostrar una serie de días de la semana.
 */
public class DaysOfWeekSelector extends LinearLayout {

    public static final int DEFAULT_FIRST_DAY_OF_WEEK = Calendar.MONDAY;

    /**
     * Labels in display order, looked up by id in the inflated layout; they stay null until
     * initialize has bound them.
     */
    @BindView(R.id.tv_day_1) TextView tv_day_1;
    @BindView(R.id.tv_day_2) TextView tv_day_2;
    @BindView(R.id.tv_day_3) TextView tv_day_3;
    @BindView(R.id.tv_day_4) TextView tv_day_4;
    @BindView(R.id.tv_day_5) TextView tv_day_5;
    @BindView(R.id.tv_day_6) TextView tv_day_6;
    @BindView(R.id.tv_day_7) TextView tv_day_7;

    private String monday;
    private String tuesday;
    private String wednesday;
    private String thursday;
    private String friday;
    private String saturday;
    private String sunday;
    /**
     * Calendar constant shown in the first slot; getCalendarDay adds the slot position to it.
     */
    private int firstDayOfWeek;
    /**
     * Holds Calendar day constants, not slot positions, so a selection keeps its weekdays when the
     * first day changes; it is only changed in place, and the listener is given copies of it.
     */
    private final Set<Integer> selectedDays = new HashSet<>();
    /**
     * Optional; while null, toggles change state without notifying anyone.
     */
    private SelectionListener listener;

    public DaysOfWeekSelector(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        // initialize sets a horizontal orientation, so the row ends up horizontal whichever
        // constructor runs.
        initialize();
    }

    public DaysOfWeekSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public DaysOfWeekSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DaysOfWeekSelector(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    /**
     * The order matters here. The layout must be inflated before binding can find the seven
     * labels. The texts and the first day must be set before updateView reads them, or the labels
     * would get null text.
     */
    private void initialize() {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_days_of_week_selector, this);

        ButterKnife.bind(this, this);

        getDayTexts();

        this.firstDayOfWeek = DEFAULT_FIRST_DAY_OF_WEEK;

        updateView();
    }

    private void getDayTexts() {
        this.monday = getResources().getString(R.string.txt_siglas_lunes);
        this.tuesday = getResources().getString(R.string.txt_siglas_martes);
        this.wednesday = getResources().getString(R.string.txt_siglas_miercoles);
        this.thursday = getResources().getString(R.string.txt_siglas_jueves);
        this.friday = getResources().getString(R.string.txt_siglas_viernes);
        this.saturday = getResources().getString(R.string.txt_siglas_sabado);
        this.sunday = getResources().getString(R.string.txt_siglas_domingo);
    }

    private void updateView() {
        updateDayView(tv_day_1, 0);
        updateDayView(tv_day_2, 1);
        updateDayView(tv_day_3, 2);
        updateDayView(tv_day_4, 3);
        updateDayView(tv_day_5, 4);
        updateDayView(tv_day_6, 5);
        updateDayView(tv_day_7, 6);
    }

    /**
     * Both the text and the selected look come from the slot's weekday, so a selected weekday
     * stays highlighted when it moves to another slot.
     */
    private void updateDayView(TextView tv_day, int position) {
        final int calendarDay = getCalendarDay(position);
        tv_day.setText(getDayText(calendarDay));
        tv_day.setSelected(isDaySelected(calendarDay));
    }

    /**
     * Example: with Monday (2) first, position 6 gives 8, which is past Saturday (7), so 7 is
     * subtracted to give Sunday (1). Positions 0 to 5 give Monday to Saturday unchanged. One
     * subtraction is enough for first days 1 to 7 with positions 0 to 6, whose sum is at most 13.
     */
    private int getCalendarDay(int dayPosition) {
        int dayIndex = firstDayOfWeek + dayPosition;
        if (dayIndex > Calendar.SATURDAY) {
            dayIndex -= 7;
        }
        return dayIndex;
    }

    private String getDayText(int calendarDay) {
        String text;
        switch (calendarDay) {
            case Calendar.MONDAY:
                text = monday;
                break;
            case Calendar.TUESDAY:
                text = tuesday;
                break;
            case Calendar.WEDNESDAY:
                text = wednesday;
                break;
            case Calendar.THURSDAY:
                text = thursday;
                break;
            case Calendar.FRIDAY:
                text = friday;
                break;
            case Calendar.SATURDAY:
                text = saturday;
                break;
            case Calendar.SUNDAY:
                text = sunday;
                break;
            // Any value that is not a Calendar weekday yields an empty label.
            default:
                text = "";
        }
        return text;
    }

    private boolean isDaySelected(int calendarDay) {
        return selectedDays.contains(calendarDay);
    }

    /**
     * Each handler passes only its slot position; the weekday is worked out at toggle time from
     * the current first day.
     */
    @OnClick(R.id.tv_day_1)
    void onDay1Click() {
        toggleDay(0);
    }

    @OnClick(R.id.tv_day_2)
    void onDay2Click() {
        toggleDay(1);
    }

    @OnClick(R.id.tv_day_3)
    void onDay3Click() {
        toggleDay(2);
    }

    @OnClick(R.id.tv_day_4)
    void onDay4Click() {
        toggleDay(3);
    }

    @OnClick(R.id.tv_day_5)
    void onDay5Click() {
        toggleDay(4);
    }

    @OnClick(R.id.tv_day_6)
    void onDay6Click() {
        toggleDay(5);
    }

    @OnClick(R.id.tv_day_7)
    void onDay7Click() {
        toggleDay(6);
    }

    /**
     * Flips the weekday in or out of the set, then notifies the listener before redrawing. The
     * listener gets a fresh copy, so keeping or changing it does not touch this view's set.
     */
    private void toggleDay(int dayPosition) {
        final int calendarDay = getCalendarDay(dayPosition);
        if (isDaySelected(calendarDay)) {
            deselectDay(calendarDay);
        } else {
            selectDay(calendarDay);
        }
        if (listener != null) {
            listener.onSelectionChanged(new HashSet<>(selectedDays));
        }
        updateView();
    }

    private void selectDay(int calendarDay) {
        selectedDays.add(calendarDay);
    }

    private void deselectDay(int calendarDay) {
        selectedDays.remove(calendarDay);
    }

    /**
     * Establece el tipo de fuente de los días.
     *
     * @param typeFace tipo de fuente
     */
    public void setFontTypeFace(@NonNull Typeface typeFace) {
        tv_day_1.setTypeface(typeFace);
        tv_day_2.setTypeface(typeFace);
        tv_day_3.setTypeface(typeFace);
        tv_day_4.setTypeface(typeFace);
        tv_day_5.setTypeface(typeFace);
        tv_day_6.setTypeface(typeFace);
        tv_day_7.setTypeface(typeFace);
    }

    /**
     * Establece el listener de los eventos de cambio de selección de días.
     *
     * @param listener listener
     */
    public void setOnSelectionListener(@Nullable SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Establece el primer día de la semana.
     *
     * @param firstDayOfWeek primer día de la semana
     */
    public void setFirstDayOfWeek(int firstDayOfWeek) {
        // Expects a Calendar day constant; since the selection is stored as weekdays, only the
        // order of texts and highlights across the slots changes.
        this.firstDayOfWeek = firstDayOfWeek;
        updateView();
    }

    /**
     * Establece los días seleccionados.
     * Los días seleccionados se establecen mediante las constantes de la clase Calendar.
     *
     * @param selectedDaysOfWeek días de la semana seleccionados
     *
     */
    public void setSelectedDays(@Nullable Set<Integer> selectedDaysOfWeek) {
        // The caller's values are copied in, so later changes to the caller's set have no effect,
        // and null just clears the selection. No listener call is made here, only on taps.
        selectedDays.clear();
        if (selectedDaysOfWeek != null) {
            selectedDays.addAll(selectedDaysOfWeek);
        }
        updateView();
    }


    /**
     * Listener de los eventos de cambio de selección de días de la semana.
     */
    public interface SelectionListener {

        /**
         * Notifica que se ha cambiado la selección de los días.
         *
         * @param selectedDays días seleccionados
         *                     Los días seleccionados se establecen mediante las constantes de la clase Calendar.
         */
        void onSelectionChanged(Set<Integer> selectedDays);

    }

}
