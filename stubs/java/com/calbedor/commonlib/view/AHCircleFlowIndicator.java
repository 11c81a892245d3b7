// Stand-in for the host app's dot page indicator: one dot per page, the current one in the fill
// colour, the others in the stroke colour.
package com.calbedor.commonlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AHCircleFlowIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private float mRadius;
    private int mCount;
    private int mCurrentIndex;
    private int mFillColor = Color.WHITE;
    private int mStrokeColor = Color.GRAY;

    public AHCircleFlowIndicator(Context context) {
        this(context, null);
    }

    public AHCircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * mDensity;
    }

    public void setCount(int count) {
        mCount = count;
        requestLayout();
        invalidate();
    }

    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
        invalidate();
    }

    /**
     * @param radius dot radius in dp
     */
    public void setRadius(float radius) {
        mRadius = radius * mDensity;
        requestLayout();
        invalidate();
    }

    public void setFillColor(int color) {
        mFillColor = color;
        invalidate();
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        invalidate();
    }

    // Dots are 2r wide with an r gap between them.
    private float contentWidth() {
        return mCount <= 0 ? 0 : mCount * 2 * mRadius + (mCount - 1) * mRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(contentWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = (getWidth() - contentWidth()) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrentIndex ? mFillColor : mStrokeColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 3 * mRadius;
        }
    }
}
