package com.Zaltalin.TgApp.Model.modelMenu;

/**
 * Una entrada de la cabecera del menú lateral: nombre, texto secundario y URL de la foto.
 */
public class NavHeaderDrawerItem {

    private String title;
    private String subtitle;
    private String imageUrl;

    public NavHeaderDrawerItem(String title, String subtitle, String imageUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
