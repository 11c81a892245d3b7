/*
 * Reads and writes typed settings in one private SharedPreferences file, "SP_ASSISTANT", and
 * fetches the Context from the PluginContext singleton on each call. Every setter queues its write
 * with apply(), so the disk write happens later but later reads in the process already see the
 * value. Each typed getter returns its default when the context is null. Lists are stored as Gson
 * JSON strings under a tag and must be read back with a matching Type. The named helpers wrap
 * these with fixed keys, and the version pair compares the stored "KEY_VERSION" with the cached
 * versionName to detect first use after install or upgrade.
 */
package com.calbedor.plugin.assistant.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.common.util.LogUtil;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * SharePrefrece配置接口
 * @desc SPUtil
 */

public class SPUtil {
    /**
     * Cache filled by getVersionCode. An empty string counts as not cached, so a failed lookup is
     * tried again on the next call.
     */
    private static String currentVersionCode;

    /**
     * 保存boolean配置
     *
     * @param key
     * @param is
     */
    public static void setBoolean(String key, boolean is) {
        // If no context is available the write is dropped without any signal to the caller.
        Context context = PluginContext.getInstance().getContext();
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("SP_ASSISTANT", Context.MODE_PRIVATE).edit();
            if (editor != null) {
                editor.putBoolean(key, is);
                editor.apply();
            }
        }
    }

    /**
     * 获取boolean类型的配置
     *
     * @param key
     * @return
     */
    public static boolean getBoolean(String key) {
        // Returns false both for a missing key and for a missing context, so callers cannot tell
        // an unset flag from a stored false.
        boolean is = false;
        Context context = PluginContext.getInstance().getContext();
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("SP_ASSISTANT", Context.MODE_PRIVATE);
            if (sp != null) {
                is = sp.getBoolean(key, false);
            }
        }
        return is;
    }

    /**
     * 保存String配置
     *
     * @param key
     * @param val
     */
    public static void setString(String key, String val) {
        Context context = PluginContext.getInstance().getContext();
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("SP_ASSISTANT", Context.MODE_PRIVATE).edit();
            if (editor != null) {
                editor.putString(key, val);
                editor.apply();
            }
        }
    }

    /**
     * 获取String类型的配置
     *
     * @param key
     * @return
     */
    public static String getString(String key) {
        // Delegates with a null default, so a missing key returns null.
        return getString(key, null);
    }

    /**
     * 获取String类型的配置
     *
     * @param key
     * @return
     */
    public static String getString(String key, String defValue) {
        String val = defValue;
        Context context = PluginContext.getInstance().getContext();
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("SP_ASSISTANT", Context.MODE_PRIVATE);
            if (sp != null) {
                // Returns defValue when the key is absent. SharedPreferences throws
                // ClassCastException if the key holds a non-String value, such as one written by
                // setInt.
                val = sp.getString(key, defValue);
            }
        }
        return val;
    }

    /**
     * 保存int类型的配置
     *
     * @param key
     * @param val
     */
    public static void setInt(String key, int val) {
        Context context = PluginContext.getInstance().getContext();
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("SP_ASSISTANT", Context.MODE_PRIVATE).edit();
            if (editor != null) {
                editor.putInt(key, val);
                editor.apply();
            }
        }
    }

    /**
     * 获取int类型的配置
     *
     * @param key
     * @return
     */
    public static int getInt(String key) {
        // Same as getInt(key, 0): a missing key and a missing context both give 0.
        int val = 0;
        Context context = PluginContext.getInstance().getContext();
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("SP_ASSISTANT", Context.MODE_PRIVATE);
            if (sp != null) {
                val = sp.getInt(key, 0);
            }
        }
        return val;
    }

    /**
     * 获取int类型的配置
     *
     * @param key
     * @return
     */
    public static int getInt(String key, int defValue) {
        int val = defValue;
        Context context = PluginContext.getInstance().getContext();
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("SP_ASSISTANT", Context.MODE_PRIVATE);
            if (sp != null) {
                val = sp.getInt(key, defValue);
            }
        }
        return val;
    }

    /**
     * 保存long类型的配置
     *
     * @param key
     * @param val 类型为long
     */
    public static void setLong(String key, long val) {
        Context context = PluginContext.getInstance().getContext();
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("SP_ASSISTANT", Context.MODE_PRIVATE).edit();
            if (editor != null) {
                editor.putLong(key, val);
                editor.apply();
            }
        }
    }

    /**
     * 获取long类型的配置
     *
     * @param key
     * @return
     */
    public static long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * 获取long类型的配置
     *
     * @param key
     * @return
     */
    public static long getLong(String key, long defValue) {
        long val = defValue;
        Context context = PluginContext.getInstance().getContext();
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("SP_ASSISTANT", Context.MODE_PRIVATE);
            if (sp != null) {
                val = sp.getLong(key, defValue);
            }
        }
        return val;
    }

    /**
     * 保存列表配置
     *
     * @param tag
     * @param datalist
     */
    public static <T> void setDataList(String tag, List<T> datalist) {
        // A null list is ignored rather than stored; an empty one replaces the old list.
        if (null == datalist)
            return;
        Context context = PluginContext.getInstance().getContext();
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("SP_ASSISTANT", Context.MODE_PRIVATE).edit();
            if (editor != null) {
                Gson gson = new Gson();
                //转换成json数据，再保存
                String strJson = gson.toJson(datalist);
                // The list lives as a plain string under tag, so getString(tag) returns the raw
                // JSON and setString on the same tag replaces the list.
                editor.putString(tag, strJson);
                editor.apply();
            }
        }
    }

    /**
     * 获取列表配置
     *
     * @param tag
     * @param <T>
     * @return
     */
    public static <T> List<T> getDataList(String tag, Type type) {
        // A missing tag yields a new empty ArrayList rather than null.
        List<T> datalist = new ArrayList<>();
        String strJson = getString(tag, null);
        if (null == strJson) {
            return datalist;
        }
        Gson gson = new Gson();
        // type must describe the whole list, for example a Gson TypeToken for a List of the
        // element class. The concrete list class is chosen by Gson, not the ArrayList created
        // above.
        datalist = gson.fromJson(strJson, type);
        return datalist;
    }

    /**
     * ConId 的配置
     *
     * @param val
     */
    public static void setStringConid(String val) {
        setString("KEY_CON_ID_TAG", val);
    }

    /**
     * 获取 Conid
     *
     * @return val
     */
    public static String getStringConid() {
        return getString("KEY_CON_ID_TAG");
    }

    /**
     * 设置本地的时间
     */
    public static void setConidTime() {
        // Stores wall-clock milliseconds, which getConidTime reads back.
        setLong("KEY_CON_ID_TIME", (System.currentTimeMillis()));
    }

    /**
     * 获取上次Conid存入本地的时间
     *
     * @return
     */
    public static long getConidTime() {
        // With nothing stored the default is the current time, so now minus the result is about 0
        // rather than a huge age; for example, a call at 10000 ms returns 10000, which gives an
        // elapsed time of 0.
        long time = getLong("KEY_CON_ID_TIME", System.currentTimeMillis());
        return time;
    }

    /**
     * 获取当前版本名，首次获取后缓存
     *
     * @return
     */
    public static String getVersionCode() {
        if (!TextUtils.isEmpty(currentVersionCode)) {
            return currentVersionCode;
        }
        try {
            String mPackagename = PluginContext.getInstance().getContext().getPackageName();
            // Only versionName is read from the result.
            PackageInfo info = PluginContext.getInstance().getContext().getPackageManager().getPackageInfo(mPackagename, PackageManager.GET_CONFIGURATIONS);
            // Caches the versionName string. setFirstUseApp stores it and isFirstUseApp compares
            // against it.
            currentVersionCode = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            currentVersionCode = "";
        }
        return currentVersionCode;
    }

    /**
     * 记录版本升级
     */
    public static void setFirstUseApp() {
        // After this call isFirstUseApp returns false until the package's versionName changes.
        setString("KEY_VERSION", getVersionCode());
    }

    /**
     * 是否首次使用车助手app
     *
     * @return
     */
    public static boolean isFirstUseApp() {
        // Defaults to "" when nothing was stored. With versionName "2.1" this compares "" with
        // "2.1" and reports first use; if the version lookup failed and returned "", the two match
        // and it reports false.
        String version = getString("KEY_VERSION", "");
        LogUtil.e("hql", " version:" + version);
        return !version.equals(getVersionCode());
    }

    /**
     * 设置 语音或文字输入状态
     */
    public static void setInputType(int type) {
        setInt("KEY_INPUT_TYPE", type);
    }

    /**
     * 获取 语音或文字输入状态
     *
     * @return
     */
    public static int getInputType() {
        // Gives 1 when the key was never set.
        int type = getInt("KEY_INPUT_TYPE", 1);
        return type;
    }

    /**
     * 本地 第一次打开新闻导航
     *
     * @param isShow
     */
    public static void setIsHasShowNewsGuest(boolean isShow) {
        setBoolean("IS_HAS_SHOW_NEWS_GUEST", isShow);
    }

    /**
     * 第一次打开新闻导航
     *
     * @return
     */
    public static boolean isHasShowNewsGuest() {
        // Stays false until setIsHasShowNewsGuest(true) is called.
        boolean isHasShow = getBoolean("IS_HAS_SHOW_NEWS_GUEST");
        return isHasShow;
    }

    /**
     * 是否允许提示使用移动网络
     *
     * @param isUsed
     */
    public static void setIsUsedMobileNet(boolean isUsed) {
        setBoolean("IS_USED_MOBILE_NET", isUsed);
    }

    /**
     * 记录已使用过车助手
     */
    public static void setIsUsedAssistantApp() {
        setBoolean("IS_USED_ASSISTANT_APP", true);
    }

    /**
     * 是否使用过车助手
     */
    public static boolean isUsedAssistantApp() {
        return getBoolean("IS_USED_ASSISTANT_APP");
    }

    /**
     * 是否允许记录选项列表展开收起状态值
     *
     * @param isOption
     */
    public static void setRecordOptionStates(boolean isOption) {
        setBoolean("IS_RECORD_OPTION_STATES", isOption);
    }

    /**
     * 是否允许记录选项列表展开收起状态值
     *
     * @return
     */
    public static boolean isRecordOptionStates() {
        return getBoolean("IS_RECORD_OPTION_STATES");
    }

    /**
     * 设置是否显示过105的新消息点
     *
     * @param isShow
     */
    public static void setHasNewDotShow105(boolean isShow) {
        setBoolean("IS_HAS_SHOW_NEW_DOT_105", isShow);
    }

    public static boolean isHasNewDotShow105() {
        boolean isShow = getBoolean("IS_HAS_SHOW_NEW_DOT_105");
        return isShow;
    }

    /** 聊天页引导卡片是否显示过 */
    public static boolean isHasShowGuideCard(Context context) {
        // Reads the same key that setHasShowGuideCard writes; false until set.
        return getBoolean("IS_HAS_SHOW_GUIDE_CARD");
    }

    public static void setHasShowGuideCard(Context context, boolean isShow) {
        setBoolean("IS_HAS_SHOW_GUIDE_CARD", isShow);
    }

    /** 聊天页卡片操作弹窗是否显示过 */
    public static boolean isHasShowCardDialog(Context context) {
        return getBoolean("IS_HAS_SHOW_CARD_DIALOG");
    }

    public static void setHasShowCardDialog(Context context, boolean isShow) {
        setBoolean("IS_HAS_SHOW_CARD_DIALOG", isShow);
    }

    public static boolean isNeedVoice() {
        // Card voice is off until setCardVoiceState(true) stores true.
        return SPUtil.getBoolean("card_voice_switch");
    }

    public static void setCardVoiceState(boolean state) {
        setBoolean("card_voice_switch", state);
    }

    public static boolean isAINeedVoice() {
        // Uses a key separate from card_voice_switch, so AI voice and card voice toggle
        // independently; both are off by default.
        return SPUtil.getBoolean("card_voice_ai_switch");
    }

    public static void setAIVoiceState(boolean state) {
        setBoolean("card_voice_ai_switch", state);
    }


    /**
     * 设置语音对话欢迎语版本
     * @param version
     */
    public static void setHelpWelcomVersion(int version){
        setInt("ai_help_welcome_version",version);
    }

    public static int getHelpWelcomVersion(){
        // Returns 0 when no welcome version was ever stored.
        return getInt("ai_help_welcome_version",0);
    }

}
