/*
 * Event object that carries one FundsInfo in a public, mutable field.
 */
package com.norvaza.security.event;

import com.norvaza.security.bean.vo.FundsInfo;

public class FundEvent {
    public FundsInfo fundsInfo;

    public FundEvent(FundsInfo fundsInfo) {
        this.fundsInfo = fundsInfo;
    }
}
