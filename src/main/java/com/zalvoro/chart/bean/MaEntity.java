/*
 * Holds one list entry made of an int period, a Float value and a label.
 */
package com.zalvoro.chart.bean;

public class MaEntity {

    private int period;

    /**
     * Public and boxed, so it may be null or be set without setValue; unboxing a null into a float
     * throws.
     */
    public Float value;

    public String label;

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
