/*
 * Builds bar lists by hand, runs them through IndicatorHelper's static calc methods and then reads
 * the indicator values back from the same ChartItem objects, so each calc method writes its
 * results onto the items in the list it is given.
 */
package com.zalvoro.chart.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalvoro.chart.bean.ChartData;
import com.zalvoro.chart.bean.ChartItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The classic ChartItem indicators on three hand-made bars, values worked out by hand.
 */
public class IndicatorHelperTest {

    /**
     * Absolute tolerance for every float comparison, so an expected value of 61.111f also matches
     * the computed 61.1111.
     */
    private static final float EPS = 1e-3f;

    /**
     * Each array is {high, low, close, volume} in that order. Open is never set.
     */
    private static List<ChartItem> bars(float[]... hlcv) {
        List<ChartItem> list = new ArrayList<>();
        for (float[] b : hlcv) {
            ChartData bar = new ChartData();
            bar.setHigh(b[0]);
            bar.setLow(b[1]);
            bar.setClose(b[2]);
            // The cast drops any fraction, so a volume of 100.7f would be stored as 100.
            bar.setVolume((long) b[3]);
            list.add(bar);
        }
        return list;
    }

    @Test
    public void macdKdjRsiObvSarOnThreeBars() {
        List<ChartItem> d = bars(new float[]{10.5f, 9.5f, 10, 100}, new float[]{12.5f, 11, 12, 200},
                new float[]{12, 10.5f, 11, 300});
        IndicatorHelper.calcAuxB(d);
        IndicatorHelper.calcAuxC(d);
        IndicatorHelper.calcAuxD(d);
        IndicatorHelper.calcAuxG(d);
        // MACD: EMA12 = 134/13, EMA26 = 274/27 on bar 1; DEA = DIF/5; MACD = 2*(DIF-DEA)
        float dif = 134f / 13 - 274f / 27;
        assertEquals(0f, d.get(0).getMacd(), EPS);
        assertEquals(dif, d.get(1).getDif(), EPS);
        assertEquals(dif / 5, d.get(1).getDea(), EPS);
        assertEquals(2 * (dif - dif / 5), d.get(1).getMacd(), EPS);
        // KDJ: RSV0 = 50 -> K=D=J=50; RSV1 = (12-9.5)/(12.5-9.5)*100 = 83.33 -> K = 61.11, D = 53.70, J = 75.93
        assertEquals(50f, d.get(0).getK(), EPS);
        // K = 2/3 x 50 + 1/3 x 83.33 = 61.111, D = 2/3 x 50 + 1/3 x 61.111 = 53.704, and J = 3K −
        // 2D = 75.926.
        assertEquals(61.111f, d.get(1).getK(), EPS);
        assertEquals(53.704f, d.get(1).getD(), EPS);
        assertEquals(75.926f, d.get(1).getJ(), EPS);
        // RSI6: +2 -> 100; then -1: up = 10/6, all = 11/6 -> 90.91
        assertTrue(Float.isNaN(d.get(0).getRsi6()));
        assertEquals(100f, d.get(1).getRsi6(), EPS);
        assertEquals(90.909f, d.get(2).getRsi6(), EPS);
        // OBV: 0, +200, -300
        assertEquals(200f, d.get(1).getObv(), EPS);
        assertEquals(-100f, d.get(2).getObv(), EPS);
        // SAR: starts at the first low; 9.52 is held at the prior low 9.5; then 9.5 + 0.04*(12.5-9.5)
        assertEquals(9.5f, d.get(0).getSAR(), EPS);
        assertEquals(9.5f, d.get(1).getSAR(), EPS);
        assertEquals(9.62f, d.get(2).getSAR(), EPS);
    }

    @Test
    public void movingAverageStartsWhenFiveBarsAreThere() {
        // The closes are 10, 12, 11, 13 and 14, so the first five-bar mean is 60 / 5 = 12. Bar 3
        // has only four closes behind it, so its value is NaN.
        List<ChartItem> d = bars(new float[]{0, 0, 10, 0}, new float[]{0, 0, 12, 0}, new float[]{0, 0, 11, 0},
                new float[]{0, 0, 13, 0}, new float[]{0, 0, 14, 0});
        IndicatorHelper.calcAuxA(d);
        assertEquals("MA5", d.get(4).getMaEntities().get(0).label);
        assertTrue(Float.isNaN(d.get(3).getMaEntities().get(0).value));
        assertEquals(12f, d.get(4).getMaEntities().get(0).value, EPS);
    }
}
