/*
 * Holds an activity group's id and translated name, read from two JSON objects; missing keys fall
 * back to the opt defaults instead of throwing.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo;

import org.json.JSONObject;

/**
 * Grupo de actividades del centro con su traducción.
 */
public class ActivityGroup {

    private int id;
    private String translate;

    public ActivityGroup(JSONObject activityGroupCenterBasic, JSONObject activityGroupTranslate) {
        this.id = activityGroupCenterBasic.optInt("id");
        this.translate = activityGroupTranslate.optString("translate");
    }

    public int getId() {
        return id;
    }

    public String getTranslate() {
        return translate;
    }
}
