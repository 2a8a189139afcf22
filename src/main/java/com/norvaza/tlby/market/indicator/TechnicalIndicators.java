package com.norvaza.tlby.market.indicator;

/**
 * 行情指标算法类。
 * 提供移动平均、指数平滑和逻辑运算等基础公式。
 */
public class TechnicalIndicators {
    /**
     * Simple moving average.
     *
     * @param data    data array
     * @param length  n
     * @param current current index
     * @return float result
     */
    public static float sma(float[] data, int length, int current) {
        float result = 0;
        int num = current + 1;
        int count = Math.min(length, num);
        // Until the window is full this returns NaN, so count always equals length in the loop
        // below.
        if (num < length) {
            return Float.NaN;
        }
        for (int i = 0; i < count; i++) {
            result += data[current - i];
        }
        return result / count;
    }


    /**
     * Exponential moving average.
     *
     * @param data    data array
     * @param length  n
     * @param current current index
     * @param result  Exponential moving average array
     * @return float result
     */
    public static float ema(float[] data, int length, int current, float[] result) {
        // Float.compare treats NaN as equal to itself, unlike ==, so this is the NaN test used
        // throughout. A NaN already placed in result at current makes this bar produce NaN.
        if (Float.compare(result[current], Float.NaN) == 0) {
            return Float.NaN;
        }
        // The first bar, or the first bar after a NaN, seeds the average with the raw value.
        if (current == 0 || Float.compare(result[current - 1], Float.NaN) == 0) {
            return data[current];
        } else {
            // This is smoothing with factor 2/(length+1). With length 9 it gives (2*x + 8*prev) /
            // 10.
            return (2 * data[current] + (length - 1) * result[current - 1]) / (length + 1);
        }
    }


    /**
     *  计算移动平均（加权）的函数。
     *
     * @param values  代表了数字序列的数组。
     * @param length  参数是周期的长度。
     * @param current 当前的索引。
     * @return 加权移动平均值。
     */
    public static float wma(float[] values, int length, int current) {
        if (current + 1 < length) {
            return Float.NaN;
        }
        float sumWeightedValues = 0;
        int sumWeights = 0;
        for (int i = current - length + 1; i <= current; i++) {
            // Weights run from 1 on the oldest bar to length on the newest. With length 3 the
            // weights are 1, 2, 3 and the divisor is 6.
            int weight = i - (current - length);
            sumWeightedValues += values[i] * weight;
            sumWeights += weight;
        }
        return sumWeightedValues / sumWeights;
    }


    /**
     * 用于计算数据序列的常规指数平滑。
     *
     * @param data      浮点值的数组，表示将计算平滑过程的数据序列。
     * @param smoothing 平滑系数。
     *                  它必须在0到1之间。
     *                  值越高，平滑效果就越不明显。
     * @return 指数平滑过程在当前索引的计算结果。
     */
    public static double exponentialSmoothingDouble(float[] data, float smoothing, int current, double[] result) {
        if (Float.compare(data[current], Float.NaN) == 0) {
            return Double.NaN;
        }
        if (Float.compare(smoothing, Float.NaN) == 0) {
            return Double.NaN;
        }
        // The first bar, or the first bar after a NaN result, starts the smoothing from the raw
        // value.
        if (current == 0 || Double.compare(result[current - 1], Double.NaN) == 0) {
            return data[current];
        } else {
            return smoothing * data[current] + (1 - smoothing) * result[current - 1];
        }
    }


    /**
     * 用于计算数据序列的常规指数平滑。
     *
     * @param data      浮点值的数组，表示将计算平滑过程的数据序列。
     * @param smoothing 平滑系数。
     *                  它必须在0到1之间。
     *                  值越高，平滑效果就越不明显。
     * @return 指数平滑过程在当前索引的计算结果。
     */
    public static float exponentialSmoothing(float[] data, float smoothing, int current, float[] result) {
        if (Float.compare(data[current], Float.NaN) == 0) {
            return Float.NaN;
        }
        if (Float.compare(smoothing, Float.NaN) == 0) {
            return Float.NaN;
        }
        if (current == 0 || Float.compare(result[current - 1], Float.NaN) == 0) {
            return data[current];
        } else {
            return smoothing * data[current] + (1 - smoothing) * result[current - 1];
        }
    }

    /**
     * 计算距离当前X个周期前的数值。
     * 例如 1 前面或2（前面两个周期）等。
     *
     * @param num     计算越前周期数
     * @param current 当前计算索引
     * @param data    原始序列数据
     * @return float
     */
    public static float valueBarsAgo(float[] data, float num, int current) {
        if (num > current) {
            // A lookback reaching before the first bar is clamped to data[0]. A fractional num is
            // truncated, so 1.5 at current 5 reads index 3.
            return data[0];
        } else if (Float.compare(num, Float.NaN) == 0 || num > current) {
            return Float.NaN;
        } else {
            return data[(int) (current - num)];
        }
    }

    /**
     * 计算数据序列的线性回归斜率值。
     *
     * @param values 代表数字序列的数组。
     * @param length 参数是周期的长度。
     * @param i      当前的索引。
     * @return 线性回归斜率的值。
     */
    public static float linearRegressionSlope(float[] values, int length, int i) {
        // X coordinates are 1-based bar positions, so the slope is the change in value per bar.
        // For values 2, 4, 6 it is 2.
        float[] positions = new float[values.length];
        for (int position = 0; position < positions.length; position++) {
            positions[position] = position + 1;
        }
        if (i + 1 < length) {
            return Float.NaN;
        } else {
            int current = i - length + 1;
            // Only the oldest bar of the window is tested for NaN.
            if (Float.compare(values[current], Float.NaN) == 0) {
                return Float.NaN;
            } else {
                float x = 0;
                float y = 0;
                for (int j = current; j <= i; j++) {
                    x += positions[j];
                    y += values[j];
                }
                x = x / length;
                y = y / length;
                float[] tempX = new float[length];
                float[] tempY = new float[length];
                for (int j = 0; j < length; j++) {
                    tempX[j] = positions[i - j];
                    tempY[j] = values[i - j];
                }
                float s1 = 0;
                float s2 = 0;
                for (int j = 0; j < tempX.length; j++) {
                    s1 += (tempX[j] - x) * (tempY[j] - y);
                    s2 += Math.pow((tempX[j] - x), 2);
                }
                // A window of length 1 has no spread in x, so it returns 0 instead of dividing by
                // zero.
                return (s1 == 0 || s2 == 0) ? 0 : s1 / s2;
            }
        }
    }

    /**
     * 计算数据序列的总和。
     *
     * @param data    数字序列的数组。
     * @param num     参数是周期的长度，将计算到哪个数字。
     * @param current 当前的索引。
     * @return 序列已计算的总和。
     */
    public static float sum(float[] data, int num, int current) {
        float result = 0;
        int start = 0;
        if (num != 0) {
            // A num of 0 sums from index 0. A window longer than the history is clamped to start
            // at 0. With num 3 and current 5, indices 3 to 5 are summed.
            start = Math.max(0, current - num + 1);
        }
        for (int i = start; i <= current; i++) {
            result += data[i];
        }
        return result;
    }

    /**
     * 用于确定一个序列的值是否在某一特定点上穿越另一个序列的值。
     * 表示上升穿越。
     *
     * @param firstSeries  一个代表数字序列的数组。
     * @param secondSeries 一个代表数字序列的数组。
     * @param index        一个定义穿越点的整数。
     * @return 上穿时返回1，否则返回0。
     */
    public static float crossOver(float[] firstSeries, float[] secondSeries, int index) {
        if (index == 0) {
            return Float.NaN;
        }

        // 在穿越点之前的周期内和穿越点的数值
        float firstSeriesPrev = firstSeries[index - 1];
        float secondSeriesPrev = secondSeries[index - 1];
        float firstSeriesCurr = firstSeries[index];
        float secondSeriesCurr = secondSeries[index];

        // A NaN on either side, at either bar, gives NaN rather than 0.
        if (Float.compare(firstSeriesPrev, Float.NaN) == 0
                || Float.compare(secondSeriesPrev, Float.NaN) == 0
                || Float.compare(firstSeriesCurr, Float.NaN) == 0
                || Float.compare(secondSeriesCurr, Float.NaN) == 0) {
            return Float.NaN;
        }
        // Both comparisons are strict. Touching or staying equal on either bar does not count as a
        // cross.
        if ((firstSeriesPrev < secondSeriesPrev) && (firstSeriesCurr > secondSeriesCurr)) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * 用于计算0到1的二元模式中最近一次匹配事件的具体数量条。
     * 例如在0,0,0,1,0,0,0中，barsSince为3。
     *
     * @param binary  一个代码二进制模式的数组。
     * @param current 当前的索引。
     * @return 代表从最近一次“1”出现以来的条数。
     */
    public static float barsSince(float[] binary, int current) {
        float barsSince = Float.NaN;
        if (Float.compare(binary[current], Float.NaN) == 0) {
            return barsSince;
        }
        // Any nonzero value counts as a hit, and a hit at current returns 0. If a NaN is reached
        // first, or no hit exists back to index 0, the result is NaN.
        for (int i = current; i >= 0; i--) {
            if (Float.compare(binary[i], Float.NaN) == 0) {
                return barsSince;
            }
            if (binary[i] != 0) {
                barsSince = current - i;
                break;
            }
        }
        return barsSince;
    }


    /**
     * 用于统计在指定的一段时间内，布尔条件或事件在某一序列值中出现的总次数。
     *
     * @param booleanSeries 一个代码二进制模式的数组。
     * @param period        参数是周期的长度。
     * @param current       当前的索引。
     * @return 匹配的数量。
     */
    public static float count(float[] booleanSeries, float period, int current) {
        if (Float.compare(period, Float.NaN) == 0) {
            // A NaN period falls back to 0, which counts over the whole history back to index 0.
            period = 0;
        }
        int matchCount = 0;
        int current2 = 0;
        if (period != 0) {
            current2 = (int) Math.max(0, current - period + 1);
        }
        for (int i = current2; i <= current; i++) {
            // NaN entries are skipped, and any nonzero value counts as a match.
            if (Float.compare(booleanSeries[i], Float.NaN) != 0 && booleanSeries[i] != 0) {
                matchCount++;
            }
        }
        return matchCount;
    }

    /**
     * 用于检查一个布尔条件在最近一定周期数内是否对一个二进制模式的数组成立。
     *
     * @param binary  一个代码二进制模式的数组。
     * @param period  参数是周期的长度。
     * @param current 当前计算数的索引。
     * @return 成立时返回1，否则返回0。
     */
    public static float exist(float[] binary, float period, int current) {
        float truth = 0;
        int current2 = 0;
        // A period of 0 scans from index 0. A NaN period also ends at 0, because (int) NaN is 0.
        if (period != 0) {
            current2 = (int) Math.max(0, current - period + 1);
        }

        // 确保当前位置的二元数据不为NaN
        if (Float.compare(binary[current], Float.NaN) == 0) {
            return Float.NaN;
        }
        for (int i = current2; i <= current; i++) {
            // Only exactly 1.0 counts as true here, unlike count, which accepts any nonzero value.
            if (binary[i] == 1.0f) {
                truth = 1;
                break;
            }
        }
        return truth;
    }

    /**
     * 用于根据指定的条件或状态返回两种不同的值中的一个。
     *
     * @param condition 判断的条件数值。
     * @param yes       当condition为真（true）时计算结果。
     * @param no        当condition为假（false）时计算结果。
     * @return 返回结果。
     */
    public static float iif(float condition, float yes, float no) {
        if (Float.compare(condition, Float.NaN) == 0) {
            return Float.NaN;
        }
        // Any nonzero condition selects yes. NaN propagates as NaN.
        return (condition != 0.0f) ? yes : no;
    }


    /**
     * 用于在指定的范围内，找出最小值。
     *
     * @param values  数字序列。
     * @param period  参数代码的是周期的长度。
     * @param current 当前计算数的索引。
     * @return 返回设置period范围内的最小值。
     */
    public static float lowest(float[] values, float period, int current) {
        int current2 = 0;
        if (period != 0) {
            current2 = Math.max(0, (int) (current - period + 1));
        }

        // NaN values inside the window are passed over, since every comparison with NaN is false.
        // Only a NaN at current gives NaN.
        if (Float.compare(values[current], Float.NaN) == 0) {
            return Float.NaN;
        }
        float min;
        min = Float.MAX_VALUE;
        for (int i = current2; i <= current; i++) {
            if (values[i] < min) {
                min = values[i];
            }
        }
        return min;

    }


    /**
     * 用于在指定的范围内，找出最大值。
     *
     * @param values  数字序列。
     * @param period  参数代码的是周期的长度。
     * @param current 当前计算数的索引。
     * @return 返回设置period范围内的最大值。
     */
    public static float highest(float[] values, float period, int current) {
        int current2 = 0;
        if (period != 0) {
            current2 = Math.max(0, (int) (current - period + 1));
        }
        if (Float.compare(values[current], Float.NaN) == 0) {
            return Float.NaN;
        }
        float max;
        // -Float.MAX_VALUE is the most negative float. Float.MIN_VALUE is the smallest positive
        // float and would not serve as a start value here.
        max = -Float.MAX_VALUE;
        for (int i = current2; i <= current; i++) {
            if (values[i] > max) {
                max = values[i];
            }
        }
        return max;
    }


    /**
     * 两点间的较大值。
     *
     * @param x 第一点。
     * @param y 第二点。
     * @return 较大值。
     */
    public static float maxValue(float x, float y) {
        if (Float.compare(x, Float.NaN) == 0 || Float.compare(y, Float.NaN) == 0) {
            return Float.NaN;
        }
        return Math.max(x, y);
    }


    /**
     * 两点间的较小值。
     *
     * @param x 第一点。
     * @param y 第二点。
     * @return 较小值。
     */
    public static float minValue(float x, float y) {
        if (Float.compare(x, Float.NaN) == 0 || Float.compare(y, Float.NaN) == 0) {
            return Float.NaN;
        }
        return Math.min(x, y);
    }


    /**
     * 用于测试一个数值是否位于两个其他数值之间。
     *
     * @param value 想要判断在其中的数值。
     * @param lower 第一个数值，代表范围的一个边界。
     * @param upper 第二个数值，代表范围的另一个边界。
     * @return 位于范围内返回1，否则返回0。
     */
    public static float between(float value, float lower, float upper) {
        if (Float.compare(value, Float.NaN) == 0
                || Float.compare(lower, Float.NaN) == 0
                || Float.compare(upper, Float.NaN) == 0) {
            return Float.NaN;
        }
        // The bounds may be given in either order, and both ends are inclusive.
        if ((value >= Math.min(lower, upper)) && (value <= Math.max(lower, upper))) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * 用于判断一个数值是否是正数。
     *
     * @param value   被判断的数值。
     * @param current 当前计算数的索引，本函数不使用。
     * @return 如果为正数，将返回true。
     */
    public static float isPositive(float value, int current) {
        if (Float.compare(value, Float.NaN) == 0) {
            // A NaN input gives 0 rather than NaN.
            return 0;
        }
        return value > 0 ? 1 : 0;
    }


    /**
     * 用于计算数据序列。
     *
     * @param data    数据序列，用于平滑的数据序列。
     * @param length  参数是周期的长度。
     * @param weight  一个参数，用于调整潜在的平滑效果。
     * @param current 当前计算的索引。
     * @param result  在之前计算平滑后的新结果（可能是指平滑操作后的数据）。
     * @return 平滑过程中计算出的结果值。
     */
    public static float weightedSmooth(float[] data, float length, float weight, int current, float[] result) {
        if (Float.compare(result[current], Float.NaN) == 0) {
            return Float.NaN;
        }
        // The first bar, or the first bar after a NaN, seeds the series with the raw value.
        if (current == 0 || Float.compare(result[current - 1], Float.NaN) == 0) {
            return data[current];
        } else {
            // With length 3 and weight 1 this is (x + 2*prev) / 3. Length must be nonzero.
            return (weight * data[current] + (length - weight) * result[current - 1]) / length;
        }
    }


    /**
     * 对数据序列的中心值计算移动平均值的函数。
     *
     * @param data    数据序列，即需要进行移动计算中心值的。
     * @param length  参数是周期的长度。
     * @param current 当前的索引。
     * @return 移动平均值。
     */
    public static float centeredAverage(float[] data, float length, int current) {
        // An even length is raised to the next odd one so the window is symmetric around current;
        // length 4 becomes 5 with two bars on each side.
        float middle = 0;
        if (length % 2 == 0) {
            length += 1;
        }
        int lengthHalf = (int) (length / 2);
        float[] temp = new float[(int) length];
        int min = Math.max(current - lengthHalf, 0);
        int max = Math.min(current + lengthHalf, data.length - 1);
        float sum = 0;
        for (int i = min; i <= max; i++) {
            temp[i - current + lengthHalf] = data[i];
            sum += data[i];
        }
        float tempValue = sum / (max - min + 1);
        // Window slots that fall past either end of data are filled with the mean of the bars that
        // exist. At current 0 with length 3 and data starting 3, 6, the slots are 4.5, 3, 6 and
        // the result is 4.5.
        for (int i = max - current + lengthHalf + 1; i < length; i++) {
            temp[i] = tempValue;
        }
        for (int i = 0; i < lengthHalf - (current - min); i++) {
            temp[i] = tempValue;
        }
        for (int i = 0; i < length; i++) {
            middle += temp[i];
        }
        return middle / length;
    }

    /**
     * 计算一个浮点数的绝对值的函数。
     *
     * @param a 任意浮点数
     * @return 返回计算后结果。
     */
    public static float abs(float a) {
        return Math.abs(a);
    }


    /**
     * 一个逻辑运算，返回两个输入信号都成立为true时返回true，任一为false则整体逻辑判为false。
     *
     * @param x 一个信号值。
     * @param y 另一个信号值。
     * @return 如果输入信号只要一个为false，整体逻辑即为false。
     */
    public static float and(float x, float y) {
        if (Float.compare(x, Float.NaN) == 0 || Float.compare(y, Float.NaN) == 0) {
            return Float.NaN;
        }
        // Only exactly 1 counts as true here, so 2 and 1 gives 0.
        return (x == 1 && y == 1) ? 1 : 0;
    }


    /**
     * 用于确保多个布尔表达式中的每一个都身为真。
     *
     * @return 如果所有表达式都为真，函数返回true
     */
    public static float allTrue(float... values) {
        for (int i = 0; i < values.length; i++) {
            if (Float.compare(values[i], Float.NaN) == 0) {
                return Float.NaN;
            }
        }
        // With no arguments this returns 1.
        boolean result = true;
        for (int i = 0; i < values.length; i++) {
            result = result && (values[i] == 1);
        }
        return result ? 1 : 0;
    }


    /**
     * 用于检查是否有任何一个布尔表达式或条件成立。
     *
     * @param x 一个条件或布尔信号值。
     * @param y 另一个条件或布尔信号值。
     * @return 函数会返回true
     */
    public static float or(float x, float y) {
        // NaN is returned only when both inputs are NaN. With one NaN, the result depends on
        // whether the other is exactly 1.
        if (Float.compare(x, Float.NaN) == 0
                && Float.compare(y, Float.NaN) == 0) {
            return Float.NaN;
        }

        return (x == 1 || y == 1) ? 1 : 0;
    }


    /**
     * 返回信号值的相反布尔值。
     * 信号值为数字类型，通常被认为是一个 0（false）或非零（true）的表示。
     * 如果信号为 0，则返回 1（true），而如果信号为非零值。
     *
     * @param signal 要操作的信号值。
     * @return 如果信号为0，返回true；否则返回false。
     */
    public static float not(float signal) {
        if (Float.compare(signal, Float.NaN) == 0) {
            // A NaN signal is treated like 0 and gives 1.
            return 1;
        }
        return signal != 0 ? 0 : 1;
    }


    /**
     * 判断一个值是否小于另一个值。
     *
     * @param x 第一个值。
     * @param y 第二个值。
     * @return 如果第一个值小于第二个值，返回true；否则返回false。
     */
    public static float lessThan(float x, float y) {
        if (Float.compare(x, Float.NaN) == 0 || Float.compare(y, Float.NaN) == 0) {
            return Float.NaN;
        }
        return x < y ? 1 : 0;
    }


    /**
     * 判断一个值是否大于另一个值。
     *
     * @param x 第一个值。
     * @param y 第二个值。
     * @return 如果第一个值大于第二个值，返回 true；否则返回 false。
     */
    public static float greaterThan(float x, float y) {
        if (Float.compare(x, Float.NaN) == 0 || Float.compare(y, Float.NaN) == 0) {
            return Float.NaN;
        }
        return x > y ? 1 : 0;
    }


    /**
     * 用于判断一个数是否大于等于另一个数。
     *
     * @param x 第一个被比较的数。
     * @param y 第二个被比较的数。
     * @return 返回一个布尔值，指示第一个数是否大于等于第二个数。
     */
    public static float greaterOrEqual(float x, float y) {
        if (Float.compare(x, Float.NaN) == 0 || Float.compare(y, Float.NaN) == 0) {
            return Float.NaN;
        }
        return x >= y ? 1 : 0;
    }


    /**
     * 用于判断一个数是否小于等于另一个数。
     *
     * @param x 第一个被比较的数。
     * @param y 第二个被比较的数。
     * @return 返回一个布尔值，指示第一个数是否小于等于第二个数。
     */
    public static float lessOrEqual(float x, float y) {
        if (Float.compare(x, Float.NaN) == 0 || Float.compare(y, Float.NaN) == 0) {
            return Float.NaN;
        }
        return x <= y ? 1 : 0;
    }


    /**
     * 判断两个值是否相等。
     *
     * @param x 第一个值。
     * @param y 第二个值。
     * @return 如果两个值相等，返回 true；否则返回 false。
     */
    public static float equal(float x, float y) {
        if (Float.compare(x, Float.NaN) == 0 || Float.compare(y, Float.NaN) == 0) {
            return Float.NaN;
        }
        // This is exact float equality, with no tolerance.
        return x == y ? 1 : 0;
    }


    /**
     * 用来判断角标是否相邻。
     *
     * @param currentIndex 一个表示当前索引值的整数。
     * @param targetIndex  一个表示目标索引值的整数。
     * @return 相邻返回1，否则返回0。
     */
    public static float isNextIndex(int currentIndex, int targetIndex) {
        return currentIndex + 1 == targetIndex ? 1 : 0;
    }


    /**
     * 返回当前角标+1。
     *
     * @param current 一个表示当前索引值的整数。
     * @return 当前索引加1。
     */
    public static float indexPlusOne(float[] data, int current) {
        return current + 1;
    }
}
