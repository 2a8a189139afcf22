/*
 * Mutable holder of five buy levels and five sell levels, each a float price with an int volume.
 * All fields are read and written directly, with no checks.
 */
package com.zalvoro.chart.bean;

/**
 * 五档盘口：买一至买五、卖一至卖五的价格和量
 */
public class DepthQuote {
    public float buy1Price;
    public int buy1Volume;
    public float buy2Price;
    public int buy2Volume;
    public float buy3Price;
    public int buy3Volume;
    public float buy4Price;
    public int buy4Volume;
    public float buy5Price;
    public int buy5Volume;
    public float sell1Price;
    public int sell1Volume;
    public float sell2Price;
    public int sell2Volume;
    public float sell3Price;
    public int sell3Volume;
    public float sell4Price;
    public int sell4Volume;
    public float sell5Price;
    public int sell5Volume;
}
