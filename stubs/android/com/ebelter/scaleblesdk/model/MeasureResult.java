/*
 * Stand-in for the smart scale SDK's measurement (com.ebelter.scaleblesdk, a Bluetooth device
 * library that no registry serves): a plain holder of what one weighing on the scale reports.
 * The scale stand-in (devicescale.WeighingScale) builds it with the values; the app only reads
 * them. Weight and bone mass in kg; fat, water and protein in % of the weight.
 */
package com.ebelter.scaleblesdk.model;

public class MeasureResult {

    private final double weight;
    private final double fat;
    private final double waterRate;
    private final double muscleVolume;
    private final double boneVolume;
    private final double protein;

    public MeasureResult(double weight, double fat, double waterRate, double muscleVolume,
                         double boneVolume, double protein) {
        this.weight = weight;
        this.fat = fat;
        this.waterRate = waterRate;
        this.muscleVolume = muscleVolume;
        this.boneVolume = boneVolume;
        this.protein = protein;
    }

    public double getWeight() {
        return weight;
    }

    public double getFat() {
        return fat;
    }

    public double getWaterRate() {
        return waterRate;
    }

    public double getMuscleVolume() {
        return muscleVolume;
    }

    public double getBoneVolume() {
        return boneVolume;
    }

    public double getProtein() {
        return protein;
    }
}
