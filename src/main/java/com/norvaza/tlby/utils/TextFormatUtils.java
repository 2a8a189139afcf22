/*
 * Formats numbers and counts as text, and builds colored SpannableStrings from markers in plain
 * text: segments between dollar signs, six-digit codes followed by a name, and an at-sign prefix
 * up to the first colon. The span helpers split on the dollar sign with splitToList and find each
 * segment with indexOf, so a segment that also appears earlier in the text is colored at its first
 * occurrence.
 */
package com.norvaza.tlby.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextFormatUtils {

    /**
     * DecimalFormat patterns with grouping and two decimals; the signed one prints a leading + or
     * -, so 1234.5 gives +1,234.50.
     */
    public static final String signedMoneyFormat = "+#,##0.00;-#,##0.00";
    public static final String moneyFormat = "#,##0.00";

    public static int findSpaceAfterLastMatch(String text, String target, String head) {
        if (TextUtils.isEmpty(text)) return 0;
        int targetIndex = text.lastIndexOf(target);
        //未找到索引无需保留
        if (targetIndex < 0) return 0;
        //否则向后查询第一个空格索引
        for (; targetIndex < text.length(); targetIndex++) {
            if (text.charAt(targetIndex) == ' ') {
                return targetIndex;
            }
        }
        return 0;
    }

    /**
     * 将text分割成列表
     */
    public static List<String> splitToList(String text, String split) {
        // split takes a regular expression, so a separator such as $ must be escaped; String.split
        // drops trailing empty pieces.
        List<String> dataList = Arrays.asList(text.split(split));
        return dataList;
    }

    /**
     * 将text分割成Map
     */
    public static Map<String, String> splitToMap(String text, String strFenge, String strBieMen) {
        // Both separators are regular expressions. For "a=1&b=2&c" with "&" and "=", the result is
        // {a=1, b=2, c=""}, and a repeated key keeps its last value.
        String str_ret[] = text.split(strFenge);
        Map<String, String> map = new HashMap<String, String>();
        for (String st : str_ret) {
            String resultAli[] = st.split(strBieMen);
            map.put(resultAli[0], resultAli.length > 1 ? resultAli[1] : "");
        }
        return map;
    }

    /**
     * 将$$之间的文本加上颜色
     */
    public static SpannableString colorizeDollarSegments(SpannableString spannedString, int color) {
        String text = spannedString.toString();
        List<String> dataList = splitToList(text, "\\$");
        if (dataList == null || dataList.isEmpty()) return spannedString;//如果未匹配直接返回
        int count = dataList.size();
        for (int i = 0; i < count; i++) {
            String str = dataList.get(i);
            // Odd indexes hold the text between a pair of dollar signs: "buy $XY$ now" splits into
            // ["buy ", "XY", " now"], and XY is colored from 5 to 7 while the dollar signs stay in
            // the text.
            if (i % 2 == 1 && str != null) {//奇数索引正常情况下$$包裹的部分
                int colorStart = text.indexOf(str);
                int colorEnd = str.length() + colorStart;
                spannedString.setSpan(new ForegroundColorSpan(color),
                        colorStart, colorEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannedString;
    }

    /**
     * 使用正则表达式将用$$标志包裹的股票代码转换为用()标志包裹
     * 并使用指定颜色
     */
    public static SpannableString colorizeStockCodes(String text, int color) {
        List<String> dataList = splitToList(text, "\\$");
        if (dataList == null || dataList.size() == 1) {//未切分到字符串
            SpannableString spannedString = new SpannableString(text);
            return spannedString;
        }
        String newString = "";
        int count = dataList.size();

        List<String> stockNameList = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            String str = dataList.get(i);
            // A piece qualifies when it has an odd index and is six digits followed by a name:
            // "600000Bank" splits into ["", "Bank"] and becomes "Bank(600000)". Other pieces are
            // copied unchanged, and the dollar signs are dropped in both cases.
            String[] strArray = str.split("\\d{6}");
            if (strArray != null && strArray.length == 2 && strArray[0].length() == 0 && i % 2 == 1) {//股票名 +代码的结构
                String stockName = strArray[1];
                stockName = stockName + "(" + str.subSequence(0, str.length() - stockName.length()) + ")";
                newString = newString + stockName;
                stockNameList.add(stockName);
            } else {
                newString = newString + str;
            }
        }
        SpannableString spannableString = new SpannableString(newString);
        for (int i = 0; i < stockNameList.size(); i++) {
            String str = stockNameList.get(i);
            // indexOf finds the first occurrence, so when two converted names are identical, only
            // the first one is colored.
            int colorStart = newString.indexOf(str);
            int colorEnd = str.length() + colorStart;
            spannableString.setSpan(new ForegroundColorSpan(color),
                    colorStart, colorEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;

    }

    /**
     * 保留两位小数点
     */
    public static String formatTwoDecimals(double value) {
        DecimalFormat formator = new DecimalFormat("0.00");
        return formator.format(value);
    }

    /**
     * 数字格式化
     *
     * @param reg  格式
     * @param item 数
     */
    public static String formatWithPattern(String reg, double item) {
        DecimalFormat formator = new DecimalFormat(reg);
        return formator.format(item);
    }

    public static float fitTextSize(TextView textView, int width, String content) {
        // 10 pixels are reserved in addition to the horizontal padding; for a width of 200 with 10
        // pixels of padding on each side, the text must fit in 170.
        int canUseWidth = width - textView.getPaddingLeft() - textView.getPaddingRight() - 10;
        //设置字体
        if (canUseWidth > 0 && !TextUtils.isEmpty(content)) {
            TextPaint textPaint = new TextPaint(textView.getPaint());
            float textSize = textPaint.getTextSize();
            // Starting from the view's current size, the size shrinks one pixel at a time until
            // the measured content fits.
            while (textPaint.measureText(content) > canUseWidth) {
                textSize -= 1;
                textPaint.setTextSize(textSize);
            }
            //这样设置的textSize是包含一定边距的大小
            //而用textPaint则是真正的像素大小
            //所以需要使用设置真正的大小
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            return textSize;
        }
        // With no usable width or empty content, the view is left unchanged and its current pixel
        // size is returned.
        return textView.getPaint().getTextSize();
    }

    public static String formatDecimal(double decimal, String reg) {
        DecimalFormat formator = new DecimalFormat(reg);
        return formator.format(decimal);
    }

    public static SpannableString colorizeAtPrefix(String text, int color) {
        if (text.startsWith("@")) {
            String[] sp = text.split(":");
            SpannableString spannedString = new SpannableString(text);
            // Colors from the at-sign through the first colon, so "@bob: hi" colors "@bob:";
            // without a colon the whole text is colored, because the end is capped at the text
            // length.
            spannedString.setSpan(new ForegroundColorSpan(color),
                    0, Math.min(sp[0].length() + 1, text.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannedString;
        } else {
            return new SpannableString(text);
        }
    }

    /**
     * 格式化浏览和阅读量
     * 最大显示100万
     */
    public static String formatCountInWan(long readCount) {
        // Below 10000 the raw number is shown, and from 1000000 up a fixed cap is shown. In
        // between, the count is divided by 10000 and shown with one decimal: 15000 gives 1.5, and
        // 10400 gives 1.0, which is shortened to 1.
        if (readCount < 10000) {
            return String.valueOf(readCount);
        } else if (readCount >= 1000000) {
            return "100万";
        }

        String readCountParse = new DecimalFormat("0.0").format(readCount / 10000f) + "万";
        if (readCountParse.equals("1.0万")) {
            readCountParse = "1万";
        }
        return readCountParse;
    }
}
