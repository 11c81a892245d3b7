// Stand-in for the host app's text-to-speech player: "speaks" each item of the list in turn
// without audio, posting begin/progress/completed, the item id and state changes on the main
// looper, one item every getTimeBeforeRead(length) seconds.
package com.calbedor.mainlib.business.voicesdk;

import android.os.Handler;
import android.os.Looper;

import com.calbedor.mainlib.business.voicesdk.base.AbsVoicePlayStateListener;
import com.calbedor.mainlib.business.voicesdk.base.IRealTimeIdCallback;
import com.iflytek.cloud.SynthesizerListener;

import java.util.ArrayList;
import java.util.List;

public class VoicePlayViewHolder {
    private static VoicePlayViewHolder sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<VoiceResourceManager.VoiceBean> mData;
    private int mIndex = -1;
    private boolean mSpeaking;
    private boolean mFloatTitleEnable = true;
    private SynthesizerListener mExDataListener;
    private IRealTimeIdCallback mIdListener;
    private AbsVoicePlayStateListener mStateListener;

    public static synchronized VoicePlayViewHolder getSingleton() {
        if (sInstance == null) {
            sInstance = new VoicePlayViewHolder();
        }
        return sInstance;
    }

    public void setData(List<VoiceResourceManager.VoiceBean> data, int type) {
        setData(data, type, true);
    }

    public void setData(List<VoiceResourceManager.VoiceBean> data, int type, boolean showFloat) {
        mHandler.removeCallbacksAndMessages(null);
        mData = new ArrayList<>(data);
        mSpeaking = true;
        speak(0);
    }

    private void speak(final int index) {
        if (index >= mData.size()) {
            stop();
            return;
        }
        mIndex = index;
        final VoiceResourceManager.VoiceBean bean = mData.get(index);
        final int length = bean.content != null ? bean.content.length() : 0;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mIdListener != null) {
                    mIdListener.passId(bean.id);
                }
                VoicePlayManager.getInstance().notifyState(VoicePlayManager.STATE_PLAYING);
                if (mExDataListener != null) {
                    mExDataListener.onSpeakBegin();
                }
            }
        });
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mExDataListener != null) {
                    mExDataListener.onSpeakProgress(100, 0, length);
                    mExDataListener.onCompleted(null);
                }
                speak(index + 1);
            }
        }, getTimeBeforeRead(length) * 1000L);
    }

    /** Stops at the current item; the player stays open (isVoiceEnable() stays true). */
    public void pauseSpeaking() {
        if (!mSpeaking) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mSpeaking = false;
        if (mExDataListener != null) {
            mExDataListener.onSpeakPaused();
        }
        VoicePlayManager.getInstance().notifyState(VoicePlayManager.STATE_PAUSED);
    }

    private void stop() {
        mHandler.removeCallbacksAndMessages(null);
        mData = null;
        mIndex = -1;
        mSpeaking = false;
        VoicePlayManager.getInstance().notifyState(VoicePlayManager.STATE_STOPPED);
        if (mStateListener != null) {
            mStateListener.onClickStopHidden();
        }
    }

    public VoiceResourceManager.VoiceBean getCurrentVoiceBean() {
        return mData != null && mIndex >= 0 ? mData.get(mIndex) : null;
    }

    /** Estimated reading time in seconds, at four characters a second. */
    public long getTimeBeforeRead(int length) {
        return Math.max(1, (length + 3) / 4);
    }

    public boolean isVoiceEnable() {
        return mData != null;
    }

    public boolean isSpeaking() {
        return mSpeaking;
    }

    public void hiddenFloatAndDestroy() {
        if (mData != null) {
            stop();
        }
    }

    public void setFloatTitleEnable(boolean enable) {
        mFloatTitleEnable = enable;
    }

    public void setExDataListener(SynthesizerListener listener) {
        mExDataListener = listener;
    }

    public void setIdListener(IRealTimeIdCallback listener) {
        mIdListener = listener;
    }

    public void setVoicePlayStateListener(AbsVoicePlayStateListener listener) {
        mStateListener = listener;
    }
}
