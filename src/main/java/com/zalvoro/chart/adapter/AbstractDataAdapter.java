/*
 * Implements the observer half of ChartDataAdapter by routing registration and both notifications
 * to one private DataSetObservable, leaving storage and lookup to subclasses such as
 * ListDataAdapter.
 */
package com.zalvoro.chart.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.zalvoro.chart.bean.BaseData;

public abstract class AbstractDataAdapter<T extends BaseData> implements ChartDataAdapter<T>{
   /**
    * DataSetObservable 是Android为数据可监听源提供的一个便利类。
    *  它保持了对观察者的引用，并且提供了一个通知全部观察者
    *  并调用每个观察者的onChanged() 方法的方法
    */
    private final DataSetObservable dataSetObservable = new DataSetObservable();
    /**
     * DataSetObservable 的 notifyChanged()方法来通知观察者对数据的改变
     */
    @Override
    public void notifyDataSetChanged() {
        dataSetObservable.notifyChanged();
    }

    /**
     * DataSetObservable 的 notifyInvalidated()方法来通知观察者数据已失效
     */
    @Override
    public void notifyDataSetInvalidated() {
        dataSetObservable.notifyInvalidated();
    }

    @Override
    public void registerObserver(DataSetObserver observer) {
        // Android's Observable throws if the observer is null or already registered, and
        // unregistering one that was never registered also throws, so pair each register with
        // exactly one unregister.
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }
}
