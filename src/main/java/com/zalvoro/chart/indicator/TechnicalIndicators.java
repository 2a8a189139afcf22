package com.zalvoro.chart.indicator;

/**
 * Technical indicator functions.
 *
 */
public class TechnicalIndicators {
    /**
     * A simple moving average indicator.
     *
     * @param data The data from which the calculation is made in float[]. (0..currentIdx)
     * @param timePeriod The number of bars to calculate the indicator over.
     * @param currentIdx The index in the data array to calculate the indicator for.
     * @return The indicator value.
     */
    public static float simpleMovingAverage(float[] data, int timePeriod, int currentIdx) {
        // Returns NaN until a full window exists. After this check count is always timePeriod; for
        // example, timePeriod 3 at currentIdx 2 averages bars 0 through 2.
        if (currentIdx < timePeriod - 1) {
            return Float.NaN;
        }
        int count = Math.min(timePeriod, currentIdx + 1);
        float sum = 0;
        // summed from the current bar backwards
        for (int i = 0; i < count; i++) {
            sum += data[currentIdx - i];
        }
        return sum / count;
    }

    /**
     * An exponential moving average indicator.
     *
     * @param data The data from which the calculation is made in float[]. (0..currentIdx)
     * @param timePeriod The number of bars to calculate the indicator over.
     * @param currentIdx The index in the data array to calculate the indicator for.
     * @param indicatorValues The list of calculated indicator values in float[].
     * @return The indicator value.
     */
    public static float exponentialMovingAverage(float[] data, int timePeriod, int currentIdx, float[] indicatorValues) {

        // Float.compare treats every NaN as equal to Float.NaN, so this is a NaN test; a plain ==
        // against NaN is always false. A NaN already stored for this bar is passed through, which
        // lets the caller mark bars to skip.
        if (Float.compare(indicatorValues[currentIdx], Float.NaN) == 0) {
            return Float.NaN;
        }

        // With no earlier value to build on, the series is seeded with the raw value of this bar.
        if (currentIdx == 0 || (Float.compare(indicatorValues[currentIdx - 1], Float.NaN) == 0)) {
            return data[currentIdx];
        }

        // Weights the new value by 2/(timePeriod+1). For example, with timePeriod 9, value 10 and
        // previous 8, the result is (20 + 8*8) / 10 = 8.4.
        return (2 * data[currentIdx] + (timePeriod - 1) * indicatorValues[currentIdx - 1]) / (timePeriod + 1);
    }

    /**
     * A linear weighted moving average indicator. Applies increasing weight to values as they become more recent.
     *
     * @param data The data from which the calculation is made in float[]. (0..currentIdx)
     * @param timePeriod The number of bars to calculate the indicator over.
     * @param currentIdx The index in the data array to calculate the indicator for.
     * @return The indicator value.
     */
    public static float weightedMovingAverage(float[] data, int timePeriod, int currentIdx) {

        // Returns NaN until currentIdx reaches timePeriod. The window covers bars
        // currentIdx-timePeriod+1 through currentIdx.
        if (currentIdx < timePeriod) {
            return Float.NaN;
        }

        int startIdx = currentIdx - timePeriod;
        float averageSum = 0.0f;
        int periodSum = 0;

        for (int i = startIdx + 1; i <= currentIdx; i++) {
            // Weights run 1..timePeriod, oldest to newest. For example, with timePeriod 3, bars 3,
            // 4 and 5 get weights 1, 2 and 3, and periodSum is 6.
            int period = i - startIdx;
            averageSum += (data[i] * period);
            periodSum += period;
        }
        return averageSum / periodSum;
    }

    /**
     * A weighted moving average smoothing indicator.
     *
     * @param data The data from which the calculation is made in float[]. (0..currentIdx)
     * @param timePeriod The number of bars to calculate the indicator over.
     * @param dampingFactor The weight of the current value.
     * @param currentIdx The index in the data array to calculate the indicator for.
     * @param indicatorValues The list of calculated indicator values in float[].
     * @return The indicator value.
     */
    public static float weightedSmoothing(float[] data, float timePeriod, float dampingFactor, int currentIdx, float[] indicatorValues) {
        if (Float.compare(indicatorValues[currentIdx], Float.NaN) == 0) {
            return Float.NaN;
        }

        if (currentIdx == 0 || (Float.compare(indicatorValues[currentIdx - 1], Float.NaN) == 0)) {
            return data[currentIdx];
        }
        // The current value gets dampingFactor/timePeriod of the weight. For example, with
        // timePeriod 14 and dampingFactor 1, the result is (x + 13*prev) / 14.
        return (data[currentIdx] * dampingFactor + indicatorValues[currentIdx - 1] * ((timePeriod - dampingFactor))) / (timePeriod);

    }

    /**
     * An exponential smoothing indicator whose previous values are kept in double precision.
     *
     * @param data The data from which the calculation is made in float[]. (0..currentIdx)
     * @param dampingFactor The weight of the current value. A smaller value leads to a smoother indicator value.
     * @param currentIdx The index in the data array to calculate the indicator for.
     * @param indicatorValues The list of calculated indicator values in double[].
     * @return The indicator value.
     */
    public static double exponentialSmoothingDouble(float[] data, float dampingFactor, int currentIdx, double[] indicatorValues) {
        if (Float.compare(data[currentIdx], Float.NaN) == 0) {
            return Double.NaN;
        }

        if (Float.compare(dampingFactor, Float.NaN) == 0) {
            return Double.NaN;
        }

        if (currentIdx == 0 || (Double.compare(indicatorValues[currentIdx - 1], Double.NaN) == 0)) {
            return data[currentIdx];
        }

        return dampingFactor * data[currentIdx] + (1 - dampingFactor) * indicatorValues[currentIdx - 1];
    }

    /**
     * An exponential smoothing indicator. Useful for reducing noise in a series of data. A smaller coefficient value
     * leads to more smoothing, a larger coefficient leads to less smoothing.
     *
     * @param data The data from which the calculation is made in float[]. (0..currentIdx)
     * @param dampingFactor The weight of the current value. A smaller value leads to a smoother indicator value.
     * @param currentIdx The index in the data array to calculate the indicator for.
     * @param indicatorValues The list of calculated indicator values in float[].
     * @return The indicator value.
     */
    public static float exponentialSmoothing(float[] data, float dampingFactor, int currentIdx, float[] indicatorValues) {
        if (Float.compare(data[currentIdx], Float.NaN) == 0) {
            return Float.NaN;
        }

        if (Float.compare(dampingFactor, Float.NaN) == 0) {
            return Float.NaN;
        }

        if (currentIdx == 0 || (Float.compare(indicatorValues[currentIdx - 1], Float.NaN) == 0)) {
            return data[currentIdx];
        }

        return dampingFactor * data[currentIdx] + (1 - dampingFactor) * indicatorValues[currentIdx - 1];
    }

    /**
     * A way to reach back to previous bars.
     *
     * @param data The data from which the calculation is made in float[]. (0..currentIdx)
     * @param barsBack The number of bars to look back.
     * @param currentIdx The index in the data array to calculate the indicator for.
     * @return The indicator value.
     */
    public static float valueBarsAgo(float[] data, float barsBack, int currentIdx) {
        // A reach past the first bar is clamped to bar 0 rather than giving NaN.
        if (barsBack > currentIdx) {
            return data[0];
        }

        // A NaN barsBack fails the comparison above, so it arrives here.
        if (Float.compare(barsBack, Float.NaN) == 0 || barsBack > currentIdx) {
            return Float.NaN;
        }

        // A fractional barsBack is truncated after the subtraction. For example, currentIdx 10
        // with barsBack 2.5 gives (int) 7.5, which is index 7.
        return data[(int) (currentIdx - barsBack)];
    }

    /**
     * A slope indicator. This indicator performs a linear regression analysis over the last timePeriod bars and
     * returns the slope of the regression line.
     *
     * @param data The data from which the calculation is made in float[]. (0..currentIdx)
     * @param timePeriod The number of bars to calculate the indicator over.
     * @param currentIdx The index in the data array to calculate the indicator for.
     * @return The indicator value.
     */
    public static float linearRegressionSlope(float[] data, int timePeriod, int currentIdx) {
        // evenly spaced X data points
        float[] xArray = new float[data.length];
        for (int i = 0; i < xArray.length; i++) {
            // X values are 1-based bar positions, so the slope is the change in value per bar.
            xArray[i] = i + 1;
        }

        if (currentIdx + 1 < timePeriod) {
            return Float.NaN;
        }

        int startIdx = currentIdx - timePeriod + 1;
        // Only the oldest bar of the window is checked for NaN.
        if (Float.compare(data[startIdx], Float.NaN) == 0) {
            return Float.NaN;
        }

        float sumX = 0;
        float sumY = 0;

        for (int i = startIdx; i <= currentIdx; i++) {
            sumX += xArray[i];
            sumY += data[i];
        }

        float xBar = sumX / timePeriod;
        float yBar = sumY / timePeriod;

        float[] x = new float[timePeriod];
        float[] y = new float[timePeriod];

        for (int i = 0; i < y.length; i++) {
            // The window is copied newest first. Order does not affect the sums below.
            x[i] = xArray[currentIdx - i];
            y[i] = data[currentIdx - i];
        }

        // sums of cross deviations and squared x deviations
        float sumXY = 0;
        float sumXX = 0;

        for (int i = 0; i < x.length; i++) {
            sumXY += (x[i] - xBar) * (y[i] - yBar);
            double pow = Math.pow(x[i] - xBar, 2.0);
            // The double square is narrowed back to float by the compound assignment.
            sumXX += pow;
        }

        float r = 0;
        // A single-bar window has zero x deviation, so the slope is 0 rather than a division by
        // zero.
        if (sumXY != 0 && sumXX != 0) {
            r = (sumXY / sumXX);
        }

        return (float) r;
    }

    /**
     * The sum indicator function.
     *
     * @param data The data from which the calculation is made in float[]. (0..currentIdx)
     * @param timePeriod if 0, then sum everything from the start of the array up to currentIdx, otherwise, sum the
     *        last timePeriod values up to currentIdx
     * @param currentIdx The index in the data array to calculate the indicator for.
     * @return The indicator value.
     */
    public static float sum(float[] data, int timePeriod, int currentIdx) {
        int startIdx = 0;
        // A timePeriod of 0 sums the whole series. Math.max clamps a window that reaches before
        // bar 0.
        if (timePeriod != 0) {
            startIdx = Math.max(0, currentIdx - timePeriod + 1);
        }

        float sum = 0.0f;
        for (int i = startIdx; i <= currentIdx; i++) {
            sum += data[i];
        }
        return sum;
    }

    /**
     * Detects when a data series crosses over another data series: the previous point is below the other series and
     * the current point is above it.
     *
     * @param data The data from which the calculation is made in float[]. (0..currentIdx)
     * @param otherData The data from which the calculation is made in float[]. (0..currentIdx)
     * @param currentIdx The index in the data array to calculate the indicator for.
     * @return The indicator value.
     */
    public static float crossOver(float[] data, float[] otherData, int currentIdx) {

        // fast condition
        if (currentIdx == 0) {
            return Float.NaN;
        }

        float prevData = data[currentIdx - 1];
        float prevOtherData = otherData[currentIdx - 1];
        float currData = data[currentIdx];
        float currOtherData = otherData[currentIdx];

        // A NaN on either side at either bar gives no signal at all, not 0.
        if (Float.compare(prevData, Float.NaN) == 0 || Float.compare(prevOtherData, Float.NaN) == 0
                || Float.compare(currData, Float.NaN) == 0 || Float.compare(currOtherData, Float.NaN) == 0) {
            return Float.NaN;
        }

        // Both inequalities are strict, so touching or running equal on either bar is not a cross.
        if (prevData < prevOtherData && currData > currOtherData) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Calculates how many bars ago that the variable had a non-zero value.
     *
     * @param data The data from which the calculation is made in float[]. (0..currentIdx)
     * @param currentIdx The index in the data array to calculate the indicator for.
     * @return The indicator value.
     */
    public static float barsSince(float[] data, int currentIdx) {
        if (Float.compare(data[currentIdx], Float.NaN) == 0) {
            return Float.NaN;
        }

        // Returns 0 when the current bar is non-zero. A NaN met before any non-zero bar gives NaN,
        // and so does a series with no non-zero bar.
        for (int i = currentIdx; i >= 0; i--) {
            if (Float.compare(data[i], Float.NaN) == 0) {
                return Float.NaN;
            }
            if (data[i] != 0) {
                return currentIdx - i;
            }
        }
        return Float.NaN;
    }

    /**
     * Counts how many non-zeros are in the data series. If timePeriod is 0 (or NaN) the count covers the whole series
     * up to currentIdx.
     *
     * @param data The data from which the calculation is made in float[]. (0..currentIdx)
     * @param timePeriod The number of bars to calculate the indicator over.
     * @param currentIdx The index in the data array to calculate the indicator for.
     * @return The indicator value.
     */
    public static float countNonZero(float[] data, float timePeriod, int currentIdx) {
        if (Float.compare(timePeriod, Float.NaN) == 0) {
            timePeriod = 0;
        }

        int startIdx = 0;
        if (timePeriod != 0) {
            // A fractional timePeriod is truncated after the subtraction. For example, currentIdx
            // 10 and timePeriod 3.5 give 7.5, so the count starts at 7 and covers 4 bars.
            startIdx = (int) Math.max(0, currentIdx - timePeriod + 1);
        }

        int count = 0;
        for (int i = startIdx; i <= currentIdx; i++) {
            // NaN bars are skipped, not counted. A NaN would otherwise pass the != 0 test.
            if (Float.compare(data[i], Float.NaN) == 0) {
                continue;
            }
            if (data[i] != 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * States whether the conditional data series is true or false within the last period.
     *
     * @param data The data from which the calculation is made in float[]. (0..currentIdx)
     * @param timePeriod The number of bars to calculate the indicator over.
     * @param currentIdx The index in the data array to calculate the indicator for.
     * @return The indicator value.
     */
    public static float existsInPeriod(float[] data, float timePeriod, int currentIdx) {
        int startIdx = 0;
        if (timePeriod != 0) {
            startIdx = (int) Math.max(0, currentIdx - timePeriod + 1);
        }

        if (Float.compare(data[currentIdx], Float.NaN) == 0) {
            return Float.NaN;
        }

        boolean found = false;
        for (int i = startIdx; i <= currentIdx; i++) {
            // Only an exact 1 counts as true, not any non-zero value. An earlier NaN never equals
            // 1 and is ignored; only a NaN at currentIdx gives NaN.
            if (data[i] == 1) {
                found = true;
                break;
            }
        }
        return found ? 1 : 0;
    }

    /**
     * Takes two values and returns the one selected by the conditional value.
     *
     * @param condition The conditional value in float. A zero is considered false, while a non-zero value is true.
     * @param primaryData The value returned when the condition is true.
     * @param altData The value returned when the condition is false.
     * @return The indicator value.
     */
    public static float choose(float condition, float primaryData, float altData) {
        // A NaN condition selects neither value.
        if (Float.compare(condition, Float.NaN) == 0) {
            return Float.NaN;
        }
        return condition != 0 ? primaryData : altData;
    }

    /**
     * An indicator that indicates the lowest value in some timePeriod.
     *
     * @param data The data from which the calculation is made in float[]. (0..currentIdx)
     * @param timePeriod The number of bars to calculate the indicator over.
     * @param currentIdx The index in the data for which to calculate the indicator for.
     * @return The indicator value.
     */
    public static float lowest(float[] data, float timePeriod, int currentIdx)  {
        int startIdx = 0;
        if (timePeriod != 0) {
            startIdx = Math.max(0, (int) (currentIdx - timePeriod + 1));
        }

        if (Float.compare(data[currentIdx], Float.NaN) == 0) {
            return Float.NaN;
        }

        // An earlier NaN never compares less, so it is skipped. Only a NaN at currentIdx yields
        // NaN.
        float lowest = Float.MAX_VALUE;
        for (int i = startIdx; i <= currentIdx; i++) {
            if (data[i] < lowest) {
                lowest = data[i];
            }
        }
        return lowest;
    }

    /**
     * An indicator that indicates the highest value in some timePeriod.
     *
     * @param data The data from which the calculation is made in float[]. (0..currentIdx)
     * @param timePeriod The number of bars to calculate the indicator over.
     * @param currentIdx The index in the data array to calculate the indicator for.
     * @return The indicator value.
     */
    public static float highest(float[] data, float timePeriod, int currentIdx) {
        int startIdx = 0;
        if (timePeriod != 0) {
            startIdx = Math.max(0, (int) (currentIdx - timePeriod + 1));
        }

        if (Float.compare(data[currentIdx], Float.NaN) == 0) {
            return Float.NaN;
        }

        // -Float.MAX_VALUE is the most negative finite float. Float.MIN_VALUE is the smallest
        // positive float and would wrongly win over negative data.
        float highest = -Float.MAX_VALUE;
        for (int i = startIdx; i <= currentIdx; i++) {
            if (data[i] > highest) {
                highest = data[i];
            }
        }
        return highest;
    }

    /**
     * An indicator that picks the larger of two values.
     *
     * @param data1 The first value.
     * @param data2 The second value.
     * @return The indicator value.
     */
    public static float max(float data1, float data2) {
        if (Float.compare(data1, Float.NaN) == 0 || Float.compare(data2, Float.NaN) == 0) {
            return Float.NaN;
        }

        return Math.max(data1, data2);
    }

    /**
     * An indicator that picks the smaller of two values.
     *
     * @param data1 The first value.
     * @param data2 The second value.
     * @return The indicator value.
     */
    public static float min(float data1, float data2) {
        if (Float.compare(data1, Float.NaN) == 0 || Float.compare(data2, Float.NaN) == 0) {
            return Float.NaN;
        }

        return Math.min(data1, data2);
    }

    /**
     * An indicator that indicates if a value is between two other values.
     *
     * @param data The value to test.
     * @param value1 The first limiting value.
     * @param value2 The second limiting value.
     * @return The indicator value.
     */
    public static float between(float data, float value1, float value2) {
        if (Float.compare(data, Float.NaN) == 0 || Float.compare(value1, Float.NaN) == 0  || Float.compare(value2, Float.NaN) == 0 ) {
            return Float.NaN;
        }

        // The limits may come in either order, and both ends are inclusive.
        if (data >= Math.min(value1, value2) && data <= Math.max(value1, value2)) {
            return 1;
        } else {
            return 0;
        }
    }

    public static float conditionNumber(float data, int currentIdx) {
        // NaN maps to 0 here, unlike the comparisons, which give NaN.
        if (Float.compare(data, Float.NaN) == 0) {
            return 0;
        }
        return (data > 0) ? 1 : 0;
    }

    // 1 when currentIdx directly follows data, otherwise 0
    public static float isLastBar(int data, int currentIdx) {
        return (data + 1 == currentIdx) ? 1 : 0;
    }

    /**
     * Simulates the logical NOT operation on a value; a NaN or zero value gives 1, any other value gives 0.
     *
     * @param data The value to negate.
     * @return The indicator value.
     */
    public static float logicalNot(float data) {
        // NaN is treated as false, so its negation is 1.
        if (Float.compare(data, Float.NaN) == 0) {
            return 1;
        } else if (data != 0) {
            return 0;
        }

        return 1;
    }

    /**
     * Simulates the arithmetic AND operation, but on a price series, where anything relative to a NaN, the result is
     * NaN.
     *
     * @param data1 The first value.
     * @param data2 The second value.
     * @return The indicator value.
     */
    public static float logicalAnd(float data1, float data2) {
        if (Float.compare(data1, Float.NaN) == 0 || Float.compare(data2, Float.NaN) == 0) {
            return Float.NaN;
        }

        // Only an exact 1 is true, so a value of 2 gives 0 here, unlike choose and logicalNot.
        if (data1 == 1 && data2 == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Simulates the arithmetic AND operation over all given values; any NaN gives NaN.
     *
     * @param data The values to combine.
     * @return The indicator value.
     */

    public static float allTrue(float... data) {
        float result = 1;

        // All values are checked for NaN first, so a NaN anywhere wins over a 0 elsewhere. With no
        // arguments the result stays 1.
        for (int i = 0; i < data.length; i++)
            if (Float.compare(data[i], Float.NaN) == 0) {
                return Float.NaN;
            }

        for (int i = 0; i < data.length; i++) {
            // As in logicalAnd, only an exact 1 counts as true; once result is 0 it stays 0.
            result = (result != 0
                      && (((data[i] == 1)) ? true : false)
                      ? 1
                      : 0);
        }
        return result;
    }

    // NaN only when both values are NaN
    public static float logicalOr(float data1, float data2) {
        if (Float.compare(data1, Float.NaN) == 0 && Float.compare(data2, Float.NaN) == 0) {
            return Float.NaN;
        }

        // With one NaN operand, NaN == 1 is false, so the result depends only on the other value.
        if (data1 == 1 || data2 == 1) { // anything or 1 is true
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Compares two values and returns true if the left is less than the right.
     *
     * @param data1 The left value.
     * @param data2 The right value.
     * @return The indicator value.
     */
    public static float lessThan(float data1, float data2) {
        if (Float.compare(data1, Float.NaN) == 0 || Float.compare(data2, Float.NaN) == 0) {
            return Float.NaN;
        }

        return (data1 < data2) ? 1 : 0;
    }

    /**
     * Compares two values and returns true if the left is greater than the right.
     *
     * @param data1 The left value.
     * @param data2 The right value.
     * @return The indicator value.
     */
    public static float greaterThan(float data1, float data2) {
        if (Float.compare(data1, Float.NaN) == 0 || Float.compare(data2, Float.NaN) == 0) {
            return Float.NaN;
        }

        return (data1 > data2) ? 1 : 0;
    }

    /**
     * Compares two values and returns true if the left is greater than or equal to the right.
     *
     * @param data1 The left value.
     * @param data2 The right value.
     * @return The indicator value.
     */
    public static float greaterOrEqual(float data1, float data2) {
        if (Float.compare(data1, Float.NaN) == 0 || Float.compare(data2, Float.NaN) == 0) {
            return Float.NaN;
        }

        return (data1 >= data2) ? 1 : 0;

    }

    /**
     * Compares two values and returns true if the left is less than or equal to the right.
     *
     * @param data1 The left value.
     * @param data2 The right value.
     * @return The indicator value.
     */
    public static float lessOrEqual(float data1, float data2) {
        if (Float.compare(data1, Float.NaN) == 0 || Float.compare(data2, Float.NaN) == 0) {
            return Float.NaN;
        }

        return (data1 <= data2) ? 1 : 0;

    }

    /**
     * Compares two values and returns true if the left is equal to the right.
     *
     * @param data1 The left value.
     * @param data2 The right value.
     * @return The indicator value.
     */
    public static float equal(float data1, float data2) {
        if (Float.compare(data1, Float.NaN) == 0 || Float.compare(data2, Float.NaN) == 0) {
            return Float.NaN;
        }

        // Exact float equality, so values that differ only by rounding give 0.
        return (data1 == data2) ? 1 : 0;

    }

    /**
     * Centered simple moving average indicator.
     *
     * @param data The data from which the calculation is made in float[]. (0..currentIdx)
     * @param length The number of bars to center the indicator over.
     * @param currentIdx The index in the data array to calculate the indicator for.
     * @return The indicator value.
     */
    public static float centeredAverage(float[] data, float length, int currentIdx) {
        // An even length is widened to the next odd one so the window has a middle bar: 4 becomes
        // 5 and halfLength becomes 2.
        float fastLength = (length % 2 == 0) ? length + 1 : length;
        int halfLength = (int) (fastLength / 2);

        float[] dataWindow = new float[(int)fastLength];

        int startIdx = Math.max(currentIdx - halfLength, 0);
        int endIdx = Math.min(currentIdx + halfLength, data.length - 1);

        float sum = 0;

        // fill available points
        for (int i = startIdx; i <= endIdx; i++) {
            // A window slot is the bar's offset from currentIdx shifted by halfLength, so
            // currentIdx always lands in the middle slot.
            dataWindow[i - currentIdx + halfLength] = data[i];
            sum += data[i];
        }

        // average of the available points, used for the missing ones
        float fillWithValue = sum / (endIdx - startIdx + 1);

        // fill positions past the end of the data
        int index = endIdx - currentIdx + halfLength;
        for (int i = index + 1; i < fastLength; i++) {
            dataWindow[i] = fillWithValue;
        }

        // fill unavailable historical data
        for (int i = 0; i < halfLength - (currentIdx - startIdx); i++) {
            dataWindow[i] = fillWithValue;
        }

        sum = 0;
        for (int i = 0; i < fastLength; i++) {
            sum += dataWindow[i];
        }

        return sum / fastLength;
    }

    /**
     * An absolute value indicator.
     *
     * @param data The value.
     * @return The indicator value.
     */
    public static float abs(float data) {
        return Math.abs(data);
    }

    // one-based number of the bar at currentIdx
    public static float barCount(float[] data, int currentIdx) {

        return 1 + currentIdx;
    }

}
