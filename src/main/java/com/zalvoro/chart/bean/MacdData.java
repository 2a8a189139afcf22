/*
 * Read-only getters for dea, dif and macd; other members come from TrendStatus.
 */
package com.zalvoro.chart.bean;

public interface MacdData extends  TrendStatus{

	float getDea();

	float getDif();

	float getMacd();


}
