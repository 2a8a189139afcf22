/*
 * Resizes each tab of a material TabLayout to the width of its label and spaces the tabs with
 * equal left and right margins. The work is posted to the layout's message queue so it runs after
 * the tabs exist. It reaches each label through reflection on the tab view's textView field, then
 * updates the tab's layout params.
 */
package com.norvaza.tlby.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zalvoro.chart.util.DensityUtil;

import java.lang.reflect.Field;

public class TabLayoutUtils {

    public static void setTabPadding(final TabLayout tabLayout, final int padding) {

        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // padding is given in dp and converted to pixels once; the same value is used
                    // on both sides of every tab.
                    int dp16 = DensityUtil.dp2px(tabLayout.getContext()
                            , padding);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        // This relies on the tab view class declaring a field named textView; if
                        // it does not, NoSuchFieldException stops the loop at that tab and the
                        // earlier tabs keep their changes.
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);
                        TextView textView = (TextView) mTextViewField.get(tabView);

                        // The tab's own padding is cleared so its width equals the label width set
                        // below.
                        tabView.setPadding(0, 0, 0, 0);

                        // use the text width, measuring it if not laid out yet
                        int width = 0;
                        width = textView.getWidth();
                        if (width == 0) {
                            // Before layout the width is 0, so the label is measured with
                            // unspecified specs to get its natural text width.
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }

                        // set the width to the tab
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp16;
                        params.rightMargin = dp16;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
