/*
 * Plain data holder for one indicator entry: an id, descriptive strings (description, title, tag,
 * mode, marking, record, image, creation time), two int codes and an authority flag, each behind a
 * getter and setter. No accessor validates or transforms anything; every setter just stores its
 * argument and every getter returns it unchanged. Three more fields at the end are public and have
 * no accessors.
 */
package com.zalvoro.chart.bean;

import com.norvaza.common.base.DataSource;

public class NormInfo implements DataSource {

    private int id;
    private String indicators_description;
    private String indicators_title;
    private String indicators_tag;
    private String indicators_mode;
    private int indicators_rules;
    private String indicators_marking;
    private String indicators_record;
    private String indicators_img;
    /**
     * Creation time is held as a String, not parsed, so whatever format the setter receives is
     * kept as is.
     */
    private String create_time;
    private int dr;
    private boolean is_authority;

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

    /**
     * Boolean getter adds the is-prefix to a field already named is_authority, which gives the
     * doubled isIs_authority name.
     */
    public boolean isIs_authority() {
        return is_authority;
    }

    public void setIs_authority(boolean is_authority) {
        this.is_authority = is_authority;
    }

    /**
     * 指标类型
     */
    public int indicators_type;

    /**
     * Public field with no getter or setter; callers read and write it directly, unlike the
     * private fields above.
     */
    public String transverse_img;

    /**
     * Also public and accessor-free; it stays false until a caller sets it.
     */
    public boolean isSelected;
}
