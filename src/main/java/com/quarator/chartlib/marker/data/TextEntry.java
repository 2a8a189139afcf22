/*
 * Marker entry that carries a single public text field.
 */
package com.quarator.chartlib.marker.data;

public class TextEntry implements ChartEntry {
    public String text;

    public TextEntry(String text) {
        this.text = text;
    }
}
