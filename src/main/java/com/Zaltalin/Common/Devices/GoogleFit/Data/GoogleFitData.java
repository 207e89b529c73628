package com.Zaltalin.Common.Devices.GoogleFit.Data;

/**
 * Datos de Google Fit de una app en un dia: pasos, distancia (m), calorias (kcal), frecuencia
 * cardiaca media (ppm), hidratacion (l) y peso (kg). dayTime es el inicio del dia en milisegundos.
 */
public class GoogleFitData {

	public final String app;
	public final long dayTime;
	public int steps;
	public float distance;
	public float calories;
	public float heartRate;
	public float hydration;
	public float weight;

	public GoogleFitData(String app, long dayTime) {
		this.app = app;
		this.dayTime = dayTime;
	}
}
