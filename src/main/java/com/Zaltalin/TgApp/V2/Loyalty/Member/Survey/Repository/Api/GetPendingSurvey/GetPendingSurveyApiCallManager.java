/*
 * Asks the server for the member's pending survey through the inherited send, with no body and
 * under a task tag used both to send and to cancel. Replies go straight to the callback's two
 * methods.
 */
package com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Repository.Api.GetPendingSurvey;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.ApiCallManager;

/**
 * Pide al servidor la encuesta de fidelización pendiente del socio.
 */
public class GetPendingSurveyApiCallManager extends ApiCallManager {

    private String TASK_GET_PENDING_SURVEY = "get_pending_survey";

    public void getPendingSurvey(final IGetPendingSurveyCallback callback) {
        send(getUrl(R.string.url_base_servicios, R.string.endpoint_loyalty_survey_pending), null,
                TASK_GET_PENDING_SURVEY, callback::onGetPendingSurveySuccess, callback::onGetPendingSurveyError);
    }

    public void cancelGetPendingSurvey() {
        cancel(TASK_GET_PENDING_SURVEY);
    }
}
