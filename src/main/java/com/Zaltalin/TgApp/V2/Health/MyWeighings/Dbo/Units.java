package com.Zaltalin.TgApp.V2.Health.MyWeighings.Dbo;

/**
 * Unidades de medida del usuario que usa el formulario de la báscula.
 */
public class Units {

    private final String unitKg;

    public Units(String unitKg) {
        this.unitKg = unitKg;
    }

    //Unidad del peso: "Kg" o "LB".
    public String getUnitKg() {
        return unitKg;
    }
}
