package com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.ApiCallManager;

/**
 * Base of the reservations server's call managers, with the member's login data.
 */
public class ReservationsApiCallManager extends ApiCallManager {

    protected String url(int endpoint, Object... args) {
        return getUrl(R.string.url_base_reservas, endpoint, args);
    }
}
