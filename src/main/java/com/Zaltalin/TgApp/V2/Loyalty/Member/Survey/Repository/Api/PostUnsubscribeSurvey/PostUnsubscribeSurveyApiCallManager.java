/*
 * Sends the unsubscribe request through the inherited send. The JSON body holds the inherited
 * token and center id plus the member id read from the login preferences. It is sent under a task
 * tag so cancelUnsubscribe can stop it, and the replies reach the callback's two methods.
 */
package com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Repository.Api.PostUnsubscribeSurvey;

import android.content.Context;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.ApiCallManager;

import org.json.JSONObject;

/**
 * Da de baja al socio de las encuestas de fidelización.
 */
public class PostUnsubscribeSurveyApiCallManager extends ApiCallManager {

    private String TASK_UNSUBSCRIBE_SURVEY = "unsubscribe_survey";
    /**
     * Read once when the manager is built, so this instance does not see later changes to the
     * stored member id.
     */
    private final String idMember = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE)
            .getString("idSocio", "");

    public void unsubscribe(final IPostUnsubscribeSurveyCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("accessToken", token);
            params.put("idCentro", idCenter);
            params.put("idSocio", idMember);
            // A JSON error while building params skips send, so neither callback method is called.
            send(getUrl(R.string.url_base_servicios, R.string.endpoint_loyalty_survey_unsubscribe), params,
                    TASK_UNSUBSCRIBE_SURVEY, callback::onPostUnsubscribeSurveySuccess, callback::onPostUnsubscribeSurveyError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelUnsubscribe() {
        cancel(TASK_UNSUBSCRIBE_SURVEY);
    }
}
