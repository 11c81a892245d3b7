/*
 * A ListView whose child items can be cut off from touches with setTouchable.
 */
package com.calbedor.plugin.assistant.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class AssistantListView extends ListView {

    private boolean mIsTouchable = true;

    public AssistantListView(Context context) {
        super(context);
    }

    public AssistantListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event while untouchable sends the whole gesture to the list itself
        // instead of its items.
        if (mIsTouchable == false) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setTouchable(boolean touchable) {
        mIsTouchable = touchable;
    }
}
