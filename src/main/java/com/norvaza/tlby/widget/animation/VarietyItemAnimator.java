package com.norvaza.tlby.widget.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ah;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.i;

import java.util.ArrayList;
import java.util.List;

public class VarietyItemAnimator extends i {
    
    private static final String TAG = "VarietyItemAnimator";
    
    private AnimationType[] enterAnimations = new AnimationType[]{
            AnimationType.ROTATION_IN
    };

    private AnimationType[] exitAnimations = new AnimationType[]{
            AnimationType.ROTATION_OUT
    };

    private boolean hideMovedView = false;

    private AccelerateInterpolator accelerateInterpolator;
    private DecelerateInterpolator decelerateInterpolator;
    
    ArrayList<RecyclerView.x> pendingAnimations = new ArrayList<>();
    
    public VarietyItemAnimator() {
        accelerateInterpolator = new AccelerateInterpolator();
        decelerateInterpolator = new DecelerateInterpolator();
    }

    /**
     * 设置滑入的动画 支持设置多个{@link AnimationType}
     */
    public void setEnterAnimations(AnimationType... animations) {
        enterAnimations = animations;
    }
    /**
     * 设置滑出的动画 支持设置多个{@link AnimationType}
     */
    public void setExitAnimations(AnimationType... animations) {
        exitAnimations = animations;
    }

    
    @Override
    @ah
    public RecyclerView.f.d a(@ah RecyclerView.u state, @ah RecyclerView.x holder) {
        Log.e(TAG, "recordPostLayoutInformation: " + holder.toString() );
        return (VarietyHolderInfo) super.a(state, holder);
    }

    @Override
    public RecyclerView.f.d a(RecyclerView.u state, RecyclerView.x holder, int changeFlags, List<Object> payloads) {
        Log.e(TAG, "recordPreLayoutInformation: " + holder.toString());
        return (VarietyHolderInfo) super.a(state, holder, changeFlags, payloads);
    }
    
    @Override
    public RecyclerView.f.d j() {
        Log.e(TAG, "obtainHolderInfo: ");
        return new VarietyHolderInfo();
    }

    @Override
    public boolean a(@ah final RecyclerView.x oldHolder, @ah final RecyclerView.x newHolder, @ah RecyclerView.f.d preInfo, @ah RecyclerView.f.d postInfo) {
        Log.e(TAG, "animateChange: ");

        if(oldHolder == newHolder){
            newHolder.a.setVisibility(View.VISIBLE);
            return super.a(oldHolder, newHolder, preInfo, postInfo);
        }

        final View newView = newHolder.a;
        final View oldView = oldHolder.a;

        pendingAnimations.add(oldHolder);

        //播放离开的动画
        VarietyAnimator.animate(oldView, exitAnimations).setListener(new AnimatorListenerAdapter() {
            
            @Override
            public void onAnimationStart(Animator animation) {
                b(oldHolder,
                        true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                oldView.setTranslationY(-oldView.getMeasuredHeight());
                oldView.setTranslationX(-oldView.getMeasuredWidth());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                f(oldHolder);
                pendingAnimations.remove(oldHolder);
            }
        }).start();
        
        
        //是否隐藏被移出的旧视图
        if(hideMovedView && oldHolder.f() != 0) {
            oldView.setVisibility(View.GONE);
        }

        pendingAnimations.add(newHolder);


        //播放进入的动画
        VarietyAnimator.animate(newView, enterAnimations).setListener(new AnimatorListenerAdapter() {
            
            @Override
            public void onAnimationStart(Animator animation) {
                b(newHolder, 
                        false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                newView.setTranslationY(0);
                newView.setTranslationX(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                f(newHolder);
                pendingAnimations.remove(newHolder);
            }
        }).start();
        return true;
    }
    
    @Override
    public void d(RecyclerView.x holder) {
        super.d(holder);
        
        if(!pendingAnimations.isEmpty()) {
            for(int i = pendingAnimations.size() -1; i >= 0; --i) {
                if(holder == pendingAnimations.get(i)) {
                    pendingAnimations.get(i).a.animate().cancel();
                    pendingAnimations.remove(i);
                }
            }
        }
    }

    @Override
    public boolean a(@ah RecyclerView.x viewHolder, @ah List<Object> payloads) {
        return false;
    }

    @Override
    public boolean j(RecyclerView.x holder) {
        return false;
    }

    private void cancelAll() {
        d();
    }

    @Override
    public boolean b() {
        boolean existRunAnimItem = super.b();
        boolean existCustomAnimItem = !pendingAnimations.isEmpty();

        return existRunAnimItem || existCustomAnimItem;

    }

    @Override
    public void d() {
        super.d();

        if(!pendingAnimations.isEmpty()) {
            for(int i = pendingAnimations.size()-1;i >= 0; --i) {
                RecyclerView.x holder = pendingAnimations.get(i);
                if(holder != null) {
                    pendingAnimations.remove(i);
                    holder.a.animate().cancel();
                }
            }
        }
    }
    
    public void setHideMovedView(boolean hideMovedView) {
        this.hideMovedView = hideMovedView;
    }
}
