/*
 * Holds the UMS parameter keys and event identifiers as public static final String constants, with
 * no methods and no mutable state, so callers read the fields directly and no call order applies.
 * Constants prefixed PARAM_ are parameter keys such as specid or url, while the EVENT_ID_,
 * CAR_AIDE_ and MARKET_CLUE_ constants are event identifiers. Each field is a compile-time
 * constant, so javac copies its value into every class that reads it, and a changed value reaches
 * those classes only after they are recompiled. Several pairs hold an identical string, so equals
 * cannot tell them apart and they cannot both be case labels in one switch.
 */
package com.calbedor.plugin.assistant.constant;

/**
 *  UMS参数
 */
public class UmsParamsConstant {
    /**
     * 车型ID
     */
    public static final String PARAM_SPEC_ID = "specid";
    /**
     * Url
     */
    public static final String PARAM_URL = "url";
    /**
     * 大类ID，对应视频刷卡片接口里的类ID
     */
    public static final String PARAM_TYPE_ID = "typeid";
    /**
     * 大类标题，对应视频刷卡片接口里的标题
     */
    public static final String PARAM_TYPE_TITLE = "typetitle";
    /**
     * 大类位置
     */
    public static final String PARAM_TYPE_POSITION = "typeposition";
    /**
     * 细类ID
     */
    public static final String PARAM_CLASS_ID = "classid";
    /**
     * 卡片位置
     */
    public static final String PARAM_POSITION = "position";
    /**
     * 次数
     */
    public static final String PARAM_TIMES = "times";
    /**
     * Parameter key without a Javadoc. Like the documented keys above, such as specid, typeid and
     * classid, the value is one lowercase word with no separator, even though the constant name
     * puts an underscore between CAR and ID.
     */
    public static final String PARAM_CARID = "carid";
    /**
     * Object parameter key. It follows the same lowercase, separator-free form as the other PARAM_
     * values. Its string differs from every other key in this class, so it cannot collide with
     * carid, seriesid or specid when several are set together.
     */
    public static final String PARAM_OBJECT_ID = "objectid";
    /**
     * Series parameter key. It is a separate string from PARAM_SPEC_ID's specid, so a series id
     * and a spec id are held under different keys rather than overwriting each other under one.
     */
    public static final String PARAM_SERIES_ID = "seriesid";
    /**
     * Source parameter key. It uses the same lowercase form without separators as the keys above
     * it. Its value is distinct from every other PARAM_ constant here.
     */
    public static final String PARAM_SOURCE_ID = "sourceid";
    /**
     * User parameter key. It ends the group of undocumented PARAM_ keys. The event identifiers
     * that follow use a different form: lowercase words joined by underscores and mostly starting
     * with car_aide_.
     */
    public static final String PARAM_USER_ID = "userid";

    /**
     * 聊天气泡首页入口点击
     */
    public static final String CAR_AIDE_NEW_ICON = "car_aide_new_icon";
    /**
     *鉴权结果
     */
    public static final String PARAM_RESULT = "result";
    /**
     * 刷卡数据title
     */
    public static final String PARAM_DRL = "drl";
    /**
     * 聊天气泡浮层入口点击
     */
    public static final String CAR_AIDE_NEW_ICON_DETAILS = "car_aide_new_icon_details";
    /**
     *聊天气泡首页"意见反馈"入口点击
     */
    public static final String CAR_AIDE_PAGE_QUESTION_SEND = "car_aide_page_question_send";
    /**
     *聊天气泡语音转文字成功(调用新协议成功)
     */
    public static final String CAR_AIDE_PAGE_YY_CLICK = "car_aide_page_yy";

    /**
     * 点击首页车系列表
     */
    public static final String EVENT_ID_SELECT_CAR = "car_aide_car_series_list";

    /**
     * 大致车系编号
     */
    public static final String EVENT_ID_VAGUE_SERIES = "car_aide_dim_car_series_list";

    /**
     * 询底价
     */
    public static final String EVENT_ID_PRICE = "car_aide_price";

    /**
     * 拿本品车系口碑数据
     */
    public static final String EVENT_ID_KOUBEI = "car_aide_reputation";

    /**
     * 拿车型车系配置数据
     */
    public static final String EVENT_ID_CONFIG = "car_aide_config";

    /**
     * 询金融
     */
    public static final String EVENT_ID_FINANCE = "car_aide_finance";

    /**
     * 询BBS
     */
    public static final String EVENT_ID_ASK = "car_aide_ask";

    /**
     * ...的我知道了
     */
    public static final String EVENT_ID_OK = "car_aide_dot_dot_dot_know";

    /**
     * 对比
     */
    public static final String EVENT_ID_COMPARE = "car_aide_contrast_car";

    /**
     *寻意向
     */
    public static final String EVENT_ID_WIND_INTENT = "car_aide_intentions";

    /**
     * 第一辆车是哪辆
     */
    public static final String CAR_AIDE_SELECT_FIRST_CAR = "car_aide_select_first_car";

    /**
     * 第二辆车是哪辆
     */
    public static final String CAR_AIDE_SELECT_SECOND_CAR = "car_aide_select_second_car";

    /**
     * 询BBS气泡展现
     */
    public static final String CAR_AIDE_WINDOW_IM = "car_aide_window_im";

    /**
     * 定向气泡超链接弹出浮层按钮点击(删除、保存按钮)
     */
    public static final String CAR_AIDE_SERIES_SPEC_JJ_MESS = "car_aide_series_spec_jj_mess";

    /**
     * 聊天记录复制内容
     */
    public static final String CAR_AIDE_CHAT_RECORD_COPY = "car_aide_chat_record_copy";

    /**
     * 车辆保险刷卡成功点击（背景图片、车辆信息、点击详情文字）
     */
    public static final String MARKET_CLUE_PHONE_ROOT_WX_DRL_CLICK = "market_clue_phone_root_wx_drl";

    /**
     * 车辆贷款刷卡成功点击（背景图片）
     */
    public static final String MARKET_CLUE_PHONE_ROOT_MI_DRL_CLICK = "market_clue_phone_root_mi_drl";

    /**
     * "换车推车试试"中车辆保险刷卡成功点击（背景图片、车辆信息、点击详情文字）
     */
    public static final String MARKET_CLUE_PHONE_TWICE_ROOT_WX_DRL_CLICK = "market_clue_phone_twice_root_wx_drl";

    /**
     * "换车推车试试"中车辆贷款刷卡成功点击（背景图片跳转）
     */
    public static final String MARKET_CLUE_PHONE_TWICE_ROOT_MI_DRL_CLICK = "market_clue_phone_twice_root_mi_drl";

    /**
     *在聊天气泡维度下，点击退出聊天页面
     */
    public static final String CAR_AIDE_LEAVE_CHATPAGE = "car_aide_leave_chatpage";

    /**
     * Event identifier with no Javadoc. Its value is exactly the constant name in lowercase.
     * Unlike many constants further down, no _CLICK or _SHOW suffix is dropped. It is also
     * distinct from CAR_AIDE_WINDOW_IM's car_aide_window_im, even though both start with
     * car_aide_window_.
     */
    public static final String CAR_AIDE_WINDOW_KX_PAGE = "car_aide_window_kx_page";

    /**
     * 在聊天气泡维度下，点击除退出聊天页面的其他所有点击行为
     */
    public static final String CAR_AIDE_PAGE = "car_aide_page";

    /**
     * 用户点击输入框时上推聊天列表行为;咨询问题上推假问题有效点击
     */
    public static final String CAR_AIDE_PAGE_TOP_CLICK = "car_aide_page_top";

    /**
     * 滑动聊天列表并触发列表底部最新按钮，点击进行推荐上推框
     */
    public static final String CAR_AIDE_PAGE_TOP_ADD_DESK_CLICK = "car_aide_page_top_add_desk";

    /**
     * 点击消息气泡中语音按钮行为
     */
    public static final String CAR_AIDE_PAGE_TOP_OPEN_YY_CLICK = "car_aide_page_top_open_yy";

    /**
     * 点击消息气泡中语音关闭按钮行为
     */
    public static final String CAR_AIDE_PAGE_TOP_CLOSE_YY_CLICK = "car_aide_page_top_close_yy";

    /**
     * 用户进行B1操作(点击DR直链进行的刷卡-上推问题变成刷卡上推框后的点击+假问题点击)
     */
    public static final String CAR_AIDE_PAGE_YC_CLICK = "car_aide_page_yc";

    /**
     * DR直链粗暗成功行为
     */
    public static final String CAR_AIDE_PAGE_YC_SHOW = "car_aide_page_yc";

    /**
     * 用户点击底部“使用快捷问题”的行为/触发假问题点击后行为
     */
    public static final String CAR_AIDE_PAGE_SHORTCUT_PLUS = "car_aide_page_shortcut_plus";

    /**
     * 用户进行点击投放行为
     */
    public static final String CAR_AIDE_PAGE_DZ_CLICK = "car_aide_page_dz";

    /**
     * 用户点击  点击VR车、计算按揭、为您精心稗选曝光
     */
    public static final String CAR_AIDE_PAGE_AR_LABEL_CLICK = "car_aide_page_ar_label";

    /**
     * 用户点击互动字段
     */
    public static final String CAR_AIDE_PAGE_YZ_DH_CLICK = "car_aide_page_yz_dh";

    /**
     * The value is CAR_AIDE_PAGE_JR's value, car_aide_page_jr, followed by _close. The two are
     * therefore different under equals, but the shorter string is a prefix of this one. Any
     * startsWith test on car_aide_page_jr matches both constants.
     */
    public static final String CAR_AIDE_PAGE_JR_CLOSE = "car_aide_page_jr_close";

    /**
     * 机器人轮播点击
     */
    public static final String CAR_AIDE_PAGE_NEWER_BOTTOM_CLICK = "car_aide_page_newer_bottom";

    /**
     * 任务完成轮播点击
     */
    public static final String CAR_AIDE_PAGE_NEWER_TOP_CLICK = "car_aide_page_newer_top";

    /**
     * 直达tab新人任务完成车辆名称点击
     */
    public static final String CAR_AIDE_PAGE_INDI_SERIES_LABEL = "car_aide_page_indi_series_label";

    /**
     * 直达tab发送问题上推问题
     */
    public static final String CAR_AIDE_PAGE_SHORTCUT_SECOND = "car_aide_page_shortcut_second";

    /**
     * 直达tab关注车系列表点击车型
     */
    public static final String CAR_AIDE_PAGE_SHORTCUT_FIRST = "car_aide_page_shortcut_first";

    /**
     * 首页tab底部快捷问题上推问题
     */
    public static final String CAR_AIDE_PAGE_SHORTCUT = "car_aide_page_shortcut";

    /**
     * 直达页面图片区域点击
     */
    public static final String CAR_AIDE_PAGE_YZ_PIC_CLICK = "car_aide_page_yz_pic";

    /**
     * 直达页面误答点击车系
     */
    public static final String CAR_AIDE_PAGE_YZ_SERIES = "car_aide_page_yz_series";

    /**
     * 直达页面点击其他点击
     */
    public static final String CAR_AIDE_PAGE_YZ_LEANS_CLICK = "car_aide_page_yz_leans";

    /**
     * 直达页面各部分
     */
    public static final String CAR_AIDE_PAGE_YZ_PAGE_SHOW = "car_aide_page_yz_page";

    /**
     *直达页面"再试一次(精确唯一值、模糊候选车系)"点击
     */
    public static final String CAR_AIDE_PAGE_YZ_RESHOT = "car_aide_page_yz_reshot";

    /**
     *直达页面"再选一次(有候选列表)"车系列表点击
     */
    public static final String CAR_AIDE_PAGE_YZ_RESHOT_CLICK = "car_aide_page_yz_reshot";

    /**
     * 直达页面轮播标签点击
     */
    public static final String CAR_AIDE_PAGE_YZ_BANNER_CLICK = "car_aide_page_yz_banner";

    /**
     * 直达页面输入框上方轮播标签展示
     */
    public static final String CAR_AIDE_PAGE_YZ_BANNER_SHOW = "car_aide_page_yz_banner";

    /**
     *  直达页面"拍照识车"点击
     */
    public static final String CAR_AIDE_PAGE_YZ_SHOT = "car_aide_page_yz_shot";

    /**
     * 直达页面"有车/无车"点击
     */
    public static final String CAR_AIDE_PAGE_CAR_YES_NO_STATUS = "car_aide_page_car_yes_no";

    /**
     * 直达页面聊天气泡"i-车助手"首页各部分曝光
     */
    public static final String CAR_AIDE_PAGE_INDI = "car_aide_page_indi";

    /**
     * 直达页面聊天气泡"i-车助手"首页各部分曝光(底部发送助手问题曝光)
     */
    public static final String CAR_AIDE_PAGE_INDI_QUES = "car_aide_page_indi_ques";

    /**
     * 直达页面聊天气泡"i-车助手"首页各部分曝光(换一换点击)
     */
    public static final String CAR_AIDE_PAGE_INDI_CHANGE_QUES = "car_aide_page_indi_change_ques";

    /**
     * 车助手接口标签点击
     */
    public static final String CAR_AIDE_CARS_LABEL_ILLEGAL_CLICK = "car_aide_cars_label_illegal";

    /**
     * 聊天气泡语音按钮电话展示
     */
    public static final String CAR_AIDE_PAGE_USE = "car_aide_page_use";

    /**
     * 语音按钮展现
     */
    public static final String CAR_AIDE_PAGE_WHAT_DO = "car_aide_page_what_do";

    /**
     * 聊天气泡分配成功
     */
    public static final String CAR_AIDE_PAGE_ALLOC = "car_aide_page_alloc";

    /**
     * 聊天气泡百科回答成功
     */
    public static final String CAR_AIDE_PAGE_BAIKE = "car_aide_page_baike";

    /**
     * 聊天气泡首页入口点击
     */
    public static final String CAR_AIDE_PAGE_SY_BANNER_HD_CLICK = "car_aide_page_sy_banner_hd";

    /**
     * 聊天气泡首页入口曝光
     */
    public static final String CAR_AIDE_PAGE_SY_BANNER_HD_SHOW = "car_aide_page_sy_banner_hd";

    /**
     * 聊天气泡进入页面赠送U盾
     */
    public static final String CAR_AIDE_PAGE_JR = "car_aide_page_jr";

    /**
     * 孔雀蓝机器人编号
     */
    public static final String CAR_AIDE_ER_LABEL_SHOW = "car_aide_er_label";

    /**
     * 12期优惠金额累计展现
     */
    public static final String CAR_AIDE_BQ_BACK_CLICK = "car_aide_bq_back";

    /**
     * DRL+PK展现
     */
    public static final String CAR_AIDE_DRL_PK_CLICK = "car_aide_drl_pk";
    /**
     * Holds the same string, car_aide_drl_pk, as CAR_AIDE_DRL_PK_CLICK just above. The click and
     * show names share one value, so the value alone does not record which of the two a caller
     * used. Putting both constants in one switch fails to compile with a duplicate case label.
     */
    public static final String CAR_AIDE_DRL_PK_SHOW = "car_aide_drl_pk";

    /**
     * Show-only identifier. The constant name with _SHOW removed, in lowercase, gives
     * car_aide_drl_kj. Unlike the neighbouring PK and information-module pairs, this class has no
     * matching _CLICK constant for this value.
     */
    public static final String CAR_AIDE_DRL_KJ_SHOW = "car_aide_drl_kj";

    /**
     * DRL信息模块
     */
    public static final String CAR_AIDE_DRL_INFOR_MODULE_CLICK = "car_aide_drl_infor_module";
    /**
     * Same value as CAR_AIDE_DRL_INFOR_MODULE_CLICK on the previous line. That constant's name
     * ends in _CLICK and this one has no suffix, yet both resolve to car_aide_drl_infor_module.
     * Comparing strings therefore treats the two as one event.
     */
    public static final String CAR_AIDE_DRL_INFOR_MODULE = "car_aide_drl_infor_module";

    /**
     * DRL入口点击
     */
    public static final String CAR_AIDE_DRL_CARD_MODULE_CLICK = "car_aide_drl_card_module";

    /**
     * 精评入口车型切换弹窗点击(跳转)
     */
    public static final String CAR_AIDE_DRL_STR_GO_CLICK = "car_aide_drl_str_go";

    /**
     * F-车精评入口点击
     */
    public static final String CAR_AIDE_DK_FY_SHOW = "car_aide_dk_fy";

    /**
     * DRL口碑入口点击
     */
    public static final String CAR_AIDE_DRL_CARD_KB_SHOW = "car_aide_drl_card_kb";

    /**
     * DRL竞价入口点击
     */
    public static final String CAR_AIDE_DRL_CARD_JL_SHOW = "car_aide_drl_card_jl";

    /**
     * DRL优惠入口点击
     */
    public static final String CAR_AIDE_DRL_CARD_YH_SHOW = "car_aide_drl_card_yh";

    /**
     * 纳客（粗暗-点击）活动经营运营接口标签点击
     */
    public static final String CAR_AIDE_DRL_SUCCESS_DETAILS_CLICK = "car_aide_drl_success_details";

    /**
     * 参加考试点击
     */
    public static final String CAR_AIDE_JJXM_TEST_WINDOW_ENTRY_CLICK = "car_aide_jjxm_test_window_entry";

    /**
     * 折让点击
     */
    public static final String CAR_AIDE_DRL_JJ_DY_CLICK = "car_aide_drl_jj_dy";

    /**
     * 弹窗展现
     */
    public static final String CAR_AIDE_DRL_WZ_DY_CLICK = "car_aide_drl_wz_dy";

    /**
     * 查看更多
     */
    public static final String CAR_AIDE_JJXM_MAIN_WINDOW_MORE_CLICK = "car_aide_jjxm_main_window_more";

    /**
     * 阅读挂机,弹出提示文案
     */
    public static final String CAR_AIDE_JJXM_TEST_WINDOWS_SHOW = "car_aide_jjxm_test_windows";

    /**
     * 阅读挂机窗口展示
     */
    public static final String CAR_AIDE_READ_WINDOWS = "car_aide_read_windows";

    /**
     * 确定播放
     */
    public static final String CAR_AIDE_READ_WINDOWS_YES_CLICK = "car_aide_read_windows_yes";

    /**
     * 还是不了
     */
    public static final String CAR_AIDE_READ_WINDOWS_NO_CLICK = "car_aide_read_windows_no";

    /**
     * 阅读挂机金币曝光
     */
    public static final String CAR_AIDE_READ_KX_COIN_SHOW = "car_aide_read_kx_coin";

    /**
     * 提示领取金币按钮
     */
    public static final String CAR_AIDE_READ_GET_COIN_SUCCESS = "car_aide_read_get_coin";

    /**
     * 领取金币点击
     */
    public static final String CAR_AIDE_READ_GET_COIN_CLICK = "car_aide_read_get_coin";
    /**
     * 弹窗入口点击
     */
    public static final String CAR_AIDE_JJXM_TEST_WINDOW_CLICK = "car_aide_jjxm_test_window";

    /**
     * 弹窗使用时长
     */
    public static final String CAR_AIDE_JJXM_TEST_WINDOW_FU_BALL_OPEN = "car_aide_jjxm_test_window_fu_ball_open";

    /**
     * 弹窗点击选择车系
     */
    public static final String CAR_AIDE_JJXM_TEST_WINDOW_CHOICE_CAR_CLICK = "car_aide_jjxm_test_window_choice_car";

    /**
     * 弹窗滑动
     */
    public static final String CAR_AIDE_JJXM_TEST_WINDOW_YY_WORD_CLICK = "car_aide_jjxm_test_window_yy_word";

    /**
     * 弹窗上一题下一题
     */
    public static final String CAR_AIDE_JJXM_TEST_WINDOW_QUE_CLICK = "car_aide_jjxm_test_window_que";

    /**
     * 弹窗点击
     */
    public static final String CAR_AIDE_JJXM_TEST_WINDOW_QUES_CLICK = "car_aide_jjxm_test_window_ques";

    /**
     * 弹窗hover
     */
    public static final String CAR_AIDE_JJXM_TEST_WINDOW_NAV_SHOW = "car_aide_jjxm_test_window_nav";

    /**
     * 弹窗关闭点击
     */
    public static final String CAR_AIDE_JJXM_TEST_WINDOW_CLOSE_CLICK = "car_aide_jjxm_test_window_close";

    /**
     * 弹窗游戏!点击
     */
    public static final String CAR_AIDE_JJXM_TEST_WINDOW_ANSWER_STATUS = "car_aide_jjxm_test_window_answer";

    /**
     * 弹窗-你选对了答案（弹窗）展示
     */
    public static final String CAR_AIDE_JJ_SPEC_WINDOW_STATUS = "car_aide_jj_spec_window";

    /**
     * 小蓝球曝光
     */
    public static final String CAR_AIDE_JJXM_APP_BALL = "car_aide_jjxm_app_ball";

    /**
     * 小蓝球弹窗点击
     */
    public static final String CAR_AIDE_JJXM_APP_BALL_XX_SHOW = "car_aide_jjxm_app_ball_xx";

    /**
     * 历史得分弹窗浮层点击
     */
    public static final String CAR_AIDE_JJXM_APP_BALL_HISTORY = "car_aide_jjxm_app_ball_history";

    /**
     * 历史得分弹窗浮层点击
     */
    public static final String CAR_AIDE_JJXM_APP_BALL_HISTORY_CAR = "car_aide_jjxm_app_ball_history_car";

    /**
     *从口播气泡进入直达页面
     */
    public static final String CAR_AIDE_JJXM_YY_BB = "car_aide_jjxm_yy_bb";

    /**
     *从聊天粗暗到气泡箭头(固定)
     */
    public static final String CAR_AIDE_JJXM_YYS_CLICK = "car_aide_jjxm_yys";

    /**
     *新车内容
     */
    public static final String CAR_AIDE_JJXM_JJINFO = "car_aide_jjxm_jjinfo";

    /**
     * Undocumented identifier placed between the jjxm information constant and the new-car click
     * constants. Its value, car_aide_jjxm_new_car, differs from CAR_AIDE_DY_NEW_CAR_SHOW's
     * car_aide_dy_new_car only in the jjxm versus dy segment. The two remain separate strings.
     */
    public static final String CAR_AIDE_JJXM_NEW_CAR = "car_aide_jjxm_new_car";

    /**
     *新车点击
     */
    public static final String CAR_AIDE_DY_NEW_CAR_FIRST_CLICK = "car_aide_dy_new_car_first";

    /**
     *口播气泡新车第一页(新车内容)
     */
    public static final String CAR_AIDE_JJXM_MAIN_NEWCARD = "car_aide_jjxm_main_newcard";

    /**
     * Its value, car_aide_new_car_card, is spelled with separate words. CAR_AIDE_JJXM_MAIN_NEWCARD
     * just above uses the joined form newcard. The two strings share no prefix beyond car_aide_,
     * so neither matches the other, even with startsWith.
     */
    public static final String CAR_AIDE_NEW_CAR_CARD_CLICK = "car_aide_new_car_card";

    /**
     *口播气泡新车第一页(说的内容+看看文章)
     */
    public static final String CAR_AIDE_INFO_DETAILS_CARD_CLICK = "car_aide_info_details_card";

    /**
     *口播气泡新车第一页(说的内容+看看文章)
     */
    public static final String CAR_AIDE_INFO_DETAILS_PV = "car_aide_info_details";

    /**
     *口播气泡新车第一页(看看别的新车)
     */
    public static final String CAR_AIDE_DY_NEW_CAR_SECOND_CLICK = "car_aide_dy_new_car_second";

    /**
     *口播气泡新车第三页(基本信息+反馈)
     */
    public static final String CAR_AIDE_DY_NEW_CAR_SHOW = "car_aide_dy_new_car";

    /**
     *口播气泡努力栏目点击
     */
    public static final String CAR_AIDE_INFO_LIST_CLICK = "car_aide_info_list";

    /**
     *口播气泡努力栏目PV
     */
    public static final String CAR_AIDE_INFO_LIST_PV = "car_aide_info_list";

    /**
     * The value is car_aide_infos, with the _SHOW suffix of the name dropped. It is one letter
     * longer than the common stem of car_aide_info_list and car_aide_info_details. Because an s
     * rather than an underscore follows info, it is not a prefix of either.
     */
    public static final String CAR_AIDE_INFOS_SHOW = "car_aide_infos";

    /**
     *改车系离店按钮点击
     */
    public static final String CAR_AIDE_BREAK_IN_OUT = "car_aide_break_in_out";

    /**
     *改帮助页离店按钮点击
     */
    public static final String CAR_AIDE_BREAK_HELP_PAGE = "car_aide_break_help_page";

   /**
     *改首页离店按钮点击
     */
    public static final String CAR_AIDE_BREAK_FIRST_PAGE = "car_aide_break_first_page";

    /**
     *改首页车系选择跳转
     */
    public static final String CAR_AIDE_BREAK_SERIES = "car_aide_break_series";

    /**
     *改首页经销商选择跳转
     */
    public static final String CAR_AIDE_BREAK_DLR = "car_aide_break_dlr";

    /**
     *改首页中间分享点击
     */
    public static final String CAR_AIDE_BREAK_MIDDLE_SHARE = "car_aide_break_middle_share";

    /**
     *改首页点车详情点击
     */
    public static final String CAR_AIDE_BREAK_DETAILS = "car_aide_break_details";

    /**
     *改首页问一问点击
     */
    public static final String CAR_AIDE_BREAK_PAGE = "car_aide_break_page";

  /**
     *改导航页咨询点击
     */
    public static final String CAR_AIDE_BREAK_ASK = "car_aide_break_ask";

    /**
     *改导航页口碑点击
     */
    public static final String CAR_AIDE_BREAK_BC = "car_aide_break_bc";

    /**
     *改导航页点车点击
     */
    public static final String CAR_AIDE_BREAK_CLASS = "car_aide_break_class";

    /**
     *改导航页城市点击
     */
    public static final String CAR_AIDE_BREAK_CITY = "car_aide_break_city";

    /**
     *改助手页面
     */
    public static final String CAR_AIDE_BREAK_HELP_UP = "car_aide_break_help_up";

    /**
     *语音播报点击
     */
    public static final String CAR_AIDE_VOICE_UP = "car_aide_voice_up";

    /**
     *语音播报点击(打开)
     */
    public static final String CAR_AIDE_VOICE_UP_OPEN = "car_aide_voice_up_open";

    /**
     *语音播报点击(关闭)
     */
    public static final String CAR_AIDE_VOICE_UP_DING = "car_aide_voice_up_ding";

    /**
     *语音播报上屏+播报自动切换到软上屏
     */
    public static final String CAR_AIDE_VOICE_1S_CLICK = "car_aide_voice_1s";

    /**
     *选车第一版主图
     */
    public static final String CAR_AIDE_USERED_CAR = "car_aide_usered_car";

    /**
     *选车第二版交互
     */
    public static final String CAR_AIDE_CHANGE_SPEC = "car_aide_change_spec";

    /**
     *新闻播报播放
     */
    public static final String CAR_AIDE_NEWS_VOICE = "car_aide_news_voice";

    /**
     *单车key点击
     */
    public static final String CAR_AIDE_WB_SDK_SOUND = "car_aide_wb_sdk_sound";

    /**
     *口播按钮曝光
     */
    public static final String CAR_AIDE_VOICES = "car_aide_voices";

    /**
     *语音状态
     */
    public static final String CAR_AIDE_VOICE_REQU_STATUS = "car_aide_voice_requ";

    /**
     *气泡广播调取结果
     */
    public static final String CAR_AIDE_YEAR_CHECK_SUCCESS = "car_aide_year_check";

    /**
     *气泡10-1s不说
     */
    public static final String CAR_AIDE_10_SEC_NO = "car_aide_10_sec_no";

    /**
     *气泡10-1s不说关闭
     */
    public static final String CAR_AIDE_10_SEC_NO_CLOSE = "car_aide_10_sec_no_close";

    /**
     *气泡车助手问要求具体
     */
    public static final String CAR_AIDE_ASK_REMMCOND = "car_aide_ask_remmcond";

    /**
     *气泡快讯入口
     */
    public static final String CAR_AIDE_RADIO = "car_aide_radio";

    /**
     *气泡拟车
     */
    public static final String CAR_AIDE_ZD_CLUB_CLICK = "car_aide_zd_club";

    /**
     *拟车新手引导
     */
    public static final String CAR_AIDE_ZD_NEWUSER_GUIDE = "car_aide_zd_newuser_guide";

    /**
     *气泡拟车+
     */
    public static final String CAR_AIDE_ZD_CLUB_PLUS_CLICK = "car_aide_zd_club_plus";

    /**
     *实际系进入拟车
     */
    public static final String CAR_AIDE_ZD_SERIES_CLICK = "car_aide_zd_series";

    /**
     *佳适系进入拟车
     */
    public static final String CAR_AIDE_ZD_SERIES_PLUS_CLICK = "car_aide_zd_series_plus";

    /**
     *查看更多进入点击
     */
    public static final String CAR_AIDE_ZD_MORE_CLICK = "car_aide_zd_more";

    /**
     *查看更多明细点击
     */
    public static final String CAR_AIDE_ZD_MORE_DETAILS_CLICK = "car_aide_zd_more_details";

    /**
     *删除已保存的车型
     */
    public static final String CAR_AIDE_ZD_DELETE_CLICK = "car_aide_zd_delete";

    /**
     * Show identifier for the zd group. Its value, car_aide_zd_window, is the lowercase name
     * without _SHOW. The other zd constants here end in _CLICK or carry no suffix, and none shares
     * this value.
     */
    public static final String CAR_AIDE_ZD_WINDOW_SHOW = "car_aide_zd_window";

    /**
     *大柜
     */
    public static final String CAR_AIDE_RIGHT_LB_CLICK = "car_aide_right_lb";
    /**
     * Shares car_aide_right_lb with CAR_AIDE_RIGHT_LB_CLICK above, so the two cannot be told apart
     * by value. CAR_AIDE_RIGHT_LB_LIST_CLICK below extends the string with _list, which makes it a
     * separate value that starts with this one.
     */
    public static final String CAR_AIDE_RIGHT_LB_SHOW = "car_aide_right_lb";

    /**
     *大柜列表点击
     */
    public static final String CAR_AIDE_RIGHT_LB_LIST_CLICK = "car_aide_right_lb_list";

    /**
     *比价选择经销商点击
     */
    public static final String CAR_AIDE_PRICE_SELECTCAR_CLICK = "car_aide_price_selectcar";

    /**
     *比价选择经销商确认
     */
    public static final String CAR_AIDE_PRICE_SELECTCAR_CONFIRM_CLICK = "car_aide_price_selectcar_confirm";

    /**
     *比价经销商热词点击
     */
    public static final String CAR_AIDE_PRICE_HOTCAR_CLICK = "car_aide_price_hotcar";

    /**
     *比价选择经销商取消点击
     */
    public static final String CAR_AIDE_PRICE_SELECTCAR_CANCEL_CLICK = "car_aide_price_selectcar_cancel";

    /**
     * Both SHOW and CLICK are removed from the name to form the value. CAR_FILTER_BALL_SHOW_CLICK
     * becomes car_aide_car_filter_ball, so none of the name's suffix words appears in the string.
     */
    public static final String CAR_AIDE_CAR_FILTER_BALL_SHOW_CLICK = "car_aide_car_filter_ball";
    /**
     * The value is the lowercase name without its trailing _CLICK, giving
     * car_aide_low_details_his. No other constant in this class shares or extends this string.
     */
    public static final String CAR_AIDE_LOW_DETAILS_HIS_CLICK = "car_aide_low_details_his";
    /**
     * Base of a group of four. Its value, car_aide_main_wondow_2, is a prefix of the values on the
     * next three lines. A startsWith test on it matches all four constants, while equals matches
     * only this one.
     */
    public static final String CAR_AIDE_MAIN_WONDOW_2 = "car_aide_main_wondow_2";
    /**
     * Adds _bottom to the car_aide_main_wondow_2 base above. The name's spelling, wondow, is the
     * same as in the value, so a search by either finds the other.
     */
    public static final String CAR_AIDE_MAIN_WONDOW_2_BOTTOM = "car_aide_main_wondow_2_bottom";
    /**
     * Adds _more to the same base. The name and the value correspond word for word, with no suffix
     * dropped.
     */
    public static final String CAR_AIDE_MAIN_WONDOW_2_MORE = "car_aide_main_wondow_2_more";
    public static final String CAR_AIDE_MAIN_WONDOW_2_S = "car_aide_main_wondow_2_s";
    /**
     * The click and show constants on this and the next line both become car_aide_search_special
     * once their suffix is removed. They therefore hold one string.
     */
    public static final String CAR_AIDE_SEARCH_SPECIAL_CLICK = "car_aide_search_special";
    /**
     * Identical to CAR_AIDE_SEARCH_SPECIAL_CLICK above. Placing both in a single switch fails to
     * compile, and equals returns true between them.
     */
    public static final String CAR_AIDE_SEARCH_SPECIAL_SHOW = "car_aide_search_special";
    /**
     * The value is car_aide_wx_drl. It shares the wx_drl ending with
     * MARKET_CLUE_PHONE_ROOT_WX_DRL_CLICK's market_clue_phone_root_wx_drl, but the prefixes
     * differ, so the two strings are not equal.
     */
    public static final String CAR_AIDE_WX_DRL_CLICK = "car_aide_wx_drl";
    /**
     * Same string as CAR_AIDE_WX_DRL_CLICK on the previous line. Like the other click and show
     * pairs in this class, the value carries no marker of which name produced it.
     */
    public static final String CAR_AIDE_WX_DRL_SHOW = "car_aide_wx_drl";
    /**
     * Value formed by lowercasing the name and dropping _CLICK, giving car_aide_xx_cancle. The
     * spelling cancle is the same in the name and the value. Renaming the constant leaves the
     * string itself unchanged.
     */
    public static final String CAR_AIDE_XX_CANCLE_CLICK = "car_aide_xx_cancle";

    /**
     *气泡文字识别
     */
    public static final String CAR_AIDE_REC_CLOSE = "car_aide_rec_close";
}
