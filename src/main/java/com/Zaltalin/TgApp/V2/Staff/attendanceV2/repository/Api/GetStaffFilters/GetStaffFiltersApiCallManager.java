package com.Zaltalin.TgApp.V2.Staff.attendanceV2.repository.Api.GetStaffFilters;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.StaffApiCallManager;

/**
 * Empleados y grupos de actividades por los que se pueden filtrar las clases.
 */
public class GetStaffFiltersApiCallManager extends StaffApiCallManager {

    private String TASK_GET_STAFF_FILTERS = "staff_get_filters";

    public void getStaffFilters(IGetStaffFiltersCallback callback) {
        send(getUrl(R.string.url_base_reservas, R.string.endpoint_staff_filters),
                null, TASK_GET_STAFF_FILTERS, callback::onGetStaffFiltersSuccess, callback::onGetStaffFiltersError);
    }
}
