/*
 * Searches the center's members by name. Unlike the other staff calls it uses the services base
 * URL and puts the session token and center id in the body, and it can be cancelled through its
 * tag.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.PostSearchUser;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.StaffApiCallManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Busca socios del centro por nombre.
 */
public class PostSearchUserApiCallManager extends StaffApiCallManager {

    private String TASK_SEARCH_USER = "staff_search_user";

    public void searchUser(IPostSearchUserCallback callback, String queryName) {
        try {
            JSONObject params = new JSONObject();
            // token and idCenter are inherited fields; StaffApiCallManager points them at the
            // staff login preferences.
            params.put("accessToken", token);
            params.put("idCentro", idCenter);
            // The query is sent as typed, so an empty string is sent too.
            params.put("nombre", queryName);
            send(getUrl(R.string.url_base_servicios, R.string.endpoint_staff_search_members),
                    params, TASK_SEARCH_USER, callback::onPostSearchUserSuccess, callback::onPostSearchUserError);
        } catch (JSONException e) {
            // On failure nothing is sent and no callback is invoked.
            e.printStackTrace();
        }
    }

    public void cancelPostSearchUser() {
        cancel(TASK_SEARCH_USER);
    }
}
