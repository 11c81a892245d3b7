// Stand-in for the host app's title bar: a RelativeLayout with a left, a centred middle and a right
// slot, each holding the view the code puts there (its own width, height and margins kept).
package com.calbedor.commonlib.view.navigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class AHBaseNavigationBar extends RelativeLayout {
    View mLeftView;
    View mMiddleView;
    View mRightView;

    public AHBaseNavigationBar(Context context) {
        this(context, null);
    }

    public AHBaseNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
            setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
        }
    }

    public void setLeftNavigationView(View view) {
        mLeftView = replace(mLeftView, view, ALIGN_PARENT_LEFT);
    }

    public void setMiddleNavigationView(View view) {
        mMiddleView = replace(mMiddleView, view, CENTER_HORIZONTAL);
    }

    public void setRightNavigationView(View view) {
        mRightView = replace(mRightView, view, ALIGN_PARENT_RIGHT);
    }

    public View getMiddleNavigationView() {
        return mMiddleView;
    }

    private View replace(View old, View view, int rule) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            LayoutParams lp;
            if (params instanceof MarginLayoutParams) {
                lp = new LayoutParams((MarginLayoutParams) params);
            } else if (params != null) {
                lp = new LayoutParams(params);
            } else {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            lp.addRule(rule);
            lp.addRule(CENTER_VERTICAL);
            addView(view, lp);
        }
        return view;
    }
}
