package com.Zaltalin.TgApp.V2.SeccionUsuario.Data;

import android.content.res.Resources;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;

/**
 * Opción del menú de la pestaña de inicio: id de la opción del servidor ("idOption") e icono.
 */
public class MenuUserTab {

    // Indexed by option id; 0 where the id has no option (10 and unknown ids).
    private static final int[] TITLES = {0, R.string.txt_activities_option, R.string.txt_free_training_option,
            R.string.txt_reservations_option, R.string.txt_achievements_option, R.string.txt_awards_option,
            R.string.txt_calendar_option, R.string.txt_devices_option, R.string.txt_diets_option, R.string.txt_health, 0,
            R.string.txt_nav_menu_queries, R.string.txt_nav_menu_news, R.string.txt_nav_menu_documentation,
            R.string.txt_nav_menu_actividades};
    private static final int[] ICONS = {0, R.drawable.ic_menu_activities, R.drawable.ic_menu_free_training,
            R.drawable.ic_menu_reservations, R.drawable.ic_menu_achievements, R.drawable.ic_menu_awards,
            R.drawable.ic_menu_calendar, R.drawable.ic_menu_devices, R.drawable.ic_menu_diets, R.drawable.ic_menu_health, 0,
            R.drawable.ic_menu_queries, R.drawable.ic_menu_news, R.drawable.ic_menu_documentation,
            R.drawable.ic_menu_reservations};

    private final int id;
    private final int idDrawable;

    private MenuUserTab(int id, int idDrawable) {
        this.id = id;
        this.idDrawable = idDrawable;
    }

    /**
     * The option with this id, or null when the app has no such option.
     */
    public static MenuUserTab getItem(int id) {
        if (id <= 0 || id >= TITLES.length || TITLES[id] == 0) {
            return null;
        }
        return new MenuUserTab(id, ICONS[id]);
    }

    /**
     * The id of the option whose title the home tab shows: ids below 10 are shown in upper case,
     * the others as written. 0 when no option has that title.
     */
    public static int idOptionMenu(String title) {
        Resources resources = ClassApplication.getContext().getResources();
        for (int id = 1; id < TITLES.length; id++) {
            if (TITLES[id] != 0) {
                String label = resources.getString(TITLES[id]);
                if ((id < 10 ? label.toUpperCase() : label).equals(title)) {
                    return id;
                }
            }
        }
        return 0;
    }

    public int getId() {
        return id;
    }

    public int getIdDrawable() {
        return idDrawable;
    }
}
