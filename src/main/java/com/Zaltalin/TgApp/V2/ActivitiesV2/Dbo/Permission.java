package com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo;

import java.io.Serializable;

/**
 * Permisos del centro que llegan con el calendario (se lee con Gson).
 */
public class Permission implements Serializable {

    private boolean hideCapacityAndAvailability;
    private boolean mustShowStaffOnSchedule = true;

    public boolean isHideCapacityAndAvailability() {
        return hideCapacityAndAvailability;
    }

    public boolean isMustShowStaffOnSchedule() {
        return mustShowStaffOnSchedule;
    }
}
