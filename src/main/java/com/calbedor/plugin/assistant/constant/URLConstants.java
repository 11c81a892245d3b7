/*
 * Holds the string constants for navigation and networking: in-app routes in a custom URI scheme,
 * HTTPS base addresses for two back-end hosts, and absolute addresses of remote image assets. The
 * base URLs are assembled from the nested Host, Path and Version groups, so editing one version or
 * host string changes every base URL that includes it. Every field is a static final String built
 * only from literals and other constants, so each counts as a compile-time constant in Java and is
 * copied into any class that reads it; dependent classes must be recompiled after a value changes.
 */
package com.calbedor.plugin.assistant.constant;

/**
 * 本操件所有URL常量定义
 */
public class URLConstants {

    private static final String HTTP = "http://";
    /**
     * Prefix for all three base URLs below; the Host values supply the slash between host and
     * path.
     */
    private static final String HTTPS = "https://";

    /**
     * In-app routes in a custom URI scheme; none of them is built from the HTTPS bases or hosts
     * defined further down.
     */
    public static class Schema {
        public static final String MAIN_SELECTCAR = "autohome://selectcar";

        public static final String ASSISTANT_CHAT = "autohome://assistant/chat";
        public static final String ASSISTANT_VOICEASSISTANT = "autohome://assistant/voiceassistant";
        public static final String ASSISTANT_HISTORY = "autohome://assistant/history";
        public static final String ASSISTANT_GUIDE = "autohome://assistant/guide";
        public static final String ASSISTANT_CARNEWS = "autohome://assistant/carnews";
        public static final String ASSISTANT_PICTUREPAGE = "autohome://assistant/picturepage";
        /**
         * Carries fixed query parameters already, so any further parameter has to be joined with
         * "&", not a second "?".
         */
        public static final String ASSISTANT_YAHZHI = "autohome://assistant/facecamera?isactivity=0&from=1";
        /**
         * Same route as ASSISTANT_VOICEASSISTANT plus a fixed actiontype query, so the two strings
         * are not equal and must not be compared as if they were.
         */
        public static final String ASSISTANT_VOICEASSISTANT_INVOKE = "autohome://assistant/voiceassistant?actiontype=invoke";
        /**
         * The nested route is percent-encoded as the value of the url parameter, whereas ASK below
         * embeds its nested route unencoded; edits should keep each string in the form it already
         * uses.
         */
        public static final String CLUB_SELECT_LIST = "autohome://rninsidebrowser?url=rn%3A%2F%2FClubProject%2FRouterApp%3Ffrom%3Dpublish";
        /**
         * 论坛主题列表
         */
        public static final String CLUB_TOPICLIST = "autohome://club/topiclist";
        /**
         * 论坛主题详情
         */
        public static final String CLUB_TOPICDETAIL = "autohome://club/topicdetail";
        /**
         * 视频详情
         */
        public static final String ARTICLEPLATFORM_DETAIL_VIDEO = "autohome://articleplatform/detail/video";

        /**
         * 新闻短视频详情
         */
        public static final String ARTICLEPLATFORM_DETAIL_SHORT = "autohome://articleplatform/detail/short";

        /**
         * 新闻长视频详情
         */
        public static final String ARTICLEPLATFORM_DETAIL_LONG = "autohome://articleplatform/detail/long";

        /**
         * VR视频详情
         */
        public static final String ARTICLEPLATFORM_DETAIL_VRRECORDVIDEO = "autohome://articleplatform/detail/vrrecordvideo";

        /**
         * 新闻车单详情
         */
        public static final String ARTICLEPLATFORM_DETAIL_CHEDAN = "autohome://articleplatform/detail/chedan";

        /**
         * 语音文章
         */
        public static final String ARTICLEPLATFORM_DETAIL_AUDIO = "autohome://articleplatform/detail/audio";

        /**
         * The four routes here all sit under the same article path segment.
         */
        public static final String ARTICLE_DETAIL = "autohome://article/articledetail";
        public static final String ARTICLE_PICARTICLEDETAIL = "autohome://article/picarticledetail";
        public static final String ARTICLE_SHIPIN = "autohome://article/videodetail";
        public static final String ARTICLE_PICTEXTDETAIL = "autohome://article/pictextdetail";

        /**
         * Car series and spec pages share the car path segment.
         */
        public static final String CAR_SERIESMAIN = "autohome://car/seriesmain";
        public static final String CAR_SPECMAIN = "autohome://car/specmain";

        /**
         * 车辆咨询问答
         */
        public static final String ASK = "autohome://rninsidebrowser?url=rn://Club_AskList/AskPost?sourcetype=1";
        /**
         * AR主页
         */
        public static final String AR_MAIN = "autohome://ar/main";

        /**
         * 启动论坛拍照识刘
         */
        public static final String AUTOHOME_CAMERA = "autohome://imgocr/camera";
        /**
         * Login route; unlike several routes above, it has no query string.
         */
        public static final String LOGIN = "autohome://login/login";
        /**
         * 小智语音助手数据
         */
        public static final String ASSISTANT_NOTICE_INFO_LIST = "autohome://assistant/noticeinfolist";
        /**
         * 小智语音助手数据分类
         */
        public static final String ASSISTANT_NOTICE_TYPE_LIST = "autohome://assistant/noticetypelist";
        /**
         * Route under the assistant path, alongside the notice list routes just above.
         */
        public static final String ASSISTANT_MYDIRECT = "autohome://assistant/mydirect";

        /**
         * Ends with a slash, so a path can be appended directly without adding a separator.
         */
        public static final String URI_INVOKE_INSIDEBROWSER = "autohome://insidebrowser/";
    }

    /**
     * Host names carry no scheme but do end in a slash; they are joined between HTTPS and a Path
     * value to form the base URLs.
     */
    public static class Host {
        /**
         * Used only by BASE_CARS_URL.
         */
        public static final String HOST_CARS = "cars.service.example/";
        /**
         * Shared by BASE_URL and BASE_AI_URL, which differ only in path.
         */
        public static final String HOST_NEWSBJ = "news.service.example/";
    }

    /**
     * Version strings that become part of request paths through Path, not standalone values.
     */
    public static class Version {
        /**
         * Feeds Path.CARHELPER, giving the segment "jiajia_v9.8.0".
         */
        public static final String CARHELPER = "9.8.0";
        /**
         * Feeds Path.CARS, giving the segment "cars_v9.1.0".
         */
        public static final String CARS = "9.1.0";
    }

    /**
     * Path segments appended after a host; none ends with a slash.
     */
    public static class Path {
        /**
         * Concatenation of the prefix and Version.CARS: "cars_v" + "9.1.0" = "cars_v9.1.0".
         */
        public static final String CARS = "cars_v" + Version.CARS;
        public static final String CARHELPER = "jiajia_v" + Version.CARHELPER;
        /**
         * Has no version part, so BASE_AI_URL does not change when a Version value changes.
         */
        public static final String CARHELPER_AI = "jiaserver";
    }

    //base url
    public static final String BASE_CARS_URL = HTTPS + Host.HOST_CARS + Path.CARS;
    public static final String BASE_URL = HTTPS + Host.HOST_NEWSBJ + Path.CARHELPER;
    public static final String BASE_AI_URL = HTTPS + Host.HOST_NEWSBJ + Path.CARHELPER_AI;


    /**
     * Absolute image and animation addresses, written out in full rather than built from the hosts
     * above, so changing Host or Path does not move them. Nearly all are on one HTTPS file host;
     * ICON_AUTOHOME_DEFAULT_LOGO is on another host and uses plain http.
     */
    public static class ResourcePath {
        /**
         * 二维码地址
         */
        public static final String ICON_XIAOMI_QRCODE = "https://files.service.example/zrjcpk10/xiaomi_erweima.png";
        /**
         * 语音播报暂停
         */
        public static final String ICON_NEWS_SOUND_PAUSE = "https://files.service.example/zrjcpk10/xiaomi_newsvoice_pause.png";
        /**
         * 语音播报播放
         */
        public static final String ICON_NEWS_SOUND_PLAY = "https://files.service.example/zrjcpk10/xiaomi_newsvoice_play.png";
        /**
         * 语音播报分享
         */
        public static final String ICON_XIAOMI_HEADER_SAY = "https://files.service.example/zrjcpk10/xiaomi_header_say.png";

        /**
         * 账户语速
         */
        public static final String ICON_NEWS_SOUND_RATE = "https://files.service.example/zrjcpk10/xiaomi_news_rate.png";

        /**
         * 智能悬浮球点击后
         */
        public static final String WEBP_ANIM_SMART_FLOATER = "https://files.service.example/zrjcpk10/xiaomi_android_smart_floater_20190109_once.webp";
        /**
         * icon 车驾号
         */
        public static final String ICON_HISTORY_CHEJIAHAO = "https://files.service.example/zrjcpk10/xiaomi_chejiahao_20190412.jpg";
        /**
         * icon 口碑
         */
        public static final String ICON_HISTORY_KOUBEI = "https://files.service.example/zrjcpk10/xiaomi_koubei_20190412.jpg";
        /**
         * icon 论坛
         */
        public static final String ICON_HISTORY_LUNTAN = "https://files.service.example/zrjcpk10/xiaomi_luntan_20190412.jpg";
        /**
         * icon 帖子
         */
        public static final String ICON_HISTORY_TIEZI = "https://files.service.example/zrjcpk10/xiaomi_tiezi_20190412.jpg";
        /**
         * icon 车型
         */
        public static final String ICON_HISTORY_CHEXING = "https://files.service.example/zrjcpk10/xiaomi_chexing_20190412.jpg";
        /**
         * icon 车系
         */
        public static final String ICON_HISTORY_CHEXI = "https://files.service.example/zrjcpk10/xiaomi_chexi_20190412.jpg";
        /**
         * icon 资讯
         */
        public static final String ICON_HISTORY_ZIXUN = "https://files.service.example/zrjcpk10/xiaomi_zixun_20190412.jpg";
        /**
         * icon 视频
         */
        public static final String ICON_HISTORY_SHIPIN = "https://files.service.example/zrjcpk10/xiaomi_shipin_20190412.jpg";
        /**
         * 车外特征样图
         */
        public static final String ICON_XIAOMI_APPEARANCE_CAR = "https://files.service.example/zrjcpk10/xiaomi_fault_appearance_car_20190731.png";
        /**
         * 车内特征样图
         */
        public static final String ICON_XIAOMI_INTERIOR_CAR = "https://files.service.example/zrjcpk10/xiaomi_fault_interior_car_20190731.png";
        /**
         * Default share picture; the two constants that follow are separate files with different
         * name suffixes, not variants chosen by code here.
         */
        public static final String ICON_TODAYNEWS_SHARE_DEFAULT = "https://files.service.example/zrjcpk10/xiaomi_todaynews_share_pic_20191017.png";
        public static final String ICON_TODAYNEWS_SHARE_DEFAULT_VERSION7 = "https://files.service.example/zrjcpk10/xiaomi_todaynews_share_version7.png";
        public static final String ICON_TODAYNEWS_SHARE_DEFAULT_1546 = "https://files.service.example/zrjcpk10/xiaomi_todaynews_share_pic_20191017_1546.png";
        /**
         * Logo for the top of a share image, on the same file host as the other share assets.
         */
        public static final String ICON_SHARE_TOP_TITLE = "https://files.service.example/zrjcpk10/xiaomi_share_top_logo_20191016.png";
        /**
         * 新闻版版本分享大圆圈
         */
        public static final String ICON_XIAOMI_TODAYNEWS_TOP_BIG_CIRCLE = "https://files.service.example/zrjcpk10/xiaomi_todaynews_big_circle_20190929.png";
        /**
         * 新闻版版本分享bg
         */
        public static final String ICON_TODAYNEWS_VERSION1 = "https://files.service.example/zrjcpk10/xiaomi_todaynews_20191018_version_1.png";
        /**
         * 新闻版版本分享小圆圈
         */
        public static final String ICON_XIAOMI_TODAYNEWS_TOP_SMALL_CIRCLE = "https://files.service.example/zrjcpk10/xiaomi_todaynews_top_small_circle.png";
        /**
         * 新闻版版本分享小图标
         */
        public static final String ICON_XIAOMI_TODAYNEWS_SHARE = "https://files.service.example/zrjcpk10/xiaomi_news_share.png";
        /**
         * 博达大模型分享BD
         */
        public static final String ICON_XIAOMI_SHARE_BD_TITLE = "https://files.service.example/zrjcpk10/xiaomi_bd_title.png";
        /**
         * 博达大模型分享引号
         */
        public static final String ICON_XIAOMI_SHARE_YINHAO = "https://files.service.example/zrjcpk10/xiaomi_bd_yinhao.png";
        /**
         * 博达大模型分享背景
         */
        public static final String ICON_XIAOMI_SHARE_BD_BG = "https://files.service.example/zrjcpk10/xiaomi_bd_bg.png";
        /**
         * 博达大模型分享按钮
         */
        public static final String ICON_XIAOMI_SHARE_SHARE = "https://files.service.example/zrjcpk10/xiaomi_bd_share.png";
        /**
         * 博达大模型分享下载
         */
        public static final String ICON_XIAOMI_SHARE_DOWNLOAD = "https://files.service.example/zrjcpk10/xiaomi_bd_download.png";
        /**
         * 通用icon-默认图标
         */
        public static final String ICON_AUTOHOME_DEFAULT_LOGO = "http://img.service.example/autoapp/dis/logo180.png";

        /**
         * 类目页背景
         */
        public static final String ICON_XIAOMI_MYDICT_SECTEXT = "https://files.service.example/zrjcpk10/xiaomi_mydict_sectext.png";
    }


}
