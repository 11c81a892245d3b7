/*
 * A debug screen whose buttons each fire one assistant feature so it can be checked by hand. The
 * features are broadcasts limited to this app's package, scheme strings passed to
 * SchemaInvokeUtil, permission requests, floating windows, content-provider reads and activities
 * started for a result. The public testN(View) methods have the signature the framework uses for
 * click handlers declared in a layout; only the list and jump buttons are wired in code, in
 * onCreate. Results from started activities come back through onActivityResult, which first hands
 * them to the share drawer and then logs the extras by request code. A notice receiver is
 * registered on demand by test11 and released in onDestroy.
 */
package com.calbedor.plugin.assistant.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.calbedor.ahai.floatingball.AIFloatingBall;
import com.calbedor.ahai.floatingball.AIFloatingViewController;
import com.calbedor.ahai.floatingball.FloatWindowInfo;
import com.calbedor.ahai.floatingball.manager.PerspectiveFloatManager;
import com.calbedor.ahai.listener.OnStatePressedListener;
import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.ahshare.AHBaseShareDrawer;
import com.calbedor.ahshare.ShareInfoBean;
import com.calbedor.business.permission.AHPermission;
import com.calbedor.business.permission.Action;
import com.calbedor.business.permission.checker.DoubleChecker;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commontools.android.LogUtils;
import com.calbedor.lvsupportlib.utils.LvLog;
import com.calbedor.mainlib.business.location.activity.LocationProvinceCityActivity;
import com.calbedor.mainlib.business.location.bean.CityEntity;
import com.calbedor.mainlib.business.location.bean.LocationEntity;
import com.calbedor.mainlib.business.view.brandlistview.CarBrandWrapperActivity;
import com.calbedor.mainlib.business.view.share.AHShareDrawer;
import com.calbedor.mainlib.business.voicesdk.VoicePlayManager;
import com.calbedor.mainlib.business.voicesdk.VoicePlayViewHolder;
import com.calbedor.mainlib.business.voicesdk.VoiceResourceManager;
import com.calbedor.mainlib.business.voicesdk.base.IVoicePage;
import com.calbedor.mainlib.common.bean.ShareEventEntity;
import com.calbedor.mainlib.common.helper.PluginDataHelper;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.IntentHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.mainlib.core.BaseActivity;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.mvp.model.bean.FavoriteBean;
import com.calbedor.plugin.assistant.mvp.model.bean.FavoriteClubBean;
import com.calbedor.plugin.assistant.mvp.ui.view.permission.OverlayRationale;
import com.calbedor.plugin.assistant.util.AssistantProviderUtils;
import com.calbedor.plugin.assistant.util.AssistantUtil;
import com.calbedor.plugin.assistant.util.FloatBallUtils;
import com.calbedor.plugin.assistant.util.ObjectUtils;
import com.calbedor.plugin.assistant.util.PermissionUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;
import com.calbedor.plugin.assistant.util.ShareCommonUtil;
import com.calbedor.ums.common.checker.AudioRecordTest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AssistantTestActivity extends BaseActivity implements IVoicePage {
    /**
     * Share drawer found in onCreate. It is read by test30, shareContent, onActivityResult,
     * onNewIntent and onBackPressed; the last three check it for null before use.
     */
    private AHShareDrawer mShareDrawer;
    private EditText etScheme;
    private Button jumpScheme;
    /**
     * Preset schemes shown by the list popup. Picking one copies it into etScheme so the jump
     * button can invoke it or it can be edited first.
     */
    String[] schemeList = {"autohome://assistant/voiceassistant?actiontype=invoke&from=11",
            "autohome://assistant/mydirect",
            "autohome://assistant/carnews?from=1",
            "autohome://assistant/breakdownhome",
            "autohome://assistant/voiceassistant?actiontype=invoke&from=1&query=%E8%BD%BF%E8%BD%A6%E4%B8%8E%E5%95%86%E5%8A%A1%E8%BD%A6%E7%9A%84%E5%8C%BA%E5%88%AB%E6%98%AF%E4%BB%80%E4%B9%88%EF%BC%9F&queryid=kr_gq_1513"};
    private static final String TAG = "AssistantTestActivity";
    /**
     * Wires the two buttons that work with the scheme field: one opens the preset list, the other
     * invokes whatever text the field holds. The other buttons on the layout are not wired here.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
        setContentView(R.layout.activity_1_test);
        mShareDrawer =  findViewById(R.id.shareDrawer);
        Button btnList = findViewById(R.id.as_test_btn_list);
        btnList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListPopulWindow();
            }
        });

        etScheme = findViewById(R.id.as_test_et);
        jumpScheme = findViewById(R.id.as_test_et_btn);
        jumpScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String scheme = etScheme.getText().toString();
                // Empty input is ignored, so tapping jump with a blank field does nothing.
                if (ObjectUtils.isNotEmpty(scheme)) {
                    SchemaInvokeUtil.invoke(AssistantTestActivity.this,scheme);
                }
            }
        });

    }
    /**
     * Builds a fresh popup on each tap, so nothing from the previous popup is reused. A chosen row
     * replaces the field text and closes the popup.
     */
    private void showListPopulWindow() {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        // Each array entry is drawn into the given title view of the item layout, in array order,
        // so row position equals array index.
        listPopupWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_fault_detail_reason_item, R.id.fault_detail_item_title, schemeList));
        // Anchoring to the field's parent places the list under the whole input row rather than
        // under the text box alone.
        listPopupWindow.setAnchorView((View) etScheme.getParent());
        listPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position comes from the adapter built on schemeList, so it always lies within
                // the array.
                etScheme.setText(schemeList[position]);
                // Focus is cleared before dismissing, so the field does not stay in edit state
                // after a preset is filled in.
                etScheme.clearFocus();
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        listPopupWindow.show();
    }

    public void onSkinChangedActivity() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        // Runs on every resume, not only the first, so UserHelper is handed this activity again
        // after returning from any screen these tests start.
        UserHelper.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        // Releases the notice receiver if test11 registered one during this activity's life.
        unregisterAssistantNoticeReceiver();
    }

    /**
     * Sends the float-state broadcast with isshow set to true. setPackage limits delivery to
     * receivers inside this app's own package.
     */
    public void test1(View view) {
        Intent intent = new Intent();
        intent.setAction("com.calbedor.plugin.assistant.ACTION_AI_FLOAT_STATE");
        intent.setPackage(AHBaseApplication.getContext().getPackageName());
        intent.putExtra("isshow", true);
        // AIFloatBroadReceiver reads "from" and "seriesid" as ints.
        intent.putExtra("from", 13);
        intent.putExtra("seriesid", 145);
        sendBroadcast(intent);
    }

    /**
     * test2 and test3 send a matching start and stop broadcast pair, with no extras, restricted to
     * this app's package.
     */
    public void test2(View view) {
        Intent intent = new Intent("wakeup_service_start");
        intent.setPackage(AHBaseApplication.getContext().getPackageName());
        sendBroadcast(intent);
    }

    public void test3(View view) {
        Intent intent = new Intent("wakeup_service_stop");
        intent.setPackage(AHBaseApplication.getContext().getPackageName());
        sendBroadcast(intent);
    }

    /**
     * The scheme carries only the action type; the two string arguments are passed to
     * invokeAiScheme separately rather than as query parameters.
     */
    public void test7(View view) {
        String scheme = "autohome://assistant/voiceassistant?actiontype=invoke";
        SchemaInvokeUtil.invokeAiScheme(this, scheme, "11", "145");
    }

    /**
     * An https address goes through the same invoke helper as the custom schemes.
     */
    public void test8(View view) {
        SchemaInvokeUtil.invoke(this, "https://assistant.example/direct/classify.html");
    }

    /**
     * Alternates between two fixed chat schemes by flipping the type field. Trace: type starts as
     * "1", so the first tap sends the first scheme and sets "2"; the second tap takes the else
     * branch and sets "1" back, and so on.
     */
    public void test10(View view) {
        if ("1".equals(type)) {
            SchemaInvokeUtil.invoke(this, "autohome://assistant/chat?from=xx&seriesid=614&access=%7b%22type%22%3a1%2c%22value%22%3a%7b%22text%22%3a%22%e6%ac%a2%e8%bf%8e%e6%9d%a5%e5%88%b0%e5%ae%b6%e5%ae%b6%e5%b0%8f%e7%a7%98%22%2c%22list%22%3a%5b%7b%22id%22%3a1%2c%22type%22%3a1%2c%22text%22%3a%22%e6%a0%87%e7%ad%be1%22%2c%22schema%22%3a%22autohome%3a%2f%2fpublishask%3fbbsid%3d0%26bbstype%3d0%26topicid%3d0%26from%3d4%26seriesid%3d0%22%7d%2c%7b%22id%22%3a2%2c%22type%22%3a1%2c%22text%22%3a%22%e6%a0%87%e7%ad%be1%22%2c%22schema%22%3a%22autohome%3a%2f%2fpublishask%3fbbsid%3d0%26bbstype%3d0%26topicid%3d0%26from%3d4%26seriesid%3d0%22%7d%2c%7b%22id%22%3a2%2c%22type%22%3a2%2c%22text%22%3a%22%e6%a0%87%e7%ad%be1%22%2c%22schema%22%3a%22autohome%3a%2f%2fpublishask%3fbbsid%3d0%26bbstype%3d0%26topicid%3d0%26from%3d4%26seriesid%3d0%22%7d%5d%7d%7d");
            type = "2";
        } else {
            SchemaInvokeUtil.invoke(this, "autohome://assistant/chat?from=xx&seriesid=614&access=%7b%22type%22%3a2%2c%22value%22%3a%7b%22text%22%3a%22%e6%ac%a2%e8%bf%8e%e6%9d%a5%e5%88%b0%e5%ae%b6%e5%ae%b6%e5%b0%8f%e7%a7%98%22%2c%22list%22%3a%5b%7b%22id%22%3a1%2c%22type%22%3a1%2c%22text%22%3a%22%e6%a0%87%e7%ad%be1%22%2c%22schema%22%3a%22autohome%3a%2f%2fpublishask%3fbbsid%3d0%26bbstype%3d0%26topicid%3d0%26from%3d4%26seriesid%3d0%22%7d%2c%7b%22id%22%3a2%2c%22type%22%3a1%2c%22text%22%3a%22%e6%a0%87%e7%ad%be1%22%2c%22schema%22%3a%22autohome%3a%2f%2fpublishask%3fbbsid%3d0%26bbstype%3d0%26topicid%3d0%26from%3d4%26seriesid%3d0%22%7d%2c%7b%22id%22%3a2%2c%22type%22%3a2%2c%22text%22%3a%22%e6%a0%87%e7%ad%be1%22%2c%22schema%22%3a%22autohome%3a%2f%2fpublishask%3fbbsid%3d0%26bbstype%3d0%26topicid%3d0%26from%3d4%26seriesid%3d0%22%7d%5d%7d%7d");
            type = "1";
        }
    }

    int fromInt = 18;
    /**
     * Toggle state for test10. Any value other than "1" selects the second scheme.
     */
    String type = "1";

    /**
     * The receiver is registered before the request is sent, so a reply broadcast that arrives
     * right away is already caught.
     */
    public void test11(View view) {
        //群发请求测试
        registerAssistantNoticeReceiver();
        sendAssistantNoticeBroadcast();
    }

    /**
     * Sends the reply action itself, with successed true and animationtimes 2. It reaches
     * AssistantNoticeReceiver only if test11 has registered it first.
     */
    public void test12(View view) {
        //群发消息测试
        Intent intent = new Intent();
        intent.setAction("Assistant_Action_Notice_Info_Receive");
        intent.putExtra("successed", true);
        intent.putExtra("animationtimes", 2);
        intent.setPackage(AHBaseApplication.getContext().getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Asks for RECORD_AUDIO through PermissionUtil and shows a toast for granted, denied or
     * permanently denied.
     */
    private void requestRecordPermission(Activity activity) {
        int targetSdkVersion = getBaseContext().getApplicationInfo().targetSdkVersion;
        // Runtime permission requests apply from API 23. Below that target only an explanatory
        // toast is shown and no request is made.
        if (targetSdkVersion >= 23) {
            PermissionUtil.requestPermission(activity, new PermissionUtil.IPermissionResultListener() {
                @Override
                public void onGranted(List<String> grantedList) {
                    AHCustomToast.makeTextShow(getApplicationContext(),1,"语音权限已经获取",1);
                }

                @Override
                public void onDenied(List<String> deniedList) {
                    AHCustomToast.makeTextShow(getApplicationContext(),2,"语音权限拒绝",1);
                }

                @Override
                public void hasAlwaysDeniedPermission(List<String> deniedPermissions) {
                    // The parent handler runs first, then the permanent-denial toast is shown.
                    super.hasAlwaysDeniedPermission(deniedPermissions);
                    AHCustomToast.makeTextShow(getApplicationContext(),2,"语音权限永久拒绝",1);
                }

                @Override
                public void onComeback() {
                }
            }, true, Manifest.permission.RECORD_AUDIO);
        } else {
            AHCustomToast.makeTextShow(getApplicationContext(),2,"targetSdkVersion<23,不支持权限检测",1);
        }
    }

    public void test6(View view) {
        requestRecordPermission(this);
    }

    /**
     * Requests the overlay permission, with OverlayRationale shown as the rationale. Only on grant
     * does it build a voice item and hand it to the shared VoicePlayViewHolder. On denial it just
     * logs.
     */
    public void test14(View view) {
        AHPermission.with(AssistantTestActivity.this)
                .overlay()
                .rationale(new OverlayRationale())
                .onGranted(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        LogUtils.e("tqq", "onGranted");
                        VoicePlayViewHolder mVoicePlayViewHolder = VoicePlayViewHolder.getSingleton();
                        List<VoiceResourceManager.VoiceBean> list = new ArrayList<>();
                        // The bound of 1 makes this loop run exactly once, giving one item titled
                        // with suffix 0.
                        for (int i = 0; i < 1; i++) {
                            VoiceResourceManager.VoiceBean voiceBean = new VoiceResourceManager.VoiceBean();
                            voiceBean.title = "我是小秘语音测试" + i;
                            // The speaking field is read inside the grant callback, so its text is
                            // taken at the time permission is granted, not when the button was
                            // tapped.
                            EditText et = findViewById(R.id.as_test_et_speaking);
                            String text = et.getText().toString();
                            // An empty field falls back to the long built-in sample text, so
                            // playback always has content.
                            if (!TextUtils.isEmpty(text)) {
                                voiceBean.content = text;
                            } else {
                                voiceBean.content = "VR说车—华晨宝马3系" +
                                        "\n开头" +
                                        "\n华晨宝马3系是一款定位豪华注重操控的中型车，是国产宝马的重要车型。目前" +
                                        "\n最新上市的为第七代产品，在中国市场提供长轴距版和标准轴距版车型。该车在" +
                                        "\n北京中型车关注度排名第一。" +
                                        "\n外观" +
                                        "\n外观设计上新车与海外版保持高度一致，运动感十足。新车提供碳黑色、开士米" +
                                        "\n银、墨尔本红、矿石白、曜目金和波尔蒂芒蓝6种外观车漆，以及摩卡色、干邑" +
                                        "\n色和黑色3种内饰颜色。" +
                                        "\n车头" +
                                        "\n双肾型进气格栅尺寸更大、更立体，同时带主动开闭功能，大灯内部为全LED" +
                                        "\n光源。" +
                                        "\n车身基本信息" +
                                        "\n全新3系长轴车型长宽高分别为4829/1827/1463mm，轴距2961mm，均比老款" +
                                        "\n有不小提升。" +
                                        "\n动力系统" +
                                        "\n目前上市的325i和325Li车型均搭载2.0T四缸涡轮增压发动机，最大功率184" +
                                        "\n马力/5000-6000rpm，最大扭矩350N·m/1350-4000rpm，匹配ZF的8速自动变速" +
                                        "\n箱，官方0-100km/h加速8.1s。" +
                                        "\n外观侧面" +
                                        "\n车身侧面，新车相比上代3系更具力量感，长轴距版和标准轴距版均标配18英" +
                                        "\n寸轮圈，尺寸为225/45R18。值得一提的是，新一代车型不再通过C柱装饰条" +
                                        "\n设计来区分长轴和标准轴车型。" +
                                        "\n车尾" +
                                        "\n车尾设计更具立体感，L型示宽灯简洁醒目。新车前悬架为双球节弹簧减振支柱" +
                                        "\n前桥，后悬架为多连杆独立悬架。" +
                                        "\n外观设计亮点" +
                                        "\n此外在个性化设计上，全新3系提供豪华设计套装和M运动套装可选，同时在" +
                                        "\nM运动套装之上还提供M运动曜夜套装，满足不同消费者的喜好。" +
                                        "\n外观配置亮点" +
                                        "\n全车一共布置了24个雷达传感器，包含前后共12颗泊车雷达、全景影像的4" +
                                        "\n颗摄像头、前方的毫米波雷达、前风挡上方的3颗驾驶辅助摄像头和前后共4" +
                                        "\n颗短距离侦测雷达，可以实现L2级自动驾驶辅助，50米自动循迹倒车、自适应" +
                                        "\n巡航、自动泊车、主动刹车、车道保持等功能。" +
                                        "\n内饰及功能" +
                                        "\n内饰设计、用料、做工和质感比老款有明显提升，长轴车型标配12.3英寸全液" +
                                        "\n晶仪表，10.25英寸触控中控屏搭载iDrive7.0系统，UI设计扁平化，操作简捷" +
                                        "\n直观。" +
                                        "\n内部配置" +
                                        "\n配置方面，像自动泊车、座椅记忆、导航、自动空调、无线CarPlay、手机无线" +
                                        "\n充电器、11色氛围灯、主/副驾安全气囊，前后侧气帘、前排侧气囊等配置也出" +
                                        "\n现在新车上。" +
                                        "\n驾驶表现" +
                                        "\n目前上市的全新3系均搭载B48TU2.0T发动机，最大功率184马力，最大扭矩" +
                                        "\n350N·m，新发动机优化了重量和热效率。与之匹配的是ZF8速手自一体变速箱。" +
                                        "\n动力系统的平顺性和响应性在同级别中表现优秀。" +
                                        "\n变速箱具有运动、经济、标准/舒适三种驾驶模式。在运动模式下，发动机和变" +
                                        "\n速箱的响应会更加积极，收油时还会有回火声。新车转向精准，中间有小幅虚位，" +
                                        "\n对日常使用照顾的非常友好。" +
                                        "\n操控" +
                                        "\n前悬架为双球节弹簧减振支柱前桥，后悬架为多连杆独立悬架。应对减速带、井" +
                                        "\n盖时，悬架表现出色。由于偏软的悬架设定，高速绕桩时表现不如老款从容。" +
                                        "\n实测数据" +
                                        "\n汽车之家实测2020款宝马325LiM运动曜夜版0-100km/h加速成绩为7.74s，" +
                                        "\n100-0km/h刹停距离37.38米，油耗8.4L/100km。" +
                                        "\n座椅" +
                                        "\n全新3系更注重舒适性方面的表现，前后座椅更宽大、柔软。轴距加长后达到" +
                                        "\n2961mm。长轴车型还配有舒适头枕提升了乘坐体验。" +
                                        "\n乘坐空间" +
                                        "\n乘坐空间方面，身高1.77m的体验将前排调至最低，头部还有四指空间，同样的" +
                                        "\n来到后排坐好后头部也有四指空间，腿部空间位两拳。后排中间空间略微局促，" +
                                        "\n地台中央凸起明显，不适合长时间乘坐。" +
                                        "\n后排特点" +
                                        "\n全系标配后排出风口，出风口下方有后排独立空调控制和2个ype-C接口。" +
                                        "\n储物空间" +
                                        "\n车内还拥有丰富的储物空间，前后杯架、门板储物格等都能满足日常使用。后备" +
                                        "\n厢在不放倒后排座椅的情况下，可以轻松放下20寸、24寸和28寸三个行李箱。" +
                                        "\n舒适性" +
                                        "\n除了操控继承了宝马的优点外，在行驶静谧性方面提升明显，车外杂音在进入车" +
                                        "\n内前被大幅度过滤，坐进车内有很强的隔绝感。行驶时轮胎噪音为主要噪音源。" +
                                        "\n总结" +
                                        "\n运动性是宝马品牌的精髓，新一代3系在保留运动性的同时，提升了豪华感。新" +
                                        "\n车在舒适性、静谧性方面大幅提升，作为专为中国市场打造的3系长轴距版车型，" +
                                        "\n后排设计上的用心显而易见。纵观同级竞品，宝马3系依然表现强势。";
                            }

                            list.add(voiceBean);
                        }
                        // The one-item list is handed to the singleton holder together with the
                        // constant 2.
                        mVoicePlayViewHolder.setData(list, 2);
                        // A new listener is registered on every grant. Each one logs every state
                        // change under this tag.
                        VoicePlayManager.getInstance().registerListener(new VoicePlayManager.VoiceStateListener() {
                            public void onStateChange(int state) {
                                LogUtils.d(TAG, state + "");

                            }
                        });

                    }
                })
                .onDenied(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        LogUtils.e("tqq", "onDenied");
                    }
                })
                .start();
    }

    /**
     * test15 sends a floater request with fromtype 3 and a text query; test16 sends the matching
     * show broadcast with isshow true and the same fromtype.
     */
    public void test15(View view) {
        Intent intent = new Intent();
        intent.setAction("Assistant_Action_Smart_Info_Floater_Request");
        intent.setPackage(AHBaseApplication.getContext().getPackageName());
        intent.putExtra("fromtype", 3);
        intent.putExtra("query", "购车计算器");
        sendBroadcast(intent);
    }

    public void test16(View view) {
        Intent intent = new Intent();
        intent.setAction("Assistant_Action_Smart_Info_Floater_Show");
        intent.setPackage(AHBaseApplication.getContext().getPackageName());
        intent.putExtra("isshow", true);
        intent.putExtra("fromtype", 3);
        sendBroadcast(intent);
    }

    /**
     * Opens the brand chooser with mChooseDeep 2. Request code 111 routes its result to the
     * extras-logging branch in onActivityResult.
     */
    public void test17(View view) {
        Intent intent = new Intent(AssistantTestActivity.this, CarBrandWrapperActivity.class);
        intent.putExtra("mChooseDeep", 2);
        startActivityForResult(intent, 111);
    }

    /**
     * Fixed chat scheme from source 40 with a pre-encoded access parameter, passed as is.
     */
    public void test18(View view) {
        String scheme = "autohome://assistant/chat?from=40&access=%7b%22type%22%3a2%2c%22value%22%3a%7b%22text%22%3a%22%e4%ba%b2%ef%bc%8c%e5%a6%82%e6%9e%9c%e6%82%a8%e6%83%b3%e6%9b%b4%e5%8f%8a%e6%97%b6%e4%ba%86%e8%a7%a3%e6%96%b0%e8%bd%a6%e6%83%85%e5%86%b5%ef%bc%8c%e5%8f%af%e4%bb%a5%e8%ae%a2%e9%98%85%e5%93%a6%7e%e8%ae%a2%e9%98%85%e5%90%8e%e6%9c%89%e7%ac%a6%e5%90%88%e4%b8%8a%e5%b8%82%e7%9a%84%e8%bd%a6%e4%bc%9a%e7%bb%99%e4%bd%a0%e5%8f%91%e9%80%81%e9%80%9a%e7%9f%a5%e5%93%92%e3%80%82%22%2c%22list%22%3a%5b%7b%22type%22%3a23%2c%22state%22%3a1%2c%22value%22%3a%22newcars%22%2c%22text%22%3a%22%e5%85%b3%e6%b3%a8%e6%96%b0%e8%83%bd%e6%ba%90%22%2c%22message%22%3a%22%e5%85%b3%e6%b3%a8%e6%96%b0%e8%83%bd%e6%ba%90%22%7d%2c%7b%22type%22%3a23%2c%22state%22%3a2%2c%22value%22%3a%22newcars%22%2c%22text%22%3a%22%e5%85%b3%e6%b3%a8%e7%89%b9%e5%ae%9a%e8%bd%a6%e7%b3%bb%22%2c%22message%22%3a%22%e5%85%b3%e6%b3%a8%e7%89%b9%e5%ae%9a%e8%bd%a6%e7%b3%bb%22%7d%2c%7b%22type%22%3a23%2c%22state%22%3a3%2c%22value%22%3a%22newcars%22%2c%22text%22%3a%22%e5%85%b3%e6%b3%a8%e6%89%80%e6%9c%89%e8%bd%a6%e7%b3%bb%22%2c%22message%22%3a%22%e5%85%b3%e6%b3%a8%e6%89%80%e6%9c%89%e8%bd%a6%e7%b3%bb%22%7d%5d%7d%7d";
        SchemaInvokeUtil.invoke(this, scheme);
    }

    /**
     * Builds the content URI for the recording-release entry and queries it through
     * PluginDataHelper.
     */
    public void test21(View view) {
        Uri uri = Uri.parse("content://assistant/recordingrelease").buildUpon().build();
        PluginDataHelper.getData(uri);

    }

    /**
     * Both the schema and the history schema point to the same history scheme. The floating ball
     * is given the info before the view controller is initialised, each with the context
     * FloatBallUtils supplies.
     */
    public void test19(View view) {

        FloatWindowInfo floatWindowInfo = new FloatWindowInfo();
        floatWindowInfo.setSchema("autohome://assistant/history");
        floatWindowInfo.setHistorySchema("autohome://assistant/history");
        AIFloatingBall.instance().assistant(FloatBallUtils.getUseContext(), floatWindowInfo);
        AIFloatingViewController.init(FloatBallUtils.getUseContext());
    }

    /**
     * Opens the same history scheme directly, without the floating ball.
     */
    public void test20(View view) {
        SchemaInvokeUtil.invoke(this, "autohome://assistant/history");
    }

    /**
     * test22 to test25 hit the same voice-assistant path, varying only from, seriesid and specid,
     * so each entry source can be tried in turn.
     */
    public void test22(View view) {
        SchemaInvokeUtil.invoke(this, "autohome://assistant/voiceassistant?from=42&query=%e6%9c%ac%e6%9c%88%e4%b8%8a%e5%b8%82");
    }

    public void test23(View view) {
        SchemaInvokeUtil.invoke(this, "autohome://assistant/voiceassistant?from=27&seriesid=145&specid=0");
    }

    public void test24(View view) {
        SchemaInvokeUtil.invoke(this, "autohome://assistant/voiceassistant?from=28&seriesid=145&specid=34764");
    }

    public void test25(View view) {
        SchemaInvokeUtil.invoke(this, "autohome://assistant/voiceassistant?from=40&seriesid=145&specid=34764");
    }

    /**
     * Checks RECORD_AUDIO with DoubleChecker against the application context and reports the
     * boolean both in the log and in a toast.
     */
    public void test26(View view) {
        DoubleChecker doubleChecket = new DoubleChecker();
        boolean authed = doubleChecket.hasPermission(AHBaseApplication.getContext(), new String[]{Manifest.permission.RECORD_AUDIO});
        LogUtils.d(TAG,"hasPermission:"+authed);
        AssistantUtil.showTextToast("语音权限："+authed);
    }

    /**
     * test28, test29 and test35 invoke the same schemes found in schemeList, as one-tap shortcuts.
     */
    public void test28(View view) {

        SchemaInvokeUtil.invoke(this, "autohome://assistant/carnews?from=1");
    }

    public void test29(View view) {

        SchemaInvokeUtil.invoke(this, "autohome://assistant/mydirect");
    }

    /**
     * Builds the share click event with the helper's fixed arguments and shares a fixed local
     * image path through the shared drawer.
     */
    public void test30(View view) {
        ShareEventEntity shareEventEntity = ShareCommonUtil.getRecordShareClickPV(125,0,"0","0");
        String shareImagePath = "/storage/emulated/0/autohomemain/ah_assistant_1565917362424.jpeg";
        ShareCommonUtil.shareThrid(this, mShareDrawer, shareImagePath, shareEventEntity, null);

    }

    /**
     * Reads the class name of the top activity of the most recent task, creates a new instance of
     * that class through its no-argument constructor and, if it is an IVoicePage, prints its
     * display policy. The value comes from that new object, not from the running activity.
     */
    public void test39(View view) {
        ActivityManager am = (ActivityManager) AHBaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if(am!=null)
        {
            // Asks for at most one task and takes the first entry of the result.
            ActivityManager.RunningTaskInfo currentTask = am.getRunningTasks(1).get(0);
            String currentActivityName = currentTask.topActivity.getClassName();
            try {
                Class<?> currentActivityClass = Class.forName(currentActivityName);
                Object instance = currentActivityClass.newInstance();
                if(instance instanceof IVoicePage){
                    int policy = ((IVoicePage) instance).getVoicePageDisplayPolicy();
                    System.out.println(policy);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Opens the inside-browser scheme for a result. Request code 222 routes the reply to the
     * extras-logging branch below.
     */
    public void test31(View view) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("autohome://rninsidebrowser?url=rn%3A%2F%2FClubProject%2FRouterApp%3Ffrom%3Dpublish"));
        intent.setAction(Intent.ACTION_VIEW);
        IntentHelper.invokeActivityForResult(this,intent,222);
    }

    /**
     * test32 and test34 invoke breakdown schemes that carry their series and question parameters
     * in the query.
     */
    public void test32(View view) {
        String scheme = "autohome://assistant/breakdown?from=0&seriesid=135&seriesname=朗逸&typeid=107";
        SchemaInvokeUtil.invoke(this, scheme);

    }
    public void test34(View view) {
        String scheme = "autohome://assistant/breakdowndetail?from=1&seriesid=18&questionid=122";
        SchemaInvokeUtil.invoke(this,scheme);
    }
    public void test35(View view) {
        String scheme = "autohome://assistant/breakdownhome";
        SchemaInvokeUtil.invoke(this,scheme);
    }
    /**
     * Opens the city picker with an empty string argument. Its result is handled by the 2015
     * branch of onActivityResult, which reads the location and city extras.
     */
    public void test33(View view) {
        LocationProvinceCityActivity.invoke(this,"");
    }

    /**
     * Creates a perspective float window that hides itself on a touch outside it or on back. The
     * window is created and its touch handling configured before show, then its title and body
     * text are filled in.
     */
    public void test27(View view) {
        final PerspectiveFloatManager perspectiveFloatManager = new PerspectiveFloatManager();
        perspectiveFloatManager.createFloatWindow(this);
        perspectiveFloatManager.setOutTouchEnable(true);
        perspectiveFloatManager.setOnStatePressedListener(new OnStatePressedListener() {
            public void onOutSidePressed() {
                perspectiveFloatManager.hide();
            }

            public void onBackPressed() {
                perspectiveFloatManager.hide();
            }
        });
        perspectiveFloatManager.show(0);

        perspectiveFloatManager.updateView("家家看法","这款车的操控性和稳定性出色，提速不错，空间宽敞，配置也很丰富。另外根据车主综合评价，70%车主对宝马3系表现满意，在中型车中排名第20。家家还查到2019款 320Li M豪华套装的评分最高哦~这款车的操控性和稳定性出色，提速不错，空间宽敞，配置也很丰富。另外根据车主综合评价，70%车主对宝马3系表现满意，在中型车中排名第20。家家还查到2019款 320Li M豪华套装的评分最高哦~这款车的操控性和稳定性出色，提速不错，空间宽敞，配置也很丰富。另外根据车主综合评价，70%车主对宝马3系表现满意，在中型车中排名第20。家家还查到2019款 320Li M豪华套装的评分最高哦~这款车的操控性和稳定性出色，提速不错，空间宽敞，配置也很丰富。另外根据车主综合评价，70%车主对宝马3系表现满意，在中型车中排名第20。家家还查到2019款 320Li M豪华套装的评分最高哦~这款车的操控性和稳定性出色，提速不错，空间宽敞，配置也很丰富。另外根据车主综合评价，70%车主对宝马3系表现满意，在中型车中排名第20。家家还查到2019款 320Li M豪华套装的评分最高哦~这款车的操控性和稳定性出色，提速不错，空间宽敞，配置也很丰富。另外根据车主综合评价，70%车主对宝马3系表现满意，在中型车中排名第20。家家还查到2019款 320Li M豪华套装的评分最高哦~这款车的操控性和稳定性出色，提速不错，空间宽敞，配置也很丰富。另外根据车主综合评价，70%车主对宝马3系表现满意，在中型车中排名第20。家家还查到2019款 320Li M豪华套装的评分最高哦~这款车的操控性和稳定性出色，提速不错，空间宽敞，配置也很丰富。另外根据车主综合评价，70%车主对宝马3系表现满意，在中型车中排名第20。家家还查到2019款 320Li M豪华套装的评分最高哦~");
    }

    /**
     * Every result with data goes to the share drawer first, whatever the request code. The switch
     * then handles the three codes this screen uses and ignores the rest.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && mShareDrawer != null) {
            mShareDrawer.onActivityResult(this, requestCode, resultCode, data);
        }
        Bundle bundle;
        switch (requestCode) {
            // City picker result. It toasts by location type, then logs every extra.
            case 2015:
                if(data!=null){
                    LocationEntity locationEntity = data.getParcelableExtra(LocationProvinceCityActivity.INTENT_LOCATION_ENTITY);
                    CityEntity cityEntity = data.getParcelableExtra(LocationProvinceCityActivity.INTENT_CITY_ENTITY);
                    String type = locationEntity.getType();
                    // "china" shows a fixed toast, "gps" and "normal" show the city name; any
                    // other type shows no toast but the extras are still logged.
                    switch (type){
                        case "china":
                            AssistantUtil.showTextToast("全国");
                            break;
                        case "gps":
                        case "normal":
                            AssistantUtil.showTextToast(cityEntity.getName());
                            break;
                    }

                    // Each key of the extras bundle is logged with its value, so the whole reply
                    // can be read in the log.
                    bundle = data.getExtras();
                    Set<String> keySet = bundle.keySet();
                    Iterator<String> it = keySet.iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        Object value = bundle.get(key);
                        Log.i(TAG, "key:" + key + " value:" + value);
                    }
                }
                break;
            // Brand chooser reply from test17; only the extras are logged.
            case 111:
                if (data != null) {
                    bundle = data.getExtras();
                    Set<String> keySet = bundle.keySet();
                    Iterator<String> it = keySet.iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        Object value = bundle.get(key);
                        Log.i(TAG, "key:" + key + " value:" + value);
                    }
                }
                break;
            // Browser reply from test31; only the extras are logged.
            case 222:
                if (data != null) {
                    bundle = data.getExtras();
                    Set<String> keySet = bundle.keySet();
                    Iterator<String> it = keySet.iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        Object value = bundle.get(key);
                        Log.i(TAG, "key:" + key + " value:" + value);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 测试录音权限
     */
    public static boolean testAudioRecord() {
        // Returns the AudioRecordTest result; the permission check is only logged alongside it. An
        // exception from either call returns false.
        boolean checkAudio = false;
        try {
            checkAudio = new AudioRecordTest().test();
            LvLog.w("testAudio","testAudioRecord:%b",checkAudio);
            LvLog.i("testAudio","checkAudioPermission:%b",checkAudioPermission());
        } catch (Exception e) {
            e.printStackTrace();
            checkAudio = false;
        }
        return checkAudio;
    }

    /**
     * 检测RECORD_AUDIO权限
     */
    private static boolean checkAudioPermission() {
        // Checks RECORD_AUDIO through AHPermission against the application context rather than
        // this activity.
        String[] mPermission = new String[]{Manifest.permission.RECORD_AUDIO};
        boolean hasRecordPermission = AHPermission.hasPermissions(AHBaseApplication.getContext(), mPermission);
        return hasRecordPermission;
    }

    /**
     * 群发消息
     */
    private void sendAssistantNoticeBroadcast() {
        // Request broadcast with fromtype 0, limited to this app's package. test11 sends it after
        // registering the receiver for the reply action.
        Intent intent = new Intent();
        intent.setAction("Assistant_Action_Notice_Info_Request");
        intent.putExtra("fromtype", 0);
        intent.setPackage(AHBaseApplication.getContext().getPackageName());
        sendBroadcast(intent);
    }

    /**
     * 动态广播注册
     */
    AssistantNoticeReceiver assistantNoticeReceiver;

    /**
     * Listens only for the reply action that test12 also sends.
     */
    private void registerAssistantNoticeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Assistant_Action_Notice_Info_Receive");
        // A new receiver is created on every call, so the previous one is unregistered first.
        unregisterAssistantNoticeReceiver();
        assistantNoticeReceiver = new AssistantNoticeReceiver();
        registerReceiver(assistantNoticeReceiver, intentFilter);
    }

    private void unregisterAssistantNoticeReceiver() {
        // Does nothing when test11 was never tapped, so onDestroy can call it unconditionally.
        if (assistantNoticeReceiver != null) {
            unregisterReceiver(assistantNoticeReceiver);
        }
    }

    /**
     * 广播接收器
     */
    class AssistantNoticeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // noticecount is read only when successed is true; animationtimes is read in every
            // case. Both default to 0 when the extra is missing.
            boolean successed = intent.getBooleanExtra("successed", false);
            if (successed) {
                int noticeCount = intent.getIntExtra("noticecount", 0);

            }
            int animationTimes = intent.getIntExtra("animationtimes", 0);
        }
    }

    /**
     * Reads club favourites of the forum type from the provider helper, then logs the list under
     * tag "tqq" and points the user there with a toast.
     */
    public void test36(View view) {
        List<FavoriteClubBean> favoriteArticles = AssistantProviderUtils.getClubFavoriteData(AssistantProviderUtils.AUTHORITY_CLUB_FAVORITE, AssistantProviderUtils.TYPEID_CLUB_LUNTAN);
        AssistantUtil.showTextToast("请查看log,tag：tqq");
        LogUtils.e("tqq",favoriteArticles.toString());
    }

    /**
     * Fixed value returned by getVoicePageDisplayPolicy; no code here changes it.
     */
    private int voicePageDisplayPolicy = 1;
    public void test38(View view) {
        // The authority string and the type id are passed straight to the provider helper.
        // The returned list is logged without a null check.
        List<FavoriteBean> favoriteBeans = AssistantProviderUtils.getFavoriteData(AssistantProviderUtils.AUTHORITY_CAR_FAVORITE, AssistantProviderUtils.TYPEID_CAR_CHEXI);
        AssistantUtil.showTextToast("请查看log,tag：tqq");
        LogUtils.e("tqq",favoriteBeans.toString());
    }


    /**
     * Opens the AI settings screen through IntentHelper rather than startActivity.
     */
    public void test40(View view) {
        Intent intent = new Intent();
        intent.setClass(this, AiSettingActivity.class);
        IntentHelper.invokeActivity(this, intent);
    }

    /**
     * KITKAT is required because clearApplicationUserData exists only from API 19.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void test37(View view) {
        clearAppData();
    }

    /**
     * 清空应用数据
     * */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void clearAppData() {
        // Only a false return is reported, with a toast and a log line; a true return shows
        // nothing here.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        boolean res = am.clearApplicationUserData();
        if (!res) {
            AssistantUtil.showTextToast("清除失败！");
            Log.i("brower", "Couldnt clear application user data");
        }
    }
    /**
     * Fills a share event with object type 1 and zero ids, wraps the image path in a type 2 share
     * info, and opens the shared drawer with it.
     */
    private void shareContent(String sharePath) {
        // Declared final so the interceptor below can set sharetype on this same object when a
        // platform is chosen.
        final ShareEventEntity shareEventEntity = new ShareEventEntity();
        shareEventEntity.objecttypeid = 1;
        shareEventEntity.objectid = 0;
        shareEventEntity.seriesid = "0";
        shareEventEntity.specid = "0";
        ShareInfoBean shareInfoBean = new ShareInfoBean("车型对比", "ZAS", "", sharePath);
        shareInfoBean.setType(2);
        AHBaseShareDrawer.ShareClickInteceptor mShareClickInteceptor = new AHBaseShareDrawer.ShareClickInteceptor() {
            public void intercept(AHBaseShareDrawer.SharePlatform sharePlatform, ShareInfoBean shareInfoBean) {
                // Maps each platform constant to a numeric sharetype; platforms without a case
                // leave sharetype untouched.
                switch (sharePlatform) {
                    case QQ:
                        shareEventEntity.sharetype = 1;
                        break;
                    case QQzone:
                        shareEventEntity.sharetype = 5;
                        break;
                    case Wechat:
                        shareEventEntity.sharetype = 2;
                        break;
                    case Wechatfriends:
                        shareEventEntity.sharetype = 3;
                        break;
                    case Sina:
                        shareEventEntity.sharetype = 0;
                        break;
                    case Alipay:
                        shareEventEntity.sharetype = 8;
                        break;
                    default:
                        break;
                }
            }
        };
        AHBaseShareDrawer.ShareCallback mShareCallback = new AHBaseShareDrawer.ShareCallback() {
            @Override
            public void onStart(AHBaseShareDrawer.SharePlatform sharePlatform) {
                LogUtil.i("hyp", "onstart");
            }

            @Override
            public void onError(AHBaseShareDrawer.SharePlatform media, Throwable throwable) {
                LogUtil.i("hyp", "onError");
            }

            @Override
            public void onComplete(AHBaseShareDrawer.SharePlatform media) {
                LogUtil.i("hyp", "onComplete");
            }

            @Override
            public void onCancel(AHBaseShareDrawer.SharePlatform media) {
                LogUtil.i("hyp", "onCancel");
            }
        };
        // The info is set before the platform list is reset and the drawer opened, so the drawer
        // opens with this content.
        mShareDrawer.setShareInfo(shareInfoBean);
        mShareDrawer.resetSharePlatform();
        mShareDrawer.openDrawer();
    }

    /**
     * New intents are passed to the share drawer when it exists, after the base class handles
     * them.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mShareDrawer != null) {
            mShareDrawer.onNewIntent(intent);
        }
    }

    /**
     * An open share drawer is closed first; back leaves the screen only when no drawer is open.
     */
    @Override
    public void onBackPressed() {
        if (mShareDrawer != null && mShareDrawer.getDrawer().isOpened()) {
            mShareDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Policy value reported to the voice page framework; it always returns voicePageDisplayPolicy,
     * which is 1.
     */
    @Override
    public int getVoicePageDisplayPolicy() {
        return voicePageDisplayPolicy;
    }
}
