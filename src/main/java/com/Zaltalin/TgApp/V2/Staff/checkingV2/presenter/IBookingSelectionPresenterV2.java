/*
 * Contract for the booking selection presenter. initialize sets the lesson and chosen day, with
 * the month counted 1 to 12 by the callers shown, and destroy releases it. The other methods are
 * view events, and onGetBookingList asks for the booking list to be reloaded.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.presenter;

import com.Zaltalin.TgApp.V2.Staff.attendanceV2.model.LessonV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.BookingV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.MemberV2;

public interface IBookingSelectionPresenterV2 {
    void initialize(LessonV2 selectedLesson, String selectedDate
            , int year, int month, int day);

    void destroy();

    void onSearchActionButtonClicked();

    void onSearchMember(String queryName);

    void onSelectedMemberClicked(MemberV2 member);

    void onHomeBackButtonPressed();

    void onSelectedBookingClicked(BookingV2 selectedBooking);

    void onMenuItemActionCollapse();

    void onClickListener(int id);

    void onCameraPermissionsGranted();

    void onCameraPermissionsDenied();

    void onGetBookingList();
}
