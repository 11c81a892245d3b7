/*
 * Receives broadcasts that drive wake-up from elsewhere in the app. It records whether the
 * assistant chat is alive and frees the microphone for a recording request, replying with
 * RECORDING_ENABLE_ACTION. It resumes listening when that recording ends, and starts or stops
 * ATWakeupService.
 */
package com.calbedor.plugin.assistant.voice.wakeup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calbedor.commontools.android.LogUtils;

/**
 * 功能：通过广播控制唤醒服务的启动、停止
 */
public class ActivityAliveBroadcastReceiver extends BroadcastReceiver{

    public ActivityAliveBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // Updates the static flag that ATWakeupService reads to filter start requests and wake
            // words.
            if (action.equals("com.assistant.ActivityAliveBroadcastReceiver")) {
                boolean isAlive = intent.getBooleanExtra("isAlive", false);
                LogUtils.e("ATWakeupService", "接收到广播 isAlive:" + isAlive);
                ATWakeupService.isAssistantChatAlive = isAlive;
            }
            if (action.equals("RECORDING_ENABLE_REQUSTE_ACTION")) {
                LogUtils.e("ATWakeupService", "收到录制音轨占用消息");
                // Listening is stopped before the reply is sent, so the requester gets the
                // microphone only after recognition is halted.
                MyWakeup.getInstance().stop();
                context.sendBroadcast(new Intent("RECORDING_ENABLE_ACTION"));
                LogUtils.e("ATWakeupService", "发送录制音轨可用消息");
            }
            if (action.equals("RECORDING_ENABLE_RELEASE_ACTION")) {
                // Resumes through startDelay, so listening restarts after 800 ms unless the AI
                // window is shown.
                MyWakeup.getInstance().startDelay();
                LogUtils.e("ATWakeupService", "收到音轨占用释放消息");
            }
            if (action.equals("wakeup_service_start")) {
                Intent serviceIntent = new Intent();
                serviceIntent.setAction("com.assistant.ATWakeupService");
                // Setting the package keeps the request inside this app.
                serviceIntent.setPackage(context.getPackageName());
                context.startService(serviceIntent);
            }
            if (action.equals("wakeup_service_stop")) {
                Intent serviceIntent = new Intent();
                serviceIntent.setAction("com.assistant.ATWakeupService");
                serviceIntent.setPackage(context.getPackageName());
                context.stopService(serviceIntent);
            }
        }
    }
}
