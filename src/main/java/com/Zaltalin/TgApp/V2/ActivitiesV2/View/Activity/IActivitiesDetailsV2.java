/*
 * Declares what a detail screen for one scheduled activity must let its presenter do. The
 * presenter fills in the activity's fields and colours and shows or hides the booking-related
 * containers and the action button. It also feeds a grid of BookingPlaces, first as a whole list
 * and then one position at a time, and reports progress and messages. Finally it adds a calendar
 * reminder and closes the screen.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.View.Activity;

import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.BookingPlaces;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.SendCalendarData;

import java.util.ArrayList;

public interface IActivitiesDetailsV2 {
    void initComponents();
    void setToolbar();
    void setFont();
    void setImgAADD(String urlPhoto);
    void setViewStatusColor(String color);
    void setActivityTitle(String title);
    void setTime(String time);
    void setDuration(String duration);
    void setPlaces(String places);
    void setDifficulty(String difficulty);
    void setRoom(String room);
    void setStaff(String staff);
    void setDescription(String description);
    void showContainerReservedPlace();
    void hideContainerReservedPlace();
    void hideContainerPlaces();
    void setMargins(int left, int top, int right, int bottom);
    void hideStaffContainer();
    void hideActionButton();
    void setButtonColor(int color);
    void setButtonText(String text);
    void gridviewEventClickListener();
    void bottomEventClickListener();
    void showToast(String message);
    void showSnackbar(String message);
    void showProgressBar();
    void hideProgressBar();
    void showProgressDialog();
    void hideProgressDialog();
    void showPlacesContainer();
    void showContainerLegend();
    void adjustGridviewSize(int seatByRow);
    /**
     * Takes BookingPlaces items, the same element type that PlacesGridAdapter.setData accepts.
     */
    void setDataGridViewPosts(ArrayList<BookingPlaces> itemsPlaces);
    void updateDataGridViewPosts(int position);
    void setFullScroll();
    void addCalendarReminder(SendCalendarData sendCalendarData);
    void finishView(int idView);
}
