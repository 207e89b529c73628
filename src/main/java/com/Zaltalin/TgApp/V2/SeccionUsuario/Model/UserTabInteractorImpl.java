/*
 * Fetches the signed-in member's home-screen data from a web service, stores it across several
 * SharedPreferences files, and hands the training summary and home menu to a listener. It also
 * sends the notification-preference and privacy-terms acceptance requests, performs logout, and
 * asks an ads module for advertising. The access token, centre id and member id are read once from
 * "PreferenciaLogin" in the constructor and reused by every request. The info and logout requests
 * use this object as their ListenerRequest, so their responses return through
 * onResponseJSONObject, which routes on the request tag. The listener field is set only by
 * getWSInfoTrain or logout, and it must be set before any response or ad callback arrives. Most
 * getters read flags written earlier by updatePrefsLoginUser.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Ads.Data.Ads;
import com.Zaltalin.TgApp.V2.Ads.Model.AdsModuleImpl;
import com.Zaltalin.TgApp.V2.Ads.Model.AdsPreferences;
import com.Zaltalin.TgApp.V2.Ads.Model.IAdsModule;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.CentersWithSpecialPermits;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.GeneralPreferences;
import com.Zaltalin.TgApp.V2.Common.Model.InfoChatPermission;
import com.Zaltalin.TgApp.V2.Common.Model.InfoMenuPreferences;
import com.Zaltalin.TgApp.V2.Common.Volley.V1.ListenerRequest;
import com.Zaltalin.TgApp.V2.Common.Volley.V1.WSRequest;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.Headers.DefaultHeaders;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.Headers.IHeaders;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.VolleyRequest;
import com.Zaltalin.TgApp.V2.Induction.Data.InductionInformation;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.MenuUserTab;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.Training;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserTabInteractorImpl implements IUserTabInteractor, ListenerRequest, IAdsModule.onFinishedListenerAds {

    private Context context;

    private IUserTabInteractor.onFinishedListener listener;

    private String url = "";
    /**
     * Each task string is the tag passed with its request; the same tag later cancels it in the
     * application request queue, and for the info and logout calls it also selects the handler in
     * onResponseJSONObject.
     */
    private String taskGetInfoTrain = "getInfoTrain";
    private String urlCheckNotification = "";
    private String taskCheckNotification = "taskCheckNotification";
    private String urlAcceptLOPD = "";
    private String taskAcceptLOPD = "taskAcceptLOPD";
    /**
     * Rebuilt from scratch by each info or logout call, so parameters from an earlier request
     * never carry over.
     */
    private JSONObject params = null;
    private String accessToken = "";
    private int idCentro = 0;
    private String idSocio = "0";

    /**
     * Shared by both menu builders, which only append to it; processDataWS clears it before each
     * rebuild, so a direct call to a builder adds to whatever is already there.
     */
    ArrayList<MenuUserTab> itemMenu = new ArrayList<>();

    private String urlLogout = "";
    private String taskLogout = "taskLogout";

    /**
     * Field initializers run before the constructor body, so this handle is ready when the
     * constructor reads the credentials from it.
     */
    private SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);

    private AdsModuleImpl adsModule;

    /**
     * Credentials are read only here; if they change in preferences later, this instance keeps
     * sending the values it read at construction.
     */
    public UserTabInteractorImpl() {
        this.accessToken = prefsDataLogin.getString("accessToken", "");
        this.idCentro = prefsDataLogin.getInt("idCentro", 0);
        this.idSocio = prefsDataLogin.getString("idSocio", "0");

        // The ads module gets this object as its listener, so ad results arrive in
        // onSuccessGetAdvertising and onErrorAds below.
        adsModule = new AdsModuleImpl(this);

    }

    /**
     * Posts the access token and centre id to the base URL plus the endpoint resource; the reply
     * arrives tagged taskGetInfoTrain. If building the request throws, the exception is only
     * printed and the listener hears nothing.
     */
    @Override
    public void getWSInfoTrain(onFinishedListener listener) {
        WSRequest wsGetInfoTrain;
        try {
            this.listener = listener;
            url = ClassApplication.getContext().getResources().getString(R.string.url_base_servicios) +
                    ClassApplication.getContext().getResources().getString(R.string.endpoint_getinfousuario);

            params = new JSONObject();
            params.put("accessToken", this.accessToken);
            params.put("idCentro", this.idCentro);

            wsGetInfoTrain = new WSRequest(this);
            wsGetInfoTrain.RequestPOSTJsonObject(url, params, taskGetInfoTrain);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelTaskInfoTrain() {
        try {
            // Cancels only requests carrying this tag; once cancelled, their response is not
            // delivered to this object.
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskGetInfoTrain);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processDataWS(JSONObject response) {
        try {
            // The payload is nested: the top-level "d" is a JSON string whose own "d" is another
            // JSON string holding the real object, e.g. {"d":"{\"d\":\"{...}\"}"}, so it is
            // decoded twice.
            String d = response.getString("d");
            String valD = new JSONObject(d).getString("d");

            JSONObject jsonObject = new JSONObject(valD);

            // All preference writes happen before the listener is called, so screens reacting to
            // onSuccess see the new values. Writes committed before a later JSONException stay
            // stored even though the listener then receives onError.
            saveTactileTrainingUser(jsonObject.getBoolean("tactilEntrenoSocio"));

            JSONObject jsonObjSocio = jsonObject.getJSONObject("socio");
            saveUserInformation(jsonObjSocio, jsonObject);

            JSONObject jsonObjInfoEntreno = jsonObject.getJSONObject("infoEntreno");
            Training training = new Training();
            training.setCaloriesTraining(jsonObjInfoEntreno.getString("caloriasConsumidas"));
            training.setObjetive(jsonObjInfoEntreno.getString("objetivo"));
            training.setImgObjectiveURL(jsonObjInfoEntreno.getString("imagenObjetivoURL"));
            training.setIdObjective(jsonObjInfoEntreno.getString("idObjetivo"));

            savedInformationUserTab(training);

            updatePrefsLoginUser(jsonObjSocio);

            // This key is optional: when it is absent the URL stays empty and processing
            // continues.
            String imageHomeAppUrl = "";
            try {
                imageHomeAppUrl = jsonObject.getString("imageHomeAppUrl");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // For this build id the menu is fixed and "optionsWorkout" is never read. Every other
            // build takes the menu from the server. A reload starts from an empty menu.
            itemMenu.clear();
            if (ClassApplication.getContext().getResources().getString(R.string.idTgCustom).equals(CentersWithSpecialPermits.ID_TGCUSTOM_COOLWELLBEING)) {
                listener.onSuccess(training, createMenuHome_Coolwellbeing(), imageHomeAppUrl);
            } else {
                // Here a missing "optionsWorkout" throws before onSuccess, and the listener gets
                // onError instead.
                JSONArray jsArrayMenu = jsonObject.getJSONArray("optionsWorkout");
                listener.onSuccess(training, createMenuHome_Generic(jsArrayMenu), imageHomeAppUrl);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ArrayList<MenuUserTab> createMenuHome_Coolwellbeing() {

        // The menu is always these four items in this order, whatever the server sent.
        itemMenu.add(MenuUserTab.getItem(14));
        itemMenu.add(MenuUserTab.getItem(11));
        itemMenu.add(MenuUserTab.getItem(12));
        itemMenu.add(MenuUserTab.getItem(13));

        return itemMenu;
    }

    @Override
    public ArrayList<MenuUserTab> createMenuHome_Generic(JSONArray jsArrayMenu) {
        try {
            // Items are added in array order, and duplicate idOption values give duplicate
            // entries. A non-object element or a missing "idOption" stops the loop, and the items
            // added so far are still returned.
            for (int i = 0; i < jsArrayMenu.length(); i++) {
                JSONObject jsonObj = (JSONObject) jsArrayMenu.get(i);
                itemMenu.add(MenuUserTab.getItem(jsonObj.getInt("idOption")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return itemMenu;
    }

    @Override
    public Boolean isVisibilityBellQuestionnaires() {
        SharedPreferences prefsLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        // Returns false when the flag has never been stored.
        return prefsLogin.getBoolean("isActiveQuestionnaires", false);
    }

    @Override
    public boolean hasPendingQuestionnaires() {
        SharedPreferences prefsLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);

        int numberActiveQuestionnaires = prefsLogin.getInt("numberActiveQuestionnaires", 0);
        // Missing or zero counts give false; any other value, including a negative one, gives
        // true.
        return (numberActiveQuestionnaires != 0);
    }

    @Override
    public void checkNotification(ISendCheckNotificationCallback iSendCheckNotificationCallback, boolean stateCheck) {
        try {
            // The member id is substituted into the formatted resource string, and the result is
            // appended to the members base URL.
            urlCheckNotification = ClassApplication.getContext().getResources().getString(R.string.url_base_tg_members) +
                    ClassApplication.getContext().getResources().getString(R.string.url_check_notification, idSocio);

            JSONObject paramsheader = new JSONObject();
            paramsheader.put("accessToken", accessToken);
            paramsheader.put("idCentro", idCentro);

            JSONObject paramsBody = new JSONObject();
            // The boolean is sent as 1 for true and 0 for false.
            if (stateCheck)
                paramsBody.put("wantPreference", 1);
            else
                paramsBody.put("wantPreference", 0);

            // Credentials travel in the headers built here; the body carries only
            // "wantPreference".
            IHeaders headers = new DefaultHeaders(accessToken, idCentro);
            VolleyRequest ws = new VolleyRequest(new SendCheckNotificationRequestCallback(iSendCheckNotificationCallback));
            ws.postAsync(urlCheckNotification, paramsBody, headers, false, taskCheckNotification);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Metodo que cancela el wservice del envio de checknotification.
     */
    @Override
    public void cancelTaskCheckNotification() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskCheckNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveUserInformation(JSONObject jsonObjSocio, JSONObject jsonObject) {
        try {
            // All eight fields are committed together after the last put, so one missing key means
            // none of them is written. The JSONException is caught here, so processDataWS still
            // goes on to the training data.
            SharedPreferences prefsUserInformation = ClassApplication.getContext().getSharedPreferences("InfoUsuario", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorUserInformation = prefsUserInformation.edit();
            editorUserInformation.putString("nombre", jsonObjSocio.getString("nombre"));
            editorUserInformation.putString("apellidos", jsonObjSocio.getString("apellidos"));
            editorUserInformation.putString("sexo", jsonObjSocio.getString("sexo"));
            editorUserInformation.putString("altura", jsonObjSocio.getString("altura"));
            editorUserInformation.putString("facebook", jsonObjSocio.getString("facebook"));
            editorUserInformation.putString("idioma", jsonObjSocio.getString("idioma"));
            editorUserInformation.putString("publicarFB", jsonObjSocio.getString("publicarFB"));
            editorUserInformation.putString("fotoURL", jsonObjSocio.getString("fotoURL"));
            editorUserInformation.commit();

            // Reservation and chat settings go to shared helper classes instead of this
            // preferences file; they are skipped if any earlier key is missing.
            InfoMenuPreferences.setReservation(jsonObjSocio.getString("tipoReserva"),
                    jsonObjSocio.getString("URLReserva"));

            InfoMenuPreferences.setSecundaryReservation(jsonObjSocio.getString("tipoReservaSecundaria"),
                    jsonObjSocio.getString("URLReservaSecundaria"));

            InfoChatPermission.setChatSocios(jsonObject.getBoolean("chatSocios"));
            InfoChatPermission.setChatEmpleadosSocios(jsonObject.getBoolean("chatEmpleadosSocios"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void savedInformationUserTab(Training training) {
        try {
            // Stores the four training strings so they are available later without a new request.
            SharedPreferences prefsTraining = ClassApplication.getContext().getSharedPreferences("PREF_TRAINING_INFORMATION_USER_TAB", Context.MODE_PRIVATE);
            SharedPreferences.Editor editTraining = prefsTraining.edit();
            editTraining.putString("PREF_CALORIES_TRAINING", training.getCaloriesTraining());
            editTraining.putString("PREF_OBJETIVE", training.getObjetive());
            editTraining.putString("PREF_IMG_OBJECTIVE_URL", training.getImgObjectiveURL());
            editTraining.putString("PREF_ID_OBJETIVE", training.getIdObjective());
            editTraining.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updatePrefsLoginUser(JSONObject jsonObject) {
        // The commit sits outside the try, so values put before a missing key are still saved. For
        // example, if "totalTasks" is absent, the five earlier flags are written and the three
        // task counts keep their old values.
        SharedPreferences prefsLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorLogin = prefsLogin.edit();

        try {
            editorLogin.putBoolean("isActiveHealthScore", jsonObject.getBoolean("isActiveHealthScore"));
            editorLogin.putBoolean("isActiveQuestionnaires", jsonObject.getBoolean("isActiveQuestionnaires"));
            editorLogin.putInt("numberActiveQuestionnaires", jsonObject.getInt("numberActiveQuestionnaires"));
            // The server key "isActiveOnBoarding" is stored as "isActiveOnboarding", the key
            // isActiveOnBoarding() reads.
            editorLogin.putBoolean("isActiveOnboarding", jsonObject.getBoolean("isActiveOnBoarding"));
            editorLogin.putBoolean("isAnsweredOnboarding", jsonObject.getBoolean("isAnsweredOnboarding"));
            editorLogin.putInt("totalTasks", jsonObject.getInt("totalTasks"));
            editorLogin.putInt("totalCompletedTasks", jsonObject.getInt("totalCompletedTasks"));
            editorLogin.putInt("percentageTasks", jsonObject.getInt("percentageTasks"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        editorLogin.commit();
    }

    @Override
    public boolean getTypeTermLOPD() {
        // False until saveValidationTermsLOPD has stored true.
        return prefsDataLogin.getBoolean("aceptada_lopd", false);
    }

    @Override
    public String getTextLOPD() {
        SharedPreferences prefsLopd = ClassApplication.getContext().getSharedPreferences("InfoLopd", Context.MODE_PRIVATE);
        return prefsLopd.getString("lopd", "");
    }

    @Override
    public boolean isCheckNotification() {
        // This class never writes "NEmail"; without a stored value it reports false.
        return prefsDataLogin.getBoolean("NEmail", false);
    }

    @Override
    public void acceptLOPD(IAcceptLOPDCallback iAcceptLOPDCallback) {
        try {
            // The body always carries wantPreference 1. A successful reply only notifies the
            // callback; the local acceptance flag changes only through saveValidationTermsLOPD.
            urlAcceptLOPD = ClassApplication.getContext().getResources().getString(R.string.url_base_tg_members) +
                    ClassApplication.getContext().getResources().getString(R.string.url_accept_lopd, idSocio);

            JSONObject paramsBody = new JSONObject();
            paramsBody.put("wantPreference", 1);

            IHeaders headers = new DefaultHeaders(accessToken, idCentro);
            VolleyRequest ws = new VolleyRequest(new AcceptLOPDRequestCallback(iAcceptLOPDCallback));
            ws.postAsync(urlAcceptLOPD, paramsBody, headers, false, taskAcceptLOPD);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Metodo que cancela el wservice del envio de LOPD.
     */
    @Override
    public void cancelTaskAcceptLOPD() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskAcceptLOPD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getReservationType() {
        return InfoMenuPreferences.getReservationType();
    }

    @Override
    public String getReservationURL() {
        return InfoMenuPreferences.getReservationURL();
    }

    @Override
    public boolean isActiveOnBoarding() {
        SharedPreferences prefsLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        // Unlike the other flags, both onboarding values default to true when nothing is stored.
        return prefsLogin.getBoolean("isActiveOnboarding", true);
    }

    @Override
    public boolean isAnsweredOnboarding() {
        SharedPreferences prefsLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        return prefsLogin.getBoolean("isAnsweredOnboarding", true);
    }

    @Override
    public int getTotalTasks() {
        SharedPreferences prefsLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        return prefsLogin.getInt("totalTasks", 0);
    }

    @Override
    public int getTotalCompletedTasks() {
        SharedPreferences prefsLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        return prefsLogin.getInt("totalCompletedTasks", 0);
    }

    @Override
    public int getPercentageTasks() {
        SharedPreferences prefsLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        return prefsLogin.getInt("percentageTasks", 0);
    }

    @Override
    public InductionInformation getInductionInformation() {
        SharedPreferences prefsLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        // Bundles the same three values the separate task getters return, each defaulting to 0.
        return new InductionInformation(prefsLogin.getInt("totalTasks", 0),
                prefsLogin.getInt("totalCompletedTasks", 0),
                prefsLogin.getInt("percentageTasks", 0));
    }

    @Override
    public void saveValidationTermsLOPD() {
        SharedPreferences.Editor editorPrefsLogin = prefsDataLogin.edit();
        editorPrefsLogin.putBoolean("aceptada_lopd", true);
        editorPrefsLogin.commit();
    }

    /**
     * The response body and all error details are ignored: any success reaches onSuccessAcceptLOPD
     * and any failure reaches onErrorAcceptLOPD.
     */
    private class AcceptLOPDRequestCallback implements VolleyRequest.IRequestCallback {

        private final IAcceptLOPDCallback callback;

        private AcceptLOPDRequestCallback(IAcceptLOPDCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onRequestSuccess(JSONObject response, String tag) {
            callback.onSuccessAcceptLOPD();

        }

        @Override
        public void onRequestError(@Nullable VolleyError e, String errorCode, String message, String tag) {
            callback.onErrorAcceptLOPD();
        }

    }

    /**
     * Follows the same pattern as the acceptance callback, forwarding only success or failure to
     * the notification callback.
     */
    private class SendCheckNotificationRequestCallback implements VolleyRequest.IRequestCallback {

        private final ISendCheckNotificationCallback callback;

        private SendCheckNotificationRequestCallback(ISendCheckNotificationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onRequestSuccess(JSONObject response, String tag) {
            callback.onSendSuccessCheckNotification();

        }

        @Override
        public void onRequestError(@Nullable VolleyError e, String errorCode, String message, String tag) {
            callback.onSendErrorCheckNotification();
        }

    }

    @Override
    public void logout(onFinishedListener listener) {
        WSRequest wsLogout;
        try {
            this.listener = listener;
            // Besides the credentials, logout sends the stored device token, which is empty if
            // none was saved.
            urlLogout = ClassApplication.getContext().getResources().getString(R.string.url_base_servicios) +
                    ClassApplication.getContext().getResources().getString(R.string.endpoint_logout);

            params = new JSONObject();
            params.put("accessToken", this.accessToken);
            params.put("idCentro", this.idCentro);
            params.put("token", getDeviceToken());

            wsLogout = new WSRequest(this);
            wsLogout.RequestPOSTJsonObject(urlLogout, params, taskLogout);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelLogout() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskLogout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processLogout(JSONObject response) {
        // The response content is not inspected; any successful logout reply clears local data.
        deletePreferencesApp();
    }

    @Override
    public String getDeviceToken() {
        SharedPreferences prefsDeviceToken = ClassApplication.getContext().getSharedPreferences("DeviceToken", Context.MODE_PRIVATE);
        return prefsDeviceToken.getString("ValorDeviceToken", "");
    }

    @Override
    public void deletePreferencesApp() {
        try {
            // Preferences are removed before navigation; if removal throws, navigation to login is
            // skipped and the exception is only printed.
            GeneralPreferences.removeAllPreferences();
            listener.navigateToLoginTg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveTactileTrainingUser(boolean tactileTrainingUser) {
        SharedPreferences prefsTactileTrainingUser = ClassApplication.getContext().getSharedPreferences("TactilEntrenoSocio", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorTactileTrainingUser = prefsTactileTrainingUser.edit();
        editorTactileTrainingUser.putBoolean("tactilEntrenoSocio", tactileTrainingUser);
        editorTactileTrainingUser.commit();
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {

        // Responses with any other tag are ignored.
        if (TAG.equals(taskGetInfoTrain)) {
            processDataWS(response);
        } else if (TAG.equals(taskLogout)) {
            processLogout(response);
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {

    }

    /**
     * Info and logout failures both end in the same listener.onError, with no tag to tell them
     * apart.
     */
    @Override
    public void onError(String response, String code) {
        listener.onError();
    }

    @Override
    public void getAds() {
        if (adsModule != null) {
            // Requests advertising for the current date converted to UTC, with an empty second
            // argument.
            adsModule.getAdvertising(Funciones.convertUTCDate(Funciones.getCurrentDate()), "");
        }
    }

    /**
     * Ad failures are dropped, so the listener is never told about them.
     */
    @Override
    public void onErrorAds(String message, String code, String TAG) {

    }

    @Override
    public void onSuccessGetAdvertising(Ads ads, String TAG) {
        // Navigation happens only when the received ad's id differs from the id stored in
        // AdsPreferences, so the ad with the stored id does not open through this path.
        if (ads.getId() != AdsPreferences.getIdAds()) {
            listener.onSuccessNavigateToAdsView(ads);
        }
    }
}
