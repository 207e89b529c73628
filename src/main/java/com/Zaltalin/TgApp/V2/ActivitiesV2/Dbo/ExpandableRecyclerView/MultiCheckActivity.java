package com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.ExpandableRecyclerView;

import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;

import java.util.List;

/**
 * Cabecera del filtro con sus opciones, de las que se pueden marcar varias.
 */
public class MultiCheckActivity extends MultiCheckExpandableGroup {

    public MultiCheckActivity(String title, List<GroupDbo> items) {
        super(title, items);
    }
}
