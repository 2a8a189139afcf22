/*
 * Text marker that inflates the given layout and shows a TextEntry's text in the view with id
 * tvMarker. Callers can set its text and background colors from resources.
 */
package com.quarator.chartlib.marker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.quarator.chartlib.R;
import com.quarator.chartlib.marker.data.TextEntry;

public class MarkerView extends BaseMarkerView<TextEntry> {
    private View background;
    private TextView label;

    public MarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        label = findViewById(R.id.tvMarker);
        background = this;
    }

    @Override
    public void refresh(TextEntry entry) {
        label.setText(entry.text);
        // Measures with no size limit and lays itself out at its natural size after each new text,
        // so a later draw uses bounds that fit the text.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setTextColor(@ColorRes int color) {
        // Resolves the resource id to a color value first, because setTextColor expects a color,
        // not an id.
        label.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setBgColor(@ColorRes int colorId) {
        // background is this view itself, so the resource replaces the marker's own background.
        background.setBackgroundResource(colorId);
    }
}
