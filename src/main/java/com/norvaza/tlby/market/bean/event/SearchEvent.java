/*
 * Holds a search keyword behind a getter and setter.
 */
package com.norvaza.tlby.market.bean.event;

import com.norvaza.common.base.BaseModel;

public class SearchEvent extends BaseModel {
    private String keyWord;

    /**
     * Never returns null: a null keyword from the constructor or setter reads back as an empty
     * string.
     */
    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public SearchEvent(String keyWord) {
        this.keyWord = keyWord;
    }
}
