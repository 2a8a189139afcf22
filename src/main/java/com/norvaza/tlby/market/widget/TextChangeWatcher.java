/*
 * Adapts TextWatcher so subclasses implement only onCharsChanged, which receives each
 * onTextChanged call, while the before and after callbacks do nothing.
 */
package com.norvaza.tlby.market.widget;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class TextChangeWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onCharsChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public abstract void onCharsChanged(CharSequence s, int start, int before, int count);
}
