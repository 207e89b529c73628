/*
 * Acts as a passive view. It binds the widgets, forwards every click, list tap, search edit,
 * permission result and returning scan to the presenter, and the presenter drives the screen back
 * through the view methods below. The presenter is built in onCreate with a new
 * BookingInteractorV2, fed the lesson and date from the intent, and destroyed in onDestroy. Two
 * lists share the screen, the class's bookings and the members found by name, and which one is
 * visible decides what the search text does. QR check-in opens CheckinScanQRActivity, and the
 * bookings reload when it returns RESULT_OK.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Activity.TgBaseActivity;
import com.Zaltalin.TgApp.V2.Staff.attendanceV2.model.LessonV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.BookingInteractorV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.BookingV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.MemberV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.ScheduleV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.presenter.BookingSelectionPresenterV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.presenter.IBookingSelectionPresenterV2;

import java.util.List;

/**
 * Reservas de una clase: buscar en ellas, validar la asistencia con un toque, reservar a un socio
 * buscado por nombre o leer su QR.
 */
public class BookingSelectionActivityV2 extends TgBaseActivity implements IBookingSelectionViewV2,
        View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher {

    /**
     * Intent extra keys, written by newIntent and read back in onCreate and loadLessonData.
     */
    private static final String EXTRA_LESSON = "lesson";
    private static final String EXTRA_DATE = "date";
    private static final String EXTRA_YEAR = "year";
    private static final String EXTRA_MONTH = "month";
    private static final String EXTRA_DAY = "day";
    /**
     * The request codes differ, so the permission and activity result handlers each act only on
     * their own request.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    private static final int REQUEST_SCAN_QR = 2;

    /**
     * Package-private view references, all assigned in onCreate after setContentView and valid
     * only from then on.
     */
    View searchButton;
    View searchBar;
    EditText searchEditText;
    View lessonInfoContainer;
    TextView lessonInfoText;
    TextView capacityText;
    ListView bookingList;
    ListView memberList;
    View loading;
    TextView error;
    View floatingMenu;
    View floatingMenuOptions;

    /**
     * Kept so that navigateToScanQR can pass the lesson's schedule id to the scanner.
     */
    private LessonV2 lesson;
    private IBookingSelectionPresenterV2 presenter;

    /**
     * Month is 1-based.
     */
    public static Intent newIntent(Context context, LessonV2 lesson, String selectedDate, int year, int month, int day) {
        // The lesson travels as an extra and is read back with getSerializableExtra. selectedDate
        // is shown as given in the lesson info line.
        return new Intent(context, BookingSelectionActivityV2.class)
                .putExtra(EXTRA_LESSON, lesson)
                .putExtra(EXTRA_DATE, selectedDate)
                .putExtra(EXTRA_YEAR, year)
                .putExtra(EXTRA_MONTH, month)
                .putExtra(EXTRA_DAY, day);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_booking_selection_v2);
        searchButton = findViewById(R.id.button_booking_selection_search);
        searchBar = findViewById(R.id.layout_booking_selection_search);
        searchEditText = findViewById(R.id.edittext_booking_selection_search);
        lessonInfoContainer = findViewById(R.id.layout_booking_selection_lesson_info);
        lessonInfoText = findViewById(R.id.textview_booking_selection_lesson_info);
        capacityText = findViewById(R.id.textview_booking_selection_capacity);
        bookingList = findViewById(R.id.listview_booking_selection_bookings);
        memberList = findViewById(R.id.listview_booking_selection_members);
        loading = findViewById(R.id.progressbar_booking_selection);
        error = findViewById(R.id.textview_booking_selection_error);
        floatingMenu = findViewById(R.id.layout_booking_selection_floating_menu);
        floatingMenuOptions = findViewById(R.id.layout_booking_selection_floating_menu_options);

        // The six buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        for (int id : new int[]{R.id.button_booking_selection_back, R.id.button_booking_selection_search,
                R.id.button_booking_selection_close_search, R.id.button_booking_selection_floating_menu,
                R.id.actionButton_AddUser, R.id.actionButton_ScanReaderQR}) {
            findViewById(id).setOnClickListener(this);
        }
        // Both lists share one item listener, which checks which list was tapped.
        bookingList.setOnItemClickListener(this);
        memberList.setOnItemClickListener(this);
        // Every edit of the search box reaches the presenter through afterTextChanged.
        searchEditText.addTextChangedListener(this);

        Intent intent = getIntent();
        // A missing int extra yields 0, so the presenter would get year, month and day of 0 rather
        // than an error.
        lesson = (LessonV2) intent.getSerializableExtra(EXTRA_LESSON);
        // The views and listeners are set before the presenter exists, so any view method it calls
        // during initialize finds its widget bound.
        presenter = new BookingSelectionPresenterV2(this, new BookingInteractorV2());
        presenter.initialize(lesson, intent.getStringExtra(EXTRA_DATE), intent.getIntExtra(EXTRA_YEAR, 0),
                intent.getIntExtra(EXTRA_MONTH, 0), intent.getIntExtra(EXTRA_DAY, 0));
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back key does not finish the screen by itself, and it
        // closes only when the presenter calls close().
        presenter.onHomeBackButtonPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_booking_selection_back) {
            presenter.onHomeBackButtonPressed();
        } else if (id == R.id.button_booking_selection_search) {
            expandSearchView();
        } else if (id == R.id.button_booking_selection_close_search) {
            // Closing the search goes through the presenter, which decides what to collapse and
            // reload.
            presenter.onMenuItemActionCollapse();
        } else if (id == R.id.button_booking_selection_floating_menu) {
            // Toggles the options: VISIBLE becomes GONE and anything else becomes VISIBLE, so an
            // INVISIBLE menu opens on the next tap.
            floatingMenuOptions.setVisibility(floatingMenuOptions.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            // The add-user and scan-QR buttons land here, and the presenter gets the raw view id
            // to act on.
            presenter.onClickListener(id);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == bookingList) {
            // Items are cast to the type each list's adapter holds, BookingV2 here and MemberV2
            // below.
            presenter.onSelectedBookingClicked((BookingV2) parent.getItemAtPosition(position));
        } else {
            presenter.onSelectedMemberClicked((MemberV2) parent.getItemAtPosition(position));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This also fires for the programmatic clear in collapseSearchView, so the presenter sees
        // the empty query.
        presenter.onSearchMember(s.toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An interrupted request delivers empty arrays, and that case is treated as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.onCameraPermissionsGranted();
            } else {
                presenter.onCameraPermissionsDenied();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads the bookings. The scanner sets it only after a booking was
        // updated, and backing out leaves RESULT_CANCELED.
        if (requestCode == REQUEST_SCAN_QR && resultCode == RESULT_OK) {
            presenter.onGetBookingList();
        }
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void loadLessonData(LessonV2 lesson) {
        ((TextView) findViewById(R.id.textview_booking_selection_title)).setText(lesson.getName());
        // The date text comes from the intent extra and not from the lesson, and the format takes
        // date, start time and end time in that order.
        lessonInfoText.setText(getString(R.string.txt_staff_lesson_info, getIntent().getStringExtra(EXTRA_DATE),
                lesson.getStartTime(), lesson.getEndTime()));
    }

    @Override
    public void updateCapacityInfo(ScheduleV2 schedule) {
        // Bookings come first and capacity second, so 12 bookings in a class of 20 pass 12 and 20
        // to the format string.
        capacityText.setText(getString(R.string.txt_staff_lesson_capacity, schedule.getBookings(), schedule.getCapacity()));
    }

    @Override
    public void showAddMemberButton() {
        floatingMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddMemberButton() {
        floatingMenu.setVisibility(View.GONE);
    }

    @Override
    public void floatingCollapseMenu() {
        floatingMenuOptions.setVisibility(View.GONE);
    }

    @Override
    public void showBookingList() {
        bookingList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBookingList() {
        bookingList.setVisibility(View.GONE);
    }

    @Override
    public void loadBookingList(List<BookingV2> bookings) {
        // A new adapter is set on each load, which replaces the whole list rather than updating
        // it.
        bookingList.setAdapter(new ArrayAdapter<BookingV2>(this, R.layout.item_staff_booking_v2, bookings) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View row, @NonNull ViewGroup parent) {
                // A recycled row is reused as it is, so all three texts must be set again below or
                // stale values would show.
                if (row == null) {
                    row = LayoutInflater.from(getContext()).inflate(R.layout.item_staff_booking_v2, parent, false);
                }
                BookingV2 booking = getItem(position);
                ((TextView) row.findViewById(R.id.textview_item_booking_name)).setText(booking.getName());
                ((TextView) row.findViewById(R.id.textview_item_booking_place)).setText(
                        getString(R.string.txt_staff_booking_place, booking.getPlace()));
                ((TextView) row.findViewById(R.id.textview_item_booking_state)).setText(
                        booking.isValidated() ? R.string.txt_staff_booking_validated : R.string.txt_staff_booking_pending);
                return row;
            }
        });
    }

    @Override
    public void showLessonInfoContainer() {
        lessonInfoContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLesssonInfoContainer() {
        lessonInfoContainer.setVisibility(View.GONE);
    }

    @Override
    public void showMemberList() {
        memberList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMemberList() {
        memberList.setVisibility(View.GONE);
    }

    @Override
    public boolean isShownMemberList() {
        return memberList.getVisibility() == View.VISIBLE;
    }

    @Override
    public void loadMemberList(List<MemberV2> members) {
        // Also rebuilt on each load, which drops the previous search results.
        memberList.setAdapter(new ArrayAdapter<MemberV2>(this, R.layout.item_staff_member_v2, members) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View row, @NonNull ViewGroup parent) {
                if (row == null) {
                    row = LayoutInflater.from(getContext()).inflate(R.layout.item_staff_member_v2, parent, false);
                }
                ((TextView) row).setText(getItem(position).getFullName());
                return row;
            }
        });
    }

    @Override
    public void clearMemberList() {
        // A null adapter empties the member list.
        memberList.setAdapter(null);
    }

    @Override
    public void expandSearchView() {
        searchBar.setVisibility(View.VISIBLE);
        searchEditText.requestFocus();
    }

    /**
     * Al cerrarse, la búsqueda se vacía y el presenter recibe la búsqueda vacía.
     */
    @Override
    public void collapseSearchView() {
        // The guard skips setText when the box is already empty, so no redundant empty query
        // reaches the presenter.
        if (searchEditText.length() > 0) {
            searchEditText.setText("");
        }
        searchBar.setVisibility(View.GONE);
    }

    @Override
    public boolean isShownSearchView() {
        return searchBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void disableSearch() {
        // The search is collapsed and cleared first, then its button is hidden so it cannot be
        // reopened.
        collapseSearchView();
        searchButton.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldFilterInBookingList() {
        // While the member results are hidden, the search text filters the bookings, and otherwise
        // it is a member search.
        return !isShownMemberList();
    }

    @Override
    public void showError() {
        error.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        error.setVisibility(View.GONE);
    }

    @Override
    public void setErrorMessage(String message) {
        error.setText(message);
    }

    @Override
    public void askCameraPermissions() {
        // If already granted, no dialog is shown and the same presenter callback as a granted
        // request runs at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            presenter.onCameraPermissionsGranted();
        } else {
            // The answer arrives in onRequestPermissionsResult under REQUEST_CAMERA_PERMISSION.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void navigateToScanQR() {
        // The lesson from the intent must be non-null here, since its schedule id selects the
        // class to check in against.
        startActivityForResult(CheckinScanQRActivity.newIntent(this, lesson.getScheduleId()), REQUEST_SCAN_QR);
    }

    @Override
    public void showNoPermissionsError() {
        Toast.makeText(this, R.string.txt_staff_no_camera_permission, Toast.LENGTH_LONG).show();
    }

    @Override
    public void close() {
        // The only programmatic exit, called by the presenter, including after a back press.
        finish();
    }
}
