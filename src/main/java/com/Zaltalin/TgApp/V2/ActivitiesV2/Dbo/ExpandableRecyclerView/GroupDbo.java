package com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.ExpandableRecyclerView;

/**
 * Una opción del filtro: un grupo de actividades o un tipo (con o sin reserva).
 */
public class GroupDbo {

    private int id;
    private String name;
    private boolean selected;

    public GroupDbo(int id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
