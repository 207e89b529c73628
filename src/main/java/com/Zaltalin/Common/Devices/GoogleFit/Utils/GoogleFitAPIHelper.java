/*
 * Reads one day of Google Fit history over the GoogleApiClient and turns it into one GoogleFitData
 * per app package that recorded points. The day runs from its start to the start of the next day.
 * The read blocks up to the timeout. Each point is added to the entry of its original source app:
 * step, distance, calorie and hydration values are summed, heart rate is averaged, and weight
 * keeps the latest reading.
 */
package com.Zaltalin.Common.Devices.GoogleFit.Utils;

import android.util.Log;

import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitData;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.DateFunctions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GoogleFitAPIHelper {

	private static final String TAG = "GoogleFitAPIHelper";

	/**
	 * Lee del historial de Google Fit el dia indicado (month como Calendar.MONTH) y lo agrupa por la
	 * app que registro cada dato: suma pasos, distancia, calorias e hidratacion, hace la media de la
	 * frecuencia cardiaca y toma el ultimo peso. Devuelve null si la lectura falla.
	 */
	public static Map<String, GoogleFitData> getData(GoogleApiClient client, int year, int month, int day,
													 long timeoutMillis) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, day);
		DateFunctions.setTimeToBeginningOfDay(calendar);
		long dayTime = calendar.getTimeInMillis();
		// Adding to DAY_OF_MONTH rolls over month and year, so the last day of a month ends at the
		// first of the next.
		calendar.add(Calendar.DAY_OF_MONTH, 1);

		DataReadRequest request = new DataReadRequest.Builder()
			.read(DataType.TYPE_STEP_COUNT_DELTA)
			.read(DataType.TYPE_DISTANCE_DELTA)
			.read(DataType.TYPE_CALORIES_EXPENDED)
			.read(DataType.TYPE_HEART_RATE_BPM)
			.read(DataType.TYPE_HYDRATION)
			.read(DataType.TYPE_WEIGHT)
			.setTimeRange(dayTime, calendar.getTimeInMillis(), TimeUnit.MILLISECONDS)
			.build();
		// await blocks the calling thread until the result arrives or timeoutMillis passes; a read
		// that times out or fails comes back without success and yields null.
		DataReadResult result = Fitness.HistoryApi.readData(client, request).await(timeoutMillis, TimeUnit.MILLISECONDS);
		if (result == null || !result.getStatus().isSuccess()) {
			Log.w(TAG, "Google Fit read failed");
			return null;
		}

		Map<String, GoogleFitData> data = new HashMap<>();
		// Per-app count of heart rate points so far, needed to update the running mean without
		// keeping every value.
		Map<String, Integer> heartRateCount = new HashMap<>();
		// Per-app timestamp of the weight kept so far, so points that arrive out of order still
		// end with the latest weight.
		Map<String, Long> weightTime = new HashMap<>();
		for (DataSet dataSet : result.getDataSets()) {
			for (DataPoint point : dataSet.getDataPoints()) {
				String app = point.getOriginalDataSource().getAppPackageName();
				// Points whose original source has no app package belong to no entry and are
				// dropped.
				if (app == null) {
					continue;
				}
				GoogleFitData appData = data.get(app);
				if (appData == null) {
					appData = new GoogleFitData(app, dayTime);
					data.put(app, appData);
				}
				DataType type = point.getDataType();
				if (type == DataType.TYPE_STEP_COUNT_DELTA) {
					appData.steps += point.getValue(Field.FIELD_STEPS).asInt();
				} else if (type == DataType.TYPE_DISTANCE_DELTA) {
					appData.distance += point.getValue(Field.FIELD_DISTANCE).asFloat();
				} else if (type == DataType.TYPE_CALORIES_EXPENDED) {
					appData.calories += point.getValue(Field.FIELD_CALORIES).asFloat();
				} else if (type == DataType.TYPE_HYDRATION) {
					appData.hydration += point.getValue(Field.FIELD_VOLUME).asFloat();
				} else if (type == DataType.TYPE_HEART_RATE_BPM) {
					// Media acumulada de las medidas del dia
					int count = heartRateCount.containsKey(app) ? heartRateCount.get(app) : 0;
					// Running mean: with a mean of 70 over 2 points and a new reading of 76, the
					// result is (70 * 2 + 76) / 3 = 72.
					appData.heartRate = (appData.heartRate * count + point.getValue(Field.FIELD_BPM).asFloat()) / (count + 1);
					heartRateCount.put(app, count + 1);
				} else if (type == DataType.TYPE_WEIGHT) {
					long time = point.getTimestamp(TimeUnit.MILLISECONDS);
					// With <=, a point with the same timestamp as the kept one replaces it, so the
					// order of the data sets decides ties.
					if (!weightTime.containsKey(app) || weightTime.get(app) <= time) {
						appData.weight = point.getValue(Field.FIELD_WEIGHT).asFloat();
						weightTime.put(app, time);
					}
				}
			}
		}
		// On success the map may be empty, but it is not null; apps without points are absent.
		return data;
	}
}
