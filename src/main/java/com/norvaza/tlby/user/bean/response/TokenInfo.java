/*
 * Wraps a single centralToken string behind a plain getter and setter; it is null until set.
 */
package com.norvaza.tlby.user.bean.response;

import com.norvaza.common.base.DataSource;

//Token获取
public class TokenInfo implements DataSource{

    private String centralToken;

    public String getCentralToken() {
        return centralToken;
    }

    public void setCentralToken(String centralToken) {
        this.centralToken = centralToken;
    }

}
