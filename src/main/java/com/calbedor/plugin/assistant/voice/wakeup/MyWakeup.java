/*
 * Singleton that wraps the speech SDK's wake-word EventManager. init must run first to create the
 * manager and register a WakeupEventAdapter around the caller's listener. start, startDelay and
 * stop then send start and stop commands, and release unregisters the listener so init can run
 * again. Static flags track the listening state, and a main-thread handler carries the delayed
 * starts.
 */
package com.calbedor.plugin.assistant.voice.wakeup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calbedor.ahai.floatingball.utils.AISpUtil;
import com.calbedor.commontools.android.LogUtils;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.assistant.constant.Constants;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyWakeup {
    private static final String TAG = "MyWakeup";

    /**
     * Separate from the service's handler. It holds only startDelay runnables, which start and
     * stop clear.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 语音唤醒唤醒词识别类
     */
    private EventManager wp;

    /**
     * 唤醒状态：是否唤醒成功
     */
    private static boolean isWakeUp = false;

    private EventListener eventListener;
    /**
     * Static guard: a second init before release only logs, and the first listener stays
     * registered.
     */
    private static boolean isInited = false;

    private static MyWakeup myWakeup = null;

    /**
     * Synchronized lazy creation, so concurrent callers get the same instance.
     */
    public synchronized static MyWakeup getInstance() {
        if (myWakeup == null) {
            myWakeup = new MyWakeup();
        }
        return myWakeup;
    }

    private MyWakeup() {
    }

    public synchronized void init(Context context, final IWakeupListener listener) {
        if (!isInited) {
            isInited = true;
            eventListener = new WakeupEventAdapter(listener);
            // 初始化EventManager对象
            wp = EventManagerFactory.create(context, "wp");
            // 注册输出事件
            wp.registerListener(eventListener);
        } else {
            LogUtils.e(TAG, "还未调用release()，请勿新建一个新类");
        }
    }

    /**
     *
     * 开始唤醒
     */
    public synchronized void start() {
        // 先清除所有消息
        mHandler.removeCallbacksAndMessages(null);
        int pid = android.os.Process.myPid();
        LogUtils.d(TAG,"进程id:"+pid+",handler:"+mHandler+",Looper:"+mHandler.getLooper());
        // Guards against a double start: a second start without a stop sends nothing.
        if (!isWakeUp) {
            // Before init or after release the manager is null, nothing is sent, and the flag
            // stays false.
            if (wp != null) {
                isWakeUp = true;
                // 开始录音： 设置没有录音权限
                Constants.isHasRecordPermission = false;
                final Map<String, Object> params = new HashMap<>();
                // 离线唤醒的资源设置
                params.put("kws-file", "assets:///hello_assistant.bin");
                String json = new JSONObject(params).toString();
                // Starts recognition with the JSON that names the offline keyword resource from
                // assets.
                wp.send("wp.start", json, null, 0, 0);
                LogUtil.i(TAG, "ATWakeupService start 开启唤醒监听");
                LogUtils.e("MyWakeup.Debug", "wakeup params(反馈请带上此行日志):" + json);
            }
        }
    }

    /**
     * 延时开启
     */
    public synchronized void startDelay() {
            // The AI-window check runs when the runnable fires, 800 ms later, not when it is
            // scheduled.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 如果正处于弹窗对话环节ai窗口状态，则不再开启唤醒
                    if (!AISpUtil.getAIWindowState()) {
                        start();
                    }
                }
            }, 800);
    }

    /**
     * 发送取消事件
     * 唤醒结束
     */
    public synchronized void stop() {
        // Drops pending startDelay runnables, so a stop also cancels a scheduled restart.
        mHandler.removeCallbacksAndMessages(null);

        LogUtils.e(TAG, "唤醒结束");
        // Timestamp that ATWakeupService uses to log the time elapsed after the stop.
        Constants.startTime = System.currentTimeMillis();
        isWakeUp = false;
        int pid = android.os.Process.myPid();
        LogUtils.d(TAG,"进程id:"+pid+",handler:"+mHandler+",Looper:"+mHandler.getLooper());
        if (wp != null) {
            wp.send("wp.stop", null, null, 0, 0);
        }
    }

    /**
     * 释放唤醒-请务必在合适的地方主动释放唤醒！！！
     */
    public synchronized void release() {
        // Stops first so the engine halts before its listener is removed. Resetting isInited then
        // lets init build a new manager.
        stop();
        if (wp != null) {
            wp.unregisterListener(eventListener);
            wp = null;
        }
        isInited = false;
    }
}
