package com.Zaltalin.Common.Devices.GoogleFit.Data;

import android.support.annotation.Nullable;

import java.util.Collection;
import java.util.List;

public interface IGoogleFitPersistence {

	interface ILoadDataCallback {
		void notifyData(@Nullable List<GoogleFitData> data);

		void notifyError();
	}

	void destroy();

	void saveData(Collection<GoogleFitData> data) throws Exception;

	/** Borra todos los datos guardados. */
	void purgeData() throws Exception;

	/** Borra los datos del dia indicado (month como Calendar.MONTH). */
	void purgeData(int year, int month, int day) throws Exception;

	/** Borra los datos de los dias anteriores al dia de timeMillis. */
	void purgeDataBefore(long timeMillis) throws Exception;

	/** Carga los dias guardados de la app, del mas reciente al mas antiguo. */
	void loadDataAsync(String app, ILoadDataCallback callback);
}
