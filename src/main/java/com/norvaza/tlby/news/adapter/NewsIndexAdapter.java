/*
 * Binds NewsInfo items into rows of the news_item_market_news layout and fills only tv_title with
 * each item's title. Row creation and list handling come from BaseDataAdapter.
 */
package com.norvaza.tlby.news.adapter;

import android.content.Context;

import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.tlby.news.bean.response.NewsInfo;

import java.util.List;

/**
 * 个股新闻列表
 */
public class NewsIndexAdapter extends BaseDataAdapter<NewsInfo> {

    public NewsIndexAdapter(Context context, List<NewsInfo> datas) {
        super(context, R.layout.news_item_market_news, datas);
    }

    @Override
    protected void convert(ViewHolder holder, NewsInfo item, int position) {
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
