/*
 * Stand-in for Google Fit's Value (Google Fit is not served): one number of a data point.
 */
package com.google.android.gms.fitness.data;

public final class Value {

    private final float value;

    Value(float value) {
        this.value = value;
    }

    public int asInt() {
        return Math.round(value);
    }

    public float asFloat() {
        return value;
    }
}
