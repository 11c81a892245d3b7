// Helper of the host AI-module stand-ins: a full-screen layer laid over an Activity's content that
// holds a floating panel, and reports the back key and taps outside the panel.
package com.calbedor.ahai;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calbedor.ahai.listener.OnStatePressedListener;

public class FloatLayer extends FrameLayout {
    private OnStatePressedListener mListener;
    private boolean mOutTouchEnable;

    public FloatLayer(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    public void setOnStatePressedListener(OnStatePressedListener listener) {
        mListener = listener;
    }

    /** When enabled, taps outside the panel are taken by the layer and reported; else they reach the Activity. */
    public void setOutTouchEnable(boolean enable) {
        mOutTouchEnable = enable;
    }

    public void attach(Activity activity) {
        detach();
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
    }

    public void detach() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public boolean isAttached() {
        return getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mOutTouchEnable) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
            mListener.onOutSidePressed();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mListener != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mListener.onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
