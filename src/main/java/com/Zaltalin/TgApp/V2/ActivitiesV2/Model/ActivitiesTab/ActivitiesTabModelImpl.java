/*
 * Fetches the calendar through CalendarAppApiCallManager, acting itself as the call's callback. It
 * parses the reply with Gson into the centre's permission and the list of classes, and hands both
 * to the listener together with an index from each hour to its first class. The full list is kept;
 * filtering builds a second list from it, and filterData decides which of the two getItemCalendar
 * reads, so positions must match the list the view is showing. Errors from the call and missing
 * keys in the reply both reach the listener's onError.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Model.ActivitiesTab;

import android.util.SparseIntArray;

import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.CalendarDetailsDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.ExpandableRecyclerView.GroupDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.Permission;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.GetCalendarApp.CalendarAppApiCallManager;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.GetCalendarApp.IGetCalendarAppCallback;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.DateFunctions;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Model for the activities tab: loads a day's calendar, keeps its classes and the centre's
 * permission, and filters the classes by the groups chosen in the filter tab.
 */
public class ActivitiesTabModelImpl implements IActivitiesTabModel, IGetCalendarAppCallback {

    private onFinishedListener listener;
    private CalendarAppApiCallManager calendarAppApiCallManager;
    /**
     * The same list instance is cleared and refilled on each load, so any reference already given
     * to the listener sees later changes.
     */
    private ArrayList<CalendarDetailsDbo> itemsCalendarDetails;
    /**
     * Rebuilt in place by each filter call; like the full list, the listener receives this same
     * instance each time.
     */
    private ArrayList<CalendarDetailsDbo> filteredItemsCalendarDetails;
    /**
     * Starts as a default Permission, so getPermission is non-null before the first load.
     */
    private Permission permission;
    private Date dateInSelector;
    private boolean filterData = false;

    public ActivitiesTabModelImpl(onFinishedListener listener) {
        this.listener = listener;
        this.calendarAppApiCallManager = new CalendarAppApiCallManager();
        this.itemsCalendarDetails = new ArrayList<>();
        this.filteredItemsCalendarDetails = new ArrayList<>();
        this.permission = new Permission();
    }

    @Override
    public int getFirstDay() {
        return DateFunctions.getFirstDayOfWeek();
    }

    @Override
    public void setDayInSelector(Date date) {
        this.dateInSelector = date;
    }

    @Override
    public Date getDateInSelector() {
        return dateInSelector;
    }

    @Override
    public void getCalendarApp(boolean cache, String startDate, String endDate, String origin) {
        if (calendarAppApiCallManager != null) {
            calendarAppApiCallManager.getCalendarApp(this, cache, startDate, endDate, origin);
        }
    }

    @Override
    public void cancelGetCalendarApp() {
        if (calendarAppApiCallManager != null) {
            calendarAppApiCallManager.cancelGetCalendarApp();
        }
    }

    @Override
    public void onGetCalendarAppSuccess(JSONObject response) {
        try {
            Gson gson = new Gson();
            // A missing "permission" key throws JSONException here, before the list is cleared, so
            // the previous classes stay in place.
            permission = gson.fromJson(response.getJSONObject("permission").toString(), Permission.class);
            itemsCalendarDetails.clear();
            // Maps each hour to the index of its first class. Example: classes starting at 09:00,
            // 09:30 and 11:00 give {9→0, 11→2}; hours with no class have no entry.
            SparseIntArray hourToPositionMap = new SparseIntArray();
            JSONArray schedules = response.getJSONArray("schedules");
            for (int i = 0; i < schedules.length(); i++) {
                CalendarDetailsDbo item = gson.fromJson(schedules.getJSONObject(i).toString(), CalendarDetailsDbo.class);
                itemsCalendarDetails.add(item);
                // Las clases llegan ordenadas por hora: se guarda la primera de cada hora.
                int hour = Integer.parseInt(item.getTimeStart().split(":")[0]);
                // The -1 default tells an absent hour apart from position 0, so a later class in
                // the same hour never overwrites the first one's index.
                if (hourToPositionMap.get(hour, -1) == -1) hourToPositionMap.put(hour, i);
            }
            if (listener != null) {
                listener.onGetCalendarAppSuccess(itemsCalendarDetails, hourToPositionMap, permission);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parsing failure reaches the listener with an empty error code and the exception
            // message.
            if (listener != null) listener.onError("", e.getMessage());
        }
    }

    @Override
    public void onGetCalendarAppError(String errorCode, String message) {
        if (listener != null) {
            listener.onError(errorCode, message);
        }
    }

    @Override
    public void setFilterData(boolean filterData) {
        this.filterData = filterData;
    }

    @Override
    public ArrayList<CalendarDetailsDbo> getItemsCalendarDetails() {
        return itemsCalendarDetails;
    }

    @Override
    public void getFilteredItemsCalendarDetails(List<GroupDbo> activitiesGroup) {
        // Emptied before rebuilding, so an empty selection hands the listener an empty list.
        filteredItemsCalendarDetails.clear();
        for (CalendarDetailsDbo item : itemsCalendarDetails) {
            // The type entries of the filter have ids -1 (with reservation) and -2 (without); a
            // class is kept when any selected id is its group or its type.
            int type = item.getBookingState() == 0 ? -2 : -1;
            // The break stops at the first match, so a class is added once even when both its
            // group and its type are selected. Example: a class in group 5 with bookingState 1 has
            // type -1; the selection {-2, 7} drops it, while {-1} keeps it.
            for (GroupDbo group : activitiesGroup) {
                if (group.getId() == item.getActivity().getIdActivityGroup() || group.getId() == type) {
                    filteredItemsCalendarDetails.add(item);
                    break;
                }
            }
        }
        if (listener != null) {
            listener.onFilteredItemsCalendarDetails(filteredItemsCalendarDetails);
        }
    }

    @Override
    public CalendarDetailsDbo getItemCalendar(int position) {
        // position must index whichever list filterData currently selects; a position taken from
        // the other list can fall out of range once the filter has shrunk the list.
        return filterData ? filteredItemsCalendarDetails.get(position) : itemsCalendarDetails.get(position);
    }

    @Override
    public Permission getPermission() {
        return permission;
    }
}
