/*
 * Vertical menu built from a MineIconInfo list: each call to setUserItemDatas drops the old rows
 * and inflates one row per entry, showing its icon and name. A click reports that row's index to a
 * single listener, which is looked up at click time, so it can be set before or after the data.
 */
package com.norvaza.tlby.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaza.tlby.R;
import com.norvaza.tlby.user.bean.response.MineIconInfo;

import java.util.List;

/**
 * 我的页面菜单列表：每项一行图标加名称，点击回调位置
 */
public class UserMainItemLinearLayout extends LinearLayout {

    private OnUserMainItemClickListener onUserMainItemClickListener;

    public UserMainItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setUserItemDatas(List<MineIconInfo> datas) {
        // Old rows are removed so repeated calls do not stack rows.
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            // With attachToRoot false the row gets layout params from this parent but is added
            // only by addView below; a null list throws here.
            View item = LayoutInflater.from(getContext()).inflate(R.layout.user_item_main_menu, this, false);
            ((ImageView) item.findViewById(R.id.iv_icon)).setImageResource(datas.get(i).getIconRes());
            ((TextView) item.findViewById(R.id.tv_name)).setText(datas.get(i).getName());
            // The lambda captures a fixed copy of the index, e.g. the third row always reports 2.
            final int position = i;
            item.setOnClickListener(v -> {
                if (onUserMainItemClickListener != null) {
                    onUserMainItemClickListener.onItemClick(position);
                }
            });
            addView(item);
        }
    }

    public void setOnUserMainItemClickListener(OnUserMainItemClickListener listener) {
        this.onUserMainItemClickListener = listener;
    }

    public interface OnUserMainItemClickListener {
        void onItemClick(int position);
    }
}
