/*
 * A long volume with getter and setter, plus members inherited from TrendStatus.
 */
package com.zalvoro.chart.bean;

public interface VolumeData extends TrendStatus {

	long getVolume();

	void setVolume(long volume);
}
