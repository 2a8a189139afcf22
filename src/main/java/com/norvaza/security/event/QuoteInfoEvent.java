/*
 * Carries one FiveQuoteInfo, held by reference, as a single event object.
 */
package com.norvaza.security.event;

import com.norvaza.security.bean.vo.FiveQuoteInfo;

public class QuoteInfoEvent {
    public FiveQuoteInfo mQuoteInfo;

    public QuoteInfoEvent(FiveQuoteInfo quoteInfo) {
        this.mQuoteInfo = quoteInfo;
    }
}
