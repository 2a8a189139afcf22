/*
 * Checks the TechnicalIndicators helpers against hand-worked numbers on three- and four-bar
 * series: simple and weighted moving averages with bias, MACD from exponential averages, KDJ from
 * highest, lowest and a weighted smooth, and RSI as a ratio of two smooths. The recursive helpers
 * read the output array they fill, so each loop computes index i only after index i - 1.
 */
package com.norvaza.tlby.market.indicator;

import static com.norvaza.tlby.market.indicator.TechnicalIndicators.ema;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.highest;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.lowest;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.sma;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.weightedSmooth;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.wma;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The formula functions (FormulaUtils in StockIndicators) on hand-made bars, values worked out by hand.
 */
public class TechnicalIndicatorsTest {

    private static final float EPS = 1e-4f;

    @Test
    public void movingAveragesStartWhenTheWindowIsFull() {
        float[] close = {10, 11, 12, 13};
        // With a window of 3 the average is NaN until index 2; then (10+11+12)/3 = 11 and
        // (11+12+13)/3 = 12.
        assertTrue(Float.isNaN(sma(close, 3, 1)));
        assertEquals(11f, sma(close, 3, 2), EPS);
        assertEquals(12f, sma(close, 3, 3), EPS);
        // WMA(3): weights 1,2,3; the first full window (index 2) has a value
        assertTrue(Float.isNaN(wma(close, 3, 1)));
        assertEquals((10 + 22 + 36) / 6f, wma(close, 3, 2), EPS);
        assertEquals((11 + 24 + 39) / 6f, wma(close, 3, 3), EPS);
        // BIAS = (C - MA) / MA * 100
        float ma = sma(close, 3, 2);
        // With MA 11 and close 12: (12 - 11) / 11 * 100 = 9.0909.
        assertEquals(9.0909f, (close[2] - ma) / ma * 100, EPS);
    }

    @Test
    public void macdFromTwoEmasAndTheirEma() {
        float[] close = {10, 13, 13};
        float[] ema12 = new float[3], ema26 = new float[3], dif = new float[3], dea = new float[3];
        for (int i = 0; i < 3; i++) {
            ema12[i] = ema(close, 12, i, ema12);
            ema26[i] = ema(close, 26, i, ema26);
            dif[i] = ema12[i] - ema26[i];
            dea[i] = ema(dif, 9, i, dea);
        }
        // The average starts at the first close; then 10 + (13 - 10) * 2/13 = 10.4615, and index 2
        // adds (13 - 10.4615) * 2/13.
        assertEquals(10.461538f, ema12[1], EPS);
        assertEquals(10.852071f, ema12[2], EPS);
        assertEquals(10.427984f, ema26[2], EPS);
        assertEquals(0.424087f, dif[2], EPS);
        assertEquals(0.123108f, dea[2], EPS);
        assertEquals(0.601958f, 2 * (dif[2] - dea[2]), EPS);
    }

    @Test
    public void kdjFromHighestLowestAndSmoothedRsv() {
        float[] high = {10, 12, 11}, low = {8, 9, 9}, close = {9, 11, 10};
        float[] rsv = new float[3], k = new float[3], d = new float[3];
        for (int i = 0; i < 3; i++) {
            float hhv = highest(high, 9, i), llv = lowest(low, 9, i);
            rsv[i] = (close[i] - llv) / (hhv - llv) * 100;
            // The smooth starts from the first input, then takes (1 * input + 2 * previous) / 3:
            // k[1] = (75 + 100) / 3 = 58.3333 and d[1] = (58.3333 + 100) / 3 = 52.7778.
            k[i] = weightedSmooth(rsv, 3, 1, i, k);
            d[i] = weightedSmooth(k, 3, 1, i, d);
        }
        assertEquals(50f, k[0], EPS);
        assertEquals(75f, rsv[1], EPS);
        assertEquals(58.3333f, k[1], EPS);
        assertEquals(52.7778f, d[1], EPS);
        assertEquals(69.4444f, 3 * k[1] - 2 * d[1], EPS);
        // A window of 9 over three bars uses every bar there is, so the highest high is 12 and the
        // lowest low 8.
        assertEquals(12f, highest(high, 9, 2), 0f);
        assertEquals(8f, lowest(low, 9, 2), 0f);
    }

    @Test
    public void rsiIsSmoothedGainOverSmoothedMove() {
        float[] gain = {0, 1, 0}, move = {0, 1, 0.5f};
        float[] up = new float[3], all = new float[3];
        for (int i = 0; i < 3; i++) {
            up[i] = weightedSmooth(gain, 6, 1, i, up);
            all[i] = weightedSmooth(move, 6, 1, i, all);
        }
        // up[2] = (0 + 5 * 1/6) / 6 = 0.138889 and all[2] = (0.5 + 5/6) / 6 = 0.222222, whose
        // ratio gives 62.5.
        assertEquals(0.138889f, up[2], EPS);
        assertEquals(0.222222f, all[2], EPS);
        assertEquals(62.5f, up[2] / all[2] * 100, 1e-3f);
    }
}
