/*
 * Checks the fine location and body sensor permissions that Google Fit sync needs. If both are
 * granted it tells the presenter at once; otherwise it asks for both through the fragment. The
 * host fragment must forward its permission result to onRequestPermissionsResult, which reports
 * granted or denied.
 */
package com.Zaltalin.Common.Devices.GoogleFit.Utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.Zaltalin.Common.Devices.Presenter.ISyncSettingsPresenter;

/**
 * Pide los permisos de ubicacion y sensores corporales que necesita la sincronizacion con Google
 * Fit y avisa al presentador del resultado.
 */
public class GoogleFitPermissionsHelper {

	public static final int PERMISSIONS_REQUEST_CODE = 9538;

	private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
												 Manifest.permission.BODY_SENSORS};

	private final ISyncSettingsPresenter presenter;
	private final Fragment fragment;

	public GoogleFitPermissionsHelper(ISyncSettingsPresenter presenter, Fragment fragment) {
		this.presenter = presenter;
		this.fragment = fragment;
	}

	public void askPermissions() {
		boolean granted = true;
		for (String permission : PERMISSIONS) {
			// The check continues past a missing permission, and both are then requested together,
			// including any already granted.
			if (ContextCompat.checkSelfPermission(fragment.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
				granted = false;
			}
		}
		if (granted) {
			presenter.onGoogleFitPermissionsGranted();
		} else {
			// The answer comes to the fragment's onRequestPermissionsResult under
			// PERMISSIONS_REQUEST_CODE.
			fragment.requestPermissions(PERMISSIONS, PERMISSIONS_REQUEST_CODE);
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != PERMISSIONS_REQUEST_CODE) {
			return;
		}
		// A cancelled request delivers empty arrays, and the length check counts that as denied
		// rather than as an empty set of grants.
		boolean granted = grantResults.length == PERMISSIONS.length;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				granted = false;
			}
		}
		if (granted) {
			presenter.onGoogleFitPermissionsGranted();
		} else {
			presenter.onGoogleFitPermissionsDenied();
		}
	}
}
