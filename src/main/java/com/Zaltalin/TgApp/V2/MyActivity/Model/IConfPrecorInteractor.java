/*
 * Exposes one string through getIdSocio.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Model;

public interface IConfPrecorInteractor {

    String getIdSocio();
}
