/*
 * Holds one indicator record as a mutable bean. Each private field is read and written only
 * through its own getter and setter pair, with no validation, derived values or links between
 * fields. Field and accessor names keep the snake_case spelling, so renaming either changes the
 * property name the class exposes. Getters return whatever was last set: unset String fields come
 * back null, and numeric and boolean fields come back as 0 or false.
 */
package com.norvaza.tlby.market.bean.response;

import com.norvaza.common.base.DataSource;

public class AppNormInfo implements DataSource {
    /**
     * product_id, signal_id and type_id are held as text rather than numbers, so they keep any
     * leading zeros and are never range-checked.
     */
    private String product_id;
    private int signal_count;
    private String signal_id;
    /**
     * is_buy, user_resource_authority and is_authority are separate flags. Setting one never
     * changes another, and each reads false until it is set.
     */
    private boolean is_buy;
    private boolean user_resource_authority;
    /**
     * Unlike the text identifiers above, id is an int, so a record that was never filled reads 0
     * rather than null.
     */
    private int id;
    private String indicators_description;
    private String indicators_title;
    private String indicators_tag;
    private String indicators_mode;
    /**
     * indicators_rules is the only numeric field in the indicators_ group; the rest are Strings.
     */
    private int indicators_rules;
    private String indicators_marking;
    private String indicators_record;
    private String indicators_img;
    private String transverse_img;//横向图片
    /**
     * create_time is stored as given, as a String, and is never parsed or checked here.
     */
    private String create_time;
    private int dr;
    private boolean is_authority;
    private String type_id;

    public String getTransverse_img() {
        return transverse_img;
    }

    public void setTransverse_img(String transverse_img) {
        this.transverse_img = transverse_img;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public boolean isUser_resource_authority() {
        return user_resource_authority;
    }

    public void setUser_resource_authority(boolean user_resource_authority) {
        this.user_resource_authority = user_resource_authority;
    }

    public int getSignal_count() {
        return signal_count;
    }

    public void setSignal_count(int signal_count) {
        this.signal_count = signal_count;
    }

    public String getSignal_id() {
        return signal_id;
    }

    public void setSignal_id(String signal_id) {
        this.signal_id = signal_id;
    }

    /**
     * The getter is spelled isIs_buy and pairs with setIs_buy. Accessor-derived naming strips "is"
     * and lower-cases the rest, which yields the property is_buy and matches the field name.
     */
    public boolean isIs_buy() {
        return is_buy;
    }

    public void setIs_buy(boolean is_buy) {
        this.is_buy = is_buy;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIndicators_description() {
        return indicators_description;
    }

    public void setIndicators_description(String indicators_description) {
        this.indicators_description = indicators_description;
    }

    public String getIndicators_title() {
        return indicators_title;
    }

    public void setIndicators_title(String indicators_title) {
        this.indicators_title = indicators_title;
    }

    public String getIndicators_tag() {
        return indicators_tag;
    }

    public void setIndicators_tag(String indicators_tag) {
        this.indicators_tag = indicators_tag;
    }

    public String getIndicators_mode() {
        return indicators_mode;
    }

    public void setIndicators_mode(String indicators_mode) {
        this.indicators_mode = indicators_mode;
    }

    public int getIndicators_rules() {
        return indicators_rules;
    }

    public void setIndicators_rules(int indicators_rules) {
        this.indicators_rules = indicators_rules;
    }

    public String getIndicators_marking() {
        return indicators_marking;
    }

    public void setIndicators_marking(String indicators_marking) {
        this.indicators_marking = indicators_marking;
    }

    public String getIndicators_record() {
        return indicators_record;
    }

    public void setIndicators_record(String indicators_record) {
        this.indicators_record = indicators_record;
    }

    public String getIndicators_img() {
        return indicators_img;
    }

    public void setIndicators_img(String indicators_img) {
        this.indicators_img = indicators_img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getDr() {
        return dr;
    }

    public void setDr(int dr) {
        this.dr = dr;
    }

    public boolean isIs_authority() {
        return is_authority;
    }

    public void setIs_authority(boolean is_authority) {
        this.is_authority = is_authority;
    }
}
