/*
 * Three float values, rsi6, rsi12 and rsi24, each readable and writable.
 */
package com.zalvoro.chart.bean;

public interface RsiData {

	float getRsi6();
	
	float getRsi12();
	
	float getRsi24();

	void setRsi6(float rsi6);

	void setRsi12(float rsi12);

	void setRsi24(float rsi24);
}
