/*
 * Shows legend entries as one line of colored text: setDatas turns each item into its name and
 * compact-formatted value, tints that piece with the item's color, joins the pieces with spaces
 * and sets the result as the TextView's text.
 */
package com.norvaza.tlby.market.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quarator.chartlib.bean.LegendItem;
import com.quarator.chartlib.format.NumberFormatter;

public class MarketHeaderTextView extends AppCompatTextView {

    public MarketHeaderTextView(Context context) {
        this(context, null);
    }

    public MarketHeaderTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketHeaderTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null array leaves the current text unchanged, while an empty array sets empty text. Every
     * entry, including the last, is followed by a space, so two items produce "A 1.5 B 2 " with a
     * trailing space.
     */
    public void setDatas(LegendItem[] datas) {
        if (datas == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < datas.length; i++) {
            ForegroundColorSpan span = new ForegroundColorSpan(datas[i].color);
            SpannableString str = new SpannableString(datas[i].name + " " + NumberFormatter.formatCompactDouble(datas[i].value));
            // The color span covers the whole piece, name and value together, before it is
            // appended to the builder.
            str.setSpan(span, 0, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.append(str);
            builder.append(" ");
        }
        this.setText(builder);
    }


}
