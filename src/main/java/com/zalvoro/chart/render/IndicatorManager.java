/*
 * Keeps the sub-indicators of an owning chart and draws the selected ones onto it. setTypes builds
 * one renderer per ChartType in the given order, so types and indicators share positions and
 * indexOf maps a type to its renderer. The selection starts as the first type; switchNext cycles
 * it, and select and selectTypes replace it. draw copies layout values from the owner into each
 * selected renderer, gives it the data and calls its drawItems. Until setTypes has been given at
 * least one type, draw, select and selectTypes return without doing anything.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;

import com.norvaza.kconfig.ChartType;

import java.util.ArrayList;
import java.util.List;

public class IndicatorManager<T> {
    private Context context;
    private ChartBase owner;
    private List<ChartBase> indicators;
    private List<ChartType> selectedTypes;
    /**
     * Has the same order and length as indicators: a type's position here is its renderer's
     * position there.
     */
    ChartType[] types;
    public IndicatorManager(Context context, ChartBase owner) {
        this.context = context;
        indicators = new ArrayList<>();
        this.owner = owner;
        selectedTypes = new ArrayList<>();
    }

    /**
     * Replaces every renderer and resets the selection to the first given type only.
     */
    public void setTypes(ChartType... types) {
        indicators.clear();
        this.types = types;
        selectedTypes.clear();
        if(this.types !=null && this.types.length > 0) {
            selectedTypes.add(this.types[0]);
        }
        // an unmatched type reuses the previously created indicator
        ChartBase indicator = null;
        for (int i = 0; i < this.types.length; i++) {
            switch (this.types[i]) {
                case KAL:
                    indicator = new MaFillRenderer<>(context);
                    break;
                case DSCP:
                    indicator = new BarRenderer<>(context);
                    break;
                case MAL:
                    indicator = new AvgPriceIndicator<>(context);
                    break;
                case MQK:
                    indicator = new ChipIndicator<>(context);
                    break;
                case DKD:
                    indicator = new SignalRenderer<>(context);
                    break;
                case KJA:
                    indicator = new AreaFillChart<>(context);
                    break;
                case KDK:
                    indicator = new StrategyAreaRenderer<>(context);
                    break;
                case QSCY:
                    indicator = new CandleRenderer<>(context);
                    break;
                case QSX:
                    indicator = new BandRenderer<>(context);
                    break;
                case NXTJ:
                    indicator = new SignalIndicator<>(context);
                    break;
            }
            // Each renderer gets the owner as parent chart; the indicators whose code is shown
            // here read their vertical range through getParentChart.
            indicator.setParentChart(owner);
            indicators.add(indicator);
        }
    }

    public void draw(Canvas canvas, List<T> data) {
        if (types == null || types.length == 0) {
            return;
        }
        // select and selectTypes add only types found in types, and setTypes selects types[0], so
        // indexOf finds a position for each selected type.
        for (int i = 0; i < selectedTypes.size(); i++) {
            ChartBase indicator = indicators.get(indexOf(selectedTypes.get(i)));
            // The owner's current values are copied in before setData and drawItems, so the
            // renderer draws with the owner's layout of this frame.
            indicator.setBounds(owner.getBounds());
            indicator.setBackgroundColor(owner.getEndIndex());
            indicator.setTextColor(owner.getStartIndex());
            indicator.setMargin(owner.getMinScale());
            indicator.setData((List) data);
            indicator.setTextSize(owner.getCount());
            indicator.setRight(owner.getStep());
            indicator.setItemWidth(owner.getScale());
            indicator.setTop(owner.getOffset());
            indicator.drawItems(canvas, data);
        }
    }

    /**
     * Linear search with equals. With duplicate types the first match wins, and -1 is returned
     * when the type is absent.
     */
    private int indexOf(ChartType type) {
        for (int i = 0; i < types.length; i++) {
            if (type.equals(types[i])) {
                return i;
            }
        }
        return -1;
    }

    public void switchNext() {
        if (indicators == null || indicators.size() == 0) {
            return;
        }
        // Advances from the last selected type and wraps past the end. With types (A, B, C) and C
        // selected, idx goes 2 to 3 to 0, so A is selected. An empty selection gives -1 + 1 = 0,
        // the first type.
        int idx = selectedTypes.isEmpty() ? -1 : indexOf(selectedTypes.get(selectedTypes.size() - 1));
        idx++;
        if (idx == types.length) {
            idx = 0;
        }
        selectedTypes.clear();
        selectedTypes.add(types[idx]);
    }

    /**
     * The last entry is the current type, matching what switchNext advances from.
     */
    public ChartType getSelectedType() {
        if (selectedTypes.isEmpty()) {
            return null;
        }
        return selectedTypes.get(selectedTypes.size() - 1);
    }

    /**
     * A type not among types leaves the current selection unchanged.
     */
    public void select(ChartType type) {
        if(types == null || types.length == 0){
            return;
        }
        for (int i = 0; i < types.length; i++) {
            if (type.equals(types[i])) {
                selectedTypes.clear();
                selectedTypes.add(type);
                return;
            }
        }
    }

    /**
     * The old selection is cleared first, then the given types found in types are kept in the
     * given order. If none match, the selection stays empty and draw draws nothing.
     */
    public void selectTypes(ChartType... types){
        if(this.types == null || this.types.length == 0){
            return;
        }
        selectedTypes.clear();
        for (int i = 0; i < types.length; i++) {
            if(indexOf(types[i]) != -1){
                selectedTypes.add(types[i]);
            }
        }
    }
}
