/*
 * Collects the settings for a highlight mask and hands them to Guide. Each setter stores one value
 * on a package-visible field and returns this, so calls can be chained. createGuide passes the
 * builder itself to a new Guide. No value is copied or checked here.
 */
package com.calbedor.plugin.assistant.mvp.ui.view.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导遮罩的配置，createGuide生成Guide
 */
public class GuideBuilder {

    /**
     * Stays null until setTargetView is called, and no null check is made.
     */
    View mTargetView;
    /**
     * View.NO_ID means "not set", which per the setter doc makes the mask cover the whole content
     * area.
     */
    int mFullingViewId = View.NO_ID;
    int mHighTargetRadius;
    /**
     * 255 is fully opaque, the top of the 0-255 range that setAlpha documents; values outside that
     * range are not clamped here.
     */
    int mAlpha = 255;
    /**
     * Stays 0 unless set; what each style value means is defined by Component.
     */
    int mHighTargetGraphStyle;
    boolean mOverlayTarget;
    boolean mOutsideTouchable;
    OnVisibilityChangedListener mListener;
    /**
     * Components are kept in the order they are added, and duplicates are allowed because this is
     * a plain list.
     */
    final List<Component> mComponents = new ArrayList<>();

    /**
     * 要高亮的view
     */
    public GuideBuilder setTargetView(View targetView) {
        mTargetView = targetView;
        return this;
    }

    /**
     * 遮罩覆盖的范围：Activity中该id的view；不设置时覆盖整个内容区
     */
    public GuideBuilder setFullingViewId(int fullingViewId) {
        mFullingViewId = fullingViewId;
        return this;
    }

    /**
     * 高亮区域的半径（圆形）或圆角（矩形），单位px；圆形为0时取目标view较长边的一半
     */
    public GuideBuilder setHighTargetRadius(int radius) {
        mHighTargetRadius = radius;
        return this;
    }

    /**
     * 遮罩透明度，0-255
     */
    public GuideBuilder setAlpha(int alpha) {
        mAlpha = alpha;
        return this;
    }

    /**
     * 高亮区域的形状，见{@link Component#CIRCLE}
     */
    public GuideBuilder setHighTargetGraphStyle(int style) {
        mHighTargetGraphStyle = style;
        return this;
    }

    /**
     * true时遮罩也盖住目标view，不留高亮区域
     */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        mOverlayTarget = overlayTarget;
        return this;
    }

    /**
     * true时点击高亮区域以外的遮罩会关闭引导；false时这些点击只被遮罩吃掉
     */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        mOutsideTouchable = touchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        mListener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        mComponents.add(component);
        return this;
    }

    /**
     * Each call builds a new Guide from this builder as it stands now; the builder is not reset
     * afterwards.
     */
    public Guide createGuide() {
        return new Guide(this);
    }

    /**
     * Set through setOnVisibilityChangedListener and null by default.
     */
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
