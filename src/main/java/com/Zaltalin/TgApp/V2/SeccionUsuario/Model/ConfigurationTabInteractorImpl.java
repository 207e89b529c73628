/*
 * Supplies the user settings tab with its seven options and acts on them: getOptions builds titled
 * entries from string resources and hands them to the listener, and resolveOptionPosition maps a
 * tapped index back to the matching IOptionListener call. The access token, center id and member
 * id are read once from the "PreferenciaLogin" preferences in the constructor, then reused to pick
 * modal texts and to build the download request. downloadMyData clears the cached response for its
 * URL before sending a tagged GET, so deleteCacheDownloadMyData and cancelTaskDownloadMyData work
 * on that same URL and tag. Request outcomes reach the caller through the inner callback class.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.Zaltalin.TgApp.Model.ListaConfiguracion;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.CentersWithSpecialPermits;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.Headers.DefaultHeaders;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.Headers.IHeaders;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.VolleyRequest;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONObject;

public class ConfigurationTabInteractorImpl implements IConfigurationTabInteractor {

    /**
     * These indices must match the order in which getOptions adds entries; reordering one without
     * the other sends a tap to the wrong handler.
     */
    private static final int DATA_SOURCE_POSITION = 0;
    private static final int SYNC_SETTINGS_POSITION = 1;
    private static final int DATA_ACCESS_POSITION = 2;
    private static final int DOWNLOAD_MY_DATA_POSITION = 3;
    private static final int PRIVACY_POLICY_POSITION = 4;
    private static final int UNSUBCRIBE_POSITIION = 5;
    private static final int RIGHTTOOBLIVION_POSITION = 6;

    /**
     * Receives the options list and the error raised from downloadMyData's catch block; inside
     * resolveOptionPosition a parameter of the same name shadows it.
     */
    private onFinishedListener listener;

    private SharedPreferences prefsDataLogin;
    /**
     * Holds the last URL built by downloadMyData and serves as the Volley cache key, so
     * deleteCacheDownloadMyData only hits the download entry after a download has been started.
     */
    private String urlDownloadMyData = "";
    /**
     * Tag attached to the download GET; cancelTaskDownloadMyData cancels every queued request
     * carrying it.
     */
    private String taskDownloadMyData = "taskDownloadMyData";
    private String accessToken = "";
    private int idCentro = 0;
    private String idSocio = "0";


    /**
     * Login values are copied once here, so later preference changes are not seen by this
     * instance; with nothing stored the defaults are an empty token, center 0 and member "0".
     */
    public ConfigurationTabInteractorImpl(onFinishedListener listener){
        this.listener = listener;
        prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        accessToken = prefsDataLogin.getString("accessToken", "");
        idCentro = prefsDataLogin.getInt("idCentro", 0);
        idSocio = prefsDataLogin.getString("idSocio", "0");
    }


    @Override
    public void getOptions() {
        //OPTION 1
        String titleChangeDataSource = ClassApplication.getContext().getResources().getString(R.string.txt_change_datasource_title).toUpperCase();
        String subtitleChangeDataSource = ClassApplication.getContext().getResources().getString(R.string.txt_change_datasource_subtitle);
        //OPTION 2
        String titleSyncSettings  = ClassApplication.getContext().getResources().getString(R.string.txt_sync_settings_title).toUpperCase();
        String subtitleSyncSettings = ClassApplication.getContext().getResources().getString(R.string.txt_sync_settings_subtitle);

        //OPTION 3
        String titleDataAccess = ClassApplication.getContext().getResources().getString(R.string.txt_item_list_tab_configuracion_titulo_1).toUpperCase();
        String subtitleDataAccess = ClassApplication.getContext().getResources().getString(R.string.txt_item_list_tab_configuracion_titulo_2);
        //OPTION 4
        String titleDownloadMyData = ClassApplication.getContext().getResources().getString(R.string.txt_item_list_tab_configuration_title_download_my_data).toUpperCase();
        String subtitleDonwloadMyData = ClassApplication.getContext().getResources().getString(R.string.txt_item_list_tab_configuration_subtitle_download_my_data);
        //OPTION 5
        String titlePrivacyPolicy = ClassApplication.getContext().getResources().getString(R.string.txt_item_list_tab_configuracion_titulo_3).toUpperCase();
        String subtitlePrivacyPolicy = ClassApplication.getContext().getResources().getString(R.string.txt_item_list_tab_configuracion_titulo_4);
        //OPTION 6
        String titleUnsubcribe = ClassApplication.getContext().getResources().getString(R.string.txt_item_list_tab_configuration_title_unsuscribe).toUpperCase();
        String subtitleUnsubcribe = ClassApplication.getContext().getResources().getString(R.string.txt_item_list_tab_configuration_subtitle_unsuscribe);
        //OPTION 7
        String titleRightToOblivion = ClassApplication.getContext().getResources().getString(R.string.txt_item_list_tab_configuration_title_right_to_oblivion).toUpperCase();
        String subtitleRightToOblivion = ClassApplication.getContext().getResources().getString(R.string.txt_item_list_tab_configuration_subtitle_right_to_oblivion);

        // The add order fixes each option's index: seven entries at positions 0 to 6, matching the
        // position constants.
        ArrayList<ListaConfiguracion> li_config = new ArrayList<>();
        li_config.add(new ListaConfiguracion(titleChangeDataSource, subtitleChangeDataSource));
        li_config.add(new ListaConfiguracion(titleSyncSettings, subtitleSyncSettings));
        li_config.add(new ListaConfiguracion(titleDataAccess, subtitleDataAccess));
        li_config.add(new ListaConfiguracion(titleDownloadMyData, subtitleDonwloadMyData));
        li_config.add(new ListaConfiguracion(titlePrivacyPolicy, subtitlePrivacyPolicy));
        li_config.add(new ListaConfiguracion(titleUnsubcribe, subtitleUnsubcribe));
        li_config.add(new ListaConfiguracion(titleRightToOblivion, subtitleRightToOblivion));
        // The list is delivered synchronously on the calling thread.
        listener.onSuccessGetOptions(li_config);
    }


    @Override
    public void resolveOptionPosition(int position, IOptionListener listener) {
        // Any position outside 0 to 6, including negative ones, falls to default and triggers
        // nothing.
        switch (position){
            case DATA_SOURCE_POSITION:
                listener.onChangeDataSource();
                break;
            case SYNC_SETTINGS_POSITION:
                listener.onSyncSettings();
                break;
            case DATA_ACCESS_POSITION:
                listener.onDataAccess();
                break;
            case DOWNLOAD_MY_DATA_POSITION:
                listener.onDownloadMyData();
                break;
            case PRIVACY_POLICY_POSITION:
                listener.onPrivacyPolicy();
                break;
            case UNSUBCRIBE_POSITIION:
                listener.onUnsubcribe();
                break;
            case RIGHTTOOBLIVION_POSITION:
                listener.onRightToOblivion();
                break;
            default:
                break;
        }
    }


    @Override
    public String getMessageDownloadData() {
        // The modal text depends only on whether an email is stored for the user.
        if(isEmail()) {
            return ClassApplication.getContext().getResources().getString(R.string.txt_modal_download_my_data_with_email);
        }else{
            return ClassApplication.getContext().getResources().getString(R.string.txt_modal_download_my_data_without_email);
        }
    }

    @Override
    public String getMessageUnsubcribe() {
        // Both listed centers get the same gofit text here and in getMessageRightToOblivion; every
        // other center gets a separate text for each.
        if(idCentro == CentersWithSpecialPermits.ID_CENTER_GOFIT_EVERYWHERE
                || idCentro == CentersWithSpecialPermits.ID_CENTER_GOFIT_EVERYWHERE_PORTUGAL){
            return ClassApplication.getContext().getResources().getString(R.string.txt_modal_unsuscribe_gofit);
        }else {
            return ClassApplication.getContext().getResources().getString(R.string.txt_modal_unsuscribe);
        }
    }

    @Override
    public String getMessageRightToOblivion() {
        if(idCentro == CentersWithSpecialPermits.ID_CENTER_GOFIT_EVERYWHERE
                || idCentro == CentersWithSpecialPermits.ID_CENTER_GOFIT_EVERYWHERE_PORTUGAL){
            return ClassApplication.getContext().getResources().getString(R.string.txt_modal_unsuscribe_gofit);
        }else {
            return ClassApplication.getContext().getResources().getString(R.string.txt_modal_rigth_to_oblivion);
        }
    }


    @Override
    public boolean isEmail() {
        // Reads preferences on every call rather than using the constructor snapshot; a missing
        // key and an empty value both count as no email.
        return !prefsDataLogin.getString("email", "").equals("");
    }

    @Override
    public void downloadMyData(IGetDownloadMyDataCallback iGetDownloadMyDataCallback) {
        try {
            // The full URL is the base resource followed by the download path resource, formatted
            // with the member id read at construction.
            urlDownloadMyData = ClassApplication.getContext().getResources().getString(R.string.url_base_tg_members) +
                    ClassApplication.getContext().getResources().getString(R.string.url_download_my_data, idSocio);

            // Removing the stored response first keeps Volley from answering this GET from its
            // cache.
            deleteCacheDownloadMyData();

            IHeaders headers = new DefaultHeaders(accessToken, idCentro);
            VolleyRequest ws = new VolleyRequest(new GetDownloadMyDataRequestCallback(iGetDownloadMyDataCallback));
            // The outcome is delivered asynchronously to the inner callback, which forwards it to
            // the caller's callback.
            ws.getAsync(urlDownloadMyData, headers, false, taskDownloadMyData);
        }catch (Exception ex){
            // A failure while building or sending goes to the interactor listener with an empty
            // message, not to the callback passed in, and the cache entry is cleared again.
            ex.printStackTrace();
            deleteCacheDownloadMyData();
            listener.onError("");
        }
    }


    @Override
    public void deleteCacheDownloadMyData() {
        try {
            // Exceptions are printed and swallowed so cleanup never propagates an error to the
            // caller.
            ClassApplication.getInstance().getRequestQueue().getCache().remove(urlDownloadMyData);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void cancelTaskDownloadMyData() {
        try {
            // Errors are swallowed, as in deleteCacheDownloadMyData.
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskDownloadMyData);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }



    /* RESPONSE CALLBACK classes ---------------------------------------------------------------- */

    private class GetDownloadMyDataRequestCallback implements VolleyRequest.IRequestCallback {

        /**
         * The caller's callback; this class only forwards outcomes and passes on neither the
         * response body nor error details.
         */
        private final IGetDownloadMyDataCallback callback;

        private GetDownloadMyDataRequestCallback(IGetDownloadMyDataCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onRequestSuccess(JSONObject response, String tag) {
            // The JSON body and tag are ignored; success means only that the request completed.
            callback.onSuccessGetDownloadMyData();
        }

        @Override
        public void onRequestError(@Nullable VolleyError error, String networkResponse, String networkResponseStr, String tag) {
            // Every error variant, including a null error, maps to the same parameterless call.
            callback.onErrorGetDownloadMyData();
        }
    }

}
