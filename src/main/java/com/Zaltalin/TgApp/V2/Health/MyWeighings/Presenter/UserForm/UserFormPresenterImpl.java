/*
 * Links the user form screen to its model. On creation it sets up the view and fills age, height,
 * gender and activity type from the model, showing height in imperial units when the model's
 * weight unit is "LB". Radio changes update two pairs of flags, and on save these go to the model
 * together with the typed age and height, if both are filled. The model answers through
 * onSaveSuccess, which moves the view to the scale sync screen. Once onDestroy clears view and
 * model, onCreate, onClickListener and onSaveSuccess do nothing.
 */
package com.Zaltalin.TgApp.V2.Health.MyWeighings.Presenter.UserForm;

import android.widget.RadioGroup;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.UnitsFunctions;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.Model.UserForm.IUserFormModel;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.Model.UserForm.UserFormModelImpl;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.View.Activity.UserForm.IUserForm;

public class UserFormPresenterImpl implements IUserFormPresenter, IUserFormModel.onFinishedListener {

    private IUserForm view;
    private IUserFormModel model;
    /**
     * Start values for the two selection pairs; each pair starts and stays with exactly one flag
     * true, since onCheckedChanged only ever sets one true and its partner false.
     */
    private boolean genderSelectedMan = true;
    private boolean genderSelectedWomman = false;
    private boolean normalActivityTypeSelected = true;
    private boolean sportActivityTypeSelected = false;

    public UserFormPresenterImpl(IUserForm view) {
        this.view = view;
        // The model gets this presenter as its onFinishedListener, which is how onSaveSuccess is
        // reached after a save.
        model = new UserFormModelImpl(this);
    }

    @Override
    public void onCreate() {
        if (view != null && model != null) {
            view.initView();
            view.setToolbar();
            view.setFont();
            view.listener();
                view.setAge(model.getAge());
                // In the "LB" branch the stored height is parsed with Integer.parseInt before
                // conversion, so a stored value that is not a whole number throws here; the "0"
                // default parses fine.
                if(model.getUnits().getUnitKg().equals("LB")){
                    view.setHeight(UnitsFunctions.convertHeightMetricToImperial(Integer.parseInt(model.getHeight())));
                }else{
                    view.setHeight(model.getHeight());
                }
                // False selects woman, so one gender button is always checked on screen, and
                // likewise for activity type below.
                if(model.getCheckButtonMan()) {
                    view.setCheckButtonMan();
                } else {
                    view.setCheckButtonWoman();
                }
                if(model.getCheckButtonNormal()) {
                    view.setCheckButtonNormal();
                } else {
                    view.setCheckButtonSport();
                }
        }
    }

    @Override
    public void onDestroy() {
        if (view != null) {
            view = null;
        }
        if (model != null) {
            model = null;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //Función encargada de las selección del género y del tipo de actividad dentro de
        //su correspondiente RadioGroup.
        if(group.getId() == R.id.segment_text_gender) {
            // Ids other than the two known buttons, such as -1 from a cleared group, leave the
            // flags as they were.
            if(checkedId == R.id.btn_man) {
                genderSelectedMan = true;
                genderSelectedWomman = false;
            } else if(checkedId == R.id.btn_womman) {
                genderSelectedWomman = true;
                genderSelectedMan = false;
            }
        } else if(group.getId() == R.id.segment_text_activity_type) {
            if(checkedId == R.id.btn_normal) {
                normalActivityTypeSelected = true;
                sportActivityTypeSelected = false;
            } else if(checkedId == R.id.btn_sport) {
                sportActivityTypeSelected = true;
                normalActivityTypeSelected = false;
            }
        }
    }

    //Función getter del estado de selección del género hombre.
    private boolean isGenderSelectedMan() {
        return genderSelectedMan;
    }

    //Función getter del estado de selección del género mujer.
    private boolean isGenderSelectedWomman() {
        return genderSelectedWomman;
    }

    //Función getter del estado de selección del tipo de actividad normal.
    private boolean isNormalActivityTypeSelected() {
        return normalActivityTypeSelected;
    }

    //Función getter del estado de selección del tipo de actividad deportivo.
    private boolean isSportActivityTypeSelected() {
        return sportActivityTypeSelected;
    }

    @Override
    public void onClickListener(int id) {

        if (view != null && model != null) {
            switch (id) {
                // Only the save button is handled. Age is checked before height, so with both
                // empty only the age error shows; a value of blanks is not empty and passes.
                case R.id.btn_save:
                    //Se verifica que se haya ingresado la edad.
                    if(!view.getAge().equals("")) {
                        //Se verifica que se haya ingresado la talla.
                        if(!view.getHeight().equals("")) {
                            //Si todos los datos necesarios se han ingresado, se guardan las
                            //preferencias.
                            model.save(isGenderSelectedMan(), isGenderSelectedWomman(),
                                    view.getAge(), view.getHeight(), isNormalActivityTypeSelected(),
                                    isSportActivityTypeSelected());
                        } else {
                            view.showError(ClassApplication.getContext()
                                    .getString(R.string.msg_height_field_needed));
                        }
                    } else {
                        view.showError(ClassApplication.getContext()
                                .getString(R.string.msg_age_field_needed));
                    }
                    break;
            }
        }
    }

    @Override
    public void onSaveSuccess() {
        // Ignored when the presenter was already destroyed before the model finished.
        if(view != null) {
            view.navigateToSyncWeighingMachine();
        }
    }
}
