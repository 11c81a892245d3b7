// Stand-in for the host app's activity stack: AHBaseApplication pushes each created activity
// and removes it when destroyed, so element 0 is the oldest live activity.
package com.calbedor.mainlib.core;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    private static final Stack<Activity> sStack = new Stack<>();

    public static Stack<Activity> getStack() {
        return sStack;
    }
}
