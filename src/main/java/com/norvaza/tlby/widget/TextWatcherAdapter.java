/*
 * TextWatcher whose before and during callbacks do nothing and whose afterTextChanged forwards to
 * one abstract method, so subclasses implement only onAfterTextChanged.
 */
package com.norvaza.tlby.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只关心输入结束的文本监听
 */
public abstract class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onAfterTextChanged(s);
    }

    public abstract void onAfterTextChanged(Editable s);
}
