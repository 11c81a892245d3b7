/*
 * Runs property animations on a View and keeps a static list of endless breath animations so they
 * can all be stopped together. translationX, translationY and alpha differ only in the property
 * name passed to ObjectAnimator.ofFloat, and all of them end in start. start sets the duration,
 * attaches the optional listener and starts the animator. breath adds each animator to the shared
 * list after starting it, and cancelBreaths cancels every entry and empties the list.
 */
package com.calbedor.plugin.assistant.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * description ： 属性动画工具类
 */
public class AnimationUtils {

    /**
     * 正在进行的呼吸动画，cancelBreaths时统一取消
     */
    private static final List<Animator> sBreathAnimators = new ArrayList<>();

    public static void translationX(View view, float from, float to, int duration) {
        translationX(view, from, to, duration, null);
    }

    public static void translationX(View view, float from, float to, int duration, Animator.AnimatorListener listener) {
        // ObjectAnimator resolves the property name to the View's setTranslationX setter.
        start(ObjectAnimator.ofFloat(view, "translationX", from, to), duration, listener);
    }

    public static void translationY(View view, float from, float to, int duration) {
        translationY(view, from, to, duration, null);
    }

    public static void translationY(View view, float from, float to, int duration, Animator.AnimatorListener listener) {
        start(ObjectAnimator.ofFloat(view, "translationY", from, to), duration, listener);
    }

    public static void alpha(View view, float from, float to, int duration) {
        alpha(view, from, to, duration, null);
    }

    public static void alpha(View view, float from, float to, int duration, Animator.AnimatorListener listener) {
        start(ObjectAnimator.ofFloat(view, "alpha", from, to), duration, listener);
    }

    /**
     * The listener is added before start so that it also receives onAnimationStart.
     */
    private static void start(Animator animator, int duration, Animator.AnimatorListener listener) {
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * 呼吸灯：放大变淡再还原，无限循环
     */
    public static void breath(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0.4f));
        animator.setDuration(1000);
        // REVERSE with INFINITE repeat makes each 1000 ms pass grow the view to 1.3x and fade it
        // to 0.4, and the next pass play that back. One full breath therefore takes 2000 ms.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        // Calling breath twice on the same view adds two animators, and both are cancelled later.
        sBreathAnimators.add(animator);
    }

    /**
     * 取消所有呼吸动画
     */
    public static void cancelBreaths() {
        for (Animator animator : sBreathAnimators) {
            animator.cancel();
        }
        // The list is cleared after the loop, not inside it, so the for-each iterator is not
        // disturbed.
        sBreathAnimators.clear();
    }
}
