/*
 * Stores one main data source as a string plus an integer type in a private SharedPreferences file
 * and rebuilds a DataSource from those two values on read. getMainDataSource returns
 * DataSource.NO_DATA_SOURCE whenever the stored string is empty or the type is not one of the two
 * recognised codes. As a result, setMainDataSource(null) and clear() both read back as no source.
 * Every method opens the file through the application context and commits synchronously.
 */
package com.Zaltalin.Common.Devices.Data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;

public class DataSourcePreferences {

	//region CONSTANTS

	private static final String MY_ACTIVITY_PREFS_KEY = "DataSourcePreferences";

	private static final String MAIN_DATA_SOURCE_SOURCE_KEY = "MainDataSourceSource"; // String
	private static final String MAIN_DATA_SOURCE_TYPE_KEY = "MainDataSourceType";     // Integer

	/**
	 * Sentinels written by setMainDataSource(null); the read side only tests the string for
	 * emptiness and then ignores the type.
	 */
	private static final String NO_MAIN_DATA_SOURCE_SOURCE = "";
	private static final int NO_MAIN_DATA_SOURCE_TYPE = -1;

	//endregion

	//region PREFERENCES METHODS

	public static void clear() {
		Context context = ClassApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(MY_ACTIVITY_PREFS_KEY, Context.MODE_PRIVATE);
		preferences.edit().clear().commit();
	}

	public static DataSource getMainDataSource() {
		Context context = ClassApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(MY_ACTIVITY_PREFS_KEY, Context.MODE_PRIVATE);
		String source = preferences.getString(MAIN_DATA_SOURCE_SOURCE_KEY, NO_MAIN_DATA_SOURCE_SOURCE);
		DataSource mainDataSource;
		if (TextUtils.isEmpty(source)) {
			mainDataSource = DataSource.NO_DATA_SOURCE;
		} else {
			// The type is read only once the source is non-empty; for example a source "x" stored
			// with type 200 falls to the default branch and yields NO_DATA_SOURCE.
			int type = preferences.getInt(MAIN_DATA_SOURCE_TYPE_KEY, NO_MAIN_DATA_SOURCE_TYPE);
			switch (type) {
				case 100:
					mainDataSource = new DataSource(source, 100);
					break;
				case 300:
					mainDataSource = new DataSource(source, 300);
					break;
				default:
					mainDataSource = DataSource.NO_DATA_SOURCE;
			}
		}
		return mainDataSource;
	}

	public static void setMainDataSource(DataSource mainDataSource) {
		Context context = ClassApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(MY_ACTIVITY_PREFS_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = preferences.edit();
		if (mainDataSource == null) {
			preferencesEditor.putString(MAIN_DATA_SOURCE_SOURCE_KEY, NO_MAIN_DATA_SOURCE_SOURCE);
			preferencesEditor.putInt(MAIN_DATA_SOURCE_TYPE_KEY, NO_MAIN_DATA_SOURCE_TYPE);
		} else {
			preferencesEditor.putString(MAIN_DATA_SOURCE_SOURCE_KEY, mainDataSource.source);
			preferencesEditor.putInt(MAIN_DATA_SOURCE_TYPE_KEY, mainDataSource.type);
		}
		// commit() writes to disk on the calling thread before returning, so a following
		// getMainDataSource sees the new value.
		preferencesEditor.commit();
	}

	//endregion
}
