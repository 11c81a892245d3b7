/*
 * Settings screen with three switches: driver voice broadcast, voice wake-up and the floating
 * assistant ball. onCreate looks up the views, builds the top bar, sets each switch from stored
 * state, hides rows the device or the AB experiment does not allow, and attaches listeners that
 * persist each choice and start or stop the matching service. A local broadcast receiver,
 * registered at most once through the isFloatBallRegister flag, keeps the floating ball switch in
 * step with remove and permission broadcasts sent while the screen is open. onDestroy unregisters
 * it if it is still registered.
 */
package com.calbedor.plugin.assistant.mvp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.ahai.floatingball.AIFloatingBall;
import com.calbedor.ahai.floatingball.AIFloatingViewController;
import com.calbedor.ahai.floatingball.FloatWindowInfo;
import com.calbedor.ahai.floatingball.WakeUpUtil;
import com.calbedor.ahai.floatingball.utils.AISpUtil;
import com.calbedor.ahai.floatingball.utils.L;
import com.calbedor.ahai.floatingball.utils.PVUtils;
import com.calbedor.commonlib.tools.AHPadAdaptUtil;
import com.calbedor.commonlib.view.alert.AHToastUtil;
import com.calbedor.commonlib.view.navigationbar.AHBaseNavigationBar;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.mainlib.business.sdk.SdkUtil;
import com.calbedor.mainlib.common.view.SwitchItemView;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.mainlib.core.BaseActivity;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.FloatBallUtils;
import com.calbedor.plugin.assistant.util.SPUtil;
import com.calbedor.plugin.assistant.util.VoiceUtil;

/**
 * 功能：设置activity
 */
public class AiSettingActivity extends BaseActivity {

    private AHBaseNavigationBar mSettingTopBar; //设置页TopBar
    private RelativeLayout mAiSettingVoiceSpeakingLayout;   //语音播报布局
    private SwitchItemView mAiSettingVoiceSpeaking;  //主驾语音播报开关按钮
    private RelativeLayout mAiSettingVoiceWakeupLayout; //唤醒语音布局
    private SwitchItemView mAiSettingVoiceWakeup;   //唤醒语音按钮
    private RelativeLayout mAiSettingFloatballLayout;   //移动助手布局
    private SwitchItemView mAiSettingFloatball; //移动助手开关按钮

    /**
     * Actions the receiver listens for: a permission OK broadcast checks the floating ball switch
     * and a permission CANCEL broadcast unchecks it.
     */
    public static final String ACTION_PERMISSION_OK = "com.calbedor.plugin.assistant.permission_ok";
    public static final String ACTION_PERMISSION_CANCEL = "com.calbedor.plugin.assistant.permission_cancel";

    public static final String ACTION_PERMISSION_NOSHOW = "com.calbedor.plugin.assistant.permission_noshow";

    /**
     * Tracks whether mReceiver is registered with the LocalBroadcastManager, so a repeated
     * register or unregister call does nothing when the state already matches.
     */
    private boolean isFloatBallRegister = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); //父类方法
        setContentView(R.layout.activity_setting); //布局
        mSettingTopBar = this.findViewById(R.id.ai_setting_top_bar); //顶部
        mAiSettingVoiceSpeakingLayout = findViewById(R.id.ai_setting_voice_speaking_layout);
        mAiSettingVoiceSpeaking = this.findViewById(R.id.ai_setting_voice_speaking); //语音播报
        mAiSettingVoiceWakeupLayout = findViewById(R.id.ai_setting_voice_wakeup_layout);
        mAiSettingVoiceWakeup = this.findViewById(R.id.ai_setting_voice_wakeup); //唤醒开关
        mAiSettingFloatballLayout = findViewById(R.id.ai_setting_floatball_layout);
        mAiSettingFloatball = this.findViewById(R.id.ai_setting_floatball); //移动助手

        // The back button is built in code as a 24dp square with a 5dp left margin and finishes
        // the activity when tapped.
        final ImageView leftImageBtn = new ImageView(this);
        leftImageBtn.setImageDrawable(getResources().getDrawable(R.drawable.assistant_back));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dpToPxInt(this, 24), ScreenUtils.dpToPxInt(this, 24));
        layoutParams.leftMargin = ScreenUtils.dpToPxInt(this, 5);
        leftImageBtn.setLayoutParams(layoutParams);
        leftImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //单击关闭按钮关闭activity
                finish();
            }
        });
        mSettingTopBar.setLeftNavigationView(leftImageBtn);
        // The title view is also built in code: bold, size 26, dark text, placed in the middle
        // slot of the top bar.
        final TextView middletTitleTextView = new TextView(this);
        middletTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        middletTitleTextView.setTextSize(26);
        middletTitleTextView.setTextColor(Color.parseColor("#FF111E36"));
        middletTitleTextView.setText("设置");
        mSettingTopBar.setMiddleNavigationView(middletTitleTextView);

        //设置主驾语音播报默认状态
        mAiSettingVoiceSpeaking.setChecked(SPUtil.isAINeedVoice());

        //AB实验为B且支持语音唤醒时，展示唤醒语音开关
        boolean enableWakeUpFromDebug = "B".equals(SdkUtil.getSdkABVersion("carhelper_voicewakeup_switch_android"));
        // The wake-up row stays visible only when the AB version is exactly "B" and wake-up is
        // supported; for "A", any other value or an unsupported device, the row is set to GONE and
        // its switch is never initialised from stored state.
        if((enableWakeUpFromDebug) && WakeUpUtil.isSupported()){
            mAiSettingVoiceWakeup.setChecked(WakeUpUtil.getBaiduWakeupState());
        } else{
            mAiSettingVoiceWakeupLayout.setVisibility(View.GONE);
        }

        //TabletDevice
        if(AHPadAdaptUtil.isPad(this) || AHPadAdaptUtil.isFoldable(this)) {
            mAiSettingFloatballLayout.setVisibility(View.GONE);
        }else {
            // Registering before the stored state is read lets remove and permission broadcasts
            // update the switch even when the user never touches it.
            registerFloatBallReceiver(this);
            // The default is "0". The switch is checked for an empty value, "1" or "101"; for
            // example "101" checks it, while "0" or any other value leaves the layout's default
            // state.
            String floatBallSwitch = (String) AISpUtil.get("float_ball_switch", "0");
            if((TextUtils.isEmpty(floatBallSwitch)) || "1".equals(floatBallSwitch) || "101".equals(floatBallSwitch)) {
                mAiSettingFloatball.setChecked(true);
            }
        }

        //开关点击回调
        mAiSettingVoiceSpeaking.setOnSwitchChangeListener(new SwitchItemView.OnSwitchChangeListener(){
            @Override
            public void onSwitch(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    SPUtil.setAIVoiceState(true); //主驾语音播报开关
                    AHToastUtil.makeText(AHBaseApplication.getContext(), 0, "语音播报已开启").show();
                    // The type id is "0" when turned on and "1" when turned off; the off branch uses the
                    // other value for the same event key.
                    CountPvClickUtil.recordCommonClickWithTypeId("0","car_aide_jjxm_yy_bb"); //开关开启埋点
                }else{
                    // Speech that is already playing is stopped before the off state is saved, so
                    // turning the switch off takes effect at once.
                    VoiceUtil.stopSpeak();
                    SPUtil.setAIVoiceState(false);
                    AHToastUtil.makeText(AHBaseApplication.getContext(), 0, "语音播报已关闭").show();
                    CountPvClickUtil.recordCommonClickWithTypeId("1","car_aide_jjxm_yy_bb"); //开关关闭埋点
                }
            }
        });

        //设置唤醒语音开关点击
        mAiSettingVoiceWakeup.setOnSwitchChangeListener(new SwitchItemView.OnSwitchChangeListener(){
            @Override
            public void onSwitch(CompoundButton compoundButton, boolean isChecked) {
                // The wake-up flag is saved first, then the voice service is switched on or off
                // with the same value.
                WakeUpUtil.setBaiduWakeupState(isChecked);
                SdkUtil.toggleVoiceService(AHBaseApplication.getContext(), isChecked);
            }
        });

        //移动助手开关点击
        mAiSettingFloatball.setOnSwitchChangeListener(new SwitchItemView.OnSwitchChangeListener(){
            @Override
            public void onSwitch(CompoundButton compoundButton, boolean isChecked) {
                // The choice is written as "1" or "0" before the ball is started or removed, so
                // the next onCreate reads the new state.
                AISpUtil.put("float_ball_switch", isChecked ? "1" : "0");
                if(isChecked){
                    // The receiver is registered again here because a remove broadcast unregisters
                    // it; if it is still registered the flag turns this call into a no-op.
                    registerFloatBallReceiver(AiSettingActivity.this);
                    //1、初始化
                    AIFloatingViewController.init(FloatBallUtils.getUseContext());

                    //2、开启移动助手
                    FloatWindowInfo info = new FloatWindowInfo();
                    //移动助手吸边出来时，点击的跳转
                    info.setSchema("autohome://assistant/history");
                    //点击移动助手历史界面的schema跳转
                    info.setHistorySchema("autohome://assistant/history");
                    // Both the edge-click schema and the history schema point at the same history
                    // route, so either tap opens the history screen.
                    AIFloatingBall.instance().assistant(FloatBallUtils.getUseContext(), info);
                }else{
                    // The cancel event is recorded with "1" before the ball is removed through the
                    // same history route, with the flag passed as true.
                    PVUtils.floatingBallCancelEvent("1");
                    //3、关闭移动助手
                    AIFloatingBall.instance().disAssistant(FloatBallUtils.getUseContext(), "autohome://assistant/history",true);
                }
            }
        });
    }

    /**
     * 注册移动助手相关的本地广播
     */
    private void registerFloatBallReceiver(Context mContext){

        L.i("AIWorkerManager >> registerFloatBallReceiver() " + isFloatBallRegister);

        try {
            if (!isFloatBallRegister){
                IntentFilter filter = new IntentFilter();
                filter.addAction(ACTION_PERMISSION_OK);
                filter.addAction(ACTION_PERMISSION_CANCEL);
                filter.addAction("com.calbedor.plugin.assistant.click");
                filter.addAction("com.calbedor.plugin.assistant.history");
                filter.addAction("com.calbedor.plugin.assistant.remove");
                filter.addAction("com.calbedor.plugin.assistant.hide");
                filter.addAction("com.calbedor.plugin.assistant.show");
                filter.addAction("com.calbedor.plugin.assistant.network_start");
                filter.addAction("com.calbedor.plugin.assistant.network_end");

                // The receiver goes on the LocalBroadcastManager of the application context;
                // unregisterFloatBallReceiver uses the same instance, so both calls act on one
                // registration.
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(AHBaseApplication.getContext());
                localBroadcastManager.registerReceiver(mReceiver, filter);

                // The flag is set only after registerReceiver returns; if registration throws, it
                // stays false and a later call tries again.
                isFloatBallRegister = true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Handles the floating ball broadcasts. A remove broadcast unchecks the switch and unregisters
     * this receiver. A hide or show broadcast changes nothing. A permission OK or CANCEL broadcast
     * checks or unchecks the switch.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if ((intent != null && "com.calbedor.plugin.assistant.remove"
                    .equals(intent.getAction())) ||
                    "com.calbedor.plugin.assistant.hide"
                            .equals(intent.getAction())) {
                // Remove and hide share the outer branch, but only remove does any work; hide ends
                // here with no effect.
                if ("com.calbedor.plugin.assistant.remove"
                        .equals(intent.getAction())) {
                    // After a remove, the controller is refreshed, the switch is unchecked and the
                    // receiver is unregistered, so later broadcasts are ignored until the user
                    // turns the switch on again.
                    AIFloatingViewController.instance().refresh();

                    //删除移动助手，关闭开关
                    mAiSettingFloatball.setChecked(false);
                    unregisterFloatBallReceiver(AiSettingActivity.this);
                }
            } else if (intent != null && ("com.calbedor.plugin.assistant.show".equals(intent
                    .getAction()))){
                //显示时无需处理
            } else if (intent != null && (ACTION_PERMISSION_OK.equals(intent.getAction()))) {
                mAiSettingFloatball.setChecked(true);
            } else if (intent != null && (ACTION_PERMISSION_CANCEL.equals(intent.getAction()))) {
                mAiSettingFloatball.setChecked(false);
            }
        }
    };

    private void unregisterFloatBallReceiver(Context mContext){

        L.i("AIWorkerManager >> unregisterFloatBallReceiver() " + isFloatBallRegister);

        try {
            // Errors from unregistering are swallowed; if unregisterReceiver throws, the flag
            // stays true.
            if (isFloatBallRegister){
                LocalBroadcastManager.getInstance(AHBaseApplication.getContext()).unregisterReceiver(mReceiver);
                isFloatBallRegister = false;
            }
        } catch (Exception e){
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The receiver is an anonymous inner class that holds a reference to this activity, so it
        // is removed here if still registered, leaving no handler for a destroyed screen on the
        // app-wide manager.
        if(isFloatBallRegister){
            unregisterFloatBallReceiver(AiSettingActivity.this);
        }
    }

    /**
     * Skin change hook; no handling is done for a skin change.
     */
    public void onSkinChangedActivity() {
        //换肤
    }
}
