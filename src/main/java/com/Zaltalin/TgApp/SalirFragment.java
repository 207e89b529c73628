/*
 * Performs logout as soon as its view is created, choosing the path by which tokens are stored:
 * accessToken in PreferenciaLogin, Token in DatosLoginEvo, and TOKEN in LOGIN_STAFF. The app
 * logout POSTs to the service and disconnects chat. On a "true" result it chains the DatosLoginEvo
 * logout if that token is set, or else clears data. Every successful path ends in
 * borrarPreferencias, which wipes stored data and restarts the app at the center list or the login
 * screen. Staff sessions are cleared locally without any request, and Volley tags let lifecycle
 * callbacks cancel the app logout request.
 */
package com.Zaltalin.TgApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.Zaltalin.Common.Devices.Data.DataSourcePreferences;
import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitPreferences;
import com.Zaltalin.Common.Devices.GoogleFit.Service.SyncGoogleFitService;
import com.Zaltalin.TgApp.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Utils.ConnectSignalR;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation.SmackXmpp;
import com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation.XmppChat;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.GeneralPreferences;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.IsPremiunApp;
import com.Zaltalin.TgApp.V2.HealthScore.Common.HealthScorePreferences;
import com.Zaltalin.TgApp.V2.HealthScore.Service.SyncHealthScoreService;
import com.Zaltalin.TgApp.V2.Login.Activity.LoginTg;
import com.Zaltalin.TgApp.V2.Login.Activity.ViewCenterActivity;
import com.Zaltalin.TgApp.V2.Staff.common.data.StaffMenuPreferences;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class SalirFragment extends Fragment
{

    private String url;
    private SharedPreferences prefes;
    private String accessToken;
    private String token;
    private int idCentro;
    private String tareaSalir;

    //Variable para el logout desde EVO loginEvo
    private String urlLogoutEvo;
    private String tareaLogoutEvo;


    /**
     * These tags are used to queue the two requests; only tareaSalir is also used to cancel one,
     * in onStop and onDestroy.
     */
    public SalirFragment()
    {
        url = "";
        urlLogoutEvo = "";

        //Solicitudes WS
        tareaSalir = "tareaSalir";
        tareaLogoutEvo = "tareaLogoutEvo";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //Enviamos evento al analytics
        ClassApplication.getInstance().logAnalyticsEvent("cerrar_sesion",null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_salir, container, false);
        ButterKnife.bind(this, rootView);

        try
        {
            // Si esta logueado en Evo y en su aplicacion (para salir de ambos)
            if (getUserAccess() && getLoginEvo()) {
                //Enviamos evento al analytics
                ClassApplication.getInstance().logAnalyticsEvent("Evnt_Btn_Menu_LatDer_Salir",null);
                // With both tokens, the app logout goes first and procesarDatosPeticion then
                // chains the DatosLoginEvo logout.
                url = getResources().getString(R.string.url_base_servicios)+getResources().getString(R.string.endpoint_logout);
                llamadaCargarDatos();

            } else
            // Si esta logueado en Evo  y no en su aplicacion (para salir de Evo)
            if (getLoginEvo() && !getUserAccess()) {
                //Enviamos evento al analytics
                ClassApplication.getInstance().logAnalyticsEvent("Evnt_Btn_Menu_LatDer_Salir",null);
                // The stored token is appended to the logout URL rather than sent in the request
                // body.
                urlLogoutEvo = getResources().getString(R.string.txt_url_logout) + getTokenEvo();
                llamadaLogoutEvo(urlLogoutEvo);

            } else
            // Si no esta logueado en Evo y si en su aplicacion
            if (!getLoginEvo() && getUserAccess()) {
                //Enviamos evento al analytics
                ClassApplication.getInstance().logAnalyticsEvent("Evnt_Btn_Menu_LatDer_Salir",null);
                url = getResources().getString(R.string.url_base_servicios) + getResources().getString(R.string.endpoint_logout);
                llamadaCargarDatos();

            } else
            //Si se ha logueado como Staff
            if (getStaffAccess()) {
                // Se envía el evento al analytics
                ClassApplication.getInstance().logAnalyticsEvent("Evnt_Btn_Menu_LatDer_StaffSalir", null);
                // Staff logout makes no request: staff preferences are cleared, then
                // borrarPreferencias wipes the rest and navigates.
                deletePrefsStaff();
                borrarPreferencias();
            }

        }catch(Exception e){
            e.printStackTrace();
        }

        return rootView;
    }


    /**
     * Only the first two entries from getAllNetworkInfo are checked, and true is returned if
     * either is CONNECTED. Any exception, including one raised when there are fewer than two
     * entries, is caught and leaves the value found so far.
     */
    public static boolean verificaConexion(Context ctx) {
        boolean bConectado = false;
        try {
            ConnectivityManager connec = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo[] redes = connec.getAllNetworkInfo();

            for (int i = 0; i < 2; i++) {
                if (redes[i].getState() == NetworkInfo.State.CONNECTED) {
                    bConectado = true;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return bConectado;
    }

    /**
     * A non-empty Token in DatosLoginEvo counts as logged in. It is read through getActivity(), so
     * the fragment must be attached.
     */
    private boolean getLoginEvo(){

        boolean loginEvo;
        SharedPreferences prefes = getActivity().getSharedPreferences("DatosLoginEvo",Context.MODE_PRIVATE);

        if(prefes.getString("Token","").equals("")){
            loginEvo = false;
        }else{
            loginEvo = true;
        }

        return loginEvo;
    }

    private String getTokenEvo(){
        SharedPreferences prefes = getActivity().getSharedPreferences("DatosLoginEvo",Context.MODE_PRIVATE);
        return  prefes.getString("Token","");
    }

    /**
     * Same test on accessToken in PreferenciaLogin, but read through ClassApplication.getContext()
     * rather than the activity.
     */
    private boolean getUserAccess(){

        boolean userAccess;
        SharedPreferences prefes = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin",Context.MODE_PRIVATE);

        if(prefes.getString("accessToken","").equals("")){
            userAccess = false;
        }else{
            userAccess = true;
        }

        return userAccess;
    }

    /**
     * A non-empty TOKEN in LOGIN_STAFF marks a staff session.
     */
    private boolean getStaffAccess()
    {

        boolean staffAccess;

        SharedPreferences prefesLoginModeStaff = ClassApplication.getContext().getSharedPreferences("LOGIN_STAFF",Context.MODE_PRIVATE);
        String accessToken = prefesLoginModeStaff.getString("TOKEN","");
        if(accessToken.equals(""))
        {
            staffAccess = false;
        }
        else
        {
            staffAccess = true;
        }

        return staffAccess;
    }

    /**
     * Each clear has its own try, so a failure in one still lets the next run. commit() writes
     * synchronously, and failures in StaffMenuPreferences.clear() are swallowed without output.
     */
    private void deletePrefsStaff()
    {
        try
        {
            SharedPreferences prefsLoginStaff = ClassApplication.getContext().getSharedPreferences("LOGIN_STAFF",Context.MODE_PRIVATE);
            prefsLoginStaff.edit().clear().commit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            SharedPreferences prefsUserPermissionLoyalty = ClassApplication.getContext().getSharedPreferences("PREFS_STAFF_PERMISSION_LOYALTY",Context.MODE_PRIVATE);
            prefsUserPermissionLoyalty.edit().clear().commit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            StaffMenuPreferences.clear();
        }
        catch (Exception e)
        {

        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK starts LoginTg as the root of a fresh task. Only
     * ClassCastException is caught here, so any other failure reaches the caller's catch.
     */
    void navigateToLoginTG() {
        try {
            Intent intent = new Intent(getActivity(), LoginTg.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            getActivity().finish();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens ViewCenterActivity with the extra TAG set to "premiun" in a fresh task. Unlike
     * navigateToLoginTG it never calls finish(); the current task is cleared by CLEAR_TASK.
     */
    void navigateToListCenter() {
        try {
            String TAG_PREMIUN = "premiun";
            Intent viewCenterIntent = new Intent(getActivity(),ViewCenterActivity.class);
            viewCenterIntent.putExtra("TAG",TAG_PREMIUN);
            viewCenterIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            viewCenterIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            viewCenterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(viewCenterIntent);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void llamadaCargarDatos(){

        try {

            prefes = getActivity().getSharedPreferences("PreferenciaLogin",
                    Context.MODE_PRIVATE);


            // Missing values fall back to "valor_por_defecto" for the access token, 0 for the
            // center and "" for the device token, and are sent as they are.
            accessToken = prefes.getString("accessToken", "valor_por_defecto");
            idCentro = prefes.getInt("idCentro", 0);

            SharedPreferences prefesDeviceToken = getActivity().getSharedPreferences("DeviceToken",Context.MODE_PRIVATE);
            token = prefesDeviceToken.getString("ValorDeviceToken","");

            JSONObject params = new JSONObject();

            try {

                params.put("accessToken", accessToken);
                params.put("idCentro", idCentro);
                params.put("token", token);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // ModalCargandoGenerico is set up on the activity before the request is queued. Both
            // callbacks dismiss its static pd, so it stays up until a response or an error
            // arrives.
            ModalCargandoGenerico.modalCargandoActivityStop(getActivity());

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params,

                    new Response.Listener<JSONObject>()
                    {
                        @Override
                        public void onResponse(JSONObject response)
                        {
                            try
                            {
                                //Se cierra el diálogo de precarga
                                ModalCargandoGenerico.pd.dismiss();

                                // Chat is disconnected on any successful HTTP response, before
                                // resultado is checked and whatever its value.
                                XmppChat xmppChat = SmackXmpp.getInstance();
                                xmppChat.disconnect();

                                //Procesamos la respuesta de la petición
                                procesarDatosPeticion(response);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {

                    try
                    {
                        //Se cierra el diálogo de precarga
                        ModalCargandoGenerico.pd.dismiss();

                        // On a network or HTTP error, nothing is cleared and only a toast is
                        // shown.
                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
            // Se añade la petición ala cola del sistema
            int socketTimeout = 60000;//60 seconds
            // With a 60000 ms timeout, one retry and the default multiplier of 1, the first
            // attempt waits 60 s and the retry waits 60000 + 60000 × 1 = 120000 ms.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);

            // The tareaSalir tag lets onStop and onDestroy cancel this request. A cancelled Volley
            // request calls neither listener, so stored data is kept.
            ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaSalir);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    // Método encargado de procesar el JSON enviado por el WS de logout.
    private void procesarDatosPeticion(JSONObject response)
    {
        try

        {

            // The payload is wrapped twice: the outer "d" is a JSON string, its own "d" is another
            // JSON string, and that one holds "resultado". A missing key throws and is only
            // printed.
            String d = response.getString("d");

            JSONObject resultJson = new JSONObject(d);

            String valD = resultJson.getString("d");

            JSONObject resultJson2 = new JSONObject(valD);
            String resultado = resultJson2.getString("resultado");

            // Only the exact string "true" continues the logout; any other value shows a toast and
            // keeps all data.
            if (resultado.equals("true")) {

                if (getLoginEvo()) {
                    //Si esta logueado en EVO llamamos al servicio para salir de la sesion
                    urlLogoutEvo = getResources().getString(R.string.txt_url_logout) + getTokenEvo();
                    llamadaLogoutEvo(urlLogoutEvo);
                } else {
                    //Si no esta logueado removemos las preferencias
                    borrarPreferencias();
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.msn_exception_logout), Toast.LENGTH_SHORT).show();
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Steps run in order and then the app navigates. An exception in any step skips every later
     * step, navigation included.
     */
    private void borrarPreferencias() {

        try {

            GeneralPreferences.removeAllPreferences();

            // Se limpian las preferencias de fuente de datos
            DataSourcePreferences.clear();
            GoogleFitPreferences.clear();
            // The Fit data purge is only started here; navigation doesn't wait for it.
            SyncGoogleFitService.purgeDataAsync(getActivity());

            // Se limpia la cache del sistema
            deleteAllCache();

            // Se limpian los Datos de Health Score
            clearHealthScoreData();

            if( IsPremiunApp.isPremiun()  ){
                navigateToListCenter();
            }else{
                navigateToLoginTG();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    private void clearHealthScoreData() {

        HealthScorePreferences.setLastSyncTime(0);
        SyncHealthScoreService.startClear(getActivity());
    }

    /**
     * Emptying Volley's response cache means no earlier response can be served from cache after
     * logout.
     */
    private void deleteAllCache(){

        //Se borran todos los request cargados en la cache
        ClassApplication.getInstance().getRequestQueue().getCache().clear();

    }


    private void llamadaLogoutEvo(String url){

        try {

            // The DatosLoginEvo logout sends an empty JSON body; the token travels in the URL
            // built by the caller.
            JSONObject params = new JSONObject();

            ModalCargandoGenerico.modalCargandoActivityStop(getActivity());

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params,

                    new Response.Listener<JSONObject>()
                    {
                        @Override
                        public void onResponse(JSONObject response)
                        {
                            try
                            {
                                //Se cierra el diálogo de precarga
                                ModalCargandoGenerico.pd.dismiss();


                                //Procesamos la respuesta de la petición
                                procesarDatosTareaLogoutEvo(response);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {

                    try
                    {
                        //Se cierra el diálogo de precarga
                        ModalCargandoGenerico.pd.dismiss();

                        // On failure nothing is cleared and a logout error toast is shown, so the
                        // local session stays.
                        Toast.makeText(getActivity(), getResources().getString(R.string.msn_exception_logout), Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Se añade la petición ala cola del sistema
            int socketTimeout = 60000;//60 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            // tareaLogoutEvo is never cancelled by onStop or onDestroy, so this request can still
            // finish and clear data after the fragment stops.
            ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaLogoutEvo);

        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The response body is ignored: any successful response clears data and navigates.
     */
    private void procesarDatosTareaLogoutEvo(JSONObject response){

        try{

            borrarPreferencias();

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStop(){
        super.onStop();
        try {

            // Se cancela la tarea de salida
            ClassApplication.getInstance().getRequestQueue().cancelAll(tareaSalir);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        try
        {
            ClassApplication.getInstance().getRequestQueue().cancelAll(tareaSalir);
            // The SignalR connection is torn down whether or not the logout finished.
            ConnectSignalR.destroyConnection();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        try
        {
            // Sets the support Fragment's private mChildFragmentManager field to null by
            // reflection after detach. If the field is missing or can't be accessed, the exception
            // is rethrown as a RuntimeException and detaching fails.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        }
        catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
        catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
