/*
 * Builds the sections of an expandable multi-check filter and keeps the activity groups the user
 * has chosen. getFilterCategory asks the API for activity groups. The callback rebuilds items as
 * an optional reservation-type section followed by one section listing every parsed group, then
 * hands the sections to the listener. Each check or uncheck goes through filter, which toggles the
 * child's id in activityGroupSelected and reports the whole list. Reloading categories rebuilds
 * items but leaves the selection as it is; only cleanSelectedGroup empties it.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Model.FilterTab;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.ActivityGroup;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.ExpandableRecyclerView.GroupDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.ExpandableRecyclerView.MultiCheckActivity;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.GetActivityGroup.ActivityGroupApiCallManager;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.GetActivityGroup.IGetActivityGroupCallback;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.Model.InfoMenuPreferences;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterActivitiesTabModelImpl implements IFilterActivitiesTabModel, IGetActivityGroupCallback {

    private onFinishedListener listener;
    private ActivityGroupApiCallManager activityGroupApiCallManager;
    /**
     * Sections shown in the filter, rebuilt from scratch on each activity-group response.
     */
    private List<MultiCheckActivity> items;
    private List<ActivityGroup> itemsActivitiesGroup;
    /**
     * Current selection, matched by GroupDbo id. The live list is given to the listener and
     * returned by getActivityGroupSelected.
     */
    private List<GroupDbo> activityGroupSelected;

    public FilterActivitiesTabModelImpl(onFinishedListener listener) {
        this.listener = listener;
        this.activityGroupApiCallManager = new ActivityGroupApiCallManager();
        this.items = new ArrayList<>();
        this.itemsActivitiesGroup = new ArrayList<>();
        this.activityGroupSelected = new ArrayList<>();
    }

    @Override
    public boolean isHasReservations() {
        // True only when the booking version is not 1, the reservation type has reservations, and
        // it is not a web reservation type.
        return (!getBookingV1() && InfoMenuPreferences.hasReservations(getReservationType())) && (!InfoMenuPreferences.isWebReservation(getReservationType()));
    }

    private String getReservationType() {
        return InfoMenuPreferences.getReservationType();
    }

    private boolean getBookingV1() {
        return InfoMenuPreferences.isBookingVersion() == 1;
    }

    @Override
    public void getFilterCategory() {
        if (activityGroupApiCallManager != null) {
            activityGroupApiCallManager.getActivityGroup(this);
        }
    }

    @Override
    public void onGetActivityGroupSuccess(JSONObject response) {
        processActivityGroupData(response);
    }

    private void processActivityGroupData(JSONObject response) {
        items.clear();
        itemsActivitiesGroup.clear();

        // The type header comes first; its ids -1 and -2 can match no group id in the shared
        // selection list.
        if (isHasReservations()) {
            List<GroupDbo> headerFilterType = new ArrayList<>();
            headerFilterType.add(new GroupDbo(-1, "CON RESERVA", false));
            headerFilterType.add(new GroupDbo( -2, "SIN RESERVA",false));
            items.add(new MultiCheckActivity(ClassApplication.getContext().getResources().getString(R.string.txt_filter_type), headerFilterType));
        }



        try {
            JSONArray jsonArrayData = response.getJSONArray("[]");
            for(int i = 0; i < jsonArrayData.length(); i++){
                JSONObject jsonObject = jsonArrayData.getJSONObject(i);
                // Each entry must hold an activityGroupCenterBasic object and a non-empty
                // activitiesGroupTranslate array. Only the first translation is used, and a
                // missing key or an empty array throws JSONException.
                JSONObject jsonObjectActivityGroup =  jsonObject.getJSONObject("activityGroupCenterBasic");
                JSONArray jsonObjectActivitiesGroupTranslate = jsonObject.getJSONArray("activitiesGroupTranslate");
                itemsActivitiesGroup.add(new ActivityGroup(jsonObjectActivityGroup, jsonObjectActivitiesGroupTranslate.getJSONObject(0)));
            }

            // Groups keep the order of the response and start unselected.
            List<GroupDbo> categories = new ArrayList<>();
            for (int i = 0; i < itemsActivitiesGroup.size(); i++) {
                ActivityGroup activityGroup = itemsActivitiesGroup.get(i);
                categories.add(new GroupDbo(activityGroup.getId(), activityGroup.getTranslate(), false));
            }
            // If parsing fails, this category entry is skipped: the listener is told of the error
            // and still called below with whatever items were built.
            items.add(new MultiCheckActivity(ClassApplication.getContext().getResources().getString(R.string.txt_filter_group_activity), categories));

        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) listener.onError("", e.getMessage());
        }

        if(listener != null){
            listener.onGetFilterCategorySuccess(items);
        }
    }

    @Override
    public void onGetActivityGroupError(String errorCode, String message) {
        if(listener != null){
            listener.onError(errorCode, message);
        }
    }

    @Override
    public void filter(boolean checked, CheckedExpandableGroup group, int childIndex) {
        // The toggled child is looked up by its index in the section's items.
        GroupDbo item = (GroupDbo)group.getItems().get(childIndex);
        // Toggle by id: a selected entry with the item's id is removed, otherwise the item is
        // added as selected. For example, with an empty selection, tapping id 5 gives [5]; tapping
        // id 5 again finds it selected and removes it, leaving [].
        if (activityGroupSelected.size() > 0) {
            boolean groupActivityAdded = false;
            for (int i = 0; i < activityGroupSelected.size(); i++) {
                GroupDbo groupDbo = activityGroupSelected.get(i);
                if (groupDbo.getId() == item.getId()) {
                    if (groupDbo.isSelected()) {
                        groupActivityAdded = true;
                        deleteSelectedActivityGroup(activityGroupSelected, groupDbo);
                    } else {
                        groupActivityAdded = false;
                        groupDbo.setSelected(true);
                    }
                }
            }
            if (!groupActivityAdded) {
                item.setSelected(true);
                activityGroupSelected.add(item);
            }
        } else {
            item.setSelected(true);
            activityGroupSelected.add(item);
        }

        if(listener != null){
            // Called after every toggle with the whole current selection.
            listener.onFilter(activityGroupSelected);
        }
    }

    @Override
    public void deleteSelectedActivityGroup(List<GroupDbo> items, GroupDbo item) {
        // Removes the entries of the given list whose id equals the item's id. It works on any
        // list passed in, not only the field.
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                GroupDbo groupDbo = items.get(i);
                if (groupDbo.getId() == item.getId()) {
                    items.remove(i);
                }
            }
        }
    }

    @Override
    public List<GroupDbo> getActivityGroupSelected() {
        return activityGroupSelected;
    }

    @Override
    public void cleanSelectedGroup() {
        // Nothing is cleared when no listener is set.
        if ((activityGroupSelected != null) && (listener != null)) {
            activityGroupSelected.clear();
            listener.onCleanSelectedGrouo();
        }
    }
}
