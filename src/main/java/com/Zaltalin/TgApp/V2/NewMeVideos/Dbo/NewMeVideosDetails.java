package com.Zaltalin.TgApp.V2.NewMeVideos.Dbo;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Un elemento de un grupo de vídeos: un vídeo con su URL o una emisión en streaming.
 */
public class NewMeVideosDetails implements Serializable {
    public static final String TYPE_STREAMING = "streaming";

    private String type;
    private String title;
    private String url;

    public NewMeVideosDetails(JSONObject jsonObject) {
        this.type = jsonObject.optString("type");
        this.title = jsonObject.optString("title");
        this.url = jsonObject.optString("url");
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isStreaming() {
        return TYPE_STREAMING.equals(type);
    }
}
