/*
 * Stores per-app, per-day Google Fit totals in a SQLite table keyed by app and day start, so
 * saving the same app and day again replaces that row instead of adding one. Saves and purges run
 * synchronously on the caller's thread. Loads are posted to the main looper and their result is
 * handed to the callback there. After destroy the helper is closed, and loads still queued return
 * without calling back.
 */
package com.Zaltalin.Common.Devices.GoogleFit.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.DateFunctions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * Guarda los datos de Google Fit por app y dia. Conserva su nombre, pero guarda en SQLite (Realm no
 * se usa en esta version); los valores van siempre como parametros de la consulta.
 */
public class GoogleFitRealmPersistence implements IGoogleFitPersistence {

	private static final String DB_NAME = "google_fit.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE = "google_fit_data";
	/**
	 * The column order is fixed: loadDataAsync reads the cursor by index 0 to 7 in this order, so
	 * a change here needs the same change to those getX calls.
	 */
	private static final String COLUMNS = "app, day_time, steps, distance, calories, heart_rate, hydration, weight";

	private static class DbHelper extends SQLiteOpenHelper {
		DbHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The primary key on (app, day_time) is what lets CONFLICT_REPLACE in saveData
			// overwrite an existing day for an app rather than store a second row.
			db.execSQL("CREATE TABLE " + TABLE + " (app TEXT NOT NULL, day_time INTEGER NOT NULL, steps INTEGER,"
					   + " distance REAL, calories REAL, heart_rate REAL, hydration REAL, weight REAL,"
					   + " PRIMARY KEY (app, day_time))");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	private final DbHelper helper = new DbHelper(ClassApplication.getContext());
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Read by the runnables on the main thread; volatile makes a write from any thread visible to
	 * them.
	 */
	private volatile boolean destroyed = false;

	@Override
	public void destroy() {
		destroyed = true;
		helper.close();
	}

	@Override
	public void saveData(Collection<GoogleFitData> data) throws Exception {
		SQLiteDatabase db = helper.getWritableDatabase();
		// One transaction covers the whole collection: if the loop throws,
		// setTransactionSuccessful is skipped and endTransaction in finally rolls back every row
		// of this call.
		db.beginTransaction();
		try {
			for (GoogleFitData dayData : data) {
				ContentValues values = new ContentValues();
				values.put("app", dayData.app);
				values.put("day_time", dayData.dayTime);
				values.put("steps", dayData.steps);
				values.put("distance", dayData.distance);
				values.put("calories", dayData.calories);
				values.put("heart_rate", dayData.heartRate);
				values.put("hydration", dayData.hydration);
				values.put("weight", dayData.weight);
				db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void purgeData() throws Exception {
		helper.getWritableDatabase().delete(TABLE, null, null);
	}

	@Override
	public void purgeData(int year, int month, int day) throws Exception {
		Calendar calendar = Calendar.getInstance();
		// set keeps the current time of day, and the month is zero-based as in Calendar.MONTH;
		// this builds the key the same way GoogleFitAPIHelper.getData builds dayTime, so the
		// equality match finds rows saved from that method.
		calendar.set(year, month, day);
		DateFunctions.setTimeToBeginningOfDay(calendar);
		helper.getWritableDatabase().delete(TABLE, "day_time = ?",
											new String[]{String.valueOf(calendar.getTimeInMillis())});
	}

	@Override
	public void purgeDataBefore(long timeMillis) throws Exception {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeMillis);
		DateFunctions.setTimeToBeginningOfDay(calendar);
		// Strictly less than, so the day that contains timeMillis is kept and only earlier days
		// are removed.
		helper.getWritableDatabase().delete(TABLE, "day_time < ?",
											new String[]{String.valueOf(calendar.getTimeInMillis())});
	}

	@Override
	public void loadDataAsync(final String app, final ILoadDataCallback callback) {
		// Se entrega en el hilo principal, como los resultados asincronos que espera la vista
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The helper is closed once destroyed, so a load still queued quits here without a
				// callback.
				if (destroyed) {
					return;
				}
				List<GoogleFitData> data = new ArrayList<>();
				// The try-with-resources closes the cursor; any exception goes to notifyError and
				// returns, so notifyData is not also called for that load.
				try (Cursor cursor = helper.getReadableDatabase().rawQuery(
						"SELECT " + COLUMNS + " FROM " + TABLE + " WHERE app = ? ORDER BY day_time DESC",
						new String[]{app})) {
					while (cursor.moveToNext()) {
						GoogleFitData dayData = new GoogleFitData(cursor.getString(0), cursor.getLong(1));
						dayData.steps = cursor.getInt(2);
						dayData.distance = cursor.getFloat(3);
						dayData.calories = cursor.getFloat(4);
						dayData.heartRate = cursor.getFloat(5);
						dayData.hydration = cursor.getFloat(6);
						dayData.weight = cursor.getFloat(7);
						data.add(dayData);
					}
				} catch (Exception e) {
					callback.notifyError();
					return;
				}
				// An app with no stored days gets an empty list, not null.
				callback.notifyData(data);
			}
		});
	}
}
