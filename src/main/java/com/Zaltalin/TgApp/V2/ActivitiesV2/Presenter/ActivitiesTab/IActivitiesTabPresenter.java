/*
 * Declares what the activities tab view forwards to its presenter: lifecycle calls, date changes,
 * clicks by view id or list position, and the chosen filter groups.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Presenter.ActivitiesTab;

import android.os.Bundle;
import android.view.View;

import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.ExpandableRecyclerView.GroupDbo;

import java.util.Date;
import java.util.List;

public interface IActivitiesTabPresenter {
    void onCreate(View view, Bundle savedInstanceState, String origin);
    void onDestroy();
    void onResume();
    void onChangedDate(Date date);
    void onClick(int id);
    void onItemClickSelected(int position);
    void filterData(List<GroupDbo> activitiesGroup);
}
