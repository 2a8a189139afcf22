/*
 * Derives chart indicator series from a list of ChartItem bars and stores most of them back on the
 * same items through setters. Each public static method copies the bar fields it needs into
 * parallel float arrays. It then walks the indexes once from 0 upward, treating lower indexes as
 * earlier bars as the bars-ago lookups assume, and fills one array per formula step through
 * TechnicalIndicators helpers called with the current index. Recursive helpers are handed the very
 * array being filled, so the steps for a bar must run in the written order, and entries past the
 * current bar still hold Java's default 0. The methods share no fields, so they can run in any
 * order, each overwriting only its own item properties; calcJAXIndicator also needs a share count
 * from ThreadedClient.
 */
package com.zalvoro.chart.indicator;

import com.zalvoro.chart.bean.ChartItem;
import com.norvaza.security.ThreadedClient;

import java.util.Date;
import java.util.List;

/***
 * 指标计算器
 */
public class IndicatorCalculator {

    /***
     * 计算买卖信号
     * @param results K线数据，计算结果写回其中
     */
    public static void calcSignals(List<ChartItem> results) {

        // An empty list gives arrays of length 0 and loops that never run, so no item is touched.
        // Every signal at index i comes only from values already stored for indexes 0 to i,
        // because all steps for one bar finish inside the single forward loop before the next bar
        // starts; moving a step below one that reads it at the same index would make that read see
        // 0.
        int length = results.size();
        float[] CLOSE = new float[length];
        float[] OPEN = new float[length];
        float[] VOL = new float[length];
        float[] LOW = new float[length];
        for (int i = 0; i < length; i++) {
            CLOSE[i] = results.get(i).getClose();
            OPEN[i] = results.get(i).getOpen();
            VOL[i] = results.get(i).getVolume();
            LOW[i] = results.get(i).getLow();
        }
        // Each formula variable gets its own zero-initialised array with one slot per bar, so the
        // window and bars-since helpers can look back over a whole series; a slot read before it
        // is written for the current bar holds 0.
        float[] AA = new float[length];
        float[] MA5 = new float[length];
        float[] MA10 = new float[length];
        float[] MA20 = new float[length];
        float[] MA30 = new float[length];
        float[] MA72 = new float[length];
        float[] EMA9 = new float[length];
        float[] EMA8 = new float[length];
        float[] EMA3 = new float[length];
        float[] VOLMA6 = new float[length];
        float[] VOLMA12 = new float[length];
        float[] PBQKK = new float[length];
        float[] PDXKKP = new float[length];
        float[] GZ = new float[length];
        float[] QQ = new float[length];
        float[] KK = new float[length];
        float[] HHT = new float[length];
        float[] GG = new float[length];
        float[] XS = new float[length];
        float[] EMA1 = new float[length];
        float[] PPA = new float[length];
        float[] EMA4 = new float[length];
        float[] PPC = new float[length];
        float[] PPP = new float[length];
        float[] PPX = new float[length];
        float[] EMA2 = new float[length];
        float[] LL = new float[length];
        float[] B3 = new float[length];
        float[] PKTP = new float[length];
        float[] PQKK = new float[length];
        float[] PKKX = new float[length];
        float[] PHKK = new float[length];
        float[] PDKK = new float[length];
        float[] PQKK1 = new float[length];
        float[] PKKK = new float[length];
        float[] PQ = new float[length];
        float[] PDKK1 = new float[length];
        float[] PQKK2 = new float[length];
        float[] PKJ = new float[length];
        float[] PQ1 = new float[length];
        float[] PG = new float[length];
        float[] PQ2 = new float[length];
        float[] PB1 = new float[length];
        float[] PBLXJK = new float[length];
        float[] PAPK = new float[length];
        float[] PSPK = new float[length];
        float[] PDXKK = new float[length];
        float[] PB = new float[length];
        float[] PS = new float[length];
        float[] PSPK4 = new float[length];
        float[] PSPKK = new float[length];
        float[] PSPK5 = new float[length];
        float[] PSPK6 = new float[length];
        float[] PDXKX = new float[length];
        float[] PSPKX = new float[length];
        float[] PSPK7 = new float[length];
        float[] PPTK = new float[length];
        float[] PPKK = new float[length];
        float[] PPK = new float[length];
        float[] PPCBD = new float[length];
        float[] PPPK = new float[length];
        float[] PPBKH = new float[length];
        float[] PZZLK = new float[length];
        float[] CLD = new float[length];
        float[] BK = new float[length];
        float[] HH = new float[length];
        float[] HT = new float[length];
        float[] BK1 = new float[length];
        float[] BUY1 = new float[length];
        float[] BUY2 = new float[length];
        float[] BUY3 = new float[length];
        float[] BUY4 = new float[length];
        float[] BUY5 = new float[length];
        float[] BUY6 = new float[length];
        float[] BUY45 = new float[length];
        float[] BUY69 = new float[length];
        float[] BUY = new float[length];
        float[] XX = new float[length];
        float[] YY = new float[length];
        float[] QUIET = new float[length];
        float[] LASTBUY = new float[length];
        float[] LASTSELL = new float[length];
        float[] SP = new float[length];
        float[] AAA = new float[length];
        float[] AC = new float[length];
        float[] CC = new float[length];
        float[] AD = new float[length];
        float[] EKK = new float[length];
        float[] UVU = new float[length];
        float[] UKUP = new float[length];
        float[] PSX = new float[length];
        float[] PSCX = new float[length];
        float[] PPW = new float[length];
        float[] PSKX = new float[length];
        float[] PSXX = new float[length];
        float[] W3 = new float[length];
        float[] W = new float[length];

        for (int i = 0; i < length; i++) {

            // MA30 and MA72 feed the GZ bands, and all five close averages feed the
            // trend-alignment test AAA further down; VOLMA6 and VOLMA12 only feed the volume test
            // in EKK.
            MA5[i] = TechnicalIndicators.simpleMovingAverage(CLOSE, 5, i);
            MA10[i] = TechnicalIndicators.simpleMovingAverage(CLOSE, 10, i);
            MA20[i] = TechnicalIndicators.simpleMovingAverage(CLOSE, 20, i);
            MA30[i] = TechnicalIndicators.simpleMovingAverage(CLOSE, 30, i);
            MA72[i] = TechnicalIndicators.simpleMovingAverage(CLOSE, 72, i);

            // Each EMA call receives its own output array, so the value at i can build on the
            // entry stored at i-1 during the previous pass; this is why these calls stay inside
            // the per-bar loop.
            EMA9[i] = TechnicalIndicators.exponentialMovingAverage(CLOSE, 9, i, EMA9);
            EMA8[i] = TechnicalIndicators.exponentialMovingAverage(CLOSE, 8, i, EMA8);
            EMA3[i] = TechnicalIndicators.exponentialMovingAverage(CLOSE, 3, i, EMA3);

            VOLMA6[i] = TechnicalIndicators.simpleMovingAverage(VOL, 6, i);
            VOLMA12[i] = TechnicalIndicators.simpleMovingAverage(VOL, 12, i);

            // AA is 1 only when both close and volume are positive. Every term of CLD, BK and each
            // Qscy3d branch is ANDed with it, so bars with zero volume or a zero close end with
            // Qscy3d and FiveSB both 0.
            AA[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.greaterThan(CLOSE[i], 0), TechnicalIndicators.greaterThan(VOL[i], 0));

            PBQKK[i] = 0;
            PDXKKP[i] = 0;
            // GZ is the midpoint of the 30- and 72-bar close averages, and QQ, KK, HHT and GG are
            // fixed fractions of it: MA30 = 10 and MA72 = 12 give GZ = 11, KK = 8.25, HHT = 7.81
            // and GG = 7.48. KK, HHT and GG are the levels that the lows are tested against in
            // BK1, HT and HH.
            GZ[i] = (MA30[i] + MA72[i]) / 2;
            QQ[i] = GZ[i] * 0.73f;
            KK[i] = GZ[i] * 0.75f;
            HHT[i] = GZ[i] * 0.71f;
            GG[i] = GZ[i] * 0.68f;
            // XS is a constant 1 used as the window length in PG, so that count covers only the
            // current bar of PDKK1.
            XS[i] = 1;
            EMA1[i] = TechnicalIndicators.exponentialMovingAverage(EMA9, 9, i, EMA1);
            // PPA is the per-mille change of EMA1, an EMA of EMA9. A move from 10.00 to 10.02
            // gives 0.02 / 10.00 × 1000 = 2. Its zero crossings drive PSPK4, PSPKK, PPBKH and
            // PZZLK. A previous value of 0 makes the float division give infinity or NaN instead
            // of throwing.
            PPA[i] = (float) (EMA1[i] - TechnicalIndicators.valueBarsAgo(EMA1, (float) 1, i)) / TechnicalIndicators.valueBarsAgo(EMA1, (float) 1, i) * 1000;
            EMA4[i] = TechnicalIndicators.exponentialMovingAverage(EMA8, 8, i, EMA4);
            // PPC is the same per-mille slope built on EMA4, the EMA of EMA8; it feeds PPP and PPX
            // and the zero-crossing test inside PHKK.
            PPC[i] = (float) (EMA4[i] - TechnicalIndicators.valueBarsAgo(EMA4, (float) 1, i)) / TechnicalIndicators.valueBarsAgo(EMA4, (float) 1, i) * 1000;
            // PPP and PPX split the sign of PPC so that exactly one of them is 1 for any ordinary
            // value; when PPC is NaN both comparisons are false and both flags are 0.
            PPP[i] = (PPC[i] > 0) ? 1 : 0;
            PPX[i] = (PPC[i] <= 0) ? 1 : 0;
            LL[i] = EMA3[i];
            // EMA2 adds twenty times the 22-bar regression slope of close to the current close, so
            // a slope of 0.05 at a close of 10.00 gives 11.00. B3 smooths that projection over 54
            // bars and is the slow line that LL, a 3-bar EMA of close, crosses.
            EMA2[i] = TechnicalIndicators.linearRegressionSlope(CLOSE, 22, i) * 20 + CLOSE[i];
            B3[i] = TechnicalIndicators.exponentialMovingAverage(EMA2, (int) 54, i, B3);
            // The same crossOver call with its arguments swapped gives the opposite event: PKTP
            // when LL crosses B3 one way and PQKK when it crosses the other way. These two events
            // anchor most of the bars-since windows below.
            PKTP[i] = TechnicalIndicators.crossOver(LL, B3, i);
            PQKK[i] = TechnicalIndicators.crossOver(B3, LL, i);
            // PKKX marks a PKTP cross made while the PPC slope is not positive. PHKK does not
            // accept such a cross at once, but it can confirm it later.
            PKKX[i] = (PKTP[i] == 1 && PPX[i] == 1) ? 1 : 0;
            // PHKK is 1 on a PKTP bar with positive PPC. Otherwise it is 1 when some PKKX occurred
            // in the window from the last PQKK through this bar, and PPC crosses an all-zero array
            // on this bar. The window is barsSince + 1 bars long, so the PQKK bar itself is
            // included. The fresh zero array only serves as the zero reference line.
            PHKK[i] = TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(PKTP[i], PPP[i]), 1,
                    (TechnicalIndicators.logicalAnd(TechnicalIndicators.countNonZero(PKKX, TechnicalIndicators.barsSince(PQKK, i) + 1, i),
                            TechnicalIndicators.crossOver(PPC, new float[length], i)) == 1) ? 1 : 0);
            // PDKK keeps only the first PHKK since the last PQKK, because the count over that
            // window must be exactly 1 with PHKK set now. Example: a PQKK 5 bars ago gives a 6-bar
            // window; a PHKK 3 bars ago plus another now make the count 2, so the second one gives
            // PDKK = 0.
            PDKK[i] = TechnicalIndicators.logicalAnd(PHKK[i], TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PHKK, TechnicalIndicators.barsSince(PQKK, i) + 1, i), 1));
            // PQKK1 mirrors PDKK for the other side: it is the first PQKK since the most recent
            // PDKK. A repeated cross of the same kind before the opposite event therefore does not
            // fire again.
            PQKK1[i] = TechnicalIndicators.logicalAnd(PQKK[i], TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PQKK, TechnicalIndicators.barsSince(PDKK, i) + 1, i), 1));
            // PKKK is a plain copy of PDKK. It is the anchor for PQKK2, PKJ and the BUY4–BUY6
            // windows.
            PKKK[i] = PDKK[i];
            float[] pqArgs = new float[3];
            // The first PQ condition is a close below 93% of the open on the last PDKK bar; an
            // open of 20.00 gives a threshold of 18.60, and a close of 18.50 (ratio 0.925) passes.
            // The other two conditions require PDKK to be the only one in that window and no PQKK1
            // since it.
            pqArgs[0] = TechnicalIndicators.lessThan(CLOSE[i] / TechnicalIndicators.valueBarsAgo(OPEN, TechnicalIndicators.barsSince(PDKK, i), i), 0.930f);
            pqArgs[1] = TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PDKK, TechnicalIndicators.barsSince(PDKK, i) + 1, i), 1);
            pqArgs[2] = TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PQKK1, TechnicalIndicators.barsSince(PDKK, i) + 1, i), 0);
            PQ[i] = TechnicalIndicators.allTrue(pqArgs);
            // PDKK1 is 1 on the first PQ since the last PDKK. Failing that, it is 1 on a PQKK1 bar
            // when no PQ occurred in the same window.
            PDKK1[i] = TechnicalIndicators.choose(
                    TechnicalIndicators.logicalAnd(PQ[i],
                            TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PQ, TechnicalIndicators.barsSince(PDKK, i) + 1, i), 1)),
                    1,
                    TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(PQKK1[i],
                            TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PQ, TechnicalIndicators.barsSince(PDKK, i) + 1, i), 0)),
                            1, 0));
            // PQKK2 is a level at 96.5% of the open on the last PKKK bar; an open of 20.00 gives
            // 19.30.
            PQKK2[i] = TechnicalIndicators.valueBarsAgo(OPEN, TechnicalIndicators.barsSince(PKKK, i), i) * 0.965f;
            // PKJ fires when at least one PQ occurred since the last PKKK and close crosses PQKK2
            // on this bar. In other words, price comes back over the 96.5% level after a close
            // under the 93% level.
            PKJ[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.greaterOrEqual(TechnicalIndicators.countNonZero(PQ, TechnicalIndicators.barsSince(PKKK, i) + 1, i), 1),
                    TechnicalIndicators.equal(TechnicalIndicators.crossOver(CLOSE, PQKK2, i), 1));
            // PQ1 is 0 only on a bar where PKJ and PDKK1 coincide, and it masks PG, so PG stays 0
            // on such a bar.
            PQ1[i] = TechnicalIndicators.equal(TechnicalIndicators.logicalAnd(PKJ[i], PDKK1[i]), 0);
            // PG is 1 on a PKKK bar without a PDKK1 in the one-bar XS window, or on a PKJ bar,
            // provided PQ1 allows it.
            PG[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.logicalOr(
                    TechnicalIndicators.logicalAnd(PKKK[i],
                            TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PDKK1, XS[i], i), 0)), PKJ[i]), PQ1[i]);

            float[] pq2Args = new float[3];
            // PQ2 repeats the PQ test but anchors it on the last PKJ instead of the last PDKK:
            // close below 93% of the open on that PKJ bar, PKJ alone in the window, and no PQKK1
            // since then.
            pq2Args[0] = TechnicalIndicators.lessThan(CLOSE[i] / TechnicalIndicators.valueBarsAgo(OPEN, TechnicalIndicators.barsSince(PKJ, i), i), 0.930f);
            pq2Args[1] = TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PKJ, TechnicalIndicators.barsSince(PKJ, i) + 1, i), 1);
            pq2Args[2] = TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PQKK1, TechnicalIndicators.barsSince(PKJ, i) + 1, i), 0);
            PQ2[i] = TechnicalIndicators.allTrue(pq2Args);
            // PB1 is a PQKK1 bar when PKJ has occurred exactly once since the last PG, or a PQ2
            // bar when sum(PQ2, 0, i) equals 1.
            PB1[i] = TechnicalIndicators.logicalOr(
                    TechnicalIndicators.logicalAnd(PQKK1[i],
                            TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PKJ, TechnicalIndicators.barsSince(PG, i) + 1, i), 1)),
                    TechnicalIndicators.logicalAnd(PQ2[i], TechnicalIndicators.equal(TechnicalIndicators.sum(PQ2, 0, i), 1)));
            // PBLXJK is 0 only where PB1 and PG coincide, and it vetoes PAPK on such a bar.
            PBLXJK[i] = TechnicalIndicators.equal(TechnicalIndicators.logicalAnd(PB1[i], PG[i]), 0);
            // PAPK fires on the first PDKK1 since the last PG, or on any PB1, unless PBLXJK vetoes
            // it.
            PAPK[i] = TechnicalIndicators.logicalAnd(
                    TechnicalIndicators.logicalOr(
                            TechnicalIndicators.logicalAnd(PDKK1[i],
                                    TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PDKK1, TechnicalIndicators.barsSince(PG, i) + 1, i), 1)),
                            PB1[i]), PBLXJK[i]);
            float[] pspkArgs = new float[3];
            pspkArgs[0] = PG[i];
            // This count enters allTrue as a truth value, so any nonzero count of PG since the
            // last PAPK passes, not just a count of 1. The constant 1 in the third slot never
            // blocks.
            pspkArgs[1] = TechnicalIndicators.countNonZero(PG, TechnicalIndicators.barsSince(PAPK, i) + 1, i);
            pspkArgs[2] = 1;
            PSPK[i] = TechnicalIndicators.allTrue(pspkArgs);
            // PDXKK is the first PAPK since the last PSPK. PSPK and PDXKK are the two opposite
            // primary events, and which one came last sets the PBQKK and PDXKKP states below and,
            // through them, Qscy3d.
            PDXKK[i] = TechnicalIndicators.logicalAnd(PAPK[i], TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PAPK, TechnicalIndicators.barsSince(PSPK, i) + 1, i), 1));
            // PBQKK is 1 while no PDXKK has occurred since the latest PSPK. PDXKKP on the next
            // line is its mirror: 1 while no PSPK has occurred since the latest PDXKK. The
            // greaterOrEqual(barsSince + 1, 1) term simply requires the bars-since value to be at
            // least 0.
            PBQKK[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.greaterOrEqual(TechnicalIndicators.barsSince(PSPK, i) + 1, 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PDXKK, TechnicalIndicators.barsSince(PSPK, i) + 1, i), 0));
            PDXKKP[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.greaterOrEqual(TechnicalIndicators.barsSince(PDXKK, i) + 1, 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PSPK, TechnicalIndicators.barsSince(PDXKK, i) + 1, i), 0));
            // PB is 1 only while neither PDXKK nor PSPK appears in the window of barCount(CLOSE,
            // i) bars. In that phase the PPA zero crossings stand in for the primary events: PSPK4
            // on a cross above zero and PSPKK on a cross below it.
            PB[i] = TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(
                    TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PDXKK, TechnicalIndicators.barCount(CLOSE, i), i), 0),
                    TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PSPK, TechnicalIndicators.barCount(CLOSE, i), i), 0)), 1, 0);
            PSPK4[i] = TechnicalIndicators.logicalAnd(PB[i], TechnicalIndicators.crossOver(PPA, new float[length], i));
            // PS is 1 for any positive close, and its bars-since value sets the window in which
            // PSPKK looks for an earlier PSPK4.
            PS[i] = CLOSE[i] > 0 ? 1 : 0;
            float[] pspkkArgs = new float[3];
            pspkkArgs[0] = PB[i];
            pspkkArgs[1] = TechnicalIndicators.crossOver(new float[length], PPA, i);
            pspkkArgs[2] = TechnicalIndicators.greaterOrEqual(TechnicalIndicators.countNonZero(PSPK4, TechnicalIndicators.barsSince(PS, i), i), 1);
            PSPKK[i] = TechnicalIndicators.allTrue(pspkkArgs);
            float[] pspk5Args = new float[3];
            // PSPK5 needs the count of PSPK4 from its latest occurrence through this bar to be 1,
            // no PSPKK after it, and no PDXKK in the barCount window. PSPK6 is the mirror: PSPKK
            // with no PSPK4 after it and no PSPK in that window. Both feed XX and YY.
            pspk5Args[0] = TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PSPK4, TechnicalIndicators.barsSince(PSPK4, i) + 1, i), 1);
            pspk5Args[1] = TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PSPKK, TechnicalIndicators.barsSince(PSPK4, i) + 1, i), 0);
            pspk5Args[2] = TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PDXKK, TechnicalIndicators.barCount(CLOSE, i), i), 0);
            PSPK5[i] = TechnicalIndicators.allTrue(pspk5Args);
            PSPK6[i] = TechnicalIndicators.allTrue(new float[]{TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PSPKK, TechnicalIndicators.barsSince(PSPKK, i) + 1, i), 1),
                    TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PSPK4, TechnicalIndicators.barsSince(PSPKK, i) + 1, i), 0),
                    TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PSPK, TechnicalIndicators.barCount(CLOSE, i), i), 0)});
            // PDXKX and PSPKX count the PSPK4 and PSPKK bars over the barCount window; equal
            // counts are the first of the four conditions tested below.
            PDXKX[i] = TechnicalIndicators.countNonZero(PSPK4, TechnicalIndicators.barCount(CLOSE, i), i);
            PSPKX[i] = TechnicalIndicators.countNonZero(PSPKK, TechnicalIndicators.barCount(CLOSE, i), i);
            // PSPK7 is the event used by CLD and LASTBUY. It is PSPK4 during the PB phase and PSPK
            // after that phase ends.
            PSPK7[i] = TechnicalIndicators.choose(PB[i], PSPK4[i], PSPK[i]);
            float pdxkk = PDXKK[i];
            // The four-condition pattern is built again for PSCX, PPW, sellArgs and sellArgs2, so
            // a change to it must be repeated in all five places to keep them consistent. The
            // conditions are: equal PSPK4 and PSPKK counts, PDXKX of at least 0, exactly one PDXKK
            // and no PSPK in the barCount window. PSX is PDXKK with that pattern masked out.
            float[] psxArgs = new float[4];
            psxArgs[0] = TechnicalIndicators.equal(PDXKX[i], PSPKX[i]);
            psxArgs[1] = TechnicalIndicators.greaterOrEqual(PDXKX[i], 0);
            psxArgs[2] = TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PDXKK, TechnicalIndicators.barCount(CLOSE, i), i), 1);
            psxArgs[3] = TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PSPK, TechnicalIndicators.barCount(CLOSE, i), i), 0);
            PSX[i] = TechnicalIndicators.logicalAnd(pdxkk, TechnicalIndicators.equal(TechnicalIndicators.allTrue(psxArgs), 0));
            PSCX[i] = TechnicalIndicators.equal(TechnicalIndicators.allTrue(
                    TechnicalIndicators.equal(PDXKX[i], PSPKX[i]),
                    TechnicalIndicators.greaterOrEqual(PDXKX[i], 0),
                    TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PDXKK, TechnicalIndicators.barCount(CLOSE, i), i), 1),
                    TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PSPK, TechnicalIndicators.barCount(CLOSE, i), i), 0)), 0);
            PPW[i] = TechnicalIndicators.allTrue(
                    TechnicalIndicators.equal(PDXKX[i], PSPKX[i]),
                    TechnicalIndicators.greaterOrEqual(PDXKX[i], 0),
                    TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PDXKK, TechnicalIndicators.barCount(CLOSE, i), i), 1),
                    TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PSPK, TechnicalIndicators.barCount(CLOSE, i), i), 0));
            // PSKX, PSXX, W3 and W each hold one of the four pattern conditions as a separate
            // series.
            PSKX[i] = TechnicalIndicators.equal(PDXKX[i], PSPKX[i]);
            PSXX[i] = TechnicalIndicators.greaterOrEqual(PDXKX[i], 0);
            W3[i] = TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PDXKK, TechnicalIndicators.barCount(CLOSE, i), i), 1);
            W[i] = TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PSPK, TechnicalIndicators.barCount(CLOSE, i), i), 0);
            float pb = PB[i];
            float pspkk = PSPKK[i];
            float[] sellArgs = new float[4];
            sellArgs[0] = TechnicalIndicators.equal(PDXKX[i], PSPKX[i]);
            sellArgs[1] = TechnicalIndicators.greaterOrEqual(PDXKX[i], 0);
            sellArgs[2] = TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PDXKK, TechnicalIndicators.barCount(CLOSE, i), i), 1);
            sellArgs[3] = TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PSPK, TechnicalIndicators.barCount(CLOSE, i), i), 0);
            float sellFilter = TechnicalIndicators.logicalAnd(pspkk, TechnicalIndicators.equal(TechnicalIndicators.allTrue(sellArgs), 0));
            float pdxkk2 = PDXKK[i];
            float[] sellArgs2 = new float[4];
            sellArgs2[0] = TechnicalIndicators.equal(PDXKX[i], PSPKX[i]);
            sellArgs2[1] = TechnicalIndicators.greaterOrEqual(PDXKX[i], 0);
            sellArgs2[2] = TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PDXKK, TechnicalIndicators.barCount(CLOSE, i), i), 1);
            sellArgs2[3] = TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PSPK, TechnicalIndicators.barCount(CLOSE, i), i), 0);
            // PPTK is the event used by BK and LASTSELL, and it mirrors PSPK7. During PB it is
            // PSPKK, afterwards it is PDXKK, and in both cases it is suppressed while the
            // four-condition pattern holds.
            PPTK[i] = TechnicalIndicators.choose(pb, sellFilter,
                    TechnicalIndicators.logicalAnd(pdxkk2, TechnicalIndicators.equal(TechnicalIndicators.allTrue(sellArgs2), 0)));
            // PPK is 2 during the PB phase and 0 afterwards; only its test for 0 in PPPK reads it.
            PPK[i] = TechnicalIndicators.choose(PB[i], 2, 0);
            // buyRepeat is 1 on the bar where PBQKK switches from 0 to 1 (its value one bar back
            // is 0) while AA is set. sellRepeatArgs does the same for PDXKKP, and PPKK marks
            // either switch.
            float buyRepeat = TechnicalIndicators.allTrue(new float[]{PBQKK[i], TechnicalIndicators.logicalNot(TechnicalIndicators.valueBarsAgo(PBQKK, (float) 1, i)), AA[i]});
            float[] sellRepeatArgs = new float[3];
            sellRepeatArgs[0] = PDXKKP[i];
            sellRepeatArgs[1] = TechnicalIndicators.logicalNot(TechnicalIndicators.valueBarsAgo(PDXKKP, (float) 1, i));
            sellRepeatArgs[2] = AA[i];
            PPKK[i] = TechnicalIndicators.logicalOr(buyRepeat, TechnicalIndicators.allTrue(sellRepeatArgs));
            // PPCBD is 1 when the PPKK count with period 0 is zero and neither PBQKK nor PDXKKP is
            // set. PPPK also requires PPK = 0, which means the PB phase is over.
            PPCBD[i] = TechnicalIndicators.choose(TechnicalIndicators.allTrue(new float[]{
                    TechnicalIndicators.equal(TechnicalIndicators.countNonZero(PPKK, 0.0f, i), 0),
                    TechnicalIndicators.logicalNot(PBQKK[i]), TechnicalIndicators.logicalNot(PDXKKP[i])}), 1, 0);
            PPPK[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(PPK[i], 0), TechnicalIndicators.equal(PPCBD[i], 1));
            // PPBKH and PZZLK are the PPA zero-line crossings (above and below), accepted only
            // when PPPK and AA hold. They give CLD and BK a source besides PSPK7 and PPTK.
            PPBKH[i] = TechnicalIndicators.choose(TechnicalIndicators.allTrue(new float[]{TechnicalIndicators.crossOver(PPA, new float[length], i), PPPK[i], AA[i]}), 1, 0);
            PZZLK[i] = TechnicalIndicators.choose(TechnicalIndicators.allTrue(new float[]{TechnicalIndicators.crossOver(new float[length], PPA, i), PPPK[i], AA[i]}), 1, 0);
            // CLD and BK are the combined events that the BUY tiers, CC, UKUP and FiveSB read, and
            // each of their terms already includes AA.
            CLD[i] = TechnicalIndicators.logicalOr(TechnicalIndicators.logicalAnd(PSPK7[i], AA[i]), PPBKH[i]);
            BK[i] = TechnicalIndicators.logicalOr(TechnicalIndicators.logicalAnd(PPTK[i], AA[i]), PZZLK[i]);
            // HH, HT and BK1 test the low against GG (0.68·GZ), HHT (0.71·GZ) and KK (0.75·GZ).
            // With a positive GZ, a low under GG is also under the other two levels, so HH implies
            // HT and HT implies BK1.
            HH[i] = TechnicalIndicators.lessThan(LOW[i], GG[i]);
            HT[i] = TechnicalIndicators.lessThan(LOW[i], HHT[i]);
            BK1[i] = TechnicalIndicators.lessThan(LOW[i], KK[i]);
            // BUY1–BUY3 are CLD bars with at least one HH, HT or BK1, respectively, in the last 10
            // bars. Because of that nesting, BUY1 implies BUY2 and BUY2 implies BUY3 whenever GZ
            // is positive on those bars.
            BUY1[i] = TechnicalIndicators.logicalAnd(CLD[i], TechnicalIndicators.greaterOrEqual(TechnicalIndicators.countNonZero(HH, 10.0f, i), 1));
            BUY2[i] = TechnicalIndicators.logicalAnd(CLD[i], TechnicalIndicators.greaterOrEqual(TechnicalIndicators.countNonZero(HT, 10.0f, i), 1));
            BUY3[i] = TechnicalIndicators.logicalAnd(CLD[i], TechnicalIndicators.greaterOrEqual(TechnicalIndicators.countNonZero(BK1, 10.0f, i), 1));
            float[] buy4Args = new float[3];
            // BUY4–BUY6 fire on a bar that is both CLD and PKJ, when the matching BUY1, BUY2 or
            // BUY3 occurred since the last PKKK; the window of barsSince + 1 includes the PKKK
            // bar.
            buy4Args[0] = TechnicalIndicators.existsInPeriod(BUY1, TechnicalIndicators.barsSince(PKKK, i) + 1, i);
            buy4Args[1] = PKJ[i];
            buy4Args[2] = CLD[i];
            BUY4[i] = TechnicalIndicators.allTrue(buy4Args);
            float[] buy5Args = new float[3];
            buy5Args[0] = TechnicalIndicators.existsInPeriod(BUY2, TechnicalIndicators.barsSince(PKKK, i) + 1, i);
            buy5Args[1] = PKJ[i];
            buy5Args[2] = CLD[i];
            BUY5[i] = TechnicalIndicators.allTrue(buy5Args);
            float[] buy6Args = new float[3];
            buy6Args[0] = TechnicalIndicators.existsInPeriod(BUY3, TechnicalIndicators.barsSince(PKKK, i) + 1, i);
            buy6Args[1] = PKJ[i];
            buy6Args[2] = CLD[i];
            BUY6[i] = TechnicalIndicators.allTrue(buy6Args);
            // The tiers map to scores by first match: BUY1 gives 0, else BUY2 gives 4, else BUY3
            // gives 3, else 0. A low that reached HHT but not GG makes BUY1 = 0 and BUY2 = 1, so
            // it scores 4. A low under GG scores 0 because BUY1 is checked first. BUY69 applies
            // the same ladder to BUY4–BUY6.
            BUY45[i] = TechnicalIndicators.choose(BUY1[i], 0, TechnicalIndicators.choose(BUY2[i], 4, TechnicalIndicators.choose(BUY3[i], 3, 0)));
            BUY69[i] = TechnicalIndicators.choose(BUY4[i], 0, TechnicalIndicators.choose(BUY5[i], 4, TechnicalIndicators.choose(BUY6[i], 3, 0)));
            // BUY = IF(BUY45 > 0, BUY45, BUY69)
            BUY[i] = TechnicalIndicators.choose(TechnicalIndicators.greaterThan(BUY45[i], 0), BUY45[i], BUY69[i]);
            // XX collects PBQKK and PSPK5, and YY collects PDXKKP and PSPK6; QUIET is 1 only when
            // both are 0.
            XX[i] = TechnicalIndicators.logicalOr(PBQKK[i], PSPK5[i]);
            YY[i] = TechnicalIndicators.logicalOr(PDXKKP[i], PSPK6[i]);
            QUIET[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(XX[i], 0), TechnicalIndicators.equal(YY[i], 0));
            // While QUIET holds, SP compares how recent the last PSPK7 and the last PPTK are. It
            // is 1 when PSPK7 is more recent (LASTBUY 3 against LASTSELL 10) and 2 when PPTK is
            // more recent. It is 0 on a tie or when QUIET is 0.
            LASTBUY[i] = TechnicalIndicators.barsSince(PSPK7, i);
            LASTSELL[i] = TechnicalIndicators.barsSince(PPTK, i);
            SP[i] = TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(TechnicalIndicators.lessThan(LASTBUY[i], LASTSELL[i]), QUIET[i]), 1,
                    TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(TechnicalIndicators.greaterThan(LASTBUY[i], LASTSELL[i]), QUIET[i]), 2, 0));
            // AAA requires the averages to be stacked MA5 > MA10 > MA20 > MA30. AC adds a bar that
            // opens below MA20 and closes above MA5, so its body spans the stacked averages.
            AAA[i] = TechnicalIndicators.allTrue(new float[]{TechnicalIndicators.greaterThan(MA5[i], MA10[i]), TechnicalIndicators.greaterThan(MA10[i], MA20[i]),
                    TechnicalIndicators.greaterThan(MA20[i], MA30[i])});
            AC[i] = TechnicalIndicators.allTrue(new float[]{AAA[i], TechnicalIndicators.greaterThan(CLOSE[i], MA5[i]), TechnicalIndicators.lessThan(OPEN[i], MA20[i])});
            // CC is 1 when the last BK was exactly one bar ago.
            CC[i] = TechnicalIndicators.equal(TechnicalIndicators.barsSince(BK, i), 1);
            // AD is the percent change of close from the previous bar; 10.00 to 10.50 gives 5,
            // which falls inside the 3 to 8 range that EKK requires.
            AD[i] = (CLOSE[i] - TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i)) * 100 / TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i);
            // The simpleMovingAverage(CLOSE, 5, i) term gives the same value as MA5[i]. EKK needs
            // AC, a BK on the previous bar, VOLMA6 above VOLMA12, and a gain strictly between 3%
            // and 8%.
            EKK[i] = TechnicalIndicators.allTrue(AC[i], CC[i], TechnicalIndicators.greaterThan(CLOSE[i], TechnicalIndicators.simpleMovingAverage(CLOSE, 5, i)),
                    TechnicalIndicators.greaterThan(VOLMA6[i], VOLMA12[i]), TechnicalIndicators.greaterThan(AD[i], 3.0f), TechnicalIndicators.lessThan(AD[i], 8.0f));
            // UVU is 5 on an EKK bar and the BUY score otherwise. BUY only takes 0, 3 or 4, so the
            // UVU < 3 test in UKUP means the bar has neither a tier score nor EKK.
            UVU[i] = TechnicalIndicators.choose(EKK[i], 5, BUY[i]);
            UKUP[i] = TechnicalIndicators.allTrue(new float[]{CLD[i], TechnicalIndicators.lessThan(UVU[i], 3), TechnicalIndicators.equal(EKK[i], 0)});
            // Qscy3d is 1 for the PBQKK, PSPK5 or SP states and 2 for the PDXKKP, PSPK6 or SP
            // states, each gated by AA. The first test wins when both hold, and every other bar is
            // set to 0, so each call overwrites the field for all bars.
            if (TechnicalIndicators.logicalOr(TechnicalIndicators.logicalAnd(PBQKK[i], AA[i]), TechnicalIndicators.logicalAnd(PSPK5[i], AA[i])) == 1 ||
                    TechnicalIndicators.logicalAnd(SP[i], AA[i]) == 1) {
                results.get(i).setQscy3d(1);
            } else if (TechnicalIndicators.logicalOr(TechnicalIndicators.logicalAnd(PDXKKP[i], AA[i]), TechnicalIndicators.logicalAnd(PSPK6[i], AA[i])) == 1 ||
                    TechnicalIndicators.logicalAnd(SP[i], AA[i]) == 2) {
                results.get(i).setQscy3d(2);
            } else {
                results.get(i).setQscy3d(0);
            }
            // FiveSB is 1 on UKUP, else 2 on BK, else 0, so a bar that satisfies both keeps 1.
            if(UKUP[i] == 1) {
                results.get(i).setFiveSB(1);
            } else {
                if(BK[i] == 1) {
                    results.get(i).setFiveSB(2);
                } else {
                    results.get(i).setFiveSB(0);
                }
            }
            if(results.get(i).getDate().after(new Date(2003, 12,28))) {
                results.get(i).getDate().before(new Date(2003,1,1));
            }
        }
    }

    /** 建仓信号 */
    public static void calcEntryMoney(List<ChartItem> results) {
        // Builds an entry series from three pieces. The first is a price level A blended from
        // smoothed long-window highs and lows. The second is a ratio of smoothed absolute low
        // changes to smoothed rises, boosted tenfold while close sits well under A. The third
        // keeps the value only on bars that set a 30-bar low. The result, scaled by 1/618 and
        // gated by VAR8, goes to setEntryMoney for every bar.
        int length = results.size();
        float[] CLOSE = new float[length];
        float[] OPEN = new float[length];
        float[] HIGH = new float[length];
        float[] LOW = new float[length];
        float[] VOL = new float[length];
        for(int i = 0; i < length; i++) {
            CLOSE[i] = results.get(i).getClose();
            OPEN[i] = results.get(i).getOpen();
            VOL[i] = results.get(i).getVolume();
            LOW[i] = results.get(i).getLow();
            HIGH[i] = results.get(i).getHigh();
        }
        float[] MA620 = new float[length];
        float[] MA350 = new float[length];
        float[] MA120 = new float[length];
        float[] MA250 = new float[length];
        float[] MA810 = new float[length];
        float[] MA650 = new float[length];
        float[] MA26 = new float[length];
        float[] VAR1 = new float[length];
        float[] MA13 = new float[length];
        float[] A = new float[length];
        float[] B = new float[length];
        float[] E28 = new float[length];
        float[] VAR5 = new float[length];
        float[] VAR6 = new float[length];
        float[] VAR7 = new float[length];
        float[] VAR8 = new float[length];
        float[] MA500 = new float[length];
        float[] MA300 = new float[length];
        float[] MA200 = new float[length];
        float[] MA125 = new float[length];
        float[] MA285 = new float[length];
        float[] MA358 = new float[length];
        float[] MA12 = new float[length];
        float[] MA9 = new float[length];
        float[] VAR2 = new float[length];
        float[] MA58 = new float[length];
        float[] SIX = new float[length];
        float[] EIGHT = new float[length];
        float[] CLG = new float[length];
        float[] CLOG = new float[length];
        float[] VAR4 = new float[length];
        float[] ENTRY = new float[length];
        float[] MA81 = new float[length];
        float[] VAR3 = new float[length];
        for(int i = 0; i < length; i++) {
            // Despite their names, MA500, MA300 and MA200 hold the highest high over 500, 250 and
            // 90 bars, and MA125, MA285 and MA358 hold the lowest low over the same spans. Each of
            // these is smoothed by a 21-bar EMA into MA620, MA350, MA120, MA250, MA810 and MA650.
            MA500[i] = TechnicalIndicators.highest(HIGH, 500, i);
            MA620[i] = TechnicalIndicators.exponentialMovingAverage(MA500, 21, i, MA620);
            MA300[i] = TechnicalIndicators.highest(HIGH, 250, i);
            MA350[i] = TechnicalIndicators.exponentialMovingAverage(MA300, 21, i, MA350);
            MA200[i] = TechnicalIndicators.highest(HIGH, 90, i);
            MA120[i] = TechnicalIndicators.exponentialMovingAverage(MA200, 21, i, MA120);
            MA125[i] = TechnicalIndicators.lowest(LOW, 500, i);
            MA250[i] = TechnicalIndicators.exponentialMovingAverage(MA125, 21, i, MA250);
            MA285[i] = TechnicalIndicators.lowest(LOW, 250, i);
            MA810[i] = TechnicalIndicators.exponentialMovingAverage(MA285, 21, i, MA810);
            MA358[i] = TechnicalIndicators.lowest(LOW, 90, i);
            MA650[i] = TechnicalIndicators.exponentialMovingAverage(MA358, 21, i, MA650);
            // MA12, MA9 and VAR2 are three weightings of the six smoothed extremes, each weighting
            // the lows more than the highs. For a constant price P, with every EMA settled at P,
            // they come to about 0.759P, 0.905P and 0.99P (weight sums 4.554, 5.43 and 5.94, each
            // divided by 6).
            MA12[i] = (MA250[i] * 0.96f + MA810[i] * 0.96f + MA650[i] * 0.96f + MA620[i] * 0.558f + MA350[i] * 0.558f + MA120[i] * 0.558f) / 6;
            MA26[i] = TechnicalIndicators.exponentialMovingAverage(MA12, 21, i, MA26);
            MA9[i] = (MA250[i] * 1.25f + MA810[i] * 1.23f + MA650[i] * 1.2f + MA620[i] * 0.55f + MA350[i] * 0.55f + MA120[i] * 0.65f) / 6;
            VAR1[i] = TechnicalIndicators.exponentialMovingAverage(MA9, 21, i, VAR1);
            VAR2[i] = (MA250[i] * 1.3f + MA810[i] * 1.3f + MA650[i] * 1.3f + MA620[i] * 0.68f + MA350[i] * 0.68f + MA120[i] * 0.68f) / 6;
            MA13[i] = TechnicalIndicators.exponentialMovingAverage(VAR2, 21, i, MA13);
            // MA58 mixes the three smoothed blends 3:2:1 and scales the result by 1.738. For a
            // settled constant price P this gives (3·0.759 + 2·0.905 + 0.99) / 6 · 1.738 ≈ 1.47P,
            // and A smooths it once more.
            MA58[i] = (MA26[i] * 3 + VAR1[i] * 2 + MA13[i]) / 6 * 1.738f;
            A[i] = TechnicalIndicators.exponentialMovingAverage(MA58, 21, i, A);
            // B is the previous bar's low. SIX is the absolute change of the low and EIGHT only
            // its rise, and weightedSmoothing with 3 and 1 smooths them into CLG and CLOG.
            B[i] = TechnicalIndicators.valueBarsAgo(LOW, (float) 1, i);
            SIX[i] = TechnicalIndicators.abs(LOW[i] - B[i]);
            EIGHT[i] = TechnicalIndicators.max(LOW[i] - B[i], 0);
            CLG[i] = TechnicalIndicators.weightedSmoothing(SIX, 3, 1, i, CLG);
            CLOG[i] = TechnicalIndicators.weightedSmoothing(EIGHT, 3, 1, i, CLOG);
            // E28 is 100 times the ratio of smoothed absolute low changes to smoothed rises. When
            // CLOG is exactly 0 it is set to 0 rather than divided.
            E28[i] = CLOG[i] == 0 ? 0 : (CLG[i] / CLOG[i] * 100);
            // VAR4 scales E28 up tenfold when 1.35 × close is at or below A, and down tenfold
            // otherwise. With A near 1.47P for a flat price P, the test passes because 1.35P ≤
            // 1.47P.
            VAR4[i] = TechnicalIndicators.choose(TechnicalIndicators.lessOrEqual(CLOSE[i] * 1.35f, A[i]), E28[i] * 10, E28[i] / 10);
            VAR5[i] = TechnicalIndicators.exponentialMovingAverage(VAR4, 3, i, VAR5);
            // VAR6 is the 30-bar lowest low and VAR7 the 30-bar highest of VAR5; MA81 below reads
            // both.
            VAR6[i] = TechnicalIndicators.lowest(LOW, 30, i);
            VAR7[i] = TechnicalIndicators.highest(VAR5, 30, i);
            // VAR8 passes the 58-bar close average itself to choose as the condition, rather than
            // a comparison, and becomes 1 or 0 from it; ENTRY is multiplied by VAR8.
            VAR8[i] = TechnicalIndicators.choose(TechnicalIndicators.simpleMovingAverage(CLOSE, 58, i), 1, 0);
            // MA81 is nonzero only on a bar whose low is at or below VAR6, the 30-bar lowest low.
            // Its value (VAR5 + 2·VAR7) / 2 gives 350 for VAR5 = 100 and VAR7 = 300.
            MA81[i] = TechnicalIndicators.choose(TechnicalIndicators.lessOrEqual(LOW[i], VAR6[i]), (VAR5[i] + VAR7[i] * 2) / 2, 0);
            VAR3[i] = TechnicalIndicators.exponentialMovingAverage(MA81, 3, i, VAR3);
            // ENTRY divides VAR3, the 3-bar EMA of MA81, by 618; VAR3 = 350 with VAR8 = 1 stores
            // about 0.566.
            ENTRY[i] = VAR3[i] / 618 * VAR8[i];
            results.get(i).setEntryMoney(ENTRY[i]);
        }
    }

    /** 买入/卖出线 */
    public static void calcPriceBands(List<ChartItem> results) {
        // Computes a 0–100 position of a weighted price inside the 34-bar high/low range and
        // smooths it twice. The two smoothed lines, constant guide levels and crossing markers are
        // written to each item.
        int length = results.size();
        float[] CLOSE = new float[length];
        float[] OPEN = new float[length];
        float[] VOL = new float[length];
        float[] LOW = new float[length];
        float[] HIGH = new float[length];
        for(int i = 0; i < length; i++) {
            CLOSE[i] = results.get(i).getClose();
            OPEN[i] = results.get(i).getOpen();
            VOL[i] = results.get(i).getVolume();
            LOW[i] = results.get(i).getLow();
            HIGH[i] = results.get(i).getHigh();
        }
        float[] LOOD = new float[length];
        float[] CLLB = new float[length];
        float[] SPPB = new float[length];
        float[] LL = new float[length];
        float[] LLV = new float[length];
        float[] QNENG = new float[length];
        float[] HPANG = new float[length];
        float[] HHHHHV = new float[length];
        float[] LONNN = new float[length];
        float[] AANG = new float[length];
        float[] DXX = new float[length];
        float[] HHRF = new float[length];
        float[] KANG = new float[length];
        for(int i = 0; i < length; i++) {
            // LOOD counts close twice alongside high, low and open: close 10, high 11, low 9 and
            // open 10 give 50 / 5 = 10.
            LOOD[i] = (CLOSE[i] * 2 + HIGH[i] + LOW[i] + OPEN[i]) / 5;
            // CLLB, HHHHHV and LONNN are constant levels of 90, 10 and 45, written unchanged for
            // every bar.
            CLLB[i] = 90;
            SPPB[i] = TechnicalIndicators.lowest(LOW, 34, i);
            LL[i] = TechnicalIndicators.highest(HIGH, 34, i);
            // QNENG places LOOD within the 34-bar range. With SPPB (the lowest low) at 8 and LL
            // (the highest high) at 12, LOOD = 10 gives 50. A flat range makes the float division
            // yield NaN or infinity, and that value is passed on into the EMAs.
            QNENG[i] = (LOOD[i] - SPPB[i]) / (LL[i] - SPPB[i]) * 100;
            // LLV, the 13-bar EMA of QNENG, and HPANG, the 3-bar EMA of LLV, are the two lines
            // whose crossings set AANG and DXX.
            LLV[i] = TechnicalIndicators.exponentialMovingAverage(QNENG, 13, i, LLV);
            HPANG[i] = TechnicalIndicators.exponentialMovingAverage(LLV, 3, i, HPANG);
            HHHHHV[i] = 10;
            LONNN[i] = 45;
            // AANG is 40 on a bar where crossOver(LLV, HPANG) holds and 22 otherwise. DXX is 60 on
            // the opposite crossing and 78 otherwise. Each marker therefore leaves its resting
            // level only on its crossing bar.
            AANG[i] = TechnicalIndicators.choose(TechnicalIndicators.crossOver(LLV, HPANG, i), 40, 22);
            DXX[i] = TechnicalIndicators.choose(TechnicalIndicators.crossOver(HPANG, LLV, i), 60, 78);
            // HHRF and KANG are copies of DXX and AANG, and they are the values passed to
            // setMaiChu and setMaiRu.
            HHRF[i] = DXX[i];
            KANG[i] = AANG[i];
            results.get(i).setGaoPao(CLLB[i]);
            results.get(i).setBaiLong(LLV[i]);
            results.get(i).setHongFeng(HPANG[i]);
            results.get(i).setDiXi(HHHHHV[i]);
            results.get(i).setQiangRuoFenJie(LONNN[i]);
            results.get(i).setMaiChu(HHRF[i]);
            results.get(i).setMaiRu(KANG[i]);
        }
    }

    /**
     * 计算DIF
     * @param results
     */
    public static void calcMacd(List<ChartItem> results) {
        // Builds several MACD-style series from close, all kept in local arrays. One is a 10/20
        // EMA difference scaled by 0.7 with its 8-bar EMA. Another is a 5/26 EMA difference with
        // its 2-bar EMA. The last is a range position LD over 21 bars.
        int length = results.size();
        float[] CLOSE = new float[length];
        float[] OPEN = new float[length];
        float[] VOL = new float[length];
        float[] LOW = new float[length];
        float[] HIGH = new float[length];
        for(int i = 0; i < length; i++) {
            CLOSE[i] = results.get(i).getClose();
            OPEN[i] = results.get(i).getOpen();
            VOL[i] = results.get(i).getVolume();
            LOW[i] = results.get(i).getLow();
            HIGH[i] = results.get(i).getHigh();
        }
        float[] EMA11 = new float[length];
        float[] EMA12 = new float[length];
        float[] EMA8 = new float[length];
        float[] EMAO = new float[length];
        float[] MO = new float[length];
        float[] EMA13 = new float[length];
        float[] MS22 = new float[length];
        float[] NN = new float[length];
        float[] O = new float[length];
        float[] EMA2 = new float[length];
        float[] DF = new float[length];
        float[] DEE = new float[length];
        float[] NN1 = new float[length];
        float[] DS = new float[length];
        float[] NN2 = new float[length];
        float[] LKY = new float[length];
        float[] MLKeXX = new float[length];
        float[] LF = new float[length];
        float[] LDY = new float[length];
        float[] LD = new float[length];
        float[] ABC = new float[length];
        float[] DFF = new float[length];
        float[] EMA16 = new float[length];
        float[] EMA26 = new float[length];
        float[] NN3 = new float[length];
        for(int i = 0; i < length; i++) {
            // Despite their names, EMA11 and EMA12 use periods 10 and 20. MO is 0.7 times their
            // difference, EMA13 is its 8-bar EMA, and MS22 is the gap between the two.
            EMA11[i] = TechnicalIndicators.exponentialMovingAverage(CLOSE, 10, i, EMA11);
            EMA12[i] = TechnicalIndicators.exponentialMovingAverage(CLOSE, 20, i, EMA12);
            MO[i] = (EMA11[i] - EMA12[i]) * 0.7f;
            EMA13[i] = TechnicalIndicators.exponentialMovingAverage(MO, 8, i, EMA13);
            MS22[i] = MO[i] - EMA13[i];
            // NN, O and EMA2 are constant arrays holding 5, 26 and 2; those values are cast to int
            // and used as the periods for EMA8, EMAO and DEE.
            NN[i] = 5;
            O[i] = 26;
            EMA2[i] = 2;
            EMA8[i] = TechnicalIndicators.exponentialMovingAverage(CLOSE, (int) NN[i], i, EMA8);
            EMAO[i] = TechnicalIndicators.exponentialMovingAverage(CLOSE, (int) O[i], i, EMAO);
            // DF is the 5-bar EMA minus the 26-bar EMA of close, and DEE is its 2-bar EMA. NN1 is
            // their mean and NN2 twice their gap.
            DF[i] = EMA8[i] - EMAO[i];
            DEE[i] = TechnicalIndicators.exponentialMovingAverage(DF, (int) EMA2[i], i, DEE);
            NN1[i] = (DF[i] + DEE[i]) / 2;
            DS[i] = (MO[i] + EMA13[i]) / 2;
            NN2[i] = (DF[i] - DEE[i]) * 2;
            // LKY flags a bar where DF fell from the previous bar. MLKeXX keeps DF on those bars
            // and NaN on all others.
            LKY[i] = TechnicalIndicators.lessThan(DF[i], TechnicalIndicators.valueBarsAgo(DF, (float) 1, i));
            MLKeXX[i] = TechnicalIndicators.choose(LKY[i], DF[i], Float.NaN);
            LF[i] = MS22[i];
            LDY[i] = (HIGH[i] + CLOSE[i]) / 2;
            // LD places the close/low midpoint between the 21-bar lowest low and the 21-bar
            // highest of (high + close) / 2, as a percent; lowest 8, highest 12 and midpoint 10
            // give 50. ABC smooths LD and DFF shifts it down by 8.
            LD[i] = (((CLOSE[i] + LOW[i]) / 2) - TechnicalIndicators.lowest(LOW, (float) 21, i)) / (TechnicalIndicators.highest(LDY, (float) 21, i) -
                    TechnicalIndicators.lowest(LOW, (float) 21, i)) * 100;
            ABC[i] = TechnicalIndicators.weightedSmoothing(LD, (float) 2, 1, i, ABC);
            DFF[i] = ABC[i] - 8;
            EMA16[i] = TechnicalIndicators.exponentialMovingAverage(CLOSE, 3, i, EMA16);
            EMA26[i] = TechnicalIndicators.exponentialMovingAverage(CLOSE, 13, i, EMA26);
            NN3[i] = 0.01f;
        }
    }

    /**
     * 计算波段转折计数（结果未写回）
     * @param results
     */
    public static void calcWaveOscillator(List<ChartItem> results) {
        // Counts consecutive bars whose close is below the close four bars back, and separately
        // those above it. Counts of 8 or 9 are flagged when they also set a new low, or a new
        // high, against the previous two or three bars. Counts of 5 to 8 are also flagged on the
        // final bar.
        int length = results.size();
        float[] CLOSE = new float[length];
        float[] OPEN = new float[length];
        float[] VOL = new float[length];
        float[] LOW = new float[length];
        float[] HIGH = new float[length];
        for(int i = 0; i < length; i++) {
            CLOSE[i] = results.get(i).getClose();
            OPEN[i] = results.get(i).getOpen();
            VOL[i] = results.get(i).getVolume();
            LOW[i] = results.get(i).getLow();
            HIGH[i] = results.get(i).getHigh();
        }
        float[] AC = new float[length];
        float[] KK = new float[length];
        float[] AC4 = new float[length];
        float[] LLZX1 = new float[length];
        float[] JJK1 = new float[length];
        float[] CFXBK = new float[length];
        float[] JJK2 = new float[length];
        float[] DDX = new float[length];
        float[] GG = new float[length];
        float[] JJK3 = new float[length];
        float[] BC = new float[length];
        float[] NEW = new float[length];
        float[] PP = new float[length];
        float[] AA3 = new float[length];
        float[] DDX2 = new float[length];

        for(int i = 0; i < length; i++) {
            // AC is 1 when close is below the close four bars earlier. AC4 is a constant 0.99, so
            // crossOver(AC, AC4) marks the bar where AC goes from 0 to 1, which is the start of a
            // run.
            AC[i] = TechnicalIndicators.lessThan(CLOSE[i], TechnicalIndicators.valueBarsAgo(CLOSE, (float) 4, i));
            AC4[i] = 0.99f;
            KK[i] = TechnicalIndicators.crossOver(AC, AC4, i);
            // LLZX1 compares two counts over the window since the run began: AC bars and nonzero
            // closes. When they match, every bar in the run has AC set, given nonzero closes, and
            // the run length is kept; otherwise the value is 0. Nine consecutive AC bars give 1,
            // 2, … 9.
            LLZX1[i] = TechnicalIndicators.choose(
                    TechnicalIndicators.equal(
                            TechnicalIndicators.countNonZero(AC, TechnicalIndicators.barsSince(KK, i) + 1, i),
                            TechnicalIndicators.countNonZero(CLOSE, TechnicalIndicators.barsSince(KK, i) + 1, i)),
                    TechnicalIndicators.countNonZero(CLOSE, TechnicalIndicators.barsSince(KK, i) + 1, i),
                    0);
            // JJK1 is 1 at a count of 8 when the low undercuts both of the previous two lows. It
            // is 1 at a count of 9 when this low or the previous one undercuts the lows three and
            // two bars back. Counts from 1 to 7, as tested by between, also give 1.
            JJK1[i] = TechnicalIndicators.choose(TechnicalIndicators.logicalOr(
                    TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(LLZX1[i], 8),
                            TechnicalIndicators.lessThan(LOW[i], TechnicalIndicators.min(TechnicalIndicators.valueBarsAgo(LOW, (float) 2, i), TechnicalIndicators.valueBarsAgo(LOW, (float) 1, i)))),
                    TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(LLZX1[i], 9),
                            TechnicalIndicators.logicalOr(
                                    TechnicalIndicators.lessThan(LOW[i], TechnicalIndicators.min(TechnicalIndicators.valueBarsAgo(LOW, (float) 3, i), TechnicalIndicators.valueBarsAgo(LOW, (float) 2, i))),
                                    TechnicalIndicators.lessThan(TechnicalIndicators.valueBarsAgo(LOW, (float) 1, i),
                                            TechnicalIndicators.min(TechnicalIndicators.valueBarsAgo(LOW, (float) 3, i), TechnicalIndicators.valueBarsAgo(LOW, (float) 2, i)))))), 1,
                    TechnicalIndicators.choose(TechnicalIndicators.between(LLZX1[i], 1.0f, 7.0f), 1, 0));
            // CFXBK marks a count of 9 confirmed by JJK1. JJK2 applies only on the last bar
            // (isLastBar) with a count in the 5–8 range and JJK1, so a run still in progress on
            // the final bar is also flagged.
            CFXBK[i] = TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(LLZX1[i], 9), JJK1[i]), 1, 0);
            JJK2[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.logicalAnd(TechnicalIndicators.isLastBar(i, length),
                    TechnicalIndicators.between(LLZX1[i], 5.0f, 8.0f)), JJK1[i]);
            // DDX multiplies LLZX1 by the OR of two conditionNumber results, one for a CFXBK bar
            // with 9 and one for a JJK2 bar with the current count, so it is 0 unless one of those
            // holds.
            DDX[i] = TechnicalIndicators.logicalOr(TechnicalIndicators.conditionNumber(TechnicalIndicators.greaterThan(CFXBK[i], 0), 9),
                    TechnicalIndicators.conditionNumber(TechnicalIndicators.greaterThan(JJK2[i], 0), (int) LLZX1[i])) * LLZX1[i];
            // GG, JJK3, BC, NEW, PP, AA3 and DDX2 repeat the same chain with the comparisons
            // reversed: closes above the close four bars back, and new highs against earlier highs
            // instead of new lows.
            GG[i] = TechnicalIndicators.greaterThan(CLOSE[i], TechnicalIndicators.valueBarsAgo(CLOSE, (float) 4, i));
            JJK3[i] = TechnicalIndicators.crossOver(GG, AC4, i);
            BC[i] = TechnicalIndicators.choose(
                    TechnicalIndicators.equal(
                            TechnicalIndicators.countNonZero(GG, TechnicalIndicators.barsSince(JJK3, i) + 1, i),
                            TechnicalIndicators.countNonZero(CLOSE, TechnicalIndicators.barsSince(JJK3, i) + 1, i)),
                    TechnicalIndicators.countNonZero(CLOSE, TechnicalIndicators.barsSince(JJK3, i) + 1, i),
                    0);
            NEW[i] = TechnicalIndicators.choose(TechnicalIndicators.logicalOr(
                    TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(BC[i], 8),
                            TechnicalIndicators.greaterThan(HIGH[i], TechnicalIndicators.max(TechnicalIndicators.valueBarsAgo(HIGH, (float) 2, i), TechnicalIndicators.valueBarsAgo(HIGH, (float) 1, i)))),
                    TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(BC[i], 9),
                            TechnicalIndicators.logicalOr(
                                    TechnicalIndicators.greaterThan(HIGH[i], TechnicalIndicators.max(TechnicalIndicators.valueBarsAgo(HIGH, (float) 3, i), TechnicalIndicators.valueBarsAgo(HIGH, (float) 2, i))),
                                    TechnicalIndicators.greaterThan(TechnicalIndicators.valueBarsAgo(HIGH, (float) 1, i),
                                            TechnicalIndicators.max(TechnicalIndicators.valueBarsAgo(HIGH, (float) 3, i), TechnicalIndicators.valueBarsAgo(HIGH, (float) 2, i)))))), 1,
                    TechnicalIndicators.choose(TechnicalIndicators.between(BC[i], 1.0f, 7.0f), 1, 0));
            PP[i] = TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(BC[i], 9), NEW[i]), 1, 0);
            AA3[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.logicalAnd(TechnicalIndicators.isLastBar(i, length),
                    TechnicalIndicators.between(BC[i], 5.0f, 8.0f)), NEW[i]);
            DDX2[i] = TechnicalIndicators.logicalOr(TechnicalIndicators.conditionNumber(TechnicalIndicators.greaterThan(PP[i], 0), 9),
                    TechnicalIndicators.conditionNumber(TechnicalIndicators.greaterThan(AA3[i], 0), (int) BC[i])) * BC[i];
            results.size();
        }
    }

    public static void calcEnvelope(List<ChartItem> results) {
        int length = results.size();
        float[] CLOSE = new float[length];
        float[] OPEN = new float[length];
        float[] HIGH = new float[length];
        float[] LOW = new float[length];
        float[] VOL = new float[length];

        float[] C = new float[length];
        float[] UPPER = new float[length];
        float[] LOWER = new float[length];
        float[] JXP = new float[length];
        float[] JXP2 = new float[length];

        // This first loop fills C for every bar before any average is taken, so a centered average
        // that reads entries past index i sees real values instead of zeros.
        for(int i = 0; i < length; i++) {
            CLOSE[i] = results.get(i).getClose();
            OPEN[i] = results.get(i).getOpen();
            VOL[i] = results.get(i).getVolume();
            LOW[i] = results.get(i).getLow();
            HIGH[i] = results.get(i).getHigh();

            C[i] = (CLOSE[i] + HIGH[i] + OPEN[i] + LOW[i]) / 4;
        }
        for(int i = 0; i < length; i++) {
            UPPER[i] = TechnicalIndicators.centeredAverage(C, 20, i) * 1.08f;
            LOWER[i] = TechnicalIndicators.centeredAverage(C, 32, i) * 0.9f;
            // JXP is the band width as a percent of LOWER: both averages at 10 give UPPER 10.8,
            // LOWER 9.0 and JXP = 1.8 · 100 / 9 = 20.
            JXP[i] = (UPPER[i] - LOWER[i]) * 100 / LOWER[i];
            JXP2[i] = TechnicalIndicators.simpleMovingAverage(C, 3, i);
            results.size();
        }
    }

    /**
     * Copies the close, open, volume, low and high of each bar into local arrays.
     */
    public static void loadBars(List<ChartItem> results) {
        int length = results.size();
        float[] CLOSE = new float[length];
        float[] OPEN = new float[length];
        float[] HIGH = new float[length];
        float[] LOW = new float[length];
        float[] VOL = new float[length];

        for(int i = 0; i < length; i++) {
            CLOSE[i] = results.get(i).getClose();
            OPEN[i] = results.get(i).getOpen();
            VOL[i] = results.get(i).getVolume();
            LOW[i] = results.get(i).getLow();
            HIGH[i] = results.get(i).getHigh();
        }

        float[] VBARS_1 = new float[length];

        for(int i = 0; i < length; i++) {}
    }

    /***
     * 计算牛熊线
     * @param results
     */
    public static void calcBullBearStrategy(List<ChartItem> results) {
        // Smooths a close-weighted price and splits the smoothed line into a rising copy and a
        // non-rising copy; all three are written to each item.
        int length = results.size();
        float[] CLOSE = new float[length];
        float[] OPEN = new float[length];
        float[] HIGH = new float[length];
        float[] LOW = new float[length];
        float[] VOL = new float[length];
        for(int i = 0; i < length; i++) {
            CLOSE[i] = results.get(i).getClose();
            OPEN[i] = results.get(i).getOpen();
            VOL[i] = results.get(i).getVolume();
            LOW[i] = results.get(i).getLow();
            HIGH[i] = results.get(i).getHigh();
        }
        float[] A = new float[length];
        float[] AAA = new float[length];
        float[] EMA100 = new float[length];
        float[] EMA21 = new float[length];
        float[] NCH = new float[length];

        for(int i = 0; i < length; i++) {
            // A counts close three times against open, low and high: close 10, open 9.5, low 9 and
            // high 11 give 59.5 / 6 ≈ 9.92.
            A[i] = (CLOSE[i] * 3 + OPEN[i] + LOW[i] + HIGH[i]) / 6;
            AAA[i] = TechnicalIndicators.weightedMovingAverage(A, 10, i);
            // Despite its name, EMA100 is a 2-bar EMA of AAA, the 10-bar weighted average of A,
            // and it is the value written with setDouKongXian.
            EMA100[i] = TechnicalIndicators.exponentialMovingAverage(AAA, 2, i, EMA100);
            // EMA21 keeps EMA100 where it rose from the previous bar and is NaN elsewhere, while
            // NCH keeps it where it did not rise. The two conditions are complements, so for
            // ordinary numbers exactly one of the pair carries the value at each bar.
            EMA21[i] = TechnicalIndicators.choose(TechnicalIndicators.greaterThan(EMA100[i], TechnicalIndicators.valueBarsAgo(EMA100, (float) 1, i)),
                    EMA100[i], java.lang.Float.NaN);
            NCH[i] = TechnicalIndicators.choose(TechnicalIndicators.lessOrEqual(EMA100[i], TechnicalIndicators.valueBarsAgo(EMA100, (float) 1, i)),
                    EMA100[i], java.lang.Float.NaN);
            results.get(i).setDouKongXian(EMA100[i]);
            results.get(i).setDuoTouCeLue(EMA21[i]);
            results.get(i).setKongTouCeLue(NCH[i]);
            results.size();
        }
    }

    /**
     * Turns the 13-bar volume sum into a 0–100 score relative to the circulating shares for
     * stockCode, and writes the score with setDuoTouNengLiang.
     */
    public static void calcJAXIndicator(List<ChartItem> results, int stockCode) {
        int length  = results.size();
        float[] VOL = new float[length];
        float[] MM = new float[length];
        float[] EE = new float[length];
        // The share count from ThreadedClient.getCirculatingShares is divided by 100 once, outside
        // the loop, so every bar uses the same divisor. Under float rules, a divisor of 0 makes MM
        // infinite, or NaN for a zero volume sum.
        float share = ThreadedClient.getCirculatingShares(stockCode) / 100.0f;

        for(int i = 0; i < length; i++) {
            VOL[i] = results.get(i).getVolume();   ///成交量
            MM[i] = TechnicalIndicators.sum(VOL, 13, i) / share;
            // EE = 100 − 100 / (MM + 1) maps MM from 0 upward onto 0 to 100: MM = 0 gives 0, MM =
            // 1 gives 50 and MM = 3 gives 75, while an infinite MM gives 100.
            EE[i] = 100 - (100 / (MM[i] + 1));
            results.get(i).setDuoTouNengLiang(EE[i]);
        }
    }

    /**
     * 计算基安线
     * @param results
     */
    public static void calcShortPressure(List<ChartItem> results) {
        // Builds an adaptive line JBB whose per-bar smoothing factor is the price's relative
        // distance from its 30-bar average. It derives a second line XCC from JBB. It writes JBB
        // and XCC, plus two copies that are set only where XCC is at or below JBB and are NaN
        // elsewhere.
        int length = results.size();
        float[] CLOSE = new float[length];
        float[] OPEN = new float[length];
        float[] VOL = new float[length];
        float[] LOW = new float[length];
        float[] HIGH = new float[length];
        for(int i = 0; i < length; i++) {
            CLOSE[i] = results.get(i).getClose();
            OPEN[i] = results.get(i).getOpen();
            VOL[i] = results.get(i).getVolume();
            LOW[i] = results.get(i).getLow();
            HIGH[i] = results.get(i).getHigh();
        }
        float[] JAA = new float[length];
        float[] Y = new float[length];
        double[] JBB = new double[length];
        float[] FF = new float[length];
        float[] EE = new float[length];
        float[] G = new float[length];
        float[] HDD = new float[length];
        float[] XCC = new float[length];
        double[] TMA = new double[length];
        double[] JJK = new double[length];
        double[] NKCU = new double[length];
        for(int i = 0; i < length; i++) {
            // JAA is the absolute gap between the weighted price (2·close + high + low) / 4 and
            // the 30-bar close average, taken relative to that average; 10.5 against 10.0 gives
            // 0.05. It is passed as the smoothing factor for JBB, so the factor changes from bar
            // to bar.
            JAA[i] = TechnicalIndicators.abs(((CLOSE[i] * 2 + HIGH[i] + LOW[i]) / 4)
                    - TechnicalIndicators.simpleMovingAverage(CLOSE, 30, i)) / TechnicalIndicators.simpleMovingAverage(CLOSE, 30, i);
            Y[i] = ((CLOSE[i] * 2) + LOW[i] + HIGH[i]) / 4;
            // JBB is kept in double precision. The two checks clamp it to ±9223372036854775807,
            // which as a double is about ±9.22e18. A NaN fails both comparisons and is left
            // unchanged.
            JBB[i] = TechnicalIndicators.exponentialSmoothingDouble(Y, JAA[i], i, JBB);
            if(JBB[i] > 9223372036854775807L) {
                JBB[i] = 9223372036854775807L;
            }
            if(JBB[i] < -9223372036854775807L) {
                JBB[i] = -9223372036854775807L;
            }
            // FF rescales close by JBB, and EE applies FF to the weighted price, so EE equals
            // close × weighted price / JBB. G is the 3-bar average of EE.
            FF[i] = (float) (CLOSE[i]/JBB[i]);
            EE[i] = FF[i] * (CLOSE[i] * 2 + HIGH[i] + LOW[i]) / 4;
            G[i] = TechnicalIndicators.simpleMovingAverage(EE, 3, i);
            // HDD is a third of G's relative distance from JBB, and XCC pulls G back by that
            // fraction. JBB 10 and G 10.6 give HDD 0.02 and XCC ≈ 10.388, which is above JBB. G
            // 9.7 gives HDD −0.01 and XCC 9.797, which is at or below JBB.
            HDD[i] = (float) ((G[i] - JBB[i])/JBB[i]/3);
            XCC[i] = G[i] - (HDD[i] * G[i]);
            // TMA (holding JBB) and NKCU (holding XCC) are set only on bars where XCC ≤ JBB and
            // are NaN elsewhere, while JJK always carries XCC. In the G = 9.7 case above, TMA = 10
            // and NKCU = 9.797; in the G = 10.6 case both are NaN.
            TMA[i] = TechnicalIndicators.choose(TechnicalIndicators.lessOrEqual(XCC[i],(float) JBB[i]), (float) JBB[i], java.lang.Float.NaN);
            JJK[i] = XCC[i];
            NKCU[i] = TechnicalIndicators.choose(TechnicalIndicators.lessOrEqual(XCC[i], (float) JBB[i]), XCC[i], java.lang.Float.NaN);
            results.get(i).setJiAnXian((float)JBB[i]);
            results.get(i).setJAXJ((float)TMA[i]);
            results.get(i).setJAXA((float)JJK[i]);
            results.get(i).setJAXX((float)NKCU[i]);
            results.size();
        }
    }

    /**
     * 计算控盘程度
     * @param results
     */
    public static void calcLongStopLoss(List<ChartItem> results) {
        // Compares two smoothed forms of the close's place in its 35-bar range. Their positive
        // excess over 1, times 2.5, is written as KongPanChengDu.
        int length = results.size();
        float[] CLOSE = new float[length];
        float[] OPEN = new float[length];
        float[] HIGH = new float[length];
        float[] LOW = new float[length];
        float[] VOL = new float[length];
        float[] IS = new float[length];
        float[] AS1 = new float[length];
        float[] LHVB = new float[length];
        float[] DDD = new float[length];
        float[] HL = new float[length];
        float[] H = new float[length];
        float[] HLD = new float[length];
        float[] LLDFFF = new float[length];
        float[] LBD = new float[length];
        float[] LLLLLLDD = new float[length];

        for(int i = 0; i < length; i++) {
            CLOSE[i] = results.get(i).getClose();
            OPEN[i] = results.get(i).getOpen();
            VOL[i] = results.get(i).getVolume();
            LOW[i] = results.get(i).getLow();
            HIGH[i] = results.get(i).getHigh();
            // IS can be computed inside the copy loop because the highest and lowest calls at i
            // only use HIGH and LOW up to i, which are already filled. Since (high − close) /
            // range + (close − low) / range = 1, IS equals 65 − DDD for the same bar and ranges
            // from −35 to 65.
            IS[i] = (TechnicalIndicators.highest(HIGH, 35, i) - CLOSE[i]) /
                    (TechnicalIndicators.highest(HIGH, 35, i) - TechnicalIndicators.lowest(LOW, 35, i)) * 100 - 35;
            // AS1 smooths IS with weightedSmoothing over 35, and LHVB adds 100 to it. HL and H
            // smooth DDD twice over 3, and HLD adds 100. The two offsets cancel, so LLDFFF equals
            // H − AS1.
            AS1[i] = TechnicalIndicators.weightedSmoothing(IS, 35, 1, i, AS1);
            LHVB[i] = AS1[i] + 100;
            DDD[i] = (CLOSE[i] - TechnicalIndicators.lowest(LOW, 35, i)) /
                    (TechnicalIndicators.highest(HIGH, 35, i) - TechnicalIndicators.lowest(LOW, 35, i)) * 100;
            HL[i] = TechnicalIndicators.weightedSmoothing(DDD, 3, 1, i, HL);
            H[i] = TechnicalIndicators.weightedSmoothing(HL, 3, 1, i, H);
            HLD[i] = H[i] + 100;
            LLDFFF[i] = HLD[i] - LHVB[i];
            // LBD keeps only the part of LLDFFF above 1, times 2.5. H 80 and AS1 30 give LLDFFF 50
            // and LBD (50 − 1) · 2.5 = 122.5, and any LLDFFF of 1 or less gives 0.
            LBD[i] = TechnicalIndicators.choose(TechnicalIndicators.greaterThan(LLDFFF[i], 1), LLDFFF[i] - 1, 0) * 2.5f;
            LLLLLLDD[i] = 100;
            results.get(i).setKongPanChengDu(LBD[i]);
            results.size();
        }
    }

    /**
     * 计算龙腾四海
     * @param results
     */
    public static void calcQianKunLines(List<ChartItem> results) {
        // Writes the close's position in the 40-bar high/low range as LongTengSiHai: 0 when close
        // equals the lowest low and 100 when it equals the highest high.
        int length = results.size();
        float[] CLOSE = new float[length];
        float[] OPEN = new float[length];
        float[] HIGH = new float[length];
        float[] LOW = new float[length];
        float[] VOL = new float[length];

        float[] BBB = new float[length];
        float[] GM = new float[length];
        float[] DFHL = new float[length];

        for(int i = 0; i < length; i++) {
            CLOSE[i] = results.get(i).getClose();
            OPEN[i] = results.get(i).getOpen();
            VOL[i] = results.get(i).getVolume();
            LOW[i] = results.get(i).getLow();
            HIGH[i] = results.get(i).getHigh();

            GM[i] = TechnicalIndicators.highest(HIGH, 40, i) - CLOSE[i];
            DFHL[i] = TechnicalIndicators.highest(HIGH, 40, i) - TechnicalIndicators.lowest(LOW, 40, i);
            // BBB = 100 − (highest − close) · 100 / (highest − lowest), which equals (close −
            // lowest) / (highest − lowest) · 100; high 12, low 8 and close 11 give 75. GM and DFHL
            // hold the numerator and denominator, and a zero range makes the float division give
            // NaN or infinity.
            BBB[i] = 100 - (TechnicalIndicators.highest(HIGH, 40, i) - CLOSE[i]) * 100 /
                    (TechnicalIndicators.highest(HIGH, 40, i) - TechnicalIndicators.lowest(LOW, 40, i));
            results.get(i).setLongTengSiHai(BBB[i]);
            results.size();
        }
    }

    /**
     * Smooths each item's real price with 60- and 30-bar EMAs and writes them as QianKunXian and
     * CaoPanXian. The arrays named OPEN, CLOSE, LOW and HIGH here hold these derived lines, not
     * bar prices.
     */
    public static void calcLongLine(List<ChartItem> results) {
        int length = results.size();
        float[] KD1 = new float[length];
        float[] OPEN = new float[length];
        float[] CLOSE = new float[length];
        float[] LOW = new float[length];
        float[] HIGH = new float[length];
        float[] AA = new float[length];
        float[] BB = new float[length];

        for(int i = 0; i < length; i++) {
            KD1[i] = results.get(i).getRealPrice();
            OPEN[i] = TechnicalIndicators.exponentialMovingAverage(KD1, 60, i, OPEN);
            CLOSE[i] = TechnicalIndicators.exponentialMovingAverage(KD1, 30, i, CLOSE);
            // LOW keeps the 30-bar line where it is above the 60-bar line, and HIGH keeps it where
            // it is at or below; each is NaN otherwise. AA marks the bar where the 30-bar line
            // moves from at or below the 60-bar line to above it, and BB marks the reverse move.
            LOW[i] = TechnicalIndicators.choose(TechnicalIndicators.greaterThan(CLOSE[i], OPEN[i]), CLOSE[i], java.lang.Float.NaN);
            HIGH[i] = TechnicalIndicators.choose(TechnicalIndicators.lessOrEqual(CLOSE[i], OPEN[i]), CLOSE[i], java.lang.Float.NaN);
            AA[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.lessOrEqual(TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i), TechnicalIndicators.valueBarsAgo(OPEN, (float) 1, i)), TechnicalIndicators.greaterThan(CLOSE[i], OPEN[i]));
            BB[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.greaterOrEqual(TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i), TechnicalIndicators.valueBarsAgo(OPEN, (float) 1, i)), TechnicalIndicators.lessThan(CLOSE[i], OPEN[i]));

            results.get(i).setQianKunXian(OPEN[i]);
            results.get(i).setCaoPanXian(CLOSE[i]);
            results.size();
        }
    }

    /**
     * Builds a cumulative, volume-weighted balance of upward and downward spans, taken from each
     * bar's range relative to the previous close. It writes that line and its 10-bar average as
     * LongLine and LongMA1.
     */
    public static void calcShortLine(List<ChartItem> results) {
        int length = results.size();
        float[] CLOSE = new float[length];
        float[] OPEN = new float[length];
        float[] HIGH = new float[length];
        float[] LOW = new float[length];
        float[] VOL = new float[length];
        float[] AA = new float[length];
        float[] BB = new float[length];
        float[] EEWYP = new float[length];
        float[] AAAA = new float[length];
        float[] BBBBB = new float[length];
        float[] XBE = new float[length];
        float[] EEFFDS = new float[length];
        float[] GGH = new float[length];

        for(int i = 0; i < length; i++) {
            CLOSE[i] = results.get(i).getClose();
            OPEN[i] = results.get(i).getOpen();
            LOW[i] = results.get(i).getLow();
            HIGH[i] = results.get(i).getHigh();
            VOL[i] = results.get(i).getVolume();
            TechnicalIndicators.greaterThan(HIGH[i], TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i));
            float high = HIGH[i];
            TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i);
            float close = CLOSE[i];
            float low = LOW[i];
            float close2 = CLOSE[i];
            float low2 = LOW[i];
            // AA is the upward span: (high − previous close) + (close − low) when the high exceeds
            // the previous close, else just close − low. BB is the downward span: (previous close
            // − low) + (high − close) when the previous close exceeds the low, else just high −
            // close. Previous close 10, high 10.5, low 9.8 and close 10.3 give AA 1.0 and BB 0.4.
            AA[i] = TechnicalIndicators.choose(TechnicalIndicators.greaterThan(HIGH[i], TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i)),
                    HIGH[i] - TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i) + CLOSE[i] - LOW[i], CLOSE[i] - LOW[i]);
            BB[i] = TechnicalIndicators.choose(TechnicalIndicators.greaterThan(TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i), LOW[i]),
                    TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i) - LOW[i] + HIGH[i] - CLOSE[i], HIGH[i] - CLOSE[i]);
            // EEWYP is the balance (AA − BB) / (AA + BB) times volume, divided by 10000. With the
            // spans above and a volume of 140000 it is 0.6 / 1.4 · 140000 / 10000 = 6. A bar with
            // AA + BB = 0 gives 0/0, which is NaN in float arithmetic.
            EEWYP[i] = (AA[i] - BB[i]) * VOL[i] / (AA[i] + BB[i]) / 10000;
            // AAAA and BBBBB smooth EEWYP with factors 0.1 and 0.05. XBE is their difference, and
            // EEFFDS sums XBE with period 0.
            AAAA[i] = TechnicalIndicators.exponentialSmoothing(EEWYP, (float) 0.1f, i, AAAA);
            BBBBB[i] = TechnicalIndicators.exponentialSmoothing(EEWYP, 0.05f, i, BBBBB);
            XBE[i] = AAAA[i] - BBBBB[i];
            EEFFDS[i] = TechnicalIndicators.sum(XBE, 0, i);                           /// 长期判断线
            GGH[i] = TechnicalIndicators.simpleMovingAverage(EEFFDS, 10, i);

            results.get(i).setLongLine(EEFFDS[i]);
            results.get(i).setLongMA1(GGH[i]);
            results.size();
        }
    }

    /**
     * Computes the same span balance as calcShortLine but divides by 100 instead of 10000, so the
     * values are 100 times larger. It writes XBE itself rather than a running sum, with its 10-bar
     * average, as ShortLine and ShortMA1. calcDxxlLines repeats these steps exactly.
     */
    public static void calcUpDownTrend(List<ChartItem> results) {
        int length = results.size();
        float[] CLOSE = new float[length];
        float[] OPEN = new float[length];
        float[] HIGH = new float[length];
        float[] LOW = new float[length];
        float[] VOL = new float[length];
        float[] AA = new float[length];
        float[] BB = new float[length];
        float[] EEWYP = new float[length];
        float[] AAAA = new float[length];
        float[] BBBBB = new float[length];
        float[] XBE = new float[length];
        float[] GGH = new float[length];

        for(int i = 0; i < length; i++) {
            CLOSE[i] = results.get(i).getClose();
            OPEN[i] = results.get(i).getOpen();
            LOW[i] = results.get(i).getLow();
            HIGH[i] = results.get(i).getHigh();
            VOL[i] = results.get(i).getVolume();
            AA[i] = TechnicalIndicators.choose(TechnicalIndicators.greaterThan(HIGH[i], TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i)),
                    HIGH[i] - TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i) + CLOSE[i] - LOW[i], CLOSE[i] - LOW[i]);
            BB[i] = TechnicalIndicators.choose(TechnicalIndicators.greaterThan(TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i), LOW[i]),
                    TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i) - LOW[i] + HIGH[i] - CLOSE[i], HIGH[i] - CLOSE[i]);
            EEWYP[i] = (AA[i] - BB[i]) * VOL[i] / (AA[i] + BB[i]) / 100;
            AAAA[i] = TechnicalIndicators.exponentialSmoothing(EEWYP, (float) 0.1f, i, AAAA);
            BBBBB[i] = TechnicalIndicators.exponentialSmoothing(EEWYP, 0.05f, i, BBBBB);
            XBE[i] = AAAA[i] - BBBBB[i];
            GGH[i] = TechnicalIndicators.simpleMovingAverage(XBE, 10, i);

            results.get(i).setShortLine(XBE[i]);
            results.get(i).setShortMA1(GGH[i]);
            results.size();
        }
    }

    /**
     * Sums 15 bars of relative change in the OHLC average, smooths the sum and scales it to
     * percent. It writes the result and its 11-bar average as UpAndDown and Trend.
     */
    public static void calcComplexOscillator(List<ChartItem> results) {
        int length = results.size();
        float[] CLOSE = new float[length];
        float[] OPEN = new float[length];
        float[] HIGH = new float[length];
        float[] LOW = new float[length];
        float[] BARCOUNT = new float[length];
        float[] AA = new float[length];
        float[] LCFFY = new float[length];
        float[] EMAP1 = new float[length];
        float[] XSSS = new float[length];
        float[] XSSS1 = new float[length];
        float[] EMAP2 = new float[length];
        for(int i = 0; i < length; i++) {
            CLOSE[i] = results.get(i).getClose();
            OPEN[i] = results.get(i).getOpen();
            LOW[i] = results.get(i).getLow();
            HIGH[i] = results.get(i).getHigh();
            BARCOUNT[i] = TechnicalIndicators.barCount(CLOSE, i);
            AA[i] = (HIGH[i] + LOW[i] + OPEN[i] + CLOSE[i]) / 4;
            // LCFFY is the relative change of AA from the previous bar (10.0 to 10.1 gives 0.01),
            // applied only once barCount exceeds 2. The earliest bars, where barCount is at most
            // 2, contribute 0 instead.
            LCFFY[i] = TechnicalIndicators.choose(TechnicalIndicators.greaterThan(BARCOUNT[i], 2), (AA[i] / TechnicalIndicators.valueBarsAgo(AA, (float) 1, i)) - 1, 0);
            // EMAP1 is the 15-bar sum of those changes. XSSS smooths it with weightedSmoothing 3,
            // 1, and XSSS1 turns that into a percent, so a smoothed value of 0.03 becomes 3.
            EMAP1[i] = TechnicalIndicators.sum(LCFFY, 15, i);
            XSSS[i] = TechnicalIndicators.weightedSmoothing(EMAP1, 3, 1, i, XSSS);
            XSSS1[i] = XSSS[i] * 100;
            EMAP2[i] = TechnicalIndicators.simpleMovingAverage(XSSS1, 11, i);
            results.get(i).setUpAndDown(XSSS1[i]);
            results.get(i).setTrend(EMAP2[i]);
            results.size();
        }
    }

    /**
     * 计算趋势强度等级（结果未写回）
     * @param results
     */
    public static void calcTrendLevels(List<ChartItem> results) {
        // Grades each bar's trend as a score built from three things: whether the 10-, 20- and
        // 30-bar weighted averages of a close-weighted price rise or fall, whether a support line
        // sits above its base, and how far apart five such averages are. The score is then
        // adjusted using the previous bar's score. From it the method derives weak, strong and
        // neutral flags, bull and bear flags, and short runs of strong bars among middling or
        // bullish ones.
        int length = results.size();
        float[] CLOSE = new float[length];
        float[] OPEN = new float[length];
        float[] HIGH = new float[length];
        float[] LOW = new float[length];
        float[] MID = new float[length];
        float[] BBI = new float[length];
        float[] WMA40 = new float[length];
        float[] WMA30 = new float[length];
        float[] WMA20 = new float[length];
        float[] WMA15 = new float[length];
        float[] WMA10 = new float[length];
        float[] WMA5 = new float[length];
        float[] WMA3 = new float[length];
        float[] BODY = new float[length];
        float[] BODYAVG = new float[length];
        float[] BIGDROP = new float[length];
        float[] DROPLINE = new float[length];
        float[] BIGRISE = new float[length];
        float[] RISELINE = new float[length];
        float[] RISEBASE = new float[length];
        float[] FALLBASE = new float[length];
        float[] RISEALT = new float[length];
        float[] FALLALT = new float[length];
        float[] UP30 = new float[length];
        float[] DOWN30 = new float[length];
        float[] SUPPORT1 = new float[length];
        float[] SUPPORT2 = new float[length];
        float[] ABOVE = new float[length];
        float[] BELOW = new float[length];
        float[] W30 = new float[length];
        float[] W20 = new float[length];
        float[] W10 = new float[length];
        float[] T1 = new float[length];
        float[] T2 = new float[length];
        float[] T3 = new float[length];
        float[] T4 = new float[length];
        float[] T5 = new float[length];
        float[] T6 = new float[length];
        float[] T7 = new float[length];
        float[] MAXWMA = new float[length];
        float[] MINWMA = new float[length];
        float[] NARROW = new float[length];
        float[] WIDE = new float[length];
        float[] LEVEL10 = new float[length];
        float[] SC1 = new float[length];
        float[] SC2 = new float[length];
        float[] SC3 = new float[length];
        float[] SC4 = new float[length];
        float[] SC5 = new float[length];
        float[] SC6 = new float[length];
        float[] SC7 = new float[length];
        float[] SCORE1 = new float[length];
        float[] SCORE2 = new float[length];
        float[] SCORE = new float[length];
        float[] LEVEL = new float[length];
        float[] ABOVE70 = new float[length];
        float[] ABOVE30 = new float[length];
        float[] BELOW60 = new float[length];
        float[] MIDBAND = new float[length];
        float[] RUN2 = new float[length];
        float[] RUN3 = new float[length];
        float[] RUN4 = new float[length];
        float[] RUN5 = new float[length];
        float[] RUN6 = new float[length];
        float[] RUN7 = new float[length];
        float[] RUN8 = new float[length];
        float[] RUN9 = new float[length];
        float[] RUN10 = new float[length];
        float[] RUN11 = new float[length];
        float[] RUN12 = new float[length];
        float[] RUN13 = new float[length];
        float[] RUN14 = new float[length];
        float[] WEAK = new float[length];
        float[] STRONG = new float[length];
        float[] NEUTRAL = new float[length];
        float[] EMA9 = new float[length];
        float[] EMA9X2 = new float[length];
        float[] RISING = new float[length];
        float[] ADJ = new float[length];
        float[] ADJ2 = new float[length];
        float[] BULL = new float[length];
        float[] BEAR = new float[length];
        float[] STRONG2 = new float[length];
        float[] KEEP = new float[length];
        float[] KEEP2 = new float[length];
        float[] KEEP3 = new float[length];
        float[] KEEP4 = new float[length];
        float[] KEEP5 = new float[length];
        float[] KEEP6 = new float[length];
        float[] KEEP7 = new float[length];
        float[] KEEP8 = new float[length];
        float[] KEEP9 = new float[length];
        float[] KEEP10 = new float[length];
        float[] KEEP11 = new float[length];
        float[] KEEP12 = new float[length];
        for(int i = 0; i < length; i++) {
            CLOSE[i] = results.get(i).getClose();
            OPEN[i] = results.get(i).getOpen();
            LOW[i] = results.get(i).getLow();
            HIGH[i] = results.get(i).getHigh();
            // MID counts close three times against low, open and high, the same blend
            // calcBullBearStrategy uses, and all the weighted averages below are taken over MID.
            MID[i] = (CLOSE[i] * 3 + LOW[i] + OPEN[i] + HIGH[i]) / 6;
            BBI[i] = (TechnicalIndicators.simpleMovingAverage(CLOSE, 3, i) + TechnicalIndicators.simpleMovingAverage(CLOSE, 6, i)
                    + TechnicalIndicators.simpleMovingAverage(CLOSE, 12, i) + TechnicalIndicators.simpleMovingAverage(CLOSE, 24, i)) / 4;
            WMA40[i] = TechnicalIndicators.weightedMovingAverage(MID, 40, i);
            WMA30[i] = TechnicalIndicators.weightedMovingAverage(MID, 30, i);
            WMA20[i] = TechnicalIndicators.weightedMovingAverage(MID, 20, i);
            WMA15[i] = TechnicalIndicators.weightedMovingAverage(MID, 15, i);
            WMA10[i] = TechnicalIndicators.weightedMovingAverage(MID, 10, i);
            WMA5[i] = TechnicalIndicators.weightedMovingAverage(MID, 5, i);
            WMA3[i] = TechnicalIndicators.weightedMovingAverage(MID, 3, i);
            // BODY is the candle body as a percent of its lower end: open 10 and close 10.3 give
            // 3. BODYAVG subtracts the current bar from the 21-bar sum and divides by 20, so it
            // averages the previous 20 bodies.
            BODY[i] = (TechnicalIndicators.max(CLOSE[i], OPEN[i]) / TechnicalIndicators.min(CLOSE[i], OPEN[i]) - 1) * 100;
            BODYAVG[i] = (TechnicalIndicators.sum(BODY, 21, i) - BODY[i]) / 20;
            // BIGDROP is a fall whose percent size exceeds 2.5 times BODYAVG, so a BODYAVG of 1
            // needs a drop above 2.5%. On such a bar DROPLINE weights close by 6 against the
            // previous two MID values by 2 and 1 (total 9); otherwise it follows WMA3. BIGRISE and
            // RISELINE do the same for rises, with WMA5 as the fallback.
            BIGDROP[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.lessThan(CLOSE[i], TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i)),
                    TechnicalIndicators.greaterThan((TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i) - CLOSE[i]) * 100 / TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i),
                            BODYAVG[i] * 2.5f));
            DROPLINE[i] = TechnicalIndicators.choose(BIGDROP[i],
                    (CLOSE[i] * 6 + TechnicalIndicators.valueBarsAgo(MID, (float) 1, i) * 2 + TechnicalIndicators.valueBarsAgo(MID, (float) 2, i) * 1) / 9, WMA3[i]);
            BIGRISE[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.greaterThan(CLOSE[i], TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i)),
                    TechnicalIndicators.greaterThan((CLOSE[i] - TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i)) * 100 / TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i),
                            BODYAVG[i] * 2.5f));
            RISELINE[i] = TechnicalIndicators.choose(BIGRISE[i],
                    (CLOSE[i] * 6 + TechnicalIndicators.valueBarsAgo(MID, (float) 1, i) * 2 + TechnicalIndicators.valueBarsAgo(MID, (float) 2, i) * 1) / 9, WMA5[i]);
            // RISEBASE and FALLBASE are WMA20 and WMA30, while RISEALT and FALLALT are both
            // DROPLINE. SUPPORT1 picks the base and SUPPORT2 the alternate according to the
            // direction of WMA30, and both are 0 when WMA30 is unchanged from the previous bar.
            RISEBASE[i] = WMA20[i];
            FALLBASE[i] = WMA30[i];
            RISEALT[i] = DROPLINE[i];
            FALLALT[i] = DROPLINE[i];
            UP30[i] = TechnicalIndicators.greaterThan(WMA30[i], TechnicalIndicators.valueBarsAgo(WMA30, (float) 1, i));
            DOWN30[i] = TechnicalIndicators.lessThan(WMA30[i], TechnicalIndicators.valueBarsAgo(WMA30, (float) 1, i));
            SUPPORT1[i] = TechnicalIndicators.choose(UP30[i], RISEBASE[i], TechnicalIndicators.choose(DOWN30[i], FALLBASE[i], 0));
            SUPPORT2[i] = TechnicalIndicators.choose(UP30[i], RISEALT[i], TechnicalIndicators.choose(DOWN30[i], FALLALT[i], 0));
            // ABOVE and BELOW split SUPPORT2 against SUPPORT1 so that exactly one is set for
            // ordinary numbers. With a flat WMA30 both supports are 0, so BELOW is set.
            ABOVE[i] = TechnicalIndicators.greaterThan(SUPPORT2[i], SUPPORT1[i]);
            BELOW[i] = TechnicalIndicators.lessOrEqual(SUPPORT2[i], SUPPORT1[i]);
            // W30, W20 and W10 are computed from the same inputs as WMA30, WMA20 and WMA10, and
            // the T flags compare each one with its value one bar earlier.
            W30[i] = TechnicalIndicators.weightedMovingAverage(MID, 30, i);
            W20[i] = TechnicalIndicators.weightedMovingAverage(MID, 20, i);
            W10[i] = TechnicalIndicators.weightedMovingAverage(MID, 10, i);
            TechnicalIndicators.greaterThan(W10[i], TechnicalIndicators.valueBarsAgo(W10, (float) 1, i));
            TechnicalIndicators.lessThan(W20[i], TechnicalIndicators.valueBarsAgo(W20, (float) 1, i));
            // T1..T7: 10/20/30 周期加权均线的升降组合
            T1[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.logicalAnd(
                    TechnicalIndicators.greaterThan(W10[i], TechnicalIndicators.valueBarsAgo(W10, (float) 1, i)),
                    TechnicalIndicators.lessThan(W20[i], TechnicalIndicators.valueBarsAgo(W20, (float) 1, i))),
                    TechnicalIndicators.lessThan(W30[i], TechnicalIndicators.valueBarsAgo(W30, (float) 1, i)));
            // Read with T1 above, the seven flags encode the rise (+) or fall (−) of W10, W20 and
            // W30 in that order: T1 +−−, T2 ++−, T3 +++, T4 +−+, T5 −++, T6 −−+, T7 −−−. The
            // pattern −+− and any unchanged average match none of them, so all seven are 0 then.
            T2[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.logicalAnd(
                    TechnicalIndicators.greaterThan(W10[i], TechnicalIndicators.valueBarsAgo(W10, (float) 1, i)),
                    TechnicalIndicators.greaterThan(W20[i], TechnicalIndicators.valueBarsAgo(W20, (float) 1, i))),
                    TechnicalIndicators.lessThan(W30[i], TechnicalIndicators.valueBarsAgo(W30, (float) 1, i)));
            T3[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.logicalAnd(
                    TechnicalIndicators.greaterThan(W10[i], TechnicalIndicators.valueBarsAgo(W10, (float) 1, i)),
                    TechnicalIndicators.greaterThan(W20[i], TechnicalIndicators.valueBarsAgo(W20, (float) 1, i))),
                    TechnicalIndicators.greaterThan(W30[i], TechnicalIndicators.valueBarsAgo(W30, (float) 1, i)));
            T4[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.logicalAnd(
                    TechnicalIndicators.greaterThan(W10[i], TechnicalIndicators.valueBarsAgo(W10, (float) 1, i)),
                    TechnicalIndicators.lessThan(W20[i], TechnicalIndicators.valueBarsAgo(W20, (float) 1, i))),
                    TechnicalIndicators.greaterThan(W30[i], TechnicalIndicators.valueBarsAgo(W30, (float) 1, i)));
            T5[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.logicalAnd(
                    TechnicalIndicators.lessThan(W10[i], TechnicalIndicators.valueBarsAgo(W10, (float) 1, i)),
                    TechnicalIndicators.greaterThan(W20[i], TechnicalIndicators.valueBarsAgo(W20, (float) 1, i))),
                    TechnicalIndicators.greaterThan(W30[i], TechnicalIndicators.valueBarsAgo(W30, (float) 1, i)));
            T6[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.logicalAnd(
                    TechnicalIndicators.lessThan(W10[i], TechnicalIndicators.valueBarsAgo(W10, (float) 1, i)),
                    TechnicalIndicators.lessThan(W20[i], TechnicalIndicators.valueBarsAgo(W20, (float) 1, i))),
                    TechnicalIndicators.greaterThan(W30[i], TechnicalIndicators.valueBarsAgo(W30, (float) 1, i)));
            T7[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.logicalAnd(
                    TechnicalIndicators.lessThan(W10[i], TechnicalIndicators.valueBarsAgo(W10, (float) 1, i)),
                    TechnicalIndicators.lessThan(W20[i], TechnicalIndicators.valueBarsAgo(W20, (float) 1, i))),
                    TechnicalIndicators.lessThan(W30[i], TechnicalIndicators.valueBarsAgo(W30, (float) 1, i)));
            // NARROW and WIDE split the spread of the five WMAs at 27 per mille; WMAs ranging from
            // 10.0 to 10.2 give (10.2 / 10.0 − 1) · 1000 = 20, which is NARROW.
            MAXWMA[i] = TechnicalIndicators.max(WMA5[i], TechnicalIndicators.max(WMA10[i], TechnicalIndicators.max(WMA20[i], TechnicalIndicators.max(WMA30[i], WMA40[i]))));
            MINWMA[i] = TechnicalIndicators.min(WMA5[i], TechnicalIndicators.min(WMA10[i], TechnicalIndicators.min(WMA20[i], TechnicalIndicators.min(WMA30[i], WMA40[i]))));
            NARROW[i] = TechnicalIndicators.lessThan((MAXWMA[i] / MINWMA[i] - 1) * 1000, 27);
            WIDE[i] = TechnicalIndicators.greaterOrEqual((MAXWMA[i] / MINWMA[i] - 1) * 1000, 27);
            LEVEL10[i] = 10;
            // SC1–SC7 score each slope pattern on its own, from 90 for T3 with ABOVE and WIDE down
            // to 0 for T7; SCORE1 and SCORE2 gather the same scores into a single ladder.
            SC1[i] = TechnicalIndicators.choose(T1[i], 20, 0);
            SC2[i] = TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(T2[i], ABOVE[i]), 40,
                    TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(T2[i], BELOW[i]), 20, 0));
            SC3[i] = TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(TechnicalIndicators.logicalAnd(T3[i], ABOVE[i]), WIDE[i]), 90,
                    TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(TechnicalIndicators.logicalAnd(T3[i], ABOVE[i]), NARROW[i]), 60,
                            TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(T3[i], BELOW[i]), 20, 0)));
            SC4[i] = TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(TechnicalIndicators.logicalAnd(T4[i], ABOVE[i]), WIDE[i]), 70,
                    TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(TechnicalIndicators.logicalAnd(T4[i], ABOVE[i]), NARROW[i]), 40,
                            TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(T4[i], BELOW[i]), 20, 0)));
            SC5[i] = TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(T5[i], ABOVE[i]), 60,
                    TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(T5[i], BELOW[i]), 20, 0));
            SC6[i] = TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(T6[i], ABOVE[i]), 30,
                    TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(T6[i], BELOW[i]), 20, 0));
            SC7[i] = TechnicalIndicators.choose(T7[i], 0, 0);
            // SCORE1 takes the first match in this order: 90 for T3 above and wide; 70 for T4
            // above and wide; 60 for T5 above, or T3 above and narrow. Next comes a choose with
            // the constant condition 0, and then 40 for T2 above, or T4 above and narrow. After
            // that, 30 for T6 above, else 0.
            SCORE1[i] = TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(TechnicalIndicators.logicalAnd(T3[i], ABOVE[i]), WIDE[i]), 90,
                    TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(TechnicalIndicators.logicalAnd(T4[i], ABOVE[i]), WIDE[i]), 70,
                            TechnicalIndicators.choose(TechnicalIndicators.logicalOr(TechnicalIndicators.logicalAnd(T5[i], ABOVE[i]),
                                    TechnicalIndicators.logicalAnd(TechnicalIndicators.logicalAnd(T3[i], ABOVE[i]), NARROW[i])), 60,
                                    TechnicalIndicators.choose(0, 50,
                                            TechnicalIndicators.choose(TechnicalIndicators.logicalOr(TechnicalIndicators.logicalAnd(T2[i], ABOVE[i]),
                                                    TechnicalIndicators.logicalAnd(TechnicalIndicators.logicalAnd(T4[i], ABOVE[i]), NARROW[i])), 40,
                                                    TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(T6[i], ABOVE[i]), 30, 0))))));
            // SCORE2 is 20 for T1 or for any T2–T6 case with BELOW, and 10 otherwise. SCORE takes
            // the larger of SCORE1 and SCORE2, so every bar scores at least 10.
            SCORE2[i] = TechnicalIndicators.choose(TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(
                    TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(T1[i], TechnicalIndicators.logicalAnd(T2[i], BELOW[i])),
                            TechnicalIndicators.logicalAnd(T3[i], BELOW[i])),
                    TechnicalIndicators.logicalAnd(T4[i], BELOW[i])), TechnicalIndicators.logicalAnd(T5[i], BELOW[i])),
                    TechnicalIndicators.logicalAnd(T6[i], BELOW[i])), 20, 10);
            SCORE[i] = TechnicalIndicators.max(SCORE1[i], SCORE2[i]);
            // LEVEL becomes 60 when the previous SCORE was 90 or 70 and the current one lies in
            // (30, 50]. For example, 90 followed by 40 gives 60, while 90 followed by 20 keeps 20.
            LEVEL[i] = TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(
                    TechnicalIndicators.logicalOr(TechnicalIndicators.equal(TechnicalIndicators.valueBarsAgo(SCORE, (float) 1, i), 90),
                            TechnicalIndicators.equal(TechnicalIndicators.valueBarsAgo(SCORE, (float) 1, i), 70)),
                    TechnicalIndicators.logicalAnd(TechnicalIndicators.lessOrEqual(SCORE[i], 50), TechnicalIndicators.greaterThan(SCORE[i], 30))), 60, SCORE[i]);
            // ABOVE70 marks LEVEL ≥ 70 and MIDBAND marks a LEVEL from 30 to 60 inclusive; the RUN
            // counts below use both.
            ABOVE70[i] = TechnicalIndicators.greaterOrEqual(LEVEL[i], 70);
            ABOVE30[i] = TechnicalIndicators.greaterOrEqual(LEVEL[i], 30);
            BELOW60[i] = TechnicalIndicators.lessOrEqual(LEVEL[i], 60);
            MIDBAND[i] = TechnicalIndicators.logicalAnd(ABOVE30[i], BELOW60[i]);
            // RUNn: 近 n 根中恰有一根强势，其余 n-1 根处于中间区间
            RUN2[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(ABOVE70, 2.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(MIDBAND, 2.0f, i), 1));
            RUN3[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(ABOVE70, 3.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(MIDBAND, 3.0f, i), 2));
            RUN4[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(ABOVE70, 4.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(MIDBAND, 4.0f, i), 3));
            RUN5[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(ABOVE70, 5.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(MIDBAND, 5.0f, i), 4));
            RUN6[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(ABOVE70, 6.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(MIDBAND, 6.0f, i), 5));
            RUN7[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(ABOVE70, 7.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(MIDBAND, 7.0f, i), 6));
            RUN8[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(ABOVE70, 8.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(MIDBAND, 8.0f, i), 7));
            RUN9[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(ABOVE70, 9.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(MIDBAND, 9.0f, i), 8));
            RUN10[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(ABOVE70, 10.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(MIDBAND, 10.0f, i), 9));
            RUN11[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(ABOVE70, 11.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(MIDBAND, 11.0f, i), 10));
            RUN12[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(ABOVE70, 12.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(MIDBAND, 12.0f, i), 11));
            RUN13[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(ABOVE70, 13.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(MIDBAND, 13.0f, i), 12));
            RUN14[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(ABOVE70, 14.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(MIDBAND, 14.0f, i), 13));
            // WEAK is LEVEL ≤ 20 and STRONG is LEVEL ≥ 70 or any RUN2–RUN14 pattern; NEUTRAL is
            // set when neither holds.
            WEAK[i] = TechnicalIndicators.lessOrEqual(LEVEL[i], 20);
            STRONG[i] = TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(
                    TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(
                            TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(
                                    TechnicalIndicators.logicalOr(TechnicalIndicators.greaterOrEqual(LEVEL[i], 70), RUN2[i]), RUN3[i]),
                                    RUN4[i]), RUN5[i]), RUN6[i]), RUN7[i]), RUN8[i]), RUN9[i]), RUN10[i]), RUN11[i]), RUN12[i]), RUN13[i]),
                    RUN14[i]);
            NEUTRAL[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(STRONG[i], 0), TechnicalIndicators.equal(WEAK[i], 0));
            // RISING is 1 when the double 9-bar EMA of close went up from the previous bar. The
            // per-mille scaling does not change the sign when the previous value is positive.
            EMA9[i] = TechnicalIndicators.exponentialMovingAverage(CLOSE, 9, i, EMA9);
            EMA9X2[i] = TechnicalIndicators.exponentialMovingAverage(EMA9, 9, i, EMA9X2);
            RISING[i] = TechnicalIndicators.greaterThan((EMA9X2[i] - TechnicalIndicators.valueBarsAgo(EMA9X2, (float) 1, i)) / TechnicalIndicators.valueBarsAgo(EMA9X2, (float) 1, i) * 1000, 0);
            // ADJ raises LEVEL to 50 on a rising bar whose LEVEL is at most 50, and ADJ2 passes
            // ADJ through choose with the constant condition 1.
            ADJ[i] = TechnicalIndicators.choose(TechnicalIndicators.logicalAnd(RISING[i], TechnicalIndicators.lessOrEqual(LEVEL[i], 50)), 50, LEVEL[i]);
            ADJ2[i] = TechnicalIndicators.choose(1, ADJ[i], 0);
            // BULL holds for NEUTRAL, for STRONG while not rising, for WEAK while rising, or for
            // ADJ2 ≥ 60 while not rising. BEAR holds for WEAK, or for NEUTRAL while not rising. A
            // neutral bar that is not rising therefore counts as both.
            BULL[i] = TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(NEUTRAL[i],
                    TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(RISING[i], 0), STRONG[i])), TechnicalIndicators.logicalAnd(RISING[i], WEAK[i])),
                    TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(RISING[i], 0), TechnicalIndicators.greaterOrEqual(ADJ2[i], 60)));
            BEAR[i] = TechnicalIndicators.logicalOr(WEAK[i], TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(RISING[i], 0), NEUTRAL[i]));
            STRONG2[i] = STRONG[i];
            // KEEPn: 近 n 根中恰有一根强势，其余 n-1 根满足 BULL
            KEEP2[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(STRONG2, 2.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(BULL, 2.0f, i), 1));
            KEEP3[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(STRONG2, 3.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(BULL, 3.0f, i), 2));
            KEEP4[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(STRONG2, 4.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(BULL, 4.0f, i), 3));
            KEEP5[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(STRONG2, 5.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(BULL, 5.0f, i), 4));
            KEEP6[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(STRONG2, 6.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(BULL, 6.0f, i), 5));
            KEEP7[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(STRONG2, 7.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(BULL, 7.0f, i), 6));
            KEEP8[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(STRONG2, 8.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(BULL, 8.0f, i), 7));
            KEEP9[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(STRONG2, 9.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(BULL, 9.0f, i), 8));
            KEEP10[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(STRONG2, 10.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(BULL, 10.0f, i), 9));
            KEEP11[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(STRONG2, 11.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(BULL, 11.0f, i), 10));
            KEEP12[i] = TechnicalIndicators.logicalAnd(TechnicalIndicators.equal(TechnicalIndicators.countNonZero(STRONG2, 12.0f, i), 1), TechnicalIndicators.equal(TechnicalIndicators.countNonZero(BULL, 12.0f, i), 11));
            // KEEP is 1 when any of the KEEP2–KEEP12 patterns holds at this bar.
            KEEP[i] = TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(
                    TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(
                            TechnicalIndicators.logicalOr(TechnicalIndicators.logicalOr(KEEP2[i], KEEP3[i]), KEEP4[i]), KEEP5[i]), KEEP6[i]),
                            KEEP7[i]), KEEP8[i]), KEEP9[i]), KEEP10[i]), KEEP11[i]), KEEP12[i]);
            results.size();
        }
    }

    /**
     * Writes two weightedSmoothing lines of close, with the fractional periods 6.5 and 13.5 and
     * weight 1, as DscpShangXian and DscpXiaXian.
     */
    public static void calcDscpBands(List<ChartItem> results) {
        int length = results.size();
        float[] CLOSE = new float[length];
        float[] SMA1 = new float[length];
        float[] SMA2 = new float[length];
        for(int i = 0; i < length; i++) {
            CLOSE[i] = results.get(i).getClose();
            // Each call gets its own output array, so the smoothing at i can continue from the
            // value stored at i − 1. CLOSE[i] is copied first in the same iteration so that the
            // smoothing sees it.
            SMA1[i] = TechnicalIndicators.weightedSmoothing(CLOSE, 6.5f, 1, i, SMA1);
            SMA2[i] = TechnicalIndicators.weightedSmoothing(CLOSE, 13.5f, 1, i, SMA2);
            results.get(i).setDscpShangXian(SMA1[i]);
            results.get(i).setDscpXiaXian(SMA2[i]);
        }
    }

    /**
     * Weights the close's offset from the bar midpoint by the square root of volume, smooths it
     * twice with 16-bar EMAs, and writes the result as NengLiangGuanXing.
     */
    public static void calcEnergyCorrelation(List<ChartItem> results) {
        int length = results.size();
        float[] CLOSE = new float[length];
        float[] OPEN = new float[length];
        float[] HIGH = new float[length];
        float[] LOW = new float[length];
        float[] VOL = new float[length];
        float[] AA = new float[length];
        float[] BB = new float[length];
        float[] EV = new float[length];
        float[] SD = new float[length];
        float[] XY = new float[length];
        for(int i = 0; i < length; i++) {
            CLOSE[i] = results.get(i).getClose();
            OPEN[i] = results.get(i).getOpen();
            LOW[i] = results.get(i).getLow();
            HIGH[i] = results.get(i).getHigh();
            VOL[i] = results.get(i).getVolume();
            // AA = √volume × (close − mid) / mid, where mid = (high + low) / 2. High 11, low 9,
            // close 10.5 and volume 10000 give 100 × 0.05 = 5. Math.sqrt of a negative volume
            // returns NaN.
            AA[i] = ((float) Math.sqrt(VOL[i])) * ((CLOSE[i] - (HIGH[i] + LOW[i]) / 2) / ((HIGH[i] + LOW[i]) / 2));
            // EV and XY are successive 16-bar EMAs, and BB and SD are plain copies of them.
            EV[i] = TechnicalIndicators.exponentialMovingAverage(AA, 16, i, EV);
            BB[i] = EV[i];
            XY[i] = TechnicalIndicators.exponentialMovingAverage(BB, 16, i,XY);
            SD[i] = XY[i];
            results.get(i).setNengLiangGuanXing(SD[i]);
        }
    }

    /**
     * Repeats calcUpDownTrend step for step: the same span balance, the same smoothing and the
     * same 10-bar average, written as DxxlShort and DxxlMa. AAA and BBB are copies of the two
     * smoothed values.
     */
    public static void calcDxxlLines(List<ChartItem> results) {
        int length = results.size();
        float[] CLOSE = new float[length];
        float[] HIGH = new float[length];
        float[] LOW = new float[length];
        float[] VOL = new float[length];
        float[] AA = new float[length];
        float[] BB = new float[length];
        float[] EEWYP = new float[length];
        float[] AAA = new float[length];
        float[] BBB = new float[length];
        float[] AAAA = new float[length];
        float[] BBBBB = new float[length];
        float[] XBE = new float[length];
        float[] GGH = new float[length];

        for(int i = 0; i < length; i++) {
            CLOSE[i] = results.get(i).getClose();
            LOW[i] = results.get(i).getLow();
            HIGH[i] = results.get(i).getHigh();
            VOL[i] = results.get(i).getVolume();
            AA[i] = TechnicalIndicators.choose(TechnicalIndicators.greaterThan(HIGH[i], TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i)),
                    HIGH[i] - TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i) + CLOSE[i] - LOW[i], CLOSE[i] - LOW[i]);
            BB[i] = TechnicalIndicators.choose(TechnicalIndicators.greaterThan(TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i), LOW[i]),
                    TechnicalIndicators.valueBarsAgo(CLOSE, (float) 1, i) - LOW[i] + HIGH[i] - CLOSE[i], HIGH[i] - CLOSE[i]);
            EEWYP[i] = (AA[i] - BB[i]) * VOL[i] / (AA[i] + BB[i]) / 100;
            AAAA[i] = TechnicalIndicators.exponentialSmoothing(EEWYP, (float) 0.1f, i, AAAA);
            AAA[i] = AAAA[i];
            BBBBB[i] = TechnicalIndicators.exponentialSmoothing(EEWYP, 0.05f, i, BBBBB);
            BBB[i] = BBBBB[i];
            XBE[i] = AAA[i] - BBB[i];
            GGH[i] = TechnicalIndicators.simpleMovingAverage(XBE, 10, i);

            results.get(i).setDxxlShort(XBE[i]);
            results.get(i).setDxxlMa(GGH[i]);
        }
    }

}
