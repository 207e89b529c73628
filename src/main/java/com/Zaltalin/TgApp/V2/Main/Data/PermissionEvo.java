package com.Zaltalin.TgApp.V2.Main.Data;

/**
 * Acceso a EVO: si el centro ofrece la opción, si hay sesión de EVO y si es la única sesión (sin
 * sesión en la app).
 */
public class PermissionEvo {

    private boolean permission;
    private boolean loginEvo;
    private boolean onlyEvo;

    public PermissionEvo(boolean permission, boolean loginEvo, boolean onlyEvo) {
        this.permission = permission;
        this.loginEvo = loginEvo;
        this.onlyEvo = onlyEvo;
    }

    public boolean isPermission() {
        return permission;
    }

    public boolean isLoginEvo() {
        return loginEvo;
    }

    public boolean isOnlyEvo() {
        return onlyEvo;
    }
}
