/*
 * Holds one published stock pick as a plain bean: its name and code, chosen, target and defend
 * prices, a publication time and reasons text. Unlike the neighbouring beans, it does not
 * implement DataSource.
 */
package com.norvaza.tlby.market.bean.response;

public class DecisionAmbushInfo {
    private String stock_name;
    private String stock_code;
    /**
     * All three prices are Strings, so they are kept exactly as received and must be parsed before
     * any arithmetic or comparison.
     */
    private String chosen_price;
    private String target_price;
    private String defend_price;
    /**
     * pub_time is a primitive long and reads 0 until set.
     */
    private long pub_time;
    private String reasons;

    public String getReasons() {
        return reasons;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }

    public String getStock_name() {
        return stock_name;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }

    public String getStock_code() {
        return stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public String getChosen_price() {
        return chosen_price;
    }

    public void setChosen_price(String chosen_price) {
        this.chosen_price = chosen_price;
    }

    public String getTarget_price() {
        return target_price;
    }

    public void setTarget_price(String target_price) {
        this.target_price = target_price;
    }

    public String getDefend_price() {
        return defend_price;
    }

    public void setDefend_price(String defend_price) {
        this.defend_price = defend_price;
    }

    public long getPub_time() {
        return pub_time;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }
}
