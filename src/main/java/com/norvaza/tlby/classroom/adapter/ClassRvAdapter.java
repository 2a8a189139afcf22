/*
 * Binds ClassNoticeInfo items to item_class_rv rows: each row gets a Glide-loaded cover, a title,
 * an optional remark, a start-time line and a time label or live frame chosen by status. Row
 * clicks go through RxView with a one-second throttle and are reported by position to an
 * OnClickerListener set from outside. setDatas replaces the list contents and redraws. A Timer
 * task can periodically lower every item's begin time and then post to a Handler, so the redraw
 * runs on the Handler's thread rather than on the Timer thread.
 */
package com.norvaza.tlby.classroom.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.tlby.classroom.bean.response.ClassNoticeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class ClassRvAdapter extends BaseDataAdapter<ClassNoticeInfo> {

    private OnClickerListener onClickerListener;

    public void setOnClickerListener(OnClickerListener onClickerListener) {
        this.onClickerListener = onClickerListener;
    }

    public ClassRvAdapter(Context context, List<ClassNoticeInfo> datas) {
        super(context, R.layout.item_class_rv, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ClassNoticeInfo item, final int position) {
        ImageView headIcon = holder.getView(R.id.img_class);
        Glide.with(mContext).load(item.getWholeCoverPath()).into(headIcon);
        holder.setText(R.id.tv_title, item.getTitle());
        // A subscription is made on every bind; throttleFirst passes the first click and drops
        // further clicks within one second, so a double tap reports one click, using the position
        // captured when the row was bound.
        RxView.clicks(holder.getConvertView())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    if (onClickerListener != null) {
                        onClickerListener.onClick(position);
                    }
                });
        // TextUtils.isEmpty treats null and the empty string alike, so either hides tv_content;
        // setting visibility in both branches stops a recycled row from keeping the previous
        // item's state.
        if (TextUtils.isEmpty(item.getRemark())) {
            holder.setVisible(R.id.tv_content, false);
        } else {
            holder.setVisible(R.id.tv_content, true);
            holder.setText(R.id.tv_content, item.getRemark());
        }
        /**
         * 0：未开始
         1：已开始
         2:已结束
         */
        switch (item.getStatus()) {
            // Every branch sets both frame_zhibo and tv_time, so a reused row shows no leftovers;
            // status 0 with a countdown shows it with a starts-after suffix, and without one hides
            // both views.
            case 0://倒计时开始时间
                //如果有倒计时时间则显示，否则不显示
                if (!TextUtils.isEmpty(item.getCountdownTime())) {
                    holder.setVisible(R.id.frame_zhibo, false);

                    holder.setVisible(R.id.tv_time, true);
                    holder.setText(R.id.tv_time, item.getCountdownTime() + "后开始");
                } else {
                    holder.setVisible(R.id.frame_zhibo, false);
                    holder.setVisible(R.id.tv_time, false);
                }

                break;
            // Status 1 shows only the live frame and hides the time label.
            case 1:
                holder.setVisible(R.id.tv_time, false);
                holder.setVisible(R.id.frame_zhibo, true);
                break;
            // Catches 2 and any other status value; the countdown text is shown raw, without the
            // suffix used for status 0.
            default://已结束
                if (!TextUtils.isEmpty(item.getCountdownTime())) {
                    holder.setVisible(R.id.frame_zhibo, false);
                    holder.setVisible(R.id.tv_time, true);
                    holder.setText(R.id.tv_time, item.getCountdownTime());
                } else {
                    holder.setVisible(R.id.frame_zhibo, false);
                    holder.setVisible(R.id.tv_time, false);
                }
                break;
        }
        // This line is set for every status, including items that have already ended.
        holder.setText(R.id.tv_start_time, item.getAppShowStartTime() + "开始");

    }

    Timer timer;
    TimerTask timerTask;


    /**
     * Reuses the existing Timer and task when present; the task runs at once and then every 3000
     * ms, each run subtracting 60000 from every item's begin time, so after four runs (about 9
     * seconds) a value of 600000 becomes 360000.
     */
    private void initStartTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (mDatas != null && !mDatas.isEmpty()) {
                        for (int i = 0; i < mDatas.size(); i++) {
                            ClassNoticeInfo info = mDatas.get(i);
                            long countTime = info.getBeginTime();
                            info.setBeginTime(countTime - 60000);
                        }
                        // Posts only when the list is non-empty; handleMessage does not look at
                        // the what value 0.
                        handler.sendEmptyMessage(0);
                    }
                }
            };
        }
        if (timer != null && timerTask != null) {
            timer.schedule(timerTask, 0, 3000);
        }
    }

    /**
     * The no-argument Handler uses the Looper of the thread that created the adapter, and each
     * message redraws all rows rather than only the changed ones.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ClassRvAdapter.this.notifyDataSetChanged();
        }
    };

    public interface OnClickerListener {
        void onClick(int position);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen; a null argument makes addAll throw.
     */
    @Override
    public void setDatas(List<ClassNoticeInfo> mDatas) {
        if (this.mDatas == null) {
            this.mDatas = new ArrayList<>();
        }
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

}
