/*
 * Turns touch input on the chart into changes of the visible window over the data list and into a
 * crosshair overlay. onTouchEvent tracks the touch, multi-touch and long-press flags, then passes
 * every event to a gesture detector and a scale detector, whose callbacks come back into this
 * class. Horizontal drags and fling-driven scrollTo calls shift startIndex through moveStartIndex,
 * one step per column width (view width divided by displayCount), and pinch spans change
 * displayCount through zoomWithOffset. A long press stores a copy of the event so onDraw can draw
 * the crosshair and touch values, and a delayed task hides it after the finger lifts. Range,
 * indicator and crosshair listeners are told of the changes, and the adapter is notified so the
 * charts redraw.
 */
package com.zalvoro.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.core.view.GestureDetectorCompat;

import com.zalvoro.chart.bean.ChartItem;
import com.zalvoro.chart.listener.OnChartTypeListener;
import com.zalvoro.chart.listener.OnIndexChangeListener;
import com.zalvoro.chart.listener.OnItemSelectListener;
import com.zalvoro.chart.listener.OnPositionSelectListener;
import com.zalvoro.chart.listener.OnRangeChangeListener;
import com.zalvoro.chart.listener.OnVisibilityListener;
import com.zalvoro.chart.render.CandleChart;
import com.zalvoro.chart.render.ChartBase;
import com.zalvoro.chart.render.CrosshairChart;
import com.scwang.smartrefresh.layout.PriorityScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加缩放、手势监听
 */
public abstract class ScaleAndScrollView extends KBaseView implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener, PriorityScroller {

    /**
     * 滑动时通知最后一个可见数据的监听器
     */
    private OnItemSelectListener slidingListener;

    /**
     * 十字坐标线的绘制逻辑，包含长按或点击事件时的坐标线绘制
     */
    protected CrosshairChart crossAxisDrawer;

    /**
     * 是否处于长按状态
     */
    protected boolean longPressing = false;
    /**
     * 松开手指后，十字线自动消失的延迟时间
     */
    protected int hideDelay = 2000;
    /**
     * 第一个触摸点的ID
     */
    private int activePointerId;
    /**
     * 是否处于触摸状态
     */
    protected boolean touching = false;
    /**
     * 是否多手指触摸
     */
    private boolean multiTouch = false;
    /**
     * 是否支持滑动
     */
    private boolean scrollEnabled = true;
    /**
     * 是否支持缩放
     */
    protected boolean scaleEnabled = true;
    /**
     * Gets every event from onTouchEvent and, during intercept checks, from onInterceptTouchEvent;
     * its callbacks are this class's onDown, onScroll, onLongPress, onFling and onSingleTapUp.
     */
    protected GestureDetectorCompat gestureDetector;
    /**
     * Reports pinches back to onScaleBegin and onScale, which turn span changes into displayCount
     * changes.
     */
    protected ScaleGestureDetector scaleDetector;
    /**
     * 系统的最小滑动距离
     */
    protected int touchSlop;
    /**
     * 滑动模式：记录上一次Touch事件的X坐标
     */
    private float lastTouchX = 0f;
    /**
     * Scroll position at which the window was last shifted; scrollTo measures each new x against
     * it, so fling steps smaller than a column add up until they pass one column width.
     */
    private int scrollX = 0;


    /**
     * Horizontal pinch span at the last applied zoom step; it is reset in onScaleBegin and moves
     * only when a step is taken.
     */
    private float lastSpan = 0f;
    /**
     * Fraction of a column width the span must change by for one zoom step: with 0.5 and 20 px
     * columns, each 10 px of span change alters displayCount by one.
     */
    protected float scaleSensitivity = 0.5f;
    /**
     * Set once a drag is mainly horizontal and cleared on up or cancel; while set, move events and
     * later vertical scroll steps keep the parent from intercepting.
     */
    private boolean horizontalScrolling = false;
    /**
     * Runs flings; computeScroll reads its position and hands it to scrollTo.
     */
    private OverScroller scroller;
    /**
     * Starts false; onFling starts a fling only when this and scrolling are both enabled.
     */
    private boolean flingEnabled = false;

    /**
     * 数据改变监听器
     */
    private List<OnItemChangeListener> itemChangeListeners = new ArrayList<>();

    /**
     * 主图指标改变时的监听器
     */
    protected List<OnChartTypeListener> mainNormListeners = new ArrayList<>();

    /**
     * 可见范围起始位置改变监听器
     */
    private OnRangeChangeListener chartChangeListener;

    /**
     * 副图指标切换监听器
     */
    protected OnIndexChangeListener chartNormListener;

    /**
     * 第二副图指标切换监听器
     */
    protected OnPositionSelectListener child2NormListener;

    /**
     * 十字线显示、隐藏监听器
     */
    private OnVisibilityListener crossAxisListener;

    public ScaleAndScrollView(Context context) {
        this(context,null);
    }

    public ScaleAndScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ScaleAndScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDetectors();
    }

    /**
     * All constructors reach this through the three-argument one, so the detectors and scroller
     * exist before the first touch event.
     */
    private void initDetectors() {
        gestureDetector = new GestureDetectorCompat(getContext(), this);
        scaleDetector = new ScaleGestureDetector(getContext(), this);
        scroller = new OverScroller(getContext());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * During a long press, reports the item under the stored x to the item listeners, then draws
     * the lower charts' touch values and the crosshair; otherwise the lower charts show the newest
     * item's values.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(isLongPressing()) {
            // longPressing can be set before any event is stored, because onLongPress skips events
            // with negative x, so drawing stops here.
            if(longPressEvent == null) {
                return;
            }

            // onItemBound runs inside the draw pass, so item listeners are notified on each redraw
            // while the long press lasts.
            if(null!=dataList && !dataList.isEmpty()){
                onItemBound(upDraw.getItemAt(longPressEvent.getX()));
            }

            downDraw.drawTouch(canvas, longPressEvent);
            if(down2Draw!=null) down2Draw.drawTouch(canvas,longPressEvent);
            crossAxisDrawer.onDraw(canvas, dataList, longPressEvent);
        } else {
            if(null!=dataList && !dataList.isEmpty()){
                // Outside a long press, the last element of dataList supplies the values shown in
                // the lower charts.
                ChartItem item = dataList.get(dataList.size() - 1);
                downDraw.drawItem(canvas, item);
                if(down2Draw!=null) down2Draw.drawItem(canvas,item);
            }
        }
    }

    /**
     * 根据控件尺寸设置十字线的绘制区域
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The crosshair area excludes padding: with width 400, height 300 and padding 10 on each
        // side the rect runs from 10,10 to 390,290. crossAxisDrawer is used here without a null
        // check, so it must be set before the first layout.
        super.onSizeChanged(w, h, oldw, oldh);
        int l = getPaddingLeft();
        int r = getPaddingRight();
        int t = getPaddingTop();
        int b = getPaddingBottom();
        RectF rectF = new RectF(l,t,viewWidth - r,viewHeight - b);
        crossAxisDrawer.setBounds(rectF);
        crossAxisDrawer.setBounds2(rectF);
        crossAxisDrawer.setTopPadding(upRatio);
        crossAxisDrawer.setHeight(middleRatio);
        crossAxisDrawer.setScale(downRatio);
        crossAxisDrawer.setLabelOffset(bottomRatio);
        crossAxisDrawer.setOffset(middle2Ratio);
        crossAxisDrawer.setCellWidth(down2Ratio);
    }

    /**
     * Copy made with MotionEvent.obtain so it stays valid after dispatch; onDraw places the
     * crosshair at it, and scheduleHide hands it to the drawer when the crosshair is hidden.
     */
    private MotionEvent longPressEvent;

    @Override
    public boolean onDown(MotionEvent e) {
        // Drag origin that onScroll measures distance from.
        lastTouchX = e.getX();
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    /**
     * A tap while the crosshair is shown only hides it. Otherwise a tap inside a chart's bounds
     * switches that chart's indicator: the first lower chart steps childPosition, the second steps
     * child2Position, and the main chart calls initView and reports its indicator type.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if(isLongPressing()) {
            longPressing = false;
            if(crossAxisListener != null) crossAxisListener.onHide();
        }else {

            if(downDraw!=null){
                if (downDraw.getBounds()!=null && downDraw.getBounds().contains(e.getX(),e.getY())) {
                    // Wraps back to the first entry after the last: with 3 entries, position 2
                    // becomes 3 and then 0.
                    childPosition++;
                    childPosition = childPosition % downDraws.size();
                    // setChildPosition also refreshes the crosshair's chart references before the
                    // adapter redraws.
                    setChildPosition(childPosition);
                    adapter.notifyDataChanged();
                    if (chartNormListener != null) {
                        chartNormListener.onIndexChanged(childPosition);
                    }
                }
            }

            if(down2Draw!=null){
                if( down2Draw.getBounds()!=null && down2Draw.getBounds().contains(e.getX(),e.getY())) {
                    child2Position++;
                    child2Position = child2Position % downDraws.size();
                    setChild2Position(child2Position);
                    adapter.notifyDataChanged();
                    if (child2NormListener != null) {
                        child2NormListener.onPositionSelected(child2Position);
                    }
                }
            }

            if(upDraw !=null){
                if(upDraw.getBounds()!=null && upDraw.getBounds().contains(e.getX(),e.getY())){
                    initView();
                    adapter.notifyDataChanged();
                    // Every main-indicator listener gets the new type and the newest item; an
                    // empty list skips notification. upDraw is cast to ChartBase here, so the main
                    // chart must be one.
                    if(mainNormListeners !=null && dataList.size() !=0){
                        ChartItem item = dataList.get(dataList.size() - 1);
                        for (int i = 0; i < mainNormListeners.size(); i++) {
                            mainNormListeners.get(i).onChartTypeChanged(((ChartBase)upDraw).getIndicator().getType(), item);
                        }
                    }
                }

            }

        }

        return false;
    }

    /**
     * Overridable hook run on a tap in the main chart, before the adapter is notified.
     */
    protected void initView() {
        boolean isCandle = upDraw instanceof CandleChart;
    }

    /**
     * When horizontal distance outweighs vertical and one finger is down without a long press, the
     * window moves by whole columns measured from lastTouchX. A vertical step after horizontal
     * scrolling began keeps the parent from taking the gesture. Every path returns true.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // With scrolling off, the gesture is still consumed.
        if(!isScrollEnabled()) {
            if(isLongPressing()) return true;
            return true;
        }
        if(Math.abs(distanceX) > Math.abs(distanceY)) {
            if(isTouching() && !isLongPressing() && !isMultiTouch()) {
                // One column width in pixels; with viewWidth 400 and displayCount 40 it is 10.
                float min = viewWidth / displayCount;
                float distance = e2.getX() - lastTouchX;
                if(Math.abs(distance) > min)  {
                    if(distance < 0) { // 往左滑动，distance 为负数
                        // A drag of -25 px with 10 px columns gives -(int)(-2.5) = 2, so
                        // startIndex rises by 2 and newer items come in; dragging right gives a
                        // negative offset toward older items.
                        moveStartIndex(-(int)(distance/min));
                    } else {
                        moveStartIndex(-(int)(distance/min));
                    }

                    // Moves below one column leave lastTouchX alone and keep adding up; once a
                    // step is taken, resetting to the current x drops the remainder, 5 px in the
                    // example above.
                    lastTouchX = e2.getX();
                }
            }
            horizontalScrolling = true;
            return true;
        } else {
            if(horizontalScrolling) {
                // Once scrolling went horizontal, later vertical steps still keep the parent from
                // intercepting.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        return true;
    }

    /**
     * onTouchEvent calls this again for each single-finger move while long pressing, so the stored
     * event follows the finger and the crosshair redraws at it.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        longPressing = true;
        if (crossAxisListener != null) {
            crossAxisListener.onShow();
        }
        // The view reports itself as priority scroller while the crosshair is active.
        setPriorityScroller(longPressing);

        // An event with negative x keeps the earlier stored event.
        if(e.getX() >= 0) {
            longPressEvent = MotionEvent.obtain(e);
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
    }

    /**
     * onTouchEvent clears touching before passing ACTION_UP to the detector, so a fling raised on
     * release finds touching false. The unbounded limits leave all clamping to moveStartIndex via
     * scrollTo.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, float velocityY) {
        if(touching) {
        } else {
            if(isScrollEnabled() && isFlingEnabled()) {
                scroller.fling(scrollX,
                        0,
                        Math.round(velocityX),
                        Math.round(velocityY),
                        Integer.MIN_VALUE, Integer.MAX_VALUE,
                        Integer.MIN_VALUE, Integer.MAX_VALUE);
            }
        }
        return true;
    }


    /**
     * Spreading fingers gives a positive span change and a negative offset, so fewer items show:
     * with 20 px columns and sensitivity 0.5, a 25 px increase gives -(int)(2.5) = -2 and
     * displayCount drops by 2. Pinching in does the opposite.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        if(!isScaleEnabled()) {
            return false;
        }

        float min = viewWidth / displayCount;
        float distance = detector.getCurrentSpanX() - lastSpan;

        if(Math.abs(distance) > min*scaleSensitivity) {
            if(distance > 0) { // 手指张开，减少显示数量
                zoomWithOffset(-(int)(distance /(min*scaleSensitivity)));
            } else {
                zoomWithOffset(-(int)(distance /(min*scaleSensitivity)));
            }
            lastSpan = detector.getCurrentSpanX();
        }
        return true;
    }


    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Starts span measurement at the pinch start, so the first onScale step is relative to it;
        // returning true lets the detector go on to onScale.
        lastSpan = detector.getCurrentSpanX();
        return true;
    }



    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * The framework calls this while drawing; the fling position is applied through scrollTo,
     * whose invalidate schedules the next frame, and a finger going down again stops the fling.
     */
    @Override
    public void computeScroll() {
        if(scroller.computeScrollOffset()) {
            if(!isTouching()) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
            } else {
                scroller.forceFinished(true);
            }
        }
    }

    //忽略传入的偏移量
    @Override
    public void scrollBy(int x, int y) {
        // The view's own scroll offset never changes; scrollTo(0, 0) only shifts startIndex when
        // scrollX is more than a column away from 0.
        scrollTo(0, 0);
    }

    /**
     * Converts the change since the last applied scrollX into whole columns for moveStartIndex:
     * with 10 px columns and scrollX 0, x = 35 gives -(int)3.5 = -3, so startIndex falls by 3 and
     * scrollX becomes 35; x = 8 only redraws.
     */
    @Override
    public void scrollTo(int x, int y) {
        float min = viewWidth / displayCount;
        float distance = x - scrollX;

        // With scrolling off, a running fling is stopped and nothing redraws.
        if(!isScrollEnabled()) {
            scroller.forceFinished(true);
            return;
        }

        if(Math.abs(distance) > min) {
            if(distance < 0) {//left
                moveStartIndex(-(int)(distance/min));
            } else {
                moveStartIndex(-(int)(distance/min));
            }

            scrollX = x;
        }
        invalidate();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector also sees events bound for children, and this view takes the gesture once a
        // detector callback such as onScroll returns true.
        return super.onInterceptTouchEvent(ev) || gestureDetector.onTouchEvent(ev);
    }

    /**
     * Flags are updated before the detectors run, so their callbacks see the state of the current
     * event. Returning true keeps the rest of the gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEvent copyEvent = MotionEvent.obtain(event);

        int action = (event.getAction() & MotionEvent.ACTION_MASK);

        if(action== MotionEvent.ACTION_DOWN){
            activePointerId = event.getPointerId(0);
            // touching stays true until up or cancel; computeScroll stops a fling and
            // scheduleHide's task does nothing while it is set.
            touching = true;

            // If the crosshair is still showing from an earlier press, the parent is kept from
            // intercepting the new gesture.
            if(isLongPressing()) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            horizontalScrolling = false;
            touching = false;
            // Starts the hide timer with the last stored long-press event; if no long press is
            // active when it fires, nothing changes.
            scheduleHide(longPressEvent);
            invalidate();

        } else if(action == MotionEvent.ACTION_POINTER_UP){
            invalidate();

        }  else if(action == MotionEvent.ACTION_MOVE) {
            switch (event.getPointerCount()) {
                case 1: //单手指
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE://手指滑动
                            // Each move during a long press is fed back to onLongPress, so the
                            // crosshair follows the finger.
                            if (longPressing) {
                                onLongPress(event);
                                getParent().requestDisallowInterceptTouchEvent(true);//设置父控件不调用事件拦截，不然父控件可能会分发事件
                            }
                            if (horizontalScrolling) {
                                getParent().requestDisallowInterceptTouchEvent(true);//设置父控件不调用事件拦截，不然父控件可能会分发事件
                            }
                            break;
                    }
                    break;
                case 2: //双手指

                    break;
                default:
                    break;

            }
        }

        copyEvent.recycle();

        // Set from this event's pointer count before the detectors run; onScroll reads it to
        // ignore two-finger drags.
        multiTouch = event.getPointerCount() > 1? true: false;
        if(multiTouch) {
            getParent().requestDisallowInterceptTouchEvent(true);//设置父控件不调用事件拦截，不然父控件可能会分发事件
        }

        // Priority follows longPressing on every event, so it drops on the first event after the
        // crosshair is hidden.
        setPriorityScroller(longPressing);

        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        return true;
    }


    /**
     * 松手后一段时间后，十字线自动消失
     * @param event
     */
    private void scheduleHide(final MotionEvent event) {

        // new Handler() binds to the calling thread's looper, the UI thread when called from
        // onTouchEvent. A touch that is still down when the delay ends skips the hide; the next
        // release schedules another task.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isTouching()) {
                    return;
                }

                if(isLongPressing()) {
                    longPressing = false;
                    if(crossAxisListener!=null){
                        crossAxisListener.onHide();
                    }

                    // The drawer keeps the event the crosshair was last drawn at.
                    crossAxisDrawer.setLastEvent(event);
                    invalidate();
                }
            }

        }, hideDelay);
    }

    @Override
    public void onDataInvalidated() {
        // After the base class handles the change, the crosshair drawer gets the same window and
        // data as the charts, so its positions map to the same items.
        super.onDataInvalidated();
        crossAxisDrawer.setDisplayCount(displayCount);
        crossAxisDrawer.setStartIndex(startIndex);
        crossAxisDrawer.setData(dataList);
        invalidate();
    }

    /**
     * 平移时修改起始位置
     * @param offset 位移
     */

    protected  void  moveStartIndex(int offset){
        // startIndex is clamped to 0..max(count - displayCount, 0): with 100 items and 40 shown,
        // offset 70 from 10 gives 80, cut to 60. The range listener gets old and new start on each
        // call, even when clamping leaves it unchanged.
        if(adapter == null) return;
        int position = startIndex;
        startIndex += offset;
        if(startIndex < 0) startIndex= 0;

        int start = adapter.getCount() - displayCount ;
        if(startIndex > Math.max(start, 0)) {
            startIndex = Math.max(start, 0);
        }

        if(chartChangeListener != null) {
            chartChangeListener.onRangeChanged(position, startIndex);
        }

        if(null!= slidingListener){
            int selectIndex = startIndex + displayCount -1;
            // The sliding listener gets the last visible item; with fewer items than displayCount
            // that index is past the end and nothing is reported.
            if(adapter.getCount() > selectIndex) {
                slidingListener.onItemSelected(adapter.getItem(selectIndex));
            }
        }

        adapter.notifyDataChanged();

    }

    /**
     * 缩放时修改显示数量和起始位置
     * @param offset 显示数量的变化 正数增加，负数减少
     */
    protected  synchronized void zoomWithOffset(int offset) {
        // displayCount is clamped to minVisibleCount..maxVisibleCount, then startIndex moves
        // opposite to the change so the right edge stays put: 40 shown from 60 and zooming out by
        // 10 gives 50 shown from 50, still ending at 99. startIndex is then clamped to
        // 0..max(count - displayCount, 0).
        if(adapter == null) return;

        int diff = 0;
        int lastDisplayCount = displayCount;

        int position = startIndex;
        displayCount += offset;
        if(displayCount<minVisibleCount){
            displayCount=minVisibleCount;
        }
        if (displayCount >= maxVisibleCount){
            displayCount = maxVisibleCount;
        }

        int start = adapter.getCount() - displayCount ;

        diff = -(displayCount - lastDisplayCount);
        startIndex += diff;

        if(startIndex < 0) {
            startIndex = 0;
        }

        // The range listener is told only when this upper clamp applies, not for the ordinary
        // shift.
        if(startIndex > Math.max(start, 0)) {
            startIndex = Math.max(start, 0);
            if(chartChangeListener != null) {
                chartChangeListener.onRangeChanged(position, startIndex);
            }
        }

        adapter.notifyDataChanged();
    }


    /**
     * 缩放时修改显示数量
     * @param offset 显示数量的变化 正数增加，负数减少
     */
    protected  void zoomBy(int offset) {

        // Changes displayCount within its limits but keeps startIndex unless it lies past count -
        // displayCount - 1, so the window grows or shrinks at its right end; with 100 items and 50
        // shown the latest start kept is 49.
        if(adapter == null) return;

        int position = startIndex;
        displayCount += offset;

        if(displayCount<minVisibleCount){
            displayCount=minVisibleCount;
        }

        if (displayCount>=maxVisibleCount){
            displayCount=maxVisibleCount;
        }

        int start = adapter.getCount() - displayCount - 1;

        if(startIndex > Math.max(start, 0)) {
            startIndex = Math.max(start, 0);
            if(chartChangeListener != null) {
                chartChangeListener.onRangeChanged(position, startIndex);
            }
        }

        adapter.notifyDataChanged();
    }

    /**
     * 替换中坐标线
     * @param type
     */
    @Override
    public void setChildPosition(int type) {
        // After the base class swaps the lower chart, the crosshair gets the chart now in each
        // slot so it reads values from the right objects.
        super.setChildPosition(type);
        crossAxisDrawer.setMainAxis(upDraw);
        crossAxisDrawer.setSecondAxis(middleDraw);
        crossAxisDrawer.setThirdAxis(downDraw);
        crossAxisDrawer.setFourthAxis(bottomDraw);
        crossAxisDrawer.setFifthAxis(middle2Draw);
        crossAxisDrawer.setSixthAxis(down2Draw);
    }

    /**
     * Same crosshair refresh as setChildPosition, after the second lower chart changes.
     */
    @Override
    public void setChild2Position(int type) {
        super.setChild2Position(type);
        crossAxisDrawer.setMainAxis(upDraw);
        crossAxisDrawer.setSecondAxis(middleDraw);
        crossAxisDrawer.setThirdAxis(downDraw);
        crossAxisDrawer.setFourthAxis(bottomDraw);
        crossAxisDrawer.setFifthAxis(middle2Draw);
        crossAxisDrawer.setSixthAxis(down2Draw);
    }
    /**
     * 刷新中坐标线
     * @param childStatus
     */
    public void refreshChildPosition(int childStatus){

        // Unlike a tap, this notifies no indicator listener; adapter must already be set.
        setChildPosition(childStatus);
        adapter.notifyDataChanged();

    }

    /**
     * 刷新中坐标线
     * @param child2Status
     */
    public void refreshChild2Position(int child2Status){

        setChild2Position(child2Status);
        adapter.notifyDataChanged();

    }

    @Override
    public boolean isPriorityScroller() {
        return priorityScroller;
    }

    /**
     * Set from longPressing in onLongPress and on each touch event, and read through the
     * PriorityScroller interface.
     */
    private boolean priorityScroller;

    @Override
    public void setPriorityScroller(boolean priorityScroller) {
        this.priorityScroller = priorityScroller;
    }

    public boolean isLongPressing() {
        return longPressing;
    }

    public boolean isTouching() {
        return touching;
    }

    public boolean isMultiTouch() {
        return multiTouch;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public boolean isFlingEnabled() {
        return flingEnabled;
    }

    /**
     * 设置是否可以滑动移动
     * @param enabled
     */
    public void setScrollEnable(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    /**
     * 设置是否可以缩放
     * @param enabled
     */
    public void setScaleEnable(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    /**
     * 设置坐标绘制逻辑
     * @param crossAxisDrawer
     */
    public void setCrossAxisDraw(CrosshairChart crossAxisDrawer) {
        // Must be called before layout and before data arrives, since onSizeChanged,
        // onDataInvalidated and onDraw use the drawer without null checks.
        this.crossAxisDrawer = crossAxisDrawer;

        this.crossAxisDrawer.setMainAxis(upDraw);
        this.crossAxisDrawer.setSecondAxis(middleDraw);
        this.crossAxisDrawer.setThirdAxis(downDraw);
        this.crossAxisDrawer.setFifthAxis(middle2Draw);
        this.crossAxisDrawer.setSixthAxis(down2Draw);
    }

    /**
     * 添加数据源改变监听器
     * @param listener
     */
    public void setOnItemChangeListener(OnItemChangeListener listener) {
        if (itemChangeListeners == null) {
            itemChangeListeners = new ArrayList<>();
        }
        // Listeners are appended, so adding the same one twice notifies it twice.
        itemChangeListeners.add(listener);
    }

    /**
     * 移除数据源监听器
     * @param listener OnItemChangeListener
     */
    public void removeOnItemChangeListener(OnItemChangeListener listener) {
        itemChangeListeners.remove(listener);
    }

    /**
     * Called from onDraw for the item under a long press; listeners run in the order they were
     * added.
     */
    @Override
    public void onItemBound(ChartItem item) {
        int num = itemChangeListeners.size();
        for(int i=0; i < num; i++) {
            itemChangeListeners.get(i).onItemChanged(item);
        }
    }

    public void setOnChartChangeListener(OnRangeChangeListener listener) {
        this.chartChangeListener = listener;
    }

    public void setOnChild2NormChangeListener(OnPositionSelectListener listener) {
        this.child2NormListener = listener;
    }

    public void setOnChartNormChangeListener(OnIndexChangeListener listener) {
        this.chartNormListener = listener;
    }

    public void setOnMainNormChangeListener(OnChartTypeListener listener) {
        if (mainNormListeners == null) {
            mainNormListeners = new ArrayList<>();
        }
        // Appended like item listeners; each one gets the main indicator type and the newest item
        // after a tap in the main chart.
        mainNormListeners.add(listener);
    }


    public void setOnSlidingListener(OnItemSelectListener listener) {
        // Only one sliding listener is kept; a new one replaces the old.
        this.slidingListener = listener;
    }

    /**
     * 十字线相关的数据改变监听器
     * @param listener
     */
    public void setOnCrossAxisChangeListener(OnVisibilityListener listener) {
        this.crossAxisListener = listener;
    }

    /**
     * 数据源改变监听器
     */
    public interface OnItemChangeListener {
        void onItemChanged(ChartItem item);
    }


}
