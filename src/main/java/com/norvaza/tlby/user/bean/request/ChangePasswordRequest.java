/*
 * Carries a new password twice, both stored unchecked; nothing in this class compares the two
 * values.
 */
package com.norvaza.tlby.user.bean.request;

import com.norvaza.tlby.bean.TokenRequest;

//变更密码
public class ChangePasswordRequest extends TokenRequest {

    public String newPassword;
    public String newPasswordAgain;

    public ChangePasswordRequest(String newPassword, String newPasswordAgain) {
        super();
        this.newPassword = newPassword;
        this.newPasswordAgain = newPasswordAgain;
    }
}
