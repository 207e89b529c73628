package com.Zaltalin.TgApp.V2.Health.MyWeighings.Model.UserForm;

import android.content.Context;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.UnitsFunctions;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.Dbo.Units;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.Repository.Preferences.UserFormPreferences;

/**
 * Lee y guarda las respuestas del formulario de la báscula. La talla se guarda siempre en
 * centímetros; con la unidad LB el formulario la muestra y la recibe en pies.pulgadas.
 */
public class UserFormModelImpl implements IUserFormModel {

    private static final String UNITS_PREFERENCES = "UnidadesMedida";
    private static final String UNIT_KG_KEY = "UnidadKg";
    private static final double CM_PER_INCH = 2.54;

    private onFinishedListener listener;

    public UserFormModelImpl(onFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public String getAge() {
        return UserFormPreferences.getAge();
    }

    @Override
    public String getHeight() {
        return UserFormPreferences.getHeight();
    }

    @Override
    public Units getUnits() {
        return new Units(ClassApplication.getContext().getSharedPreferences(UNITS_PREFERENCES, Context.MODE_PRIVATE)
                .getString(UNIT_KG_KEY, UnitsFunctions.KG_KEY));
    }

    @Override
    public boolean getCheckButtonMan() {
        return UserFormPreferences.isGenderSelectedMan();
    }

    @Override
    public boolean getCheckButtonNormal() {
        return UserFormPreferences.isNormalActivityType();
    }

    @Override
    public void save(boolean isGenderSelectedMan, boolean isGenderSelectedWomman, String age, String height,
                     boolean isNormalActivityTypeSelected, boolean isSportActivityTypeSelected) {
        if (getUnits().getUnitKg().equals(UnitsFunctions.LB_KEY)) {
            //La talla sin cambiar conserva los centímetros guardados: los pies.pulgadas mostrados
            //están truncados y al convertirlos de vuelta se perdería hasta una pulgada.
            String shownHeight = UnitsFunctions.convertHeightMetricToImperial(Integer.parseInt(getHeight()));
            height = height.equals(shownHeight) ? getHeight() : heightImperialToMetric(height);
        }
        UserFormPreferences.save(isGenderSelectedMan, isGenderSelectedWomman, age, height,
                isNormalActivityTypeSelected, isSportActivityTypeSelected);
        UserFormPreferences.setUserFormRecorded(true);
        listener.onSaveSuccess();
    }

    //Convierte "pies.pulgadas" a centímetros enteros. Se lee el texto y no un double, porque
    //"5.10" (diez pulgadas) y "5.1" (una pulgada) son el mismo double.
    private String heightImperialToMetric(String height) {
        String[] parts = height.split("\\.");
        int inches = Integer.parseInt(parts[0]) * 12;
        if (parts.length > 1 && !parts[1].isEmpty()) {
            inches += Integer.parseInt(parts[1]);
        }
        return String.valueOf(Math.round(inches * CM_PER_INCH));
    }
}
