// Stand-in for the host app's AI module: adapter (all no-ops) for the clicks and touches of the
// floating assistant window (AIFloatView).
package com.calbedor.ahai.listener;

import android.view.View;

public abstract class AbsAIStateListener {

    public void onClickSetting(View v) {
    }

    public void onClickMoreSkill(View v) {
    }

    public void onClickScan(View v) {
    }

    public void onPopWindowShow(boolean isShow) {
    }

    public void onClickVoice() {
    }

    public void onLongTouchVoice(boolean isTouch) {
    }

    public void onClickBack() {
    }

    /**
     * @param inputType the input mode switched to: 1 keyboard, 0 voice
     */
    public void onClickSwitch(AIState currentState, int inputType) {
    }

    public void onClickClose() {
    }

    public void onLongClickClose() {
    }

    public void onClickActionSend(String text) {
    }

    public void onClickInputEditButton() {
    }

    public void onClickNews() {
    }
}
