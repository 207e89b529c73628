package com.Zaltalin.TgApp.V2.Staff.Training.Data;

/**
 * Actividad o ejercicio que se puede elegir para una rutina, y si está elegido.
 */
public class TrainingItem {

    private final int id;
    private final String name;
    private boolean selected;

    public TrainingItem(int id, String name) {
        this.id = id;
        this.name = name;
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
