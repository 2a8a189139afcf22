/*
 * Computes technical indicators over a list of ChartItem bars and stores each result on its bar.
 * The list must be in time order. Moving averages look back over earlier indices, and the MACD,
 * KDJ, RSI, OBV and SAR values carry state from one bar to the next. A window that does not yet
 * have enough bars yields NaN. Each calcAux method reads only prices or volume, never another
 * indicator's output.
 */
package com.zalvoro.chart.indicator;

import com.zalvoro.chart.bean.ChartItem;
import com.zalvoro.chart.bean.MaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用技术指标（均线、MACD、KDJ、RSI、BOLL、BIAS、OBV/SAR），结果写回每根K线
 * A 均线, B MACD, C KDJ, D RSI, E BOLL, F BIAS, G OBV 和 SAR
 */
public class IndicatorHelper {

    /**
     * Periods of the five moving averages; each bar gets one MaEntity per entry, in this order.
     */
    private static final int[] MA_PERIODS = {5, 10, 20, 30, 60};

    private static float[] closes(List<ChartItem> datas) {
        float[] close = new float[datas.size()];
        for (int i = 0; i < close.length; i++) {
            close[i] = datas.get(i).getClose();
        }
        return close;
    }

    //最近n根的简单平均，不足n根为NaN
    private static float ma(float[] data, int n, int i) {
        // Example: n = 5 at i = 3 has only four bars, so the result is NaN; at i = 4 it averages
        // indices 0 to 4.
        if (i < n - 1) {
            return Float.NaN;
        }
        float sum = 0;
        for (int j = i - n + 1; j <= i; j++) {
            sum += data[j];
        }
        return sum / n;
    }

    //均线
    public static void calcAuxA(List<ChartItem> datas) {
        float[] close = closes(datas);
        for (int i = 0; i < close.length; i++) {
            List<MaEntity> maEntities = new ArrayList<>();
            for (int period : MA_PERIODS) {
                MaEntity maEntity = new MaEntity();
                maEntity.setPeriod(period);
                maEntity.label = "MA" + period;
                maEntity.value = ma(close, period, i);
                maEntities.add(maEntity);
            }
            // A fresh list per bar, so bars never share MaEntity objects.
            datas.get(i).setMaEntities(maEntities);
        }
    }

    //MACD(12,26,9)
    public static void calcAuxB(List<ChartItem> datas) {
        float ema12 = 0, ema26 = 0, dea = 0;
        for (int i = 0; i < datas.size(); i++) {
            float close = datas.get(i).getClose();
            // Both EMAs start at the first close, so the first DIF, DEA and MACD are all 0.
            if (i == 0) {
                ema12 = close;
                ema26 = close;
            } else {
                // Each EMA gives the new close a weight of 2/(n+1): n = 12 gives 2/13 and n = 26
                // gives 2/27. DEA below uses 2/10 for n = 9, and the MACD bar is twice DIF minus
                // DEA.
                ema12 = (2 * close + 11 * ema12) / 13;
                ema26 = (2 * close + 25 * ema26) / 27;
            }
            float dif = ema12 - ema26;
            dea = i == 0 ? dif : (2 * dif + 8 * dea) / 10;
            datas.get(i).setDif(dif);
            datas.get(i).setDea(dea);
            datas.get(i).setMacd(2 * (dif - dea));
        }
    }

    //KDJ(9,3,3)
    public static void calcAuxC(List<ChartItem> datas) {
        // K and D start at 50, and each step keeps two thirds of the old value and adds a third of
        // the new one.
        float k = 50, d = 50;
        for (int i = 0; i < datas.size(); i++) {
            float high = datas.get(i).getHigh();
            float low = datas.get(i).getLow();
            // The window is the current bar plus up to eight before it, nine in all; early bars
            // use whatever bars exist.
            for (int j = Math.max(0, i - 8); j < i; j++) {
                high = Math.max(high, datas.get(j).getHigh());
                low = Math.min(low, datas.get(j).getLow());
            }
            // A flat window would divide by zero, so RSV is 0 there. Example: high 10, low 8 and
            // close 9 give RSV 50.
            float rsv = high == low ? 0 : (datas.get(i).getClose() - low) / (high - low) * 100;
            k = (2 * k + rsv) / 3;
            d = (2 * d + k) / 3;
            datas.get(i).setK(k);
            datas.get(i).setD(d);
            datas.get(i).setJ(3 * k - 2 * d);
        }
    }

    //RSI(6,12,24)：SMA(MAX(C-LC,0),N,1)/SMA(ABS(C-LC),N,1)*100
    public static void calcAuxD(List<ChartItem> datas) {
        float[] close = closes(datas);
        int[] periods = {6, 12, 24};
        float[][] rsi = new float[3][close.length];
        for (int p = 0; p < 3; p++) {
            float up = 0, all = 0;
            if (close.length > 0) {
                // The first bar has no previous close, so its RSI is NaN.
                rsi[p][0] = Float.NaN;
            }
            for (int i = 1; i < close.length; i++) {
                float change = close[i] - close[i - 1];
                if (i == 1) {
                    up = Math.max(change, 0);
                    all = Math.abs(change);
                } else {
                    // Each step gives the new change a weight of 1/N, seeded with the first
                    // change. For N = 6: up = (gain + 5 × up) / 6. If prices never moved, both
                    // sums are 0 and the RSI becomes NaN.
                    up = (Math.max(change, 0) + (periods[p] - 1) * up) / periods[p];
                    all = (Math.abs(change) + (periods[p] - 1) * all) / periods[p];
                }
                rsi[p][i] = up / all * 100;
            }
        }
        for (int i = 0; i < close.length; i++) {
            datas.get(i).setRsi6(rsi[0][i]);
            datas.get(i).setRsi12(rsi[1][i]);
            datas.get(i).setRsi24(rsi[2][i]);
        }
    }

    //BOLL(20,2)
    public static void calcAuxE(List<ChartItem> datas) {
        float[] close = closes(datas);
        for (int i = 0; i < close.length; i++) {
            // The middle band is the 20-bar average, NaN for the first 19 bars, which makes both
            // bands NaN there as well.
            float md = ma(close, 20, i);
            float sum = 0;
            // For those early bars j starts below 0, so the loop body is skipped. Later bars sum
            // squared deviations over the same 20 bars and divide by 20.
            for (int j = i - 19; j <= i && j >= 0; j++) {
                sum += (close[j] - md) * (close[j] - md);
            }
            float width = 2 * (float) Math.sqrt(sum / 20);
            datas.get(i).setBollMd(md);
            datas.get(i).setBoolUp(md + width);
            datas.get(i).setBollDn(md - width);
        }
    }

    //BIAS(6,12,24)
    public static void calcAuxF(List<ChartItem> datas) {
        float[] close = closes(datas);
        for (int i = 0; i < close.length; i++) {
            float ma6 = ma(close, 6, i), ma12 = ma(close, 12, i), ma24 = ma(close, 24, i);
            // Percent distance of the close from its average: a close of 11 over an average of 10
            // gives 10. The value is NaN until the window fills.
            datas.get(i).setBIAS6((close[i] - ma6) / ma6 * 100);
            datas.get(i).setBIAS12((close[i] - ma12) / ma12 * 100);
            datas.get(i).setBIAS24((close[i] - ma24) / ma24 * 100);
        }
    }

    //OBV及其30日均线；SAR(0.02,0.02,0.2)
    public static void calcAuxG(List<ChartItem> datas) {
        float[] close = closes(datas);
        float[] obv = new float[close.length];
        for (int i = 0; i < close.length; i++) {
            float volume = datas.get(i).getVolume();
            // OBV starts at 0, adds the bar's volume on a higher close, subtracts it on a lower
            // one and holds on an equal one. Its 30-bar average is NaN for the first 29 bars.
            if (i == 0) {
                obv[i] = 0;
            } else if (close[i] > close[i - 1]) {
                obv[i] = obv[i - 1] + volume;
            } else if (close[i] < close[i - 1]) {
                obv[i] = obv[i - 1] - volume;
            } else {
                obv[i] = obv[i - 1];
            }
            datas.get(i).setObv(obv[i]);
            datas.get(i).setMAObv(ma(obv, 30, i));
        }

        boolean up = true;
        float sar = 0, ep = 0, af = 0.02f;
        for (int i = 0; i < datas.size(); i++) {
            ChartItem item = datas.get(i);
            // SAR assumes an uptrend at the first bar, starting at its low with the extreme point
            // at its high.
            if (i == 0) {
                sar = item.getLow();
                ep = item.getHigh();
            } else {
                // Moves SAR toward the extreme point by af: sar 10, ep 12 and af 0.02 give 10.04.
                sar = sar + af * (ep - sar);
                if (up) {
                    // In an uptrend SAR may not rise above the previous bar's low. A low below SAR
                    // flips to a downtrend, with SAR set to the old extreme and af back at 0.02.
                    sar = Math.min(sar, datas.get(i - 1).getLow());
                    if (item.getLow() < sar) {
                        up = false;
                        sar = ep;
                        ep = item.getLow();
                        af = 0.02f;
                    } else if (item.getHigh() > ep) {
                        ep = item.getHigh();
                        // Each new extreme raises af by 0.02, up to a cap of 0.2.
                        af = Math.min(af + 0.02f, 0.2f);
                    }
                } else {
                    // Mirror of the uptrend: SAR is held at or above the previous bar's high, and
                    // the trend flips back up when a high exceeds it.
                    sar = Math.max(sar, datas.get(i - 1).getHigh());
                    if (item.getHigh() > sar) {
                        up = true;
                        sar = ep;
                        ep = item.getHigh();
                        af = 0.02f;
                    } else if (item.getLow() < ep) {
                        ep = item.getLow();
                        af = Math.min(af + 0.02f, 0.2f);
                    }
                }
            }
            item.setSAR(sar);
        }
    }
}
