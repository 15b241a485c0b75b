// Replacement for the wava animation library (not served): the animations that the app plays.
package com.github.hujiaweibujidao.wava;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public enum Techniques {
    /** Moves the view in from beyond the screen's left edge, overshoots, and settles back. */
    BounceInLeft {
        @Override
        Animator animatorFor(View target) {
            float distance = target.getResources().getDisplayMetrics().widthPixels;
            return ObjectAnimator.ofFloat(target, "translationX", -distance, distance / 16, -distance / 40, 0);
        }
    };

    abstract Animator animatorFor(View target);
}
