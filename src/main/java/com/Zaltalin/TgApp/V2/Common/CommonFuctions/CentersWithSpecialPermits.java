package com.Zaltalin.TgApp.V2.Common.CommonFuctions;

/**
 * Centros y apps con permisos o textos especiales.
 */
public class CentersWithSpecialPermits {

    public static final int ID_CENTER_GOFIT_EVERYWHERE = 1001;
    public static final int ID_CENTER_GOFIT_EVERYWHERE_PORTUGAL = 1002;
    /** Compared with the build's R.string.idTgCustom. */
    public static final String ID_TGCUSTOM_COOLWELLBEING = "coolwellbeing";
}
