package com.Zaltalin.TgApp.V2.Main.Data;

/**
 * Acceso a EVO: si el centro ofrece la opción y si la de EVO es la única sesión (sin sesión en la
 * app).
 */
public class PermissionEvo {

    private boolean permission;
    private boolean onlyEvo;

    public PermissionEvo(boolean permission, boolean onlyEvo) {
        this.permission = permission;
        this.onlyEvo = onlyEvo;
    }

    public boolean isPermission() {
        return permission;
    }

    public boolean isOnlyEvo() {
        return onlyEvo;
    }
}
