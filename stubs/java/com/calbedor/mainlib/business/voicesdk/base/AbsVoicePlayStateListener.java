// Stand-in for the host app's player-UI listener adapter: told when the player stops and hides.
package com.calbedor.mainlib.business.voicesdk.base;

public abstract class AbsVoicePlayStateListener {
    public AbsVoicePlayStateListener() {
    }

    public void onClickStopHidden() {
    }
}
