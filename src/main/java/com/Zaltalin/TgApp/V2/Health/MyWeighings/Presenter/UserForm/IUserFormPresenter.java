/*
 * Presenter contract the user form screen calls for lifecycle, radio selections and clicks.
 */
package com.Zaltalin.TgApp.V2.Health.MyWeighings.Presenter.UserForm;

import android.widget.RadioGroup;

public interface IUserFormPresenter {

     void onCreate();

     void onDestroy();

     void onCheckedChanged(RadioGroup group, int checkedId);

     void onClickListener(int viewId);
}
