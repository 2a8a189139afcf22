/*
 * Turns a list of AnimationType values into one configured ViewPropertyAnimator for a view,
 * calling the matching AnimationBuilder method for each type in order.
 */
package com.norvaza.tlby.widget.animation;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.Arrays;
import java.util.List;

public class VarietyAnimator {

    public static ViewPropertyAnimator animate(View target,
                                               AnimationType... animations) {
        List<AnimationType> animationTypeList = Arrays.asList(animations);

        // Creating the builder resets the view's alpha, translation, scale, rotation and
        // visibility, so an empty list still returns an animator for a view in its neutral state.
        AnimationBuilder builder = new AnimationBuilder(target);
        // Types are applied in array order onto the view's single animator. When two types target
        // the same property, such as TOP_IN then BOTTOM_OUT on translationY, the later one's start
        // and end values are the ones that remain.
        for (int i = 0; i < animationTypeList.size(); i++){
            AnimationType animationType = animationTypeList.get(i);
            switch (animationType){
                // NONE, RIGHT_OUT, LEFT_IN, LEFT_OUT, SCALE_IN and SCALE_OUT reach no builder call
                // and leave the view in its reset state.
                case NONE:
                    break;
                case RIGHT_IN:
                    builder.slideInRight();
                    break;
                case RIGHT_OUT:
                    break;
                case LEFT_IN:
                    break;
                case LEFT_OUT:
                    break;
                case SCALE_IN:
                    break;
                case SCALE_OUT:
                    break;
                case ROTATION_IN:
                    builder.flipIn();
                    break;
                case ROTATION_OUT:
                    builder.flipOut();
                    break;
                case ALPHA_IN:
                    builder.fadeIn();
                    break;
                case ALPHA_OUT:
                    builder.fadeOut();
                    break;
                case BOTTOM_IN:
                    builder.slideInBottom();
                    break;
                case BOTTOM_OUT:
                    builder.slideOutBottom();
                    break;
                case TOP_IN:
                    builder.slideInTop();
                    break;
                case TOP_OUT:
                    builder.slideOutTop();
                    break;
                default:
                    break;

            }
        }

        // Returned without calling start(), so the caller can attach a listener first and then
        // start it.
        ViewPropertyAnimator animator = builder.start();
        return animator;
    }

}
