/*
 * Builds the ordered list of chart datasets to draw. When there is one dataset list for each entry
 * of chartAllType, each selected type's list is found by its position in chartAllType and appended
 * in selection order. A K-line chart built from basicNormInfoList goes first unless QSCY is
 * selected. Otherwise only the first dataset list is used.
 */
package com.norvaza.tlby.market.chart2;

import android.content.Context;

import com.quarator.chartlib.data.ChartDataSet;
import com.stock.chart.IndicatorChartFactory;
import com.stock.chart.model.indicator.BasicNormInfo;
import com.norvaza.kconfig.ChartType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartListBuilder {

    public static List<ChartDataSet> buildChartData(Context context,
                                                     List<List<ChartDataSet>> chartDatasList,
                                                     List<BasicNormInfo> basicNormInfoList,
                                                     ChartType[] chartAllType,
                                                     List<ChartType> chartTypeList) {
        List<ChartDataSet> list = new ArrayList<>();
        if (chartDatasList.size() == chartAllType.length) {
            List<ChartType> chartAllList = Arrays.asList(chartAllType);
            if (chartTypeList.contains(ChartType.QSCY)) {
                for (int i = 0; i < chartTypeList.size(); i++) {
                    // Every selected type must appear in chartAllType, because indexOf returns -1
                    // for a missing type and get then throws. For example, all types [A, B, C]
                    // with selection [C, A] append list 2 and then list 0.
                    list.addAll(chartDatasList.get(chartAllList.indexOf(chartTypeList.get(i))));
                }
            } else {
                // 未选 QSCY 时先加入基础 K 线图
                list.add(IndicatorChartFactory.buildKlineChart(context, basicNormInfoList));
                for (int i = 0; i < chartTypeList.size(); i++) {
                    list.addAll(chartDatasList.get(chartAllList.indexOf(chartTypeList.get(i))));
                }
            }
        } else {
            // The counts differ, so positions can't be matched to types here. chartDatasList needs
            // at least one element, or get(0) throws.
            list.addAll(chartDatasList.get(0));
        }
        return list;
    }
}
