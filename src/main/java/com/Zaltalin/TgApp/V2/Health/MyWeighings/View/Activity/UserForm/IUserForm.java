/*
 * View contract for the scale form: the presenter fills the fields and radio buttons, reads age
 * and height back, and shows errors or opens weighing.
 */
package com.Zaltalin.TgApp.V2.Health.MyWeighings.View.Activity.UserForm;

/**
 * Vista del formulario de la báscula.
 */
public interface IUserForm {

    void initView();

    void setToolbar();

    void setFont();

    void listener();

    void setAge(String age);

    void setHeight(String height);

    String getAge();

    String getHeight();

    void setCheckButtonMan();

    void setCheckButtonWoman();

    void setCheckButtonNormal();

    void setCheckButtonSport();

    void showError(String message);

    void navigateToSyncWeighingMachine();
}
