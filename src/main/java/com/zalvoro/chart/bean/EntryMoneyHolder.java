/*
 * Holds a single float entry-money value through a getter and setter.
 */
package com.zalvoro.chart.bean;

public interface EntryMoneyHolder {

    float getEntryMoney();

    void setEntryMoney(float entryMoney);
}
