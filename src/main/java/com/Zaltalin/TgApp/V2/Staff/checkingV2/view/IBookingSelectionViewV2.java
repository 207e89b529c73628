/*
 * Declares the calls that drive the booking screen for one lesson. They cover a loading state, the
 * lesson's details and capacity, the lesson's bookings, a member list for adding bookings, a
 * search box that can expand and collapse, and an error message. They also cover the camera
 * permission request, its refusal message and opening the QR scanner. Most methods only change
 * what is shown, and a few report the screen's current state back to the caller.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.view;

import com.Zaltalin.TgApp.V2.Staff.attendanceV2.model.LessonV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.BookingV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.MemberV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.ScheduleV2;

import java.util.List;

public interface IBookingSelectionViewV2 {
    void showLoading();

    void hideLoading();

    void loadLessonData(LessonV2 lesson);

    void updateCapacityInfo(ScheduleV2 schedule);

    void showAddMemberButton();

    void hideAddMemberButton();

    void floatingCollapseMenu();

    void showBookingList();

    void hideBookingList();

    void loadBookingList(List<BookingV2> bookingList);

    void showLessonInfoContainer();

    void hideLesssonInfoContainer();

    void showMemberList();

    void hideMemberList();

    /**
     * This, isShownSearchView and shouldFilterInBookingList are the only methods that return a
     * value; the rest return nothing.
     */
    boolean isShownMemberList();

    void loadMemberList(List<MemberV2> memberList);

    void clearMemberList();

    void expandSearchView();

    void collapseSearchView();

    boolean isShownSearchView();

    void disableSearch();

    /**
     * True when the search box filters the bookings, false when it searches members to book.
     */
    boolean shouldFilterInBookingList();

    void showError();

    void hideError();

    void setErrorMessage(String message);

    void askCameraPermissions();

    void navigateToScanQR();

    void showNoPermissionsError();

    void close();
}
