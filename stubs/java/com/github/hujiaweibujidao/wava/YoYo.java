// Replacement for the wava animation library (not served): plays a technique on a view.
package com.github.hujiaweibujidao.wava;

import android.animation.Animator;
import android.view.View;

public class YoYo {
    private final Techniques mTechnique;
    private long mDuration;

    private YoYo(Techniques technique) {
        mTechnique = technique;
    }

    public static YoYo with(Techniques technique) {
        return new YoYo(technique);
    }

    public YoYo duration(long duration) {
        mDuration = duration;
        return this;
    }

    public YoYoString playOn(View target) {
        Animator animator = mTechnique.animatorFor(target);
        animator.setDuration(mDuration);
        animator.start();
        return new YoYoString(animator, target);
    }

    /** A playing animation, which can be stopped. */
    public static class YoYoString {
        private final Animator mAnimator;
        private final View mTarget;

        YoYoString(Animator animator, View target) {
            mAnimator = animator;
            mTarget = target;
        }

        /** Ends the animation; with reset, the view goes back where it was. */
        public void stop(boolean reset) {
            mAnimator.cancel();
            if (reset) {
                mTarget.setTranslationX(0);
            }
        }
    }
}
