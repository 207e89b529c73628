package com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo;

import org.json.JSONObject;

/**
 * Una plaza numerada de una clase: 0 libre, 1 ocupada, 2 reservada por el socio.
 */
public class BookingPlaces {

    private int seat;
    private int state;

    public BookingPlaces(JSONObject jsonObject) {
        this.seat = jsonObject.optInt("seat");
        this.state = jsonObject.optInt("state");
    }

    public int getSeat() {
        return seat;
    }

    public int getState() {
        return state;
    }
}
