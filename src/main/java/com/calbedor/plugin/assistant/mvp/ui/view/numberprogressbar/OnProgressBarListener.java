/*
 * Callback that reports a progress value together with its maximum.
 */
package com.calbedor.plugin.assistant.mvp.ui.view.numberprogressbar;

public interface OnProgressBarListener {

    public void onProgressChange(int current, int max);
}
