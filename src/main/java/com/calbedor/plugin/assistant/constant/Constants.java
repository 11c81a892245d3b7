/*
 * Central store of the assistant component's fixed values: preference and intent keys, tag and
 * state codes, request codes, directory names and A/B test keys. It also holds a few mutable
 * static fields that act as process-wide state. Static final primitives and Strings are
 * compile-time constants inlined wherever they are read, so a changed value only reaches classes
 * rebuilt afterwards. The non-final fields (FLOATBALL_MESSAGE, the KEY_ strings near the
 * preference keys, startTime, the two permission flags and ARAction) live only in memory and
 * return to their initial values in a new process. ChatFromSource is an IntDef with SOURCE
 * retention: lint restricts annotated ints to the listed tag types, and the annotation is not
 * visible at runtime.
 */
package com.calbedor.plugin.assistant.constant;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {
    /**
     * 语音模块请求包前缀
     */
    public static final String IFLYTEK_APP_ID = "YOUR_IFLYTEK_APP_ID";

    /**
     * 组件的包名
     */
    public static final String PACKAGE = "com.calbedor.plugin.assistant";
    /**
     * 组件的版本号
     */
    public static final String VERSION = "10.3.5";
    public static final String TAG = "assistant_debug";

    public static final String B = "B";
    /**
     * Both paths repeat the literal held by ASSISTANT_DIRECTORY_NAME instead of building on it, so
     * renaming that directory means editing all three strings.
     */
    public static final String ASSISTANT_CACHE_DIRECTORY = "assistant/cache";
    public static final String ASSISTANT_IMAGE_DIRECTORY = "assistant/image";
    public static final int MAX_CACHE_NUMBER = 100;
    public static final int MAX_IMG_SIZE = 200;

    /* ------------------卡片Index-------------------- */
    public static final int VIEW_TYPE_MAX_COUNT = 200;

    /* ------------------Intent_key-------------------- */

    public static final String KEY_INPUT_TYPE = "KEY_INPUT_TYPE";
    /**
     * Key values equal their field names. Renaming a field is harmless, but changing a string
     * makes data already stored under the old key unreadable.
     */
    public static final String KEY_VERSION = "KEY_VERSION";
    public static final String KEY_HAS_NEW_VERSION_DATA = "KEY_HAS_NEW_VERSION_DATA";
    public static final String KEY_VERSION_TIP_CARD_SHOW = "KEY_VERSION_TIP_CARD_SHOW";
    public static final String KEY_CON_ID_TIME = "KEY_CON_ID_TIME";
    public static final String KEY_CON_ID_TAG = "KEY_CON_ID_TAG";
    public static final String ASSISTANT_DIRECTORY_NAME = "assistant";

    /**
     * Extras keys: sender and receiver must use the same constant, because a mismatched string
     * gives a missing extra rather than an error.
     */
    public static class IntentKey {
        public static final String KEY_OF_SERIESID = "seriesId";
        public static final String KEY_OF_SERIESNAME = "seriesName";
        public static final String KEY_OF_BBSTYPE = "bbsType";
        public static final String KEY_OF_BBSID = "bbsId";
        public static final String KEY_OF_ALL_DATA = "allData";
        public static final String KEY_OF_NATIVE_ASYNC_DAT = "native_async_dat";
        public static final String KEY_OF_NAME = "name";
    }

    /**
     * Action strings are matched by exact value, so the code that sends an action and the code
     * that handles it must both use these constants.
     */
    public static class Action {
        public static final String ACTION_WAKEUP_SERVICE_STOP = "wakeup_service_stop";
        public static final String ACTION_WAKEUP_SERVICE_START = "wakeup_service_start";
    }

    /**
     * Because this is the constant true, branches guarded by it are always taken in every build
     * that uses it.
     */
    public static final boolean DEBUG = true;

    /* ------------------TAG_TYPE-------------------- */

    public static final int TAG_TYPE_CARMODEL = 0;
    public static final int TAG_TYPE_CLEAR = 1;

    /**
     * Tag type codes are compared as plain ints; these run from 4 to 9, and 2 and 3 are not
     * assigned to any tag type in this class.
     */
    public static final int TAG_TYPE_TUIJIAN_WIDE = 4;
    public static final int TAG_TYPE_TUIJIAN_SELECT_CAR_1 = 5;
    public static final int TAG_TYPE_TUIJIAN_SELECT_CAR_2 = 6;
    public static final int TAG_TYPE_TUIJIAN_SELECT_CAR_3 = 7;
    public static final int TAG_TYPE_NEW_TEXT_RADIO = 8;
    public static final int TAG_TYPE_GUIDE_SCHEMA = 9;

    public static final int TAG_TYPE_NATIVE_SERIES_RELATION = 1001; //原生分类词开关

    /**
     * Value 1 of the STATE_CHAT codes; the rest of that set is declared near the end of the class.
     */
    public static final int STATE_CHAT_QIANRENQIANMIAN = 1;//千人千面


    /* ------------------Request Code-------------------- */

    public static final int REQUEST_CODE_LOGIN = 1010;
    /**
     * Request codes run from 1010 to 1017. onActivityResult tells results apart only by this
     * number, so a new screen needs an unused value.
     */
    public static final int REQUEST_CODE_LOGIN_NOTICE = 1011;
    public static final int REQUEST_CODE_LOGIN_YUYUE = 1012;
    public static final int REQUEST_CODE_YUYUE = 1013;
    public static final int REQUEST_CODE_QUESTION = 1014;
    public static final int REQUEST_CODE_SELECT_SERIES = 1015;
    public static final int REQUEST_CODE_WRITE_SETTINGS = 1016;
    public static final int REQUEST_CODE_CLUB_SELECT_LIST = 1017;


    /* ------------------改编车型设置页面是否相关推荐-------------------- */

    public static final String SP_ASSISTANT = "SP_ASSISTANT";
    public static final String ASIMGDISK = "asimgdisk";
    //控制引导的开关
    public static final String CARD_VOICE_SWITCH = "card_voice_switch";

    /**
     * Mutable and shared across the process, starting at 0; it is not persisted, so it resets when
     * the process restarts.
     */
    public static int FLOATBALL_MESSAGE = 0;

    /**
     * These keys are non-final, so reassigning one at runtime would send every later read and
     * write to a different stored entry.
     */
    public static String KEY_IS_SHOW_PERMISSION = "key_is_show_permission"; // 记录首页引导浮层是否展示过
    public static String KEY_PERMISSION_EXTERNAL_STORAGE = "key_permission_external_storage"; // 记录是否开启了“读写”权限
    public static String KEY_ZHIDA_DATA = "key_zhida_data"; // 记录是否是第一次点击到 medusa 主入口
    public static String KEY_ZHIDA_SYNC_DATA = "key_zhida_sync_data"; // 记录是否有 medusa 本地数据
    public static String KEY_WAKEUP_DIALOG = "key_wakeup_dialog"; // 记录小助手首页唤醒弹层是否展示过
    public static String KEY_FAULT_SERIESID = "key_fault_seriesid"; // 故障对应的当前车系id存储
    public static String KEY_FAULT_SERIESNAME = "key_fault_seriesname"; // 故障对应的当前车系名称存储

    /**
     * Preference key strings mix cases and prefixes. Lookups match the exact string, so each value
     * must stay unchanged to reach flags that are already stored.
     */
    public static final String CARD_VOICE_AI_SWITCH = "card_voice_ai_switch";//控制读AI播报问题的开关
    public static final String AI_HELP_GUIDE = "AI_HELP_GUIDE";//控制AI1.0那块引导
    public static final String AI_HI_GUIDE_TIP = "ai_hi_guide_tip";//控制hi的引导气泡
    public static final String GUIDE_CHAT_MASK_STATE = "guide_chat_mask_state";//控制引导浮层
    public static final String AI_GUIDE_ANIM_SWITCH = "ai_guide_anim_switch";//控制引导动画
    public static final String AI_HELP_GUIDE_2 = "AI_HELP_GUIDE_2";//控制AI2.0那块引导
    public static final String GUIDE_DIRECT_MASK_STATE = "guide_direct_mask_state";//首页指引引导浮层
    public static final String GUIDE_DIRECT_MASK2_STATE = "guide_direct_mask2_state";//首页指引引导浮层
    public static final String QIANREN_QIANMIAN_CLOSE = "qianren_qianmian_close";//千人千面关闭气泡
    public static final String CATALOG_RED_HOT_CLOSE = "catalog_red_hot_close";//总目录电器红点
    /**
     * A/B test key strings differ from their field names, for example by dropping the ABTEST_
     * prefix; the string, not the field name, is the identifier.
     */
    public static final String ABTEST_ANDROID_HOMEPAGE_AI_ENTRY = "android_homepage_ai_entry";//AI入口
    public static final String ABTEST_ANDROID_HOMEPAGE_CHANGE_STYLE_THREECHANNEL = "android_homepage_change_style_threechannel";//三通道
    public static final String ABTEST_CARHELPER_NOTICEINFO_ISHAVE_ANDROID_TEST = "carhelper_noticeinfo_ishave_android_test";
    public static final String IS_RECORD_OPTION_STATES = "IS_RECORD_OPTION_STATES";
    public static final String IS_HAS_SHOW_RED_DOT = "IS_HAS_SHOW_RED_DOT";//小助手guide页上面高亮红点提示
    public static final String IS_HAS_SHOW_NEWS_GUEST = "IS_HAS_SHOW_NEWS_GUEST";//快讯内容
    public static final String IS_USED_ASSISTANT_APP = "IS_USED_ASSISTANT_APP";//是否进入过小助手
    public static final String IS_HAS_SHOW_NEW_DOT_105 = "IS_HAS_SHOW_NEW_DOT_105";//小助手guide页按钮上红点，首次点击后消失


    public static final String IS_USED_MOBILE_NET = "IS_USED_MOBILE_NET";//是否使用过移动网络
    public static final String CARD_SMART_GUIDE = "CARD_SMART_GUIDE";//是否取消过智能引导
    public static final String AI_HELP_WELCOME_VERSION = "ai_help_welcome_version";//AI适配优化的版本号，用于判断是否显示欢迎语或需求权限等以兼容历史版本数据
    public static final String AI_WAKEUP_VOICE_STATE = "ai_wakeup_voice_state";//AI唤醒：1开启唤醒
    public static final String KEY_GUIDE = "CARD_CATALOG_GUIDE";//总目录有新变化
    public static final int CATALOG_TYPE_STEP7 = 9;
    public static final int CATALOG_TYPE_FACECAMERA = 10;
    public static final int NEW_PARTS_MAXNUM = 9;

    /* ------------------ab-------------------- */


    public static final String ADD_SCORE_DATE = "add_score_date";

    public static final String ABTEST_KEY_ANDROID_QIANRENQIANMIAN = "CarAssistant_qianrenqianmian_android";
    public static final String AB_TEST_AGREE_ORDER_KEY = "carassistant_agree_order_android";
    public static final String ABTEST_CARHELPER_JUMP_KOUBEI_ANDROID = "carhelper_jump_koubei_android";
    public static final String ABTEST_CARHELPER_WAKEUPSTOP_BEGINVIDEO_ANDROID = "carhelper_wakeupstop_delay_beginvideo_android";
    /**
     * Status codes form one sequence from 0 to 5; a new state should take an unused number such as
     * 6 so it cannot be confused with an existing one.
     */
    public static final int STATUS_DEFAULT = 0;//默认状态
    public static final int STATUS_SENDING = 1;//发送中
    public static final int STATUS_SUCCESS = 2;//发送成功
    public static final int STATUS_FAIL = 3;//发送失败
    public static final int STATUS_SPEAKING = 4;//播报中
    public static final int STATUS_WAITING = 5;//等待中

    /**
     * 点击发送卡的间隔判断
     */
    public static long startTime = 0;
    /**
     * 触发点击事件的最短时间，1000毫秒
     */
    public static final long MIN_CLICK_DELAY_TIME = 1000;
    public static final String ABTEST_CARHELPER_TODAYNEWS_RIGHT_ICON_ANDROID = "carhelper_todaynews_right_icon_android";

    /**
     * Runtime-only flag that is false at process start; it is not saved, so a new process sees
     * false until code sets it again.
     */
    public static boolean isHasRecordPermission = false;

    /**
     * Same lifetime as isHasRecordPermission: held in memory only and false after every process
     * start.
     */
    public static boolean isRequestOverlayPermission = false;


    /**
     * idif数据来源类型
     */
    @IntDef({Constants.TAG_TYPE_CARMODEL,
            Constants.TAG_TYPE_TUIJIAN_WIDE,
            Constants.TAG_TYPE_TUIJIAN_SELECT_CAR_1,
            Constants.TAG_TYPE_TUIJIAN_SELECT_CAR_2,
            Constants.TAG_TYPE_TUIJIAN_SELECT_CAR_3,
            Constants.TAG_TYPE_SELECT_SPECS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatFromSource {
    }

    /**
     * tag词类型
     */
    public static final int TAG_TYPE_SELECT_SPECS = 7;


    /**
     * One process-wide set of AR values with no instance state: each write replaces the previous
     * value for all readers. The ids start at 0 and KEY_SHOW_AR starts false.
     */
    public static class ARAction {
        public static int seriesid = 0;
        public static int typeid = 0;
        public static int specid = 0;
        public static boolean KEY_SHOW_AR = false;
    }

    /**
     * Scheme tag codes continue the tag type numbering from 12 upward; 14, 20, 22 and 24 are not
     * taken by any tag type in this class.
     */
    public static final int TAG_TYPE_SCHEME = 12;
    public static final int TAG_TYPE_SCHEME_SERIESMAIN = 13;//车系综合页
    public static final int TAG_TYPE_SCHEME_KOUBEI = 15;//车系口碑页
    public static final int TAG_TYPE_SCHEME_YUYUE = 16;//商家报价页
    public static final int TAG_TYPE_SCHEME_CAR_SPECS_DEPRECIATE = 17;//车型保值率
    public static final int TAG_TYPE_SCHEME_CAR_QUERY_TRAFFIC_VIOLATIONS = 18;
    public static final int TAG_TYPE_SCHEME_CUT_PRICE = 19;//车系降价页
    public static final int TAG_TYPE_SCHEME_CAR_SERIES_DEPRECIATE_2 = 21;//保值率
    public static final int TAG_TYPE_SCHEME_NEW_CAR_2 = 23;

    public static final int TAG_TYPE_VIOLATION = 25;//违章查询
    /**
     * Values 10 and 11 fill the gap between TAG_TYPE_GUIDE_SCHEMA (9) and TAG_TYPE_SCHEME (12).
     */
    public static final int TAG_TYPE_GUIDE_MESSAGE = 10;//消息引导词
    public static final int TAG_TYPE_GUIDE_OPERATE = 11;//推荐引导操作词
    /**
     * Chat state codes are declared out of order; together with STATE_CHAT_QIANRENQIANMIAN they
     * cover 1 to 13 and 15, leaving 14 free.
     */
    public static final int STATE_CHAT_TEXT = 3;//首页文字对话
    public static final int STATE_CHAT_VOICE = 2;//首页语音对话
    public static final int STATE_CHAT_CARD = 4;//首页选车界面
    public static final int STATE_CHAT_FUNCTION = 5;//功能区点击各icon
    public static final int STATE_CHAT_VOICE_WINDOW = 6;//语音助手状态
    public static final int STATE_CHAT_THINKWORD = 7;//引导想法词
    public static final int STATE_CHAT_FINANCE = 8;//引导点击金融
    public static final int STATE_CHAT_GUIDE = 9;//guide点击浮层
    public static final int STATE_CHAT_CAR_SELECT = 10;//点击车系返回，选配置，来车
    public static final int STATE_CHAT_FLOAT_WINDOW_VOICE = 11;//语音小助手
    public static final int STATE_CHAT_FLOAT_WINDOW_TEXT = 12;//文字小助手
    public static final int STATE_CHAT_FLOAT_WINDOW_SCHEME_QUERY = 13;//日常 scheme 查询小助手
    public static final int STATE_CHAT_FLOAT_WINDOW_GUIDE_MESSAGE = 15;//guide 问答消息
}
