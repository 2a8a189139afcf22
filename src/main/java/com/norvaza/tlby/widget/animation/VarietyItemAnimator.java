/*
 * Extends DefaultItemAnimator so that a change between two different view holders plays an exit
 * animation on the old view and an enter animation on the new one. Both are built by
 * VarietyAnimator from configurable AnimationType arrays and start inside animateChange. Each
 * holder sits in pendingAnimations from just before its animation starts until its end callback.
 * That list lets isRunning, endAnimation and endAnimations account for these animations alongside
 * the ones DefaultItemAnimator runs itself. Returning false from canReuseUpdatedViewHolder makes
 * RecyclerView supply separate old and new holders for a change, which is the case handled here.
 */
package com.norvaza.tlby.widget.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.List;

public class VarietyItemAnimator extends DefaultItemAnimator {
    
    private static final String TAG = "VarietyItemAnimator";
    
    /**
     * By default the new view flips in and the old view flips out.
     */
    private AnimationType[] enterAnimations = new AnimationType[]{
            AnimationType.ROTATION_IN
    };

    private AnimationType[] exitAnimations = new AnimationType[]{
            AnimationType.ROTATION_OUT
    };

    /**
     * When true, the old view is hidden as soon as its exit animation has been started, except at
     * adapter position 0.
     */
    private boolean hideMovedView = false;

    private AccelerateInterpolator accelerateInterpolator;
    private DecelerateInterpolator decelerateInterpolator;
    
    /**
     * Holders whose custom animations are in flight. Filled in animateChange and emptied by the
     * end callbacks, endAnimation and endAnimations.
     */
    ArrayList<RecyclerView.ViewHolder> pendingAnimations = new ArrayList<>();
    
    public VarietyItemAnimator() {
        accelerateInterpolator = new AccelerateInterpolator();
        decelerateInterpolator = new DecelerateInterpolator();
    }

    /**
     * 设置滑入的动画 支持设置多个{@link AnimationType}
     */
    public void setEnterAnimations(AnimationType... animations) {
        // Keeps the array itself, so a caller that passes its own array and changes it later
        // changes later animations. An empty array only resets the view.
        enterAnimations = animations;
    }
    /**
     * 设置滑出的动画 支持设置多个{@link AnimationType}
     */
    public void setExitAnimations(AnimationType... animations) {
        exitAnimations = animations;
    }

    
    @Override
    @NonNull
    public RecyclerView.ItemAnimator.ItemHolderInfo recordPostLayoutInformation(@NonNull RecyclerView.State state, @NonNull RecyclerView.ViewHolder holder) {
        Log.e(TAG, "recordPostLayoutInformation: " + holder.toString() );
        // The cast holds because the superclass fills a holder info taken from obtainHolderInfo,
        // which returns VarietyHolderInfo. This logs at error level on every call.
        return (VarietyHolderInfo) super.recordPostLayoutInformation(state, holder);
    }

    @Override
    public RecyclerView.ItemAnimator.ItemHolderInfo recordPreLayoutInformation(RecyclerView.State state, RecyclerView.ViewHolder holder, int changeFlags, List<Object> payloads) {
        Log.e(TAG, "recordPreLayoutInformation: " + holder.toString());
        return (VarietyHolderInfo) super.recordPreLayoutInformation(state, holder, changeFlags, payloads);
    }
    
    @Override
    public RecyclerView.ItemAnimator.ItemHolderInfo obtainHolderInfo() {
        Log.e(TAG, "obtainHolderInfo: ");
        // Every holder info that RecyclerView obtains through this animator is a VarietyHolderInfo
        // with an empty change list.
        return new VarietyHolderInfo();
    }

    @Override
    public boolean animateChange(@NonNull final RecyclerView.ViewHolder oldHolder, @NonNull final RecyclerView.ViewHolder newHolder, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo preInfo, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        Log.e(TAG, "animateChange: ");

        // The same holder on both sides falls back to DefaultItemAnimator. It is made visible
        // first, since a flipIn stopped before its midpoint leaves the view GONE.
        if(oldHolder == newHolder){
            newHolder.itemView.setVisibility(View.VISIBLE);
            return super.animateChange(oldHolder, newHolder, preInfo, postInfo);
        }

        final View newView = newHolder.itemView;
        final View oldView = oldHolder.itemView;

        // Added before the exit animation starts, so isRunning already reports it. The end
        // callback dispatches finished and drops the holder. Animator also calls onAnimationEnd
        // after a cancel, so a cancelled exit still reports finished. On cancel the old view is
        // moved up and left by its own measured size, out of its slot.
        pendingAnimations.add(oldHolder);

        //播放离开的动画
        VarietyAnimator.animate(oldView, exitAnimations).setListener(new AnimatorListenerAdapter() {
            
            @Override
            public void onAnimationStart(Animator animation) {
                dispatchChangeStarting(oldHolder,
                        true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                oldView.setTranslationY(-oldView.getMeasuredHeight());
                oldView.setTranslationX(-oldView.getMeasuredWidth());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dispatchAnimationFinished(oldHolder);
                pendingAnimations.remove(oldHolder);
            }
        }).start();
        
        
        //是否隐藏被移出的旧视图
        if(hideMovedView && oldHolder.getAdapterPosition() != 0) {
            // Runs just after the exit animation was started, so the old view stays GONE for the
            // rest of it. Position 0 stays visible, while a holder with no position (-1) is
            // hidden.
            oldView.setVisibility(View.GONE);
        }

        // The enter side mirrors the exit side. A cancel puts the new view back at zero
        // translation so it rests in its slot.
        pendingAnimations.add(newHolder);


        //播放进入的动画
        VarietyAnimator.animate(newView, enterAnimations).setListener(new AnimatorListenerAdapter() {
            
            @Override
            public void onAnimationStart(Animator animation) {
                dispatchChangeStarting(newHolder, 
                        false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                newView.setTranslationY(0);
                newView.setTranslationX(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dispatchAnimationFinished(newHolder);
                pendingAnimations.remove(newHolder);
            }
        }).start();
        // True asks RecyclerView to call runPendingAnimations, which DefaultItemAnimator uses for
        // its own queued work; the two custom animations are already running.
        return true;
    }
    
    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // super handles DefaultItemAnimator's own animations for this holder. Then any custom
        // animation on it is cancelled and its entry dropped, walking backwards so that removing
        // index i leaves lower indices unchanged.
        super.endAnimation(holder);
        
        if(!pendingAnimations.isEmpty()) {
            for(int i = pendingAnimations.size() -1; i >= 0; --i) {
                if(holder == pendingAnimations.get(i)) {
                    pendingAnimations.get(i).itemView.animate().cancel();
                    pendingAnimations.remove(i);
                }
            }
        }
    }

    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        // Both overloads return false, so each change produces a new holder and animateChange
        // receives distinct old and new holders.
        return false;
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder holder) {
        return false;
    }

    private void cancelAll() {
        endAnimations();
    }

    @Override
    public boolean isRunning() {
        // Reports running while either DefaultItemAnimator or a custom change animation is still
        // active.
        boolean existRunAnimItem = super.isRunning();
        boolean existCustomAnimItem = !pendingAnimations.isEmpty();

        return existRunAnimItem || existCustomAnimItem;

    }

    @Override
    public void endAnimations() {
        // Ends DefaultItemAnimator's animations, then cancels every tracked custom animation,
        // walking backwards so that removals skip no entry.
        super.endAnimations();

        if(!pendingAnimations.isEmpty()) {
            for(int i = pendingAnimations.size()-1;i >= 0; --i) {
                RecyclerView.ViewHolder holder = pendingAnimations.get(i);
                if(holder != null) {
                    pendingAnimations.remove(i);
                    holder.itemView.animate().cancel();
                }
            }
        }
    }
    
    public void setHideMovedView(boolean hideMovedView) {
        this.hideMovedView = hideMovedView;
    }
}
