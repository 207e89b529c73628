/*
 * Stand-in for Google Fit's DataPoint (Google Fit is not served): one value of a data type that an
 * app recorded at a time, as it was put into the stand-in history (see HistoryApi).
 */
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {

    private final DataSource originalDataSource;
    private final DataType dataType;
    private final long timeMillis;
    private final float value;

    public DataPoint(String appPackageName, DataType dataType, long timeMillis, float value) {
        this.originalDataSource = new DataSource(appPackageName);
        this.dataType = dataType;
        this.timeMillis = timeMillis;
        this.value = value;
    }

    public DataSource getOriginalDataSource() {
        return originalDataSource;
    }

    public DataType getDataType() {
        return dataType;
    }

    public long getTimestamp(TimeUnit unit) {
        return unit.convert(timeMillis, TimeUnit.MILLISECONDS);
    }

    /** The value stored under the type's field; another field reads as 0. */
    public Value getValue(Field field) {
        return new Value(field == dataType.getField() ? value : 0f);
    }
}
