/*
 * Passive view of one class. It reads the class, date, permission, view id and origin from its
 * Intent and creates ActivitiesDetailsPresenterImpl. After that it only does what the presenter
 * asks through the IActivitiesDetailsV2 methods: filling texts, showing or hiding parts, and
 * setting up the seat grid and action button. Taps on the grid and the button go back to the
 * presenter. The grid sits inside a scroll view, so its height is computed from its row count. A
 * reminder dialog can pass the class to the device calendar, and finishView returns the view id
 * with RESULT_OK.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.View.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.BookingPlaces;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.CalendarDetailsDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.Permission;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.SendCalendarData;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Presenter.ActivityDetails.ActivitiesDetailsPresenterImpl;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Presenter.ActivityDetails.IActivitiesDetailsPresenter;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.DialogFunctions;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.Date;

/**
 * Detalle de una clase del horario, con su reserva o anulación (y la elección de plaza cuando
 * las plazas son numeradas). Al anular, devuelve "idView" en el resultado.
 */
public class ActivitiesDetailsV2Activity extends AppCompatActivity implements IActivitiesDetailsV2 {

    /**
     * newIntent and onCreate share these keys; a caller reading the result looks up EXTRA_ID_VIEW.
     */
    public static final String EXTRA_CALENDAR_DETAILS = "calendarDetails";
    public static final String EXTRA_DATE = "date";
    public static final String EXTRA_PERMISSION = "permission";
    public static final String EXTRA_ID_VIEW = "idView";
    public static final String EXTRA_ORIGIN = "origin";

    private IActivitiesDetailsPresenter presenter;
    private ScrollView scrollView;
    private GridView placesGridView;
    private PlacesGridAdapter placesGridAdapter;
    private Button actionButton;

    /**
     * The class, date and permission travel as Serializable extras, which is why
     * CalendarDetailsDbo and Permission implement Serializable.
     */
    public static Intent newIntent(Context context, CalendarDetailsDbo calendarDetailsDbo, Date date, Permission permission, int idView, String origin) {
        return new Intent(context, ActivitiesDetailsV2Activity.class)
                .putExtra(EXTRA_CALENDAR_DETAILS, calendarDetailsDbo)
                .putExtra(EXTRA_DATE, date)
                .putExtra(EXTRA_PERMISSION, permission)
                .putExtra(EXTRA_ID_VIEW, idView)
                .putExtra(EXTRA_ORIGIN, origin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_details_v2);
        Intent intent = getIntent();
        // origin goes to the presenter's constructor and the rest to its onCreate; a missing id
        // extra becomes 0.
        presenter = new ActivitiesDetailsPresenterImpl(this, intent.getStringExtra(EXTRA_ORIGIN));
        presenter.onCreate((CalendarDetailsDbo) intent.getSerializableExtra(EXTRA_CALENDAR_DETAILS),
                (Date) intent.getSerializableExtra(EXTRA_DATE),
                (Permission) intent.getSerializableExtra(EXTRA_PERMISSION),
                intent.getIntExtra(EXTRA_ID_VIEW, 0));
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Must run before any method that uses scrollView, placesGridView, placesGridAdapter or
     * actionButton, since those fields stay null until this assigns them.
     */
    @Override
    public void initComponents() {
        scrollView = findViewById(R.id.sv_activities_details);
        placesGridView = findViewById(R.id.gv_activities_details_places);
        actionButton = findViewById(R.id.btn_action);
        placesGridAdapter = new PlacesGridAdapter();
        placesGridView.setAdapter(placesGridAdapter);
        // The placeholder covers both an empty URL and a failed image load.
        NetworkImageView imgAADD = findViewById(R.id.img_activities_details);
        imgAADD.setDefaultImageResId(R.drawable.img_activity_placeholder);
        imgAADD.setErrorImageResId(R.drawable.img_activity_placeholder);
    }

    private TextView textView(int id) {
        return findViewById(id);
    }

    /**
     * GONE rather than INVISIBLE, so hidden parts take no space in the layout.
     */
    private void setVisible(int id, boolean visible) {
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_activities_details));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.txt_activities_details_title);
        }
    }

    @Override
    public void setFont() {
        Funciones.setFontRalewayBold(this, textView(R.id.tv_activities_details_title));
        Funciones.setFont(this, textView(R.id.tv_activities_details_time));
        Funciones.setFont(this, actionButton);
    }

    @Override
    public void setImgAADD(String urlPhoto) {
        ((NetworkImageView) findViewById(R.id.img_activities_details)).setImageUrl(urlPhoto, ClassApplication.getInstance().getImageLoader());
    }

    @Override
    public void setViewStatusColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a colour it cannot read; the stripe
        // then keeps its previous colour.
        try {
            findViewById(R.id.view_activities_details_status_color).setBackgroundColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setActivityTitle(String title) {
        textView(R.id.tv_activities_details_title).setText(title);
    }

    @Override
    public void setTime(String time) {
        textView(R.id.tv_activities_details_time).setText(time);
    }

    @Override
    public void setDuration(String duration) {
        textView(R.id.tv_activities_details_duration).setText(duration);
    }

    @Override
    public void setPlaces(String places) {
        textView(R.id.tv_activities_details_places).setText(places);
    }

    @Override
    public void setDifficulty(String difficulty) {
        textView(R.id.tv_activities_details_difficulty).setText(difficulty);
    }

    @Override
    public void setRoom(String room) {
        textView(R.id.tv_activities_details_room).setText(room);
    }

    @Override
    public void setStaff(String staff) {
        textView(R.id.tv_activities_details_staff).setText(staff);
    }

    @Override
    public void setDescription(String description) {
        textView(R.id.tv_activities_details_description).setText(description);
    }

    @Override
    public void showContainerReservedPlace() {
        setVisible(R.id.tv_activities_details_reserved_place, true);
    }

    @Override
    public void hideContainerReservedPlace() {
        setVisible(R.id.tv_activities_details_reserved_place, false);
    }

    @Override
    public void hideContainerPlaces() {
        setVisible(R.id.container_activities_details_places, false);
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        // The difficulty takes the room left by the hidden places.
        TextView difficulty = textView(R.id.tv_activities_details_difficulty);
        ((LinearLayout.LayoutParams) difficulty.getLayoutParams()).setMargins(left, top, right, bottom);
        difficulty.requestLayout();
    }

    @Override
    public void hideStaffContainer() {
        setVisible(R.id.tv_activities_details_staff, false);
    }

    @Override
    public void hideActionButton() {
        setVisible(R.id.btn_action, false);
    }

    @Override
    public void setButtonColor(int color) {
        actionButton.setBackgroundColor(color);
    }

    @Override
    public void setButtonText(String text) {
        actionButton.setText(text);
    }

    @Override
    public void gridviewEventClickListener() {
        // The grid's adapter position is passed on unchanged.
        placesGridView.setOnItemClickListener((parent, view, position, id) -> presenter.onItemClick(position));
    }

    @Override
    public void bottomEventClickListener() {
        // The presenter receives the tapped view's id and can branch on it.
        actionButton.setOnClickListener(v -> presenter.onClick(v.getId()));
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSnackbar(String message) {
        // Anchored on the content root, so the snackbar shows whatever the layout contains.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgressBar() {
        setVisible(R.id.pb_activities_details, true);
    }

    @Override
    public void hideProgressBar() {
        setVisible(R.id.pb_activities_details, false);
    }

    @Override
    public void showProgressDialog() {
        // DialogFunctions keeps the dialog in a static field, which hideProgressDialog reads back.
        DialogFunctions.showProgressDialogBasic(this);
    }

    @Override
    public void hideProgressDialog() {
        // Dismisses only when a dialog has been created, so this is harmless when none was shown.
        if (DialogFunctions.pDialog != null) DialogFunctions.pDialog.dismiss();
    }

    @Override
    public void showPlacesContainer() {
        setVisible(R.id.container_activities_details_places_grid, true);
    }

    @Override
    public void showContainerLegend() {
        setVisible(R.id.container_activities_details_legend, true);
    }

    @Override
    public void adjustGridviewSize(int seatByRow) {
        // A row size of 0 or less falls back to one column, keeping the grid usable.
        placesGridView.setNumColumns(seatByRow > 0 ? seatByRow : 1);
    }

    @Override
    public void setDataGridViewPosts(ArrayList<BookingPlaces> itemsPlaces) {
        // Sets the adapter data before sizing the grid, and uses the column count already set by
        // adjustGridviewSize.
        placesGridAdapter.setData(itemsPlaces);
        // Inside the scroll view the grid does not scroll: it is as tall as its rows.
        int columns = Math.max(placesGridView.getNumColumns(), 1);
        // Ceiling division: 10 seats in 4 columns give (10+3)/4 = 3 rows; with no seats the height
        // becomes 0.
        int rows = (itemsPlaces.size() + columns - 1) / columns;
        // Each row is one activities_place_size tall, so 3 rows take three times that dimension in
        // pixels.
        placesGridView.getLayoutParams().height = rows * getResources().getDimensionPixelSize(R.dimen.activities_place_size);
        placesGridView.requestLayout();
    }

    @Override
    public void updateDataGridViewPosts(int position) {
        placesGridAdapter.setSelectedPosition(position);
        // Shows the seat number counted from 1, so grid position 4 appears as place 5.
        textView(R.id.tv_activities_details_reserved_place).setText(getString(R.string.txt_selected_place, position + 1));
    }

    @Override
    public void setFullScroll() {
        // post waits until layout has run, so getTop returns the grid container's real offset and
        // the scroll brings the seat grid to the top.
        scrollView.post(() -> scrollView.smoothScrollTo(0, findViewById(R.id.container_activities_details_places_grid).getTop()));
    }

    @Override
    public void addCalendarReminder(final SendCalendarData sendCalendarData) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.txt_booking_done_add_reminder)
                .setPositiveButton(R.string.txt_add_reminder, (dialog, which) -> {
                    // ACTION_INSERT on the events URI opens a calendar app's new-event screen,
                    // prefilled with the title and the begin and end times in epoch milliseconds;
                    // the event is saved only if the user confirms there.
                    Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                            .putExtra(CalendarContract.Events.TITLE, sendCalendarData.getTitle())
                            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, sendCalendarData.getBeginTime())
                            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, sendCalendarData.getEndTime());
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        showToast(getString(R.string.txt_no_calendar_app));
                    }
                })
                .setNegativeButton(R.string.txt_not_now, null)
                .show();
    }

    @Override
    public void finishView(int idView) {
        // Returns the given idView under EXTRA_ID_VIEW with RESULT_OK, then closes the screen.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ID_VIEW, idView));
        finish();
    }
}
