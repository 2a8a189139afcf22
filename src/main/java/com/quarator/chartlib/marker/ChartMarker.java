/*
 * Contract for a marker that refreshes from an entry, sets its layout, and draws itself at a given
 * canvas offset.
 */
package com.quarator.chartlib.marker;

import android.graphics.Canvas;

import com.quarator.chartlib.marker.data.ChartEntry;

public interface ChartMarker<T extends ChartEntry>{

    void refresh(T entry);

    void drawWithOffset(Canvas canvas, float posx, float posy);

    void setLayoutResource(int layout);



}
