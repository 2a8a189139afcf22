/*
 * Adds date, date string, real and average price and volume to PriceQuote and BaseData; only the
 * prices are settable.
 */
package com.zalvoro.chart.bean;

import java.util.Date;

public interface PriceBar extends PriceQuote, BaseData {
    Date getDate();

    String getDateStr();

    float getRealPrice();

    float getAvgPrice();

    long getVolume();

    void setRealPrice(float realPrice);

    void setAvgPrice(float avgPrice);
}
