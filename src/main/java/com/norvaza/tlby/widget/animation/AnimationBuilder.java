/*
 * Prepares property animations on one view. Each effect sets its start value at once and queues
 * its end value on the view's ViewPropertyAnimator. Every method calls target.animate(), which
 * returns the same animator for a given view, so chained calls build up a single animation.
 * start() then applies the duration and returns that animator, so the caller can add a listener
 * and start it. The constructor first resets the view to a neutral state, so transforms left by an
 * earlier animation do not carry into the next one.
 */
package com.norvaza.tlby.widget.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;

public class AnimationBuilder {

    View target;

    /**
     * In milliseconds. It reaches the animator only in start(), so setDuration2 must be called
     * before start() to take effect.
     */
    int duration = 500;

    /**
     * Records type, start and end for the slide and fade-out effects; fadeIn, flipIn and flipOut
     * add no entry.
     */
    ArrayList<AnimationStep> steps = new ArrayList<>();

    public AnimationBuilder(View target) {
        this.target = target;
        reset();
    }

    public AnimationBuilder slideInRight() {
        // Uses the measured width, so the view must already be measured; an unmeasured view gives
        // 0 and does not slide. Example: width 300 starts at x 300 and moves to 0.
        int width = target.getMeasuredWidth();
        float startX = width;
        float endX = 0;

        target.setTranslationX(startX);
        target.animate().translationX(endX);

        AnimationStep step = new AnimationStep(AnimationType.RIGHT_IN, startX, endX);
        steps.add(step);
        return this;
    }

    public AnimationBuilder slideInTop() {
        int height = target.getMeasuredHeight();
        // Starts one full height above its slot, so a height of 120 moves from -120 to 0.
        float startY = -height;
        float endY = 0;

        target.setTranslationY(startY);
        target.animate().translationY(endY);

        AnimationStep step = new AnimationStep(AnimationType.TOP_IN, startY, endY);
        steps.add(step);
        return this;
    }

    public AnimationBuilder slideOutTop() {
        int height = target.getMeasuredHeight();
        float startY = 0;
        // The reverse of slideInTop: a height of 120 moves from 0 to -120.
        float endY = -height;

        target.setTranslationY(startY);
        target.animate().translationY(endY);

        AnimationStep step = new AnimationStep(AnimationType.TOP_OUT, startY, endY);
        steps.add(step);
        return this;
    }

    public AnimationBuilder slideInBottom() {
        int height = target.getMeasuredHeight();
        // Starts one height below its slot, so 120 moves from 120 to 0.
        float startY = height;
        float endY = 0;

        target.setTranslationY(startY);
        target.animate().translationY(endY);

        AnimationStep step = new AnimationStep(AnimationType.BOTTOM_IN, startY, endY);
        steps.add(step);
        return this;
    }

    public AnimationBuilder slideOutBottom() {
        int height = target.getMeasuredHeight();
        float startY = 0;
        float endY = height;

        target.setTranslationY(startY);
        target.animate().translationY(endY);

        AnimationStep step = new AnimationStep(AnimationType.BOTTOM_OUT, startY, endY);
        steps.add(step);
        return this;
    }

    public AnimationBuilder fadeOut() {
        float startAlpha = 1.f;
        float endAlpha = 0.f;

        target.setAlpha(startAlpha);
        target.animate().alpha(endAlpha);

        AnimationStep step = new AnimationStep(AnimationType.ALPHA_OUT, startAlpha, endAlpha);
        steps.add(step);
        return this;
    }

    public AnimationBuilder fadeIn() {
        float startAlpha = 0.f;
        float endAlpha = 1.f;

        target.setAlpha(startAlpha);
        target.animate().alpha(endAlpha);

        return this;
    }

    public AnimationBuilder flipIn() {
        float rotateXStart = 180.f;
        float rotateXEnd = 360.f;

        // The view starts hidden at 180 degrees, with its back toward the viewer, and stays hidden
        // for the first half of the turn.
        target.setVisibility(View.GONE);
        target.setRotationX(rotateXStart);

        ViewPropertyAnimator animator = target.animate();
        animator.rotationX(rotateXEnd);
        animator.setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A fraction of 0.5 is 270 degrees, where the view is edge-on, so it appears only
                // once its front turns toward the viewer.
                if (animation.getAnimatedFraction() > 0.5f) {
                    target.setVisibility(View.VISIBLE);
                }
            }
        });

        return this;

    }

    public AnimationBuilder flipOut() {

        float rotateXStart = 0.f;
        float rotateXEnd = 180.f;

        target.setRotationX(rotateXStart);
        target.animate().rotationX(rotateXEnd);

        return this;
    }

    /**
     * Starts nothing itself. The returned animator is started by the caller, or by
     * ViewPropertyAnimator on the next animation frame.
     */
    public ViewPropertyAnimator start() {
        target.animate().setDuration(duration);
        return target.animate();
    }

    /**
     * Also forces VISIBLE, which undoes a GONE left by a flipIn that did not reach its midpoint.
     */
    private AnimationBuilder reset() {
        target.setAlpha(1.0f);
        target.setTranslationX(0.0f);
        target.setTranslationY(0.0f);
        target.setScaleY(1.0f);
        target.setScaleX(1.0f);
        target.setRotationY(0.0f);
        target.setRotationX(0.0f);
        target.setVisibility(View.VISIBLE);
        return this;
    }

    class AnimationStep {
        AnimationType type;
        float startValue;
        float endValue;

        public AnimationStep(AnimationType type, float startValue,
                             float endValue) {
            this.type = type;
            this.startValue = startValue;
            this.endValue = endValue;
        }

    }

    public void setDuration2(int duration) {
        this.duration = duration;
    }
}
