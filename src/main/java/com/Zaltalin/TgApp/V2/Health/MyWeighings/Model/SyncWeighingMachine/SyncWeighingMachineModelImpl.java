package com.Zaltalin.TgApp.V2.Health.MyWeighings.Model.SyncWeighingMachine;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.UnitsFunctions;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.Dbo.Weighings;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.Repository.Api.ISendWeighingCallManager;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.Repository.Api.ISendWeighingCallback;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.Repository.Api.SendWeighingApiCallManager;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.Repository.Preferences.UserFormPreferences;
import com.ebelter.scaleblesdk.model.MeasureResult;

import org.json.JSONObject;

/**
 * Calcula el pesaje con la medida de la báscula y los datos del formulario (talla en cm, edad y
 * género) y lo envía con SendWeighingApiCallManager.
 */
public class SyncWeighingMachineModelImpl implements ISyncWeighingMachineModel, ISendWeighingCallback {

    private final onFinishedListener listener;
    private final ISendWeighingCallManager sendWeighingCallManager;

    public SyncWeighingMachineModelImpl(onFinishedListener listener) {
        this.listener = listener;
        sendWeighingCallManager = new SendWeighingApiCallManager();
    }

    @Override
    public void sendWeighing(MeasureResult result) {
        sendWeighingCallManager.sendWeighing(this, getWeighings(result), result);
    }

    @Override
    public void cancel() {
        sendWeighingCallManager.cancelSendWeighing();
    }

    private Weighings getWeighings(MeasureResult result) {
        double weight = result.getWeight();
        double height = Double.parseDouble(UserFormPreferences.getHeight());
        double age = Double.parseDouble(UserFormPreferences.getAge());
        double heightMeters = height / 100;
        //IMC: peso (kg) / talla (m) al cuadrado.
        double imc = weight / (heightMeters * heightMeters);
        //Tasa metabólica basal con la ecuación de Mifflin-St Jeor:
        //10 x peso (kg) + 6,25 x talla (cm) - 5 x edad + 5 en hombres, - 161 en mujeres.
        double tmb = 10 * weight + 6.25 * height - 5 * age
                + (UserFormPreferences.isGenderSelectedMan() ? 5 : -161);
        double massFat = weight * result.getFat() / 100;
        return new Weighings(format(imc), format(tmb), format(result.getBoneVolume()),
                format(result.getWaterRate()), format(massFat), format(result.getFat()),
                format(result.getProtein()), Funciones.getCurrentDate());
    }

    private static String format(double value) {
        return UnitsFunctions.decimalFormat(value);
    }

    @Override
    public void onSendWeighingSuccess(JSONObject response) {
        listener.onSendSuccess();
    }

    @Override
    public void onSendWeighingError(String errorCode, String message) {
        listener.onSendError(message);
    }
}
