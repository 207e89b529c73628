package com.Zaltalin.Common.Devices.Data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Fuente de datos de actividad: el paquete de la app (source) y su tipo (100 pulsera TG, 300 app
 * de Google Fit). Sin fuente principal se guarda NO_DATA_SOURCE (null).
 */
public class DataSource {

	public static final DataSource NO_DATA_SOURCE = null;

	public final String source;
	public final int type;

	public DataSource(String source, int type) {
		this.source = source;
		this.type = type;
	}

	public static boolean isInstalledInThisDevice(Context context, String appPackage) {
		try {
			context.getPackageManager().getPackageInfo(appPackage, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Nombre visible de la app, o null si no esta instalada.
	 */
	public static String getLabelFromAppPackage(Context context, String appPackage) {
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo info = packageManager.getApplicationInfo(appPackage, 0);
			return packageManager.getApplicationLabel(info).toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof DataSource)) return false;
		DataSource other = (DataSource) o;
		return type == other.type && source.equals(other.source);
	}

	@Override
	public int hashCode() {
		return 31 * source.hashCode() + type;
	}
}
