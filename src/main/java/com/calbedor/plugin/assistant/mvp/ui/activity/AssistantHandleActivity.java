/*
 * Has no screen of its own: onCreate hands the Uri from the launching intent to
 * IntentUtil.handleVoiceAssistantScheme and finishes in the same call. The later lifecycle methods
 * only log under the class name. In debug builds a toast announces the call first.
 */
package com.calbedor.plugin.assistant.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.calbedor.commonlib.view.alert.AHToastUtil;
import com.calbedor.commontools.android.LogUtils;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.mainlib.core.BaseActivity;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.util.IntentUtil;

/**
 * Passes the incoming scheme to the voice assistant and finishes right away.
 */

public class AssistantHandleActivity extends BaseActivity
{
    private static String TAG = AssistantHandleActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreate");
        // Both settings are made before super.onCreate, so they are in place when BaseActivity's
        // onCreate runs.
        setBgColorEnabled(false);
        setActivityAnimationStyle(0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float);

        if (AHClientConfig.getInstance().isDebug()) {
            AHToastUtil.makeText(AHBaseApplication.getContext(), 0, "通过sampleapp协议调用小秘浮窗").show();
        }

        Intent intent = getIntent();
        if(intent != null){
            Uri data = intent.getData();
            // data is null here when the intent carries no Uri.
            IntentUtil.handleVoiceAssistantScheme(data);
        }
        // Finishes even when there is no intent or Uri.
        finish();
    }

    public void onSkinChangedActivity()
    {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy");
    }
}
