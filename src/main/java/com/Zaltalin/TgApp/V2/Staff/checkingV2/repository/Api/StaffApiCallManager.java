package com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api;

import com.Zaltalin.TgApp.V2.Common.Volley.V2.ApiCallManager;
import com.Zaltalin.TgApp.V2.Staff.common.data.StaffLoginPreferences;

/**
 * Base de las llamadas del staff: el token y el centro del empleado que inició sesión
 * (LOGIN_STAFF), leídos al crear el manager.
 */
public abstract class StaffApiCallManager extends ApiCallManager {

    protected StaffApiCallManager() {
        super(StaffLoginPreferences.PREFS_KEY, "TOKEN", "ID_CENTRO");
    }
}
