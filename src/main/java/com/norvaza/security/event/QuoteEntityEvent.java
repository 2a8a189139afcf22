/*
 * Event object that wraps a single FiveQuoteInfo in a public field set at construction.
 */
package com.norvaza.security.event;

import com.norvaza.security.bean.vo.FiveQuoteInfo;

public class QuoteEntityEvent {
    public FiveQuoteInfo mQuoteInfo;

    public QuoteEntityEvent(FiveQuoteInfo quoteInfo) {
        this.mQuoteInfo = quoteInfo;
    }
}
