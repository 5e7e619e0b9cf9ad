/*
 * An immutable event: all five values are set once in the constructor and are afterwards only read
 * through getters.
 */
package com.ellatia.common.model;

/**
 * Posted when the price form closes: the tiers ("count,price:count,price"), the unit and the price type.
 */
public class ProductPriceEvent {
    /**
     * One string for all tiers; splitting it back into count and price pairs is left to whoever
     * receives the event.
     */
    private String priceSteps;
    private String unitId;
    private String unit;
    /**
     * weight travels as text next to the unit and is not checked here.
     */
    private String weight;
    private String priceTyep;

    public String getPriceSteps() {
        return priceSteps;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnit() {
        return unit;
    }

    public String getWeight() {
        return weight;
    }

    public String getPriceTyep() {
        return priceTyep;
    }

    public ProductPriceEvent(String priceSteps, String unitId, String unit, String weight, String priceTyep) {
        this.priceSteps = priceSteps;
        this.unitId = unitId;
        this.unit = unit;
        this.weight = weight;
        this.priceTyep = priceTyep;
    }
}
