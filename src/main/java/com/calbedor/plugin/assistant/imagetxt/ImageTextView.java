/*
 * Plain TextView subclass whose only addition is a String overload of setText.
 */
package com.calbedor.plugin.assistant.imagetxt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 通知详情中显示通知文字的TextView，在布局中使用
 */
public class ImageTextView extends TextView {

    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Callers holding a String reach this overload; it forwards to TextView.setText(CharSequence)
     * and changes nothing else.
     */
    public void setText(String text) {
        super.setText(text);
    }
}
