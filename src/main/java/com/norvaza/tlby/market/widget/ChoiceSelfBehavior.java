/*
 * Subclasses AppBarLayout.Behavior without adding behavior; the (Context, AttributeSet)
 * constructor lets it be created from layout attributes.
 */
package com.norvaza.tlby.market.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class ChoiceSelfBehavior extends AppBarLayout.Behavior {
    public ChoiceSelfBehavior() {
    }

    public ChoiceSelfBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
