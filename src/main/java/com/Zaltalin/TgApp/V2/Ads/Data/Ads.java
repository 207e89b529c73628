package com.Zaltalin.TgApp.V2.Ads.Data;

import java.io.Serializable;

/**
 * Anuncio del centro que se muestra al socio una sola vez.
 */
public class Ads implements Serializable {

    private int id;
    private String title;
    private String description;

    public Ads(int id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    /** What the ad screen shows. */
    @Override
    public String toString() {
        return title + "\n" + description;
    }
}
