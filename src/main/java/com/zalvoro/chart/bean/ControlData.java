/*
 * Reads and writes an int control type plus two float values, price2 and ctrlDishcurve.
 */
package com.zalvoro.chart.bean;

public interface ControlData {

    int getControlType();

    float getPrice2();

    float getCtrlDishcurve();

    void setControlType(int controlType);

    void setPrice2(float fprice_2);

    void setCtrlDishcurve(float sctrlDishcurve);
}
