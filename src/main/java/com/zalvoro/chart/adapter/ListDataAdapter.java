/*
 * Keeps chart data in the caller's own list rather than a copy, so edits made through
 * prependItems, replaceItems and replaceLastItem are visible to whoever built that list.
 * Prepending fires a change notice, while both replacements fire an invalidation notice.
 */
package com.zalvoro.chart.adapter;

import com.zalvoro.chart.bean.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Data adapter backed by a List.
 * @param <T> the data type
 */
public class ListDataAdapter<T extends BaseData> extends AbstractDataAdapter<T> {

	private List<T> items;

	public ListDataAdapter(List<T> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int index) {
		if (index < 0 || items == null || index >= items.size()) {
			throw new IndexOutOfBoundsException("Array index crossing or zero,position:" + index);
		}
		return items.get(index);
	}

	@Override
	public int indexOf(T index) {
		int temp_index = items.indexOf(index);
		return temp_index < 0 ? 0 : temp_index;
	}

	@Override
	public List<T> getRange(int beginIndex, int rangeSize) {
		int size = items.size();
		if (beginIndex > size)
			beginIndex = size;
		// Clamps the window to the list end: with 10 items, beginIndex 8 and rangeSize 5 become
		// rangeSize 2 and return items 8 and 9, while beginIndex 12 becomes 10 and yields an empty
		// list.
		if (size < beginIndex + rangeSize)
			rangeSize = size - beginIndex;

		List<T> src_list = items.subList(beginIndex, beginIndex+rangeSize);
		// Copies the subList view into a new ArrayList so the returned range stays usable after
		// the backing list is later changed.
		List<T> dest_list = new ArrayList<>();
		for (int i = 0;i < rangeSize;i++){
			dest_list.add(src_list.get(i));
		}
		return dest_list;
	}
	
	@Override
	public void prependItems(List<T> dataList) {
		if (dataList != null) {
			items.addAll(0, dataList);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public void replaceItems(List<T> dataList) {
		if (dataList != null){
			items.clear();
			items.addAll(dataList);
			this.notifyDataSetInvalidated();
		}
	}

	@Override
	public void replaceLastItem(List<T> dataList) {
		if (items != null && items.size() > 0) {
			items.remove(items.size() - 1);
			items.add(dataList.get(0));
			this.notifyDataSetInvalidated();
		}
	}
}
