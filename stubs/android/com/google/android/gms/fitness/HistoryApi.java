/*
 * Stand-in for Google Fit's History API (Google Fit is not served). It keeps the Fit history of
 * this device in memory: only what a test or the example put into it with insert(), for an app
 * and a time. readData answers from it; it fails while the client is not connected or while the
 * service is set unavailable.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryApi {

    private final List<DataPoint> history = new ArrayList<>();
    private boolean available = true;

    public synchronized PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request) {
        if (client == null || !client.isConnected() || !available) {
            return new PendingResult<>(new DataReadResult(new Status(false), new ArrayList<DataSet>()));
        }
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        List<DataSet> dataSets = new ArrayList<>();
        for (DataType type : request.getDataTypes()) {
            List<DataPoint> points = new ArrayList<>();
            for (DataPoint point : history) {
                long time = point.getTimestamp(TimeUnit.MILLISECONDS);
                if (point.getDataType() == type && time >= start && time < end) {
                    points.add(point);
                }
            }
            dataSets.add(new DataSet(type, points));
        }
        return new PendingResult<>(new DataReadResult(new Status(true), dataSets));
    }

    /** Stand-in only: records a value that an app wrote to the history at a time. */
    public synchronized void insert(String appPackageName, DataType type, long timeMillis, float value) {
        history.add(new DataPoint(appPackageName, type, timeMillis, value));
    }

    /** Stand-in only: while unavailable, every read fails as when the service cannot be reached. */
    public synchronized void setAvailable(boolean available) {
        this.available = available;
    }

    /** Stand-in only: empties the history and makes the service available again. */
    public synchronized void clear() {
        history.clear();
        available = true;
    }
}
