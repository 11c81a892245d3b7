// Stand-in for the host app's common title bar: a title text in the middle and a back icon on the
// left, on top of the base bar's slots.
package com.calbedor.commonlib.view.navigationbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AHCommonNavigationBar extends AHBaseNavigationBar {

    public AHCommonNavigationBar(Context context) {
        super(context);
    }

    public AHCommonNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleText(String title) {
        if (!(mMiddleView instanceof TextView)) {
            TextView titleView = new TextView(getContext());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            titleView.setTextColor(Color.parseColor("#111E36"));
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            setMiddleNavigationView(titleView);
        }
        ((TextView) mMiddleView).setText(title);
    }

    public void setLeftIcon(Drawable icon) {
        if (!(mLeftView instanceof ImageView)) {
            setLeftNavigationView(new ImageView(getContext()));
        }
        ((ImageView) mLeftView).setImageDrawable(icon);
    }

    /**
     * Applies to the current left view (an empty ImageView if none was set yet).
     */
    public void setLeftOnClickListener(View.OnClickListener listener) {
        if (mLeftView == null) {
            setLeftNavigationView(new ImageView(getContext()));
        }
        mLeftView.setOnClickListener(listener);
    }
}
