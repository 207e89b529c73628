/*
 * Contract for the scale form's stored answers: getters read them back and save writes them, with
 * onFinishedListener told when saving ends.
 */
package com.Zaltalin.TgApp.V2.Health.MyWeighings.Model.UserForm;

import com.Zaltalin.TgApp.V2.Health.MyWeighings.Dbo.Units;

/**
 * Datos guardados del formulario de la báscula.
 */
public interface IUserFormModel {

    String getAge();

    String getHeight();

    Units getUnits();

    boolean getCheckButtonMan();

    boolean getCheckButtonNormal();

    /**
     * With the LB unit, height arrives as feet.inches; the shown implementation stores it as
     * centimetres.
     */
    void save(boolean isGenderSelectedMan, boolean isGenderSelectedWomman, String age, String height,
              boolean isNormalActivityTypeSelected, boolean isSportActivityTypeSelected);

    interface onFinishedListener {

        void onSaveSuccess();
    }
}
