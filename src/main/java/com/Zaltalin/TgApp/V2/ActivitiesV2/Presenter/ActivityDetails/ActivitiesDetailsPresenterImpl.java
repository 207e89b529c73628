/*
 * Drives the details screen of one scheduled activity. onCreate fills the view from the given
 * CalendarDetailsDbo and permissions and, for numbered seating, asks the model for the seat map.
 * Booking and cancelling reach the model only while a SignalR connection exists and reports
 * "CONNECTED". A model success callback only starts an 8-second timer. The SignalR booked,
 * cancelled or error events stop it and close the progress dialog, then add a calendar reminder,
 * finish the view or show a toast; if no event comes, the timer closes the dialog when it runs
 * out. The seat choice made in onItemClick is held in fields until onClick books it.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Presenter.ActivityDetails;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.BookingException;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.BookingPlaces;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.CalendarDetailsDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.Permission;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Model.ActivityDetails.ActivitiesDetailsModelImpl;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Model.ActivityDetails.IActivitiesDetailsModel;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Utils.ConnectSignalR;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Utils.IConnectSignalR;
import com.Zaltalin.TgApp.V2.ActivitiesV2.View.Activity.IActivitiesDetailsV2;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.Model.OriginGetCalendar;

import java.util.ArrayList;
import java.util.Date;

public class ActivitiesDetailsPresenterImpl implements IActivitiesDetailsPresenter, IActivitiesDetailsModel.onFinishedListener, IConnectSignalR.onConnectionSignalRListener {

    private IActivitiesDetailsV2 view;
    private IActivitiesDetailsModel model;
    private CountDownTimer timer;
    /**
     * True once a free seat was tapped; a numbered booking is sent only when it is set.
     */
    private boolean placeSalected = false;
    /**
     * Seat number of the last tapped cell, one more than its zero-based grid position.
     */
    private int bookedSeat = 0;
    /**
     * Last seat accepted as free; it is the seat sent with a numbered booking.
     */
    private int recoverSeat = 0;
    /**
     * Scratch flag for one onItemClick pass, reset at its end.
     */
    private boolean numberUsed = false;
    /**
     * Screen id handed back to finishView when a cancellation is confirmed.
     */
    private int idView;

    /**
     * Milliseconds the progress dialog waits for a SignalR event: 8000 ms is 8 s.
     */
    private int TIMER_VALUE = 8000;
    private String origin;
    private ConnectSignalR connectSignalR;

    /**
     * origin must not be null, because equals is called on it.
     */
    public ActivitiesDetailsPresenterImpl(IActivitiesDetailsV2 view, String origin) {
        this.view = view;
        this.model = new ActivitiesDetailsModelImpl(this);

        this.origin = origin;

        // The SignalR connection is created only for this origin; for any other origin
        // connectSignalR stays null, and onClick answers as when it is not connected.
        if (this.origin.equals(OriginGetCalendar.ORIGIN_AUTHOTIZATION)) {

            // The URL joins the base booking address with the connect path formatted with the
            // model's center id; the model's token goes along with it.
            this.connectSignalR = ConnectSignalR.getConnectSignalRInstance(
                    ClassApplication.getContext().getString(R.string.url_base_reservas) +
                            ClassApplication.getContext().getString(R.string.url_signalr_connect, model.getIdCenter()),
                    model.getToken());

            // Registers this presenter to receive the booking events handled at the end of the
            // class.
            this.connectSignalR.setOnSendEvent(this);
        }
    }

    @Override
    public void onCreate(CalendarDetailsDbo calendarDetailsDbo, Date date, Permission permission, int idView) {

        if (view != null) {

            this.idView = idView;
            view.initComponents();
            view.setToolbar();
            view.setFont();

            // Date and details are stored in the model first because onClick and onItemClick read
            // the details back from it.
            this.model.setDateSelected(date);
            this.model.setCalendarDetailsDbo(calendarDetailsDbo);

            loadData(calendarDetailsDbo, permission);

            if (calendarDetailsDbo.getBookingInfo().isNumberedSeat()) {
                this.view.showProgressBar();
                // The id is a string parsed as int; a non-numeric id throws NumberFormatException.
                this.model.getBookingPlaces(Integer.parseInt(calendarDetailsDbo.getId()));
            }
        }
    }

    private void loadData(CalendarDetailsDbo calendarDetailsDbo, Permission permission) {

        this.view.setImgAADD(calendarDetailsDbo.getActivity().getUrlPhoto());
        this.view.setViewStatusColor(calendarDetailsDbo.getActivity().getColorScheduler());
        this.view.setActivityTitle(calendarDetailsDbo.getActivity().getName());
        this.view.setTime(calendarDetailsDbo.getTimeStart() + "-" + calendarDetailsDbo.getTimeEnd());
        this.view.setDuration(String.valueOf(calendarDetailsDbo.getDuration()) + " Min");
        this.view.setPlaces(String.valueOf(calendarDetailsDbo.getCapacityAssistant()));
        this.view.setDifficulty(calendarDetailsDbo.getScaleDifficulty().getName());
        this.view.setRoom(calendarDetailsDbo.getRoom().getRoom());
        this.view.setStaff(calendarDetailsDbo.getStaff().getName() + " " + calendarDetailsDbo.getStaff().getLastName());
        this.view.setDescription(calendarDetailsDbo.getActivity().getDecription());

        this.view.hideContainerReservedPlace();

        // The places block is hidden for the permission flag or for booking state 4 or 6, and each
        // case sets the same margins.
        if (permission.isHideCapacityAndAvailability()) {
            this.view.hideContainerPlaces();
            this.view.setMargins(0, 0, 25, 0);
        } else if (calendarDetailsDbo.getBookingState() == 4) {
            this.view.hideContainerPlaces();
            this.view.setMargins(0, 0, 25, 0);
        } else if (calendarDetailsDbo.getBookingState() == 6) {
            this.view.hideContainerPlaces();
            this.view.setMargins(0, 0, 25, 0);
        }
        //No se debe mostrar la informacion de profesores, permiso centro
        if (!permission.isMustShowStaffOnSchedule())
            this.view.hideStaffContainer();

        // Only state 1 wires the seat grid and the button, and state 3 wires just the button.
        // State 0 hides the button, and every other state shows the state text with no listener
        // set here.
        if (calendarDetailsDbo.getBookingState() == 0) {
            //horario sin reserva
            this.view.hideActionButton();
        } else if (calendarDetailsDbo.getBookingState() == 1) {
            //horario disponoble
            if (calendarDetailsDbo.getBookingInfo().isNumberedSeat()) {
                this.view.setButtonColor(ContextCompat.getColor(ClassApplication.getContext(), R.color.bg_state_2));
                this.view.setButtonText(ClassApplication.getContext().getResources().getString(R.string.txt_select_my_place));
            } else {
                this.view.setButtonColor(ContextCompat.getColor(ClassApplication.getContext(), R.color.f_Cabecera_tg));
                this.view.setButtonText(ClassApplication.getContext().getResources().getString(R.string.txt_booking_my_place));
            }
            this.view.gridviewEventClickListener();
            this.view.bottomEventClickListener();
        } else if (calendarDetailsDbo.getBookingState() == 3) {
            //ya esta dentro del horario
            this.view.setButtonColor(ContextCompat.getColor(ClassApplication.getContext(), R.color.f_Cabecera_tg));
            this.view.setButtonText(calendarDetailsDbo.getBookingStateText());
            this.view.bottomEventClickListener();
        } else {

            // Besides the plain disabled look, state 11 also shows a toast.
            if (calendarDetailsDbo.getBookingState() == 11)
                this.view.showToast(ClassApplication.getContext().getResources().getString(R.string.txt_state_not_available));

            this.view.setButtonColor(ContextCompat.getColor(ClassApplication.getContext(), R.color.bg_state_2));
            this.view.setButtonText(calendarDetailsDbo.getBookingStateText());
        }
    }

    @Override
    public void onDestroy() {
        // A running timer is not cancelled here; its onFinish checks view for null.
        if (this.connectSignalR != null) this.connectSignalR = null;
        if (view != null) view = null;
        if (model != null) {
            this.model.cancelGetBookingPlaces();
            this.model.cancelPostBookingActivity();
            this.model.cancelDeleteBooking();
            model = null;
        }
    }

    @Override
    public void onItemClick(int position) {

        if (view != null) {
            // Example: position 4 gives seat 5. The seat counts as taken if any place with that
            // seat has state 1, and a taken seat leaves the earlier choice unchanged.
            bookedSeat = position + 1;

            for (BookingPlaces bookingPlaces : model.getPlaces()) {
                if ((bookedSeat == bookingPlaces.getSeat()) && (bookingPlaces.getState() == 1)) {
                    numberUsed = true;
                }
            }

            if (!numberUsed) {
                view.showContainerReservedPlace();
                recoverSeat = bookedSeat;
                placeSalected = true;
                view.updateDataGridViewPosts(position);
                view.setButtonColor(ContextCompat.getColor(ClassApplication.getContext(), R.color.f_Cabecera_tg));
                view.setButtonText(ClassApplication.getContext().getResources().getString(R.string.txt_booking_my_place));
            }

            numberUsed = false;
        }
    }

    @Override
    public void onClick(int id) {

        // Only the action button is handled; other ids are ignored.
        if (id == R.id.btn_action && view != null && this.model != null) {

            // For origins other than authorization connectSignalR is null, so the error snackbar
            // is shown.
            if (this.connectSignalR != null && this.connectSignalR.getState().equals("CONNECTED")) {
                if (model.getCalendarDetailsDbo().getBookingState() == 1) {

                    //click para reservar
                    if (model.getCalendarDetailsDbo().getBookingInfo().isNumberedSeat()) {
                        //  si tiene asiento numerado
                        if (placeSalected) {
                            // Without a chosen seat the else branch only scrolls the view instead
                            // of booking.
                            this.view.showProgressDialog();
                            // A numbered booking sends true with the chosen seat; the unnumbered
                            // one below sends false and 0.
                            this.model.bookingActivity(false, Integer.parseInt(this.model.getCalendarDetailsDbo().getId()), ConnectSignalR.connectionId, true, recoverSeat);
                        } else view.setFullScroll();
                    } else {
                        // sin asiento numerado
                        this.view.showProgressDialog();
                        this.model.bookingActivity(false, Integer.parseInt(this.model.getCalendarDetailsDbo().getId()), ConnectSignalR.connectionId, false, 0);
                    }
                } else if (model.getCalendarDetailsDbo().getBookingState() == 3) {
                    //click para cancelar
                    this.view.showProgressDialog();
                    // State 3 cancels. Any other state does nothing here, even when connected.
                    this.model.deleteBooking(Integer.parseInt(this.model.getCalendarDetailsDbo().getId()), ConnectSignalR.connectionId);
                }

            } else
                this.view.showSnackbar(ClassApplication.getContext().getResources().getString(R.string.msg_error_signalr));
        }

    }

    @Override
    public boolean isUserLogin() {
        // Returns false once onDestroy has cleared the model.
        return (model != null ? model.isUserLogin() : false);
    }

    @Override
    public void onGetBookingPlacesSuccess(ArrayList<BookingPlaces> itemsPlaces) {

        if (view != null && model != null) {
            view.hideProgressBar();
            view.showPlacesContainer();
            view.showContainerLegend();
            // The grid is sized from seats per row before its data is set.
            view.adjustGridviewSize(model.getCalendarDetailsDbo().getBookingInfo().getSeatByRow());
            view.setDataGridViewPosts(itemsPlaces);

            if (model.isReservedPlaces())
                view.showContainerReservedPlace();
            else
                view.hideContainerReservedPlace();

        }
    }

    @Override
    public void onGetBookingPlacesError(String errorCode, String message) {
        if (view != null) {
            view.hideProgressBar();
            view.showSnackbar(message);
        }
    }

    @Override
    public void onBookingActivitySuccess() {
        if (view != null && model != null) {
            // The dialog stays open; it closes on a SignalR event or when the timer runs out.
            startTimer();
        }
    }

    @Override
    public void onBookingActivityError(String errorCode, String message) {
        if (view != null) {
            view.hideProgressDialog();
            view.showSnackbar(message);
        }
    }

    @Override
    public void onDeleteBookingSuccess() {
        if (view != null && model != null) {
            startTimer();
        }
    }

    @Override
    public void onDeleteBookingError(String errorCode, String message) {
        if (view != null) {
            view.hideProgressDialog();
            view.showSnackbar(message);
        }
    }

    private void startTimer() {

        // The one-second tick does nothing; only onFinish acts, 8000 ms after start.
        timer = new CountDownTimer(TIMER_VALUE, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (view != null) {
                    view.hideProgressDialog();
                }
            }
        }.start();
    }

    /**
     * Does nothing when no timer was started or it was already stopped.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Left empty; onClick reads ConnectSignalR.connectionId directly.
     */
    @Override
    public void onConnectedAsync(String connectionid) {
    }

    @Override
    public void onScheduleBookingBooked() {

        stopTimer();
        if (view != null) {
            view.hideProgressDialog();
            // Booking confirmed: the reminder is built from the details the model stored in
            // onCreate.
            view.addCalendarReminder(model.createCalendarDataObject());
        }


    }

    @Override
    public void onScheduleBookingCanceled() {
        stopTimer();
        if (view != null) {
            view.hideProgressDialog();
            // Cancellation confirmed: the screen closes with the id saved in onCreate.
            view.finishView(this.idView);
        }
    }

    @Override
    public void onScheduleBookingError(BookingException bookingException) {
        if (view != null) {
            // The timer is stopped only when the view is still present; the toast shows the
            // exception's message.
            stopTimer();
            view.hideProgressDialog();
            view.showToast(bookingException.getMsg());
        }
    }
}
