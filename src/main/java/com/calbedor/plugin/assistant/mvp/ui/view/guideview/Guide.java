/*
 * Adds a dimming overlay inside the Activity's content view and removes it again. show measures
 * the target and the dimmed area in content coordinates, adds one view per Component, and attaches
 * a MaskView that draws a dim layer with a hole cut over the target; dismiss detaches it. Every
 * setting comes from the GuideBuilder. show must run after layout so the views have sizes and
 * positions, and one Guide shows at most one mask at a time.
 */
package com.calbedor.plugin.assistant.mvp.ui.view.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 引导遮罩：盖在Activity内容上，除目标view的高亮区域外都变暗，并显示各Component的提示控件
 */
public class Guide {

    private final GuideBuilder mBuilder;
    /**
     * Chooses how show measures the target, so it must be set before show.
     */
    private boolean mShouldCheckLocInWindow;
    /**
     * Non-null only while the mask is attached; show and dismiss use it as the showing flag.
     */
    private MaskView mMaskView;

    Guide(GuideBuilder builder) {
        mBuilder = builder;
    }

    /**
     * true时用getLocationInWindow取目标view的位置（包含平移等变换后的实际位置），
     * false时用目标view的可见区域
     */
    public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
        mShouldCheckLocInWindow = shouldCheckLocInWindow;
    }

    public void show(Activity activity) {
        // Already showing, so a second call adds no second mask.
        if (mMaskView != null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        int[] contentXY = new int[2];
        // Origin of content in the window; both rectangles are made relative to it because the
        // mask is a child of content.
        content.getLocationInWindow(contentXY);

        MaskView maskView = new MaskView(activity);
        // Without a fulling view id, or when the id is not found, the whole content area is
        // dimmed.
        View fullingView = mBuilder.mFullingViewId == View.NO_ID ? null : activity.findViewById(mBuilder.mFullingViewId);
        if (fullingView != null) {
            maskView.mFullingRect.set(windowRect(fullingView, contentXY));
        } else {
            maskView.mFullingRect.set(0, 0, content.getWidth(), content.getHeight());
        }
        // A target must be set, because it is read without a null check.
        View target = mBuilder.mTargetView;
        if (mShouldCheckLocInWindow) {
            maskView.mTargetRect.set(windowRect(target, contentXY));
        } else {
            Rect visible = new Rect();
            target.getGlobalVisibleRect(visible);
            Rect contentVisible = new Rect();
            content.getGlobalVisibleRect(contentVisible);
            // The visible rect is in screen coordinates. Subtracting content's visible left and
            // top moves it into content coordinates: a target at (40,300) with content at (0,80)
            // gives (40,220).
            visible.offset(-contentVisible.left, -contentVisible.top);
            maskView.mTargetRect.set(visible);
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mBuilder.mComponents) {
            View view = component.getView(inflater);
            // The tag lets onLayout get each child's Component back.
            view.setTag(component);
            maskView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Added last, so it sits above every other content child and receives touches first.
        content.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mMaskView = maskView;
        if (mBuilder.mListener != null) {
            mBuilder.mListener.onShown();
        }
    }

    /**
     * 移除遮罩并回调onDismiss；未显示或已关闭时什么也不做，因此在onDismiss里再次调用是安全的
     */
    public void dismiss() {
        MaskView maskView = mMaskView;
        if (maskView == null) {
            return;
        }
        // Cleared first, so show can build a new mask even from inside onDismiss.
        mMaskView = null;
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            parent.removeView(maskView);
        }
        if (mBuilder.mListener != null) {
            mBuilder.mListener.onDismiss();
        }
    }

    /**
     * The view's window position minus the origin, with the view's own size: origin (0,80) and a
     * 100x50 view at (10,200) give (10,120,110,170).
     */
    private static Rect windowRect(View view, int[] originXY) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        int left = xy[0] - originXY[0];
        int top = xy[1] - originXY[1];
        return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
    }

    private class MaskView extends ViewGroup {
        final Rect mFullingRect = new Rect();
        final Rect mTargetRect = new Rect();
        private final Paint mDimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context) {
            super(context);
            // mAlpha is only the alpha of black, so it must be 0-255: 0 gives no dimming and 255
            // gives opaque black.
            mDimPaint.setColor(Color.argb(mBuilder.mAlpha, 0, 0, 0));
            // CLEAR erases the pixels it covers, making the dim layer transparent there.
            mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes all the space it is given, which with MATCH_PARENT is the full content area.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            // Children are measured without limits, so each hint view gets its own wrap-content
            // size.
            measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = (Component) child.getTag();
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                // Only ANCHOR_OVER is defined: the component covers the target, starting at its top.
                int left = component.getFitPosition() == Component.FIT_END ? mTargetRect.right - width : mTargetRect.left;
                // For a FIT_END example, a target right of 300 and a child width of 120 give left
                // 180; the offsets are then added.
                int top = mTargetRect.top;
                left += component.getXOffset();
                top += component.getYOffset();
                child.layout(left, top, left + width, top + height);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // A separate layer means CLEAR cuts only the dim rect and not the Activity drawn
            // beneath. It is restored before the children draw, so hints are not cut.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawRect(mFullingRect, mDimPaint);
            // With mOverlayTarget, the whole area stays dim and the target gets no hole.
            if (!mBuilder.mOverlayTarget) {
                int radius = mBuilder.mHighTargetRadius;
                if (mBuilder.mHighTargetGraphStyle == Component.CIRCLE) {
                    if (radius <= 0) {
                        // A radius of 0 or less falls back to half the larger side, so a 120x80
                        // target gets radius 60.
                        radius = Math.max(mTargetRect.width(), mTargetRect.height()) / 2;
                    }
                    canvas.drawCircle(mTargetRect.exactCenterX(), mTargetRect.exactCenterY(), radius, mClearPaint);
                } else {
                    // For the rect style, the radius rounds the corners, and 0 gives sharp
                    // corners.
                    canvas.drawRoundRect(new RectF(mTargetRect), radius, radius, mClearPaint);
                }
            }
            canvas.restoreToCount(layer);
            // Hints are drawn after the layer is merged, so they appear above the dim.
            super.dispatchDraw(canvas);
        }

        /**
         * 高亮区域内的触摸交给下面的view；其余的被遮罩吃掉，OutsideTouchable时抬起即关闭
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // This passes only while the hole is drawn; with mOverlayTarget, touches on the target
            // are consumed like the rest.
            if (!mBuilder.mOverlayTarget && mTargetRect.contains((int) event.getX(), (int) event.getY())) {
                return false;
            }
            if (mBuilder.mOutsideTouchable && event.getAction() == MotionEvent.ACTION_UP) {
                // Closes on the lift of a touch outside the hole; DOWN and MOVE are consumed
                // without closing.
                dismiss();
            }
            // Consuming these touches keeps them from reaching content under the dim area.
            return true;
        }
    }
}
