package com.Zaltalin.TgApp.V2.NewMeVideos.Dbo;

import org.json.JSONObject;

/**
 * Un grupo de vídeos del centro: su nombre y sus elementos tal como llegan del servidor (texto
 * JSON de un array).
 */
public class NewMeVideosDbo {
    private String name;
    private String items;

    public NewMeVideosDbo(JSONObject jsonObject) {
        this.name = jsonObject.optString("name");
        this.items = jsonObject.optString("items", "[]");
    }

    public String getName() {
        return name;
    }

    public String getItems() {
        return items;
    }
}
