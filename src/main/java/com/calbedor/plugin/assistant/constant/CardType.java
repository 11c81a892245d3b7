/*
 * Numeric codes for card kinds, plus small enums and int sets used to choose how a card or tip is
 * shown. The codes are plain ints rather than an enum, so any int is accepted where a card type is
 * expected; only comparison with these names ties a value to a kind.
 */
package com.calbedor.plugin.assistant.constant;

public class CardType {

    //cardType
    public static final int TYPE_TXT = 0;
    public static final int TYPE_WIND_INTENT = 1;
    public static final int TYPE_SELECT_CAR = 2;
    public static final int TYPE_VAGUE_SERIES = 3;
    public static final int TYPE_KOUBEI = 4;
    public static final int TYPE_CONFIG = 5;
    public static final int TYPE_COMPARE_CAR = 6;
    public static final int TYPE_QUESTION = 8;
    public static final int TYPE_REQUEST = 9;
    public static final int TYPE_REPEAT_TAG = 10;
    public static final int TYPE_TIP_HISTORY = 199; // 特殊type 用于历史记录 tips提示
    public static final int TYPE_TIP = 14;//提示自己发弹层
    public static final int TYPE_GUIDE_SMART = 15;//智能引导
    public static final int TYPE_GUIDE_LOADING = 16;//引导占位loading
    public static final int TYPE_GUIDE_TXT_IMG = 17;
    public static final int TYPE_SERVER_CONFIG_GUIDE_TXT_IMG = 19;
    public static final int TYPE_YANZHI_GUIDE_TXT_IMG = 18;
    public static final int TYPE_NOTICE = 20;//置顶公告，新车信息
    public static final int TYPE_GUIDE = 113;
    public static final int TYPE_COMPARE_CAR_NEW = 114;
    public static final int TYPE_COMPARE_CONFIG = 117;
    public static final int TYPE_NEWS = 115;
    public static final int TYPE_KNOWLEDGE_BASE = 116;
    public static final int TYPE_AR_CAR = 127;

    /**
     * This 1xx block sits alongside the small codes above; a new code must avoid every value
     * already listed in both blocks.
     */
    public static final int TYPE_PRICE = 107;
    public static final int TYPE_DEALER = 108;
    public static final int TYPE_FINANCE = 109;
    public static final int TYPE_CREDIT_CARD = 124;
    public static final int TYPE_USED_CAR = 125;
    public static final int TYPE_UP_KEEP = 126;
    public static final int TYPE_SERIES_CONFIG = 122;


    public static final int TYPE_ACTION_COMMAND = 117;
    public static final int TYPE_ACTION_STEP = 118;
    public static final int TYPE_ACTION_NEWS = 119;
    public static final int TYPE_COMMON_CARD = 120;
    public static final int TYPE_KNOWLEDGE_LIB = 121;
    public static final int TYPE_AI_QUESTION = 129;
    public static final int TYPE_SUBSCRIBE_SERIES = 21;
    public static final int TYPE_SUBSCRIBE_SPECS = 22;
    /**
     * Passed by AISubscribeMessageHolder to ViewPagerRecyclerHolder.bindDataWithType together with
     * the notice pages.
     */
    public static final int TYPE_AI_SUBSCRIBE_MESSAGE = 130;

    public static final int TYPE_NEW_CAR = 128;


    /**
     * The constants carry no fields, so callers can only rely on identity or ordinal(); reordering
     * them changes their ordinal() values.
     */
    public enum Type {
        LEFT_TXT_RIGHT_ICON,
        LEFT_ICON_RIGHT_TXT,
        LEFT_TXT_RIGHT_ICON_IMAGETEXT,
        LEFT_ICON_RIGHT_TXT_IMAGETEXT
    }

    /**
     * Interface fields are implicitly public static final, so TYPE_QUERY (1) and TYPE_WELCOME (2)
     * are compile-time int constants that can be used as switch cases.
     */
    public interface ACCESSTypeEnum {
        int TYPE_QUERY = 1;
        int TYPE_WELCOME = 2;
    }

    /**
     * tip提示自己端
     */
    public enum TipTypeEnum {
        TYPE_DEFAULT,  // 默认
        TYPE_SHOW_LINE // 上下分割线
    }
}
