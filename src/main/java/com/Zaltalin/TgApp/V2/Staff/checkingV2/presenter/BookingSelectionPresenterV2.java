/*
 * Drives the screen that lists a lesson's bookings and lets staff validate them, book a member
 * found by search, or start a QR scan. initialize stores the lesson and chosen day, then asks the
 * interactor for bookings with this presenter as listener. The listener methods at the end push
 * results or errors back to the view. The view holds the screen state (member list shown, search
 * expanded, filter mode), and the presenter reads it to decide what back and collapse do. The
 * interactor's current-day rule, compared with today's date, decides whether the add button shows
 * and whether a booking click validates.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.attendanceV2.model.LessonV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.BookingV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.IBookingInteractorV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.MemberV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.ScheduleV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.view.IBookingSelectionViewV2;

import java.util.Calendar;
import java.util.List;

public class BookingSelectionPresenterV2 implements IBookingSelectionPresenterV2
        , IBookingInteractorV2.BookingRequestListener {
    /**
     * Set to null by destroy; every method but destroy and onGetBookingList does nothing once it
     * is null, so callbacks arriving later are dropped.
     */
    private IBookingSelectionViewV2 view;
    /**
     * Nulled by destroy after its pending operations are cancelled; onGetBookingList checks this
     * field rather than the view.
     */
    private IBookingInteractorV2 bookingInteractor;
    private String selectedDate;
    private LessonV2 selectedLesson;
    /**
     * Chosen day with month counted 1 to 12, as built from Calendar.MONTH + 1 and compared in
     * isCurrentDay.
     */
    private int year;
    private int month;
    private int day;

    public BookingSelectionPresenterV2(IBookingSelectionViewV2 view, IBookingInteractorV2 bookingInteractor) {
        this.view = view;
        this.bookingInteractor = bookingInteractor;
    }

    @Override
    public void initialize(LessonV2 selectedLesson, String selectedDate, int year, int month, int day) {
        // Fields are set before showAddMemberButtonIfNeeded because it reads year, month and day.
        this.selectedDate = selectedDate;
        this.selectedLesson = selectedLesson;
        this.year = year;
        this.month = month;
        this.day = day;

        if (view != null) {
            showAddMemberButtonIfNeeded();

            // With a null lesson the loading indicator stays shown and no request is made.
            view.showLoading();
            if (selectedLesson != null) {
                view.loadLessonData(selectedLesson);
                bookingInteractor.setCapacity(selectedLesson.getCapacity());
                // Results come back to this presenter's listener methods further down.
                bookingInteractor.getBookingList(this, selectedLesson.getScheduleId());
            }
        }
    }

    private void showAddMemberButtonIfNeeded() {
        // Hidden only when the interactor allows changes on the current day alone and the chosen
        // day is not today; e.g. rule on and a day before today hides it, while rule off always
        // shows it.
        if (bookingInteractor.hasValidationOnlyCurrentDay() && !isCurrentDay(year, month, day)) {
            view.hideAddMemberButton();
        } else {
            view.showAddMemberButton();
        }
    }

    /**
     * Compares against the device's current date in the default time zone. Calendar.MONTH counts
     * from 0, so January reads 0 and the +1 makes it 1, matching the 1-to-12 month callers pass.
     */
    private boolean isCurrentDay(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();

        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH)+1;
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);

        return currentYear == year && currentMonth == month && currentDay == day;
    }

    @Override
    public void destroy() {
        // Dropping the view first turns any callback that still arrives into a no-op; the four
        // pending interactor operations are then cancelled before the interactor itself is
        // released.
        view = null;
        bookingInteractor.cancelBookingActivity();
        bookingInteractor.cancelGetBookingsSchedules();
        bookingInteractor.cancelGetMemberList();
        bookingInteractor.cancelValidateBooking();
        bookingInteractor = null;
    }

    @Override
    public void onSearchActionButtonClicked() {
        if (view != null) {
            view.hideBookingList();
            view.hideLesssonInfoContainer();
            view.hideAddMemberButton();
            view.showMemberList();
            view.expandSearchView();
        }
    }

    @Override
    public void onSearchMember(String queryName) {
        if (view != null) {
            // The view decides the mode. Filtering bookings gets a list straight back from the
            // interactor, so loading is hidden at once. Member search is a request whose result
            // reaches onSuccessGetMembersList or onGetMemberError, which hide loading.
            if (view.shouldFilterInBookingList()) {
                view.showLoading();
                List<BookingV2> filteredBookingList = bookingInteractor.filterBooking(queryName);
                view.loadBookingList(filteredBookingList);
                view.hideLoading();
            } else {
                view.showLoading();
                bookingInteractor.getMemberList(this, queryName);
            }
        }
    }

    @Override
    public void onSelectedMemberClicked(MemberV2 member) {
        // Requires initialize to have set a non-null lesson, since its schedule id is read here;
        // the booking request goes out with this presenter as listener.
        if (view != null) {
            view.showLoading();
            view.hideMemberList();
            view.collapseSearchView();
            bookingInteractor.bookingActivity(this, selectedLesson.getScheduleId()
                    , member.getId());
        }
    }

    @Override
    public void onHomeBackButtonPressed() {
        if (view != null) {
            // Back works in three levels: from member search it restores the booking screen and
            // resets the booking filter with an empty query. With only the search field open, it
            // clears the query and collapses. Otherwise it closes the screen.
            if (view.isShownMemberList()) {
                view.showLessonInfoContainer();
                view.showBookingList();
                onSearchMember("");
                showAddMemberButtonIfNeeded();
                view.hideMemberList();
                view.collapseSearchView();
                view.clearMemberList();
            } else if(view.isShownSearchView()) {
                onSearchMember("");
                view.collapseSearchView();
            } else {
                view.close();
            }
        }
    }

    @Override
    public void onSelectedBookingClicked(BookingV2 selectedBooking) {
        if (view != null) {
            boolean isCurrentDay = isCurrentDay(year, month, day);
            boolean hasValidationOnlyCurrentDay = bookingInteractor.hasValidationOnlyCurrentDay();

            // All three branches send the same validation, so a booking is validated unless the
            // current-day rule is on and the chosen day is not today; in that case, e.g. rule on
            // and yesterday selected, no branch matches and nothing happens.
            if (hasValidationOnlyCurrentDay && isCurrentDay) {
                // Validar al usuario si es hoy y sólo se puede validar hoy.
                view.showLoading();
                bookingInteractor.validateBooking(this, selectedLesson.getScheduleId()
                        , selectedBooking.getId());
            } else if (!hasValidationOnlyCurrentDay && !isCurrentDay) {
                // Validar al usuario si se puede validar cualquier día y el día seleccionado
                // no es el actual.
                view.showLoading();
                bookingInteractor.validateBooking(this, selectedLesson.getScheduleId()
                        , selectedBooking.getId());
            } else if (!hasValidationOnlyCurrentDay && isCurrentDay) {
                // Validar al usuario si se puede validar cualquier día y el día seleccionado
                // es el actual.
                view.showLoading();
                bookingInteractor.validateBooking(this, selectedLesson.getScheduleId()
                        , selectedBooking.getId());
            }
        }
    }

    @Override
    public void onMenuItemActionCollapse() {
        if (view != null) {
            // Unlike back, collapse never closes the screen; it restores the booking view only
            // when the member list was open, and always collapses the search field.
            if (view.isShownMemberList()) {
                view.showLessonInfoContainer();
                view.showBookingList();
                onSearchMember("");
                showAddMemberButtonIfNeeded();
                view.hideMemberList();
                view.clearMemberList();
            }

            view.collapseSearchView();
        }
    }

    @Override
    public void onClickListener(int id) {

        if (view != null) {
            // Ids other than these two buttons are ignored; the QR path asks for camera
            // permission, whose outcome lands in onCameraPermissionsGranted or
            // onCameraPermissionsDenied.
            if (id == R.id.actionButton_AddUser) {
                onSearchActionButtonClicked();
                view.floatingCollapseMenu();
            } else if (id == R.id.actionButton_ScanReaderQR) {
                view.floatingCollapseMenu();
                view.askCameraPermissions();
            }
        }
    }

    @Override
    public void onCameraPermissionsGranted() {
        if (view != null) {
            view.navigateToScanQR();
        }
    }

    @Override
    public void onCameraPermissionsDenied() {
        if (view != null) {
            view.showNoPermissionsError();
        }
    }

    // INTERACTOR RESPONSE

    @Override
    public void onGetBookingList() {
        // Guarded by the interactor rather than the view, so a reload asked for after destroy is
        // skipped; selectedLesson must be non-null here.
        if (bookingInteractor != null) {
            bookingInteractor.getBookingList(this, selectedLesson.getScheduleId());
        }
    }

    @Override
    public void onSuccessGetBookingList(List<BookingV2> bookingList, ScheduleV2 schedule) {
        if (view != null) {
            view.loadBookingList(bookingList);
            view.updateCapacityInfo(schedule);
            view.hideError();
            view.hideLoading();
        }
    }

    @Override
    public void onSuccessNewValidatedBooking() {
        // Returns from member search to the booking screen, re-checking the add button rule and
        // clearing the found members.
        if (view != null) {
            view.showBookingList();
            view.showLessonInfoContainer();
            showAddMemberButtonIfNeeded();
            view.clearMemberList();
        }
    }

    @Override
    public void onSuccessValidatedBooking() {
        if (view != null) {
            view.collapseSearchView();
            // The list is requested again to show the updated bookings; loading is hidden now,
            // before that answer arrives.
            bookingInteractor.getBookingList(this, selectedLesson.getScheduleId());
            view.hideError();
            view.hideLoading();
        }
    }

    @Override
    public void onError(String message) {
        // Any interactor failure leaves only the error message visible, with search disabled;
        // nothing in this presenter turns search back on.
        if (view != null) {
            view.hideLoading();
            view.hideBookingList();
            view.hideAddMemberButton();
            view.hideLesssonInfoContainer();
            view.disableSearch();

            view.showError();
            view.setErrorMessage(message);
        }
    }

    @Override
    public void onSuccessGetMembersList(List<MemberV2> memberList) {
        if (view != null) {
            view.hideError();
            view.hideLoading();
            view.loadMemberList(memberList);
        }
    }

    /**
     * Unlike onError, the booking screen and search stay as they are and no message text is set.
     */
    @Override
    public void onGetMemberError() {
        if (view != null) {
            view.hideLoading();
            view.showError();
        }
    }
}
