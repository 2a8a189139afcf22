package com.zalvoro.chart.adapter;

import android.database.DataSetObserver;

import com.zalvoro.chart.bean.BaseData;

import java.util.List;

/**
 * Contract between a chart and its data. Mutating methods are expected to notify registered
 * observers so views redraw. Because indexOf reports a missing item as 0, a result of 0 does not
 * show that the item is the first one.
 */
public interface ChartDataAdapter<T extends BaseData> {
    /**
     * 获取数据集合元素个数
     *
     * @return 返回数据集合的大小
     */
    int getCount();

    /**
     * 根据指定的下标获取数据对象
     *
     * @param index 指定的下标值
     * @return 对应的下标的数据对象
     */
    T getItem(int index);

    /**
     * 获取指点范围的数据
     *
     * @param beginIndex 开始index
     * @param rangeSize  获取数量
     * @return 返回指定范围的数据集合
     */
    List<T> getRange(int beginIndex, int rangeSize);

    /**
     * 获取数据目标的下标
     *
     * @param index BaseData的实例对象
     * @return 返回数据的下标，不存在时返回0
     */
    int indexOf(T index);


    /**
     * 添加一系列的数据到数据头部
     *
     * @param dataList 需要添加的数据
     */
    void prependItems(List<T> dataList);

    /**
     * 清空已有数据并替换为新的数据
     * @param dataList 需要添加的数据
     */
    void replaceItems(List<T> dataList);

    /**
     * 用新数据的第一个元素替换最后一个数据
     * @param dataList 需要添加的数据
     */
    void replaceLastItem(List<T> dataList);

    /**
     * 数据发生改变时候调用，来说明数据有变化的时候表现状态完全改变
     */
    void notifyDataSetChanged();

    /**
     * 当数据对象集合元素排序或者改变之前的数据对象时候调用
     */
    void notifyDataSetInvalidated();


    /**
     * 注册数据观察者
     *
     * @param observer 数据观察者
     */
    void registerObserver(DataSetObserver observer);

    /**
     * 取消注册数据观察者
     *
     * @param observer 将需要取消的数据观察者取消
     */
    void unregisterObserver(DataSetObserver observer);


}
