// Stand-in for the host app's bar page indicator: one rounded bar per page, the current one in the
// fill colour with the active size, the others in the stroke colour with the inactive size.
package com.calbedor.commonlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AHRectFlowIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;
    private float mActiveWidth;
    private float mActiveHeight;
    private float mInactiveWidth;
    private float mInactiveHeight;
    private float mGap;
    private int mCount;
    private int mCurrentIndex;
    private int mFillColor = Color.WHITE;
    private int mStrokeColor = Color.GRAY;

    public AHRectFlowIndicator(Context context) {
        this(context, null);
    }

    public AHRectFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mActiveWidth = mInactiveWidth = 6 * mDensity;
        mActiveHeight = mInactiveHeight = 3 * mDensity;
        mGap = 4 * mDensity;
    }

    public void setActiveRectWidthDP(float width) {
        mActiveWidth = width * mDensity;
        requestLayout();
    }

    public void setActiveRectHeightDP(float height) {
        mActiveHeight = height * mDensity;
        requestLayout();
    }

    public void setInactiveRectWidthDP(float width) {
        mInactiveWidth = width * mDensity;
        requestLayout();
    }

    public void setInactiveRectHeightDP(float height) {
        mInactiveHeight = height * mDensity;
        requestLayout();
    }

    public void setFillColor(int color) {
        mFillColor = color;
        invalidate();
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        invalidate();
    }

    public void setCount(int count) {
        mCount = count;
        requestLayout();
        invalidate();
    }

    /**
     * @param offset scroll offset towards the next page; bars move whole pages here, so unused
     */
    public void setCurrentIndex(int index, int offset) {
        mCurrentIndex = index;
        invalidate();
    }

    private float contentWidth() {
        return mCount <= 0 ? 0 : mActiveWidth + (mCount - 1) * (mInactiveWidth + mGap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(contentWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(Math.max(mActiveHeight, mInactiveHeight)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = (getWidth() - contentWidth()) / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            boolean active = i == mCurrentIndex;
            float w = active ? mActiveWidth : mInactiveWidth;
            float h = active ? mActiveHeight : mInactiveHeight;
            mRect.set(x, centerY - h / 2, x + w, centerY + h / 2);
            mPaint.setColor(active ? mFillColor : mStrokeColor);
            canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
            x += w + mGap;
        }
    }
}
