/*
 * Contract for one hint view on the guide mask. It inflates its own view and reports an anchor, a
 * fit side and px offsets that the mask reads to place the hint beside the highlighted target.
 */
package com.calbedor.plugin.assistant.mvp.ui.view.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 遮罩上的一个提示控件，位置相对高亮的目标view确定
 */
public interface Component {

    /**
     * 高亮区域画成圆形；其他值画成目标view的矩形
     */
    int CIRCLE = 0;

    /**
     * 提示控件盖在目标view上
     */
    int ANCHOR_OVER = 5;

    /**
     * 与目标view的右边对齐；其他值与左边对齐
     */
    int FIT_END = 32;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    /**
     * x方向的偏移，单位px
     */
    int getXOffset();

    /**
     * y方向的偏移，单位px
     */
    int getYOffset();
}
