/*
 * Declares an empty quote view and a presenter whose only call is unsubscribe.
 */
package com.norvaza.tlby.market.ui.contract;

import com.norvaza.common.mvp.BaseView;

public interface QuoteContract {

    interface QuoteView extends BaseView<QuotePresenterContract> {
    }

    interface QuotePresenterContract {

        void unsubscribe();
    }
}
