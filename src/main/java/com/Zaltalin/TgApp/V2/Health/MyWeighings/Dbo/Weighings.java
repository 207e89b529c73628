package com.Zaltalin.TgApp.V2.Health.MyWeighings.Dbo;

/**
 * Datos de un pesaje calculados a partir de la medida de la báscula. Los valores van en texto con
 * formato español ("25,0"), que es como los lee UnitsFunctions.formatDecimal(String).
 */
public class Weighings {

    private final String imc;
    private final String tmd;
    private final String massBone;
    private final String water;
    private final String massFat;
    private final String adiposity;
    private final String protein;
    private final String dateScale;

    public Weighings(String imc, String tmd, String massBone, String water, String massFat,
                     String adiposity, String protein, String dateScale) {
        this.imc = imc;
        this.tmd = tmd;
        this.massBone = massBone;
        this.water = water;
        this.massFat = massFat;
        this.adiposity = adiposity;
        this.protein = protein;
        this.dateScale = dateScale;
    }

    public String getImc() {
        return imc;
    }

    public String getTmd() {
        return tmd;
    }

    public String getMassBone() {
        return massBone;
    }

    public String getWater() {
        return water;
    }

    public String getMassFat() {
        return massFat;
    }

    public String getAdiposity() {
        return adiposity;
    }

    public String getProtein() {
        return protein;
    }

    public String getDateScale() {
        return dateScale;
    }
}
