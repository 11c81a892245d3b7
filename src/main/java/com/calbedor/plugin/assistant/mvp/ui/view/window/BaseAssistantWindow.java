/*
 * Base popup window that inflates a root layout given by a subclass and finds a content view
 * inside it. It shows wrap-sized, focusable and closable by outside touches over a transparent
 * background. When the style is BOTTOM_TOP_DEFAULT_STYLE, showing fades in the root and slides in
 * the content. Dismissing is then a two-pass affair: the first dismiss only starts exit
 * animations, and the exit listener calls dismiss again to close for real. init runs from the
 * constructor, so subclass overrides run before subclass fields are initialized.
 */
package com.calbedor.plugin.assistant.mvp.ui.view.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calbedor.commonlib.view.AHCompatPopupWindow;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.assistant.R;

public abstract class BaseAssistantWindow extends AHCompatPopupWindow {
    protected Context mContext;
    private LayoutInflater mInflater; // 用于初始化所有view矿建
    protected View mRootView; // 根布局
    protected View mCententLayout;// 内容布局

    protected Animation alphaAnimationIn;
    protected Animation alphaAnimationOut;
    private Animation tranAnimationIn;
    private Animation tranAnimationOut;
    public static final int NONE = 0;
    public static final int TOP_BOTTOM_DEFAULT_STYLE = 1;
    public static final int BOTTOM_TOP_DEFAULT_STYLE = 2;


    protected int windowAnimationStyle = NONE;
    /**
     * Two-pass dismiss flag. It is false while the next dismiss should animate, set true by the
     * exit listener so the following dismiss closes, then reset to false on close.
     */
    private boolean isDismiss = false;
    /**
     * Fully transparent. Reapplied before each drop-down show.
     */
    private Drawable background = new ColorDrawable(Color.parseColor("#00000000"));


    public BaseAssistantWindow(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    protected int getWindowAnimStyle() {
        return NONE;
    }

    /**
     * 内容布局的ViewId
     */
    protected abstract int getContentViewId();

    /**
     * 根布局Id
     */
    protected abstract int getRootLayoutId();

    protected void init() {
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = mInflater.inflate(getRootLayoutId(), null);
        // This content view must exist in the root layout, because it carries the slide
        // animations.
        mCententLayout = mRootView.findViewById(getContentViewId());
        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(background);
        setOutsideTouchable(true);
        setFocusable(true);
        windowAnimationStyle = getWindowAnimStyle();

    }


    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        setBackgroundDrawable(background);
        try {
            if (isAnim()) {
                // Old animations are cleared and fresh ones loaded on every show, so a finished or
                // running animation is never reused.
                mRootView.clearAnimation();
                mCententLayout.clearAnimation();
                onCreateAnim(true);
                mRootView.setAnimation(alphaAnimationIn);
                mCententLayout.setAnimation(tranAnimationIn);
            }
            // Any exception from showing is printed and swallowed, so the window just stays
            // hidden.
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        try {
            if (isAnim()) {
                mRootView.clearAnimation();
                mCententLayout.clearAnimation();
                onCreateAnim(true);
                mRootView.setAnimation(alphaAnimationIn);
                mCententLayout.setAnimation(tranAnimationIn);
            }
            super.showAtLocation(parent, gravity, x, y);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void dismiss() {
        // Without both views there is nothing to animate, so the window closes at once.
        if (mRootView == null || mCententLayout == null) {
            super.dismiss();
        } else if (isDismiss || !isAnim()) {
            isDismiss = false;
            super.dismiss();
        } else {
            mRootView.clearAnimation();
            mCententLayout.clearAnimation();
            // First pass: only the animations start and the window stays open.
            // ExitAnimlistener.onAnimationEnd calls dismiss again.
            animDismiss();
        }
    }

    public void animDismiss() {
        onCreateAnim(false);
        mRootView.setAnimation(alphaAnimationOut);
        // Only the content's slide-out has the listener, so the end of that slide, not of the
        // fade, triggers the real close.
        tranAnimationOut.setAnimationListener(new ExitAnimlistener());
        mCententLayout.setAnimation(tranAnimationOut);

    }

    public boolean isAnim() {
        return windowAnimationStyle == BOTTOM_TOP_DEFAULT_STYLE;
    }

    protected void onCreateAnim(boolean isShow) {
        // Only BOTTOM_TOP_DEFAULT_STYLE loads animations, so only it counts as animated.
        switch (windowAnimationStyle) {
            case BOTTOM_TOP_DEFAULT_STYLE:
                if (isShow) {
                    alphaAnimationIn = AnimationUtils.loadAnimation(mContext,
                            R.anim.popup_alpha_in);
                    tranAnimationIn = AnimationUtils.loadAnimation(mContext,
                            R.anim.popup_bottom_enter);
                } else {
                    alphaAnimationOut = AnimationUtils.loadAnimation(mContext,
                            R.anim.popup_alpha_out);
                    tranAnimationOut = AnimationUtils.loadAnimation(mContext,
                            R.anim.popup_bottom_exit);
                }
                break;
        }

    }



    private class ExitAnimlistener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
            LogUtil.i("hql","onAnimationStart ...");
            // The flag stays false during the exit, so a dismiss call in the meantime restarts the
            // animations instead of closing.
            isDismiss = false;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            LogUtil.i("hql","onAnimationEnd ...");
            // Must be set before dismiss() so the override takes the closing branch, which then
            // resets it.
            isDismiss = true;
            dismiss();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

}
