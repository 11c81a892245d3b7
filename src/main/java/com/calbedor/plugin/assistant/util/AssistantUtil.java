/*
 * Static helpers that filter response cards by type, strip keys from JSON text, read the wake-up
 * setting from a content provider, gate actions per calendar day, manage a launcher shortcut,
 * split lists into pages, parse dates, report device data, show toasts and throttle clicks. The
 * only in-memory state is the click timestamp in mLastTime; the day gates keep their state as
 * strings under SPUtil keys. Those gates work in pairs: an isNeed… check compares today's mark
 * with the stored string, and only the matching set… call changes what the next check returns.
 */
package com.calbedor.plugin.assistant.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.calbedor.commonlib.view.alert.AHToastUtil;
import com.calbedor.commontools.android.LogUtils;
import com.calbedor.commontools.java.StringUtils;
import com.calbedor.mainlib.business.sdk.SdkUtil;
import com.calbedor.mainlib.common.helper.PluginDataHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssistantUtil {
  private static final String TAG = "AssistantUtil";
  
  /**
   * 判断是否是显示卡片
   */
  public static boolean isCard(ResponseCard data) {
    // Null data counts as not a card, so callers get false rather than an exception.
    boolean isCard = false;
    if (null != data) {
      
      // 车款对比 获取浏览类型 高速与市区 播放下一曲卡片
      if (data.type != 118 ///车款对比
              && data.type != 117 // 获取浏览类型 高速与市区
              && data.type != 127)  // 播放下一曲卡片
      {
        isCard = true;
      }
    }
    
    return isCard;
  }
  
  /**
   * 判断 当前的type 是否需要播报
   */
  public static boolean isNeedSpeak(ResponseCard data) {
    // Null data yields false, the same as the excluded types.
    boolean isCard = false;
    if (null != data) {
      
      // 不需要播报的几种 type 类型
      // 广播 和 小力评述卡片
      if (data.type != 9   // 广播 (9:其它频道)
              && data.type != 16) // 小力评述卡片
      {
        isCard = true;
      }
    }
    return isCard;
  }
  
  /**
   * Appends size nulls without clearing, so existing elements stay in front; a size of zero or
   * less adds nothing.
   */
  public static void resetList(List list, int size) {
    for (int i = 0; i < size; i++) {
      list.add(null);
    }
  }
  
  /**
   * Returns cardData unchanged when it is empty, no keys are given, or it fails to parse;
   * otherwise returns org.json's compact re-serialization, even if no listed key was present.
   */
  public static String removeField(String cardData, String... key) {
    try {
      if (!TextUtils.isEmpty(cardData) && key != null && key.length != 0) {
        JSONObject jsonObject = new JSONObject(cardData);
        for (int i = 0; i < key.length; i++) {
          String k = key[i];
          // Empty key names are skipped; removing an absent key is a no-op in org.json.
          if (!TextUtils.isEmpty(k)) {
            jsonObject.remove(k);
          }
        }
        cardData = jsonObject.toString();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return cardData;
  }
  
  public static boolean abTestIsB() {
    // Comparing from the literal side makes a null A/B version count as not B.
    return "B".equals(SdkUtil.getSdkABVersion("CarAssistant_qianrenqianmian_android"));
  }

  public static boolean abAITestIsB() {
    return "B".equals(SdkUtil.getSdkABVersionSync("carhelper_voicewakeup_switch_android"));
  }

  /**
   * 唤醒是否已开启
   */
  public static boolean isOpenHiSetting() {
    // Starts at 1 so a missing response, a non-zero returncode or a parse failure all report the
    // wake-up as off.
    int state = 1;
    Uri uri = Uri.parse("content://com.calbedor.plugin.setting.data.settings/getbaiduwakeupstate").buildUpon().build();
    String jsonStr = PluginDataHelper.getData(uri);
    LogUtil.i(TAG, "jsonStr:" + jsonStr);
    if (!TextUtils.isEmpty(jsonStr)) {
      JSONObject jb;
      try {
        if (!TextUtils.isEmpty(jsonStr)) {
          jb = new JSONObject(jsonStr);
          // getString throws when returncode is absent, which lands in the catch with state still
          // 1.
          String status = jb.getString("returncode");
          if (status.equals("0")) {
            if (jb.has("result")) {
              JSONObject jb2 = jb
                      .getJSONObject("result");
              if (jb2 != null) {
                // optInt returns 0 for a missing or non-numeric field, so a result object without
                // baiduwakeup reads as on.
                state = jb2.optInt("baiduwakeup");
              }
            }
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return state == 0;
  }

  /**
   * 深拷贝
   */
  public static <T> List<T> depCopy(List<T> src) {
    // Round-trips the list through Java serialization, so the list and every element must be
    // Serializable; on failure the stack trace is printed and null is returned.
    ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
    try {
      ObjectOutputStream out = new ObjectOutputStream(byteOut);
      out.writeObject(src);
    
      ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
      ObjectInputStream in =new ObjectInputStream(byteIn);
      return (List<T>)in.readObject();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static boolean isJsonCorrect (String json) {
    // Only these exact strings are rejected; padded text such as " {}" or "[ ]" still counts as
    // correct.
    if (json != null &&!json.equals("[]") && !json.equals("{}") && !json.equals("")&&!json.equals("[null]") && !json.equals("{null}") && !json.equals("null")) {
      return true;
    }
    return false;
  }

  public static boolean isNeedAddScoreTheDay(){
    Calendar cale = Calendar.getInstance();
    // MONTH is zero based, hence +1. Month and day take two digits each, so 2024, month 3, day 5
    // gives ",20240305".
    int year = cale.get(Calendar.YEAR);
    int month = cale.get(Calendar.MONTH)+1;
    int date = cale.get(Calendar.DAY_OF_MONTH);

    String result = ","+(year*10000+month*100+date);

    // The stored value is a list of past day marks; today is matched with contains on ",yyyyMMdd".
    String addDate = SPUtil.getString("add_score_date");
    // A null store means nothing was ever recorded, so the first day always needs the score.
    if (addDate == null || !addDate.contains(result)) {
        return true;
    }
    return false;
  }

  public static void setAddScoreDate() {
    Calendar cale = Calendar.getInstance();
    int year = cale.get(Calendar.YEAR);
    int month = cale.get(Calendar.MONTH)+1;
    int date = cale.get(Calendar.DAY_OF_MONTH);
    // Prepends today's mark without checking for it, so the stored string grows by nine characters
    // per call, for example ",20240306,20240305".
    String result = ","+(year*10000+month*100+date);
    String addDate = SPUtil.getString("add_score_date");
    if (addDate == null) {
      SPUtil.setString("add_score_date", result);
    }else {
      SPUtil.setString("add_score_date", result+addDate);
    }
  }

  /**
   * Same day check as isNeedAddScoreTheDay but under a caller-chosen key, paired with
   * setDateTheDay using the same key.
   */
  public static boolean isNeedTheDay(String key){
    Calendar cale = Calendar.getInstance();
    int year = cale.get(Calendar.YEAR);
    int month = cale.get(Calendar.MONTH)+1;
    int date = cale.get(Calendar.DAY_OF_MONTH);

    String result = ","+(year*10000+month*100+date);

    String addDate = SPUtil.getString(key);
    if (addDate == null || !addDate.contains(result)) {
        return true;
    }
    return false;
  }

  public static void setDateTheDay(String key) {
    Calendar cale = Calendar.getInstance();
    int year = cale.get(Calendar.YEAR);
    int month = cale.get(Calendar.MONTH)+1;
    int date = cale.get(Calendar.DAY_OF_MONTH);
    // Built the same way as in isNeedTheDay so the contains check there can find it.
    String result = ","+(year*10000+month*100+date);
    String addDate = SPUtil.getString(key);
    if (addDate == null) {
      SPUtil.setString(key, result);
    }else {
      SPUtil.setString(key, result+addDate);
    }
  }

  public static void addShortcut(Context context) {
    // The icon is decoded even when the broadcast below is skipped.
    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.assistant_icon);
    Intent addSh = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
    Intent shortcutIntent = new Intent();
    shortcutIntent.setData(Uri.parse("autohome://assistant/chat?from=35"));
    // On Android O and later nothing is sent, so this method has no effect there.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      addSh.putExtra("android.intent.extra.shortcut.NAME", "家家小秘");
      addSh.putExtra("duplicate", false);
      addSh.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
      addSh.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
      context.sendBroadcast(addSh);
    }
  }

  public static void delShortcut(Context context) {
    // Unlike addShortcut this broadcast is sent on every Android version; name and target intent
    // must match the ones used when adding.
    Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
    //快捷方式名称
    String title = "家家小秘";
    shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
    Intent shortcutIntent = new Intent();
    shortcutIntent.setData(Uri.parse("autohome://assistant/chat?from=35"));
    shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
    context.sendBroadcast(shortcut);
  }

  public static boolean hasShortcut(Context context) {
    boolean result = false;
    // 快捷方式名称
    String title = "家家小秘";

    String url = "";
    // Picks the launcher settings provider authority by platform level; launchers using another
    // authority return no row or a null cursor, which reads as no shortcut.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
      url = "content://com.android.launcher.settings/favorites?notify=true";
    } else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      url = "content://com.android.launcher2.settings/favorites?notify=true";
    } else {
      url = "content://com.android.launcher3.settings/favorites?notify=true";
    }

    Uri CONTENT_URI = Uri.parse(url);

    Cursor c = context.getContentResolver().query(CONTENT_URI, null,
          "title=?",
          new String[] { title }, null);
    if (c != null && c.getCount() > 0) {
        result = true;
    }
    // The cursor is closed on every path that obtains one.
    if (c != null) {
      c.close();
    }
    return result;
  }

  /**
   * Tracks shows per day under key as "count,date", for example "2,20240315". Returns false once
   * today's count has reached maxDay; with maxDay of 0 or less the first call still writes "1,…"
   * but returns false.
   */
  public static boolean isNeedShowSmartFloaterTheDay(String key, int maxDay){
    boolean isNeed = true;
    Calendar cale = Calendar.getInstance();
    int year = cale.get(Calendar.YEAR);
    int month = cale.get(Calendar.MONTH) + 1;
    int date = cale.get(Calendar.DAY_OF_MONTH);
    String needDay = "" + (year * 10000 + month * 100 + date);
    String smartFloaterDateData = SPUtil.getString(key);
    if (TextUtils.isEmpty(smartFloaterDateData)) {//第一次显示
        setSmartFloaterData(key, maxDay);
        if (maxDay <= 0) {
            isNeed = false;
        }
    } else {
        // Expects "count,yyyyMMdd"; with "3,20240315" today and maxDay 3 the count has reached the
        // limit, so nothing is written and false is returned.
        String[] dataList = smartFloaterDateData.split(",");
      if (needDay.equals(dataList[1])) {
        int times = StringUtils.getInt(dataList[0], 0);
        if (times < maxDay) {
            setSmartFloaterData(key, maxDay);
        } else {
          isNeed = false;
        }
      } else {//新的一天的第一次
        // A new day resets the count to 1 and returns true without consulting maxDay.
        String ret = "1," + (year * 10000 + month * 100 + date);
        SPUtil.setString(key, ret);
      }
    }
    return isNeed;
  }

  /**
   * Increments the stored count and stamps today; for "1,20240315" and maxDay 5 it writes
   * "2,<today>", and once the count reaches maxDay it writes nothing.
   */
  public static void setSmartFloaterData(String key, int maxDay){
    Calendar cale = Calendar.getInstance();
    int year = cale.get(Calendar.YEAR);
    int month = cale.get(Calendar.MONTH) + 1;
    int date = cale.get(Calendar.DAY_OF_MONTH);
    String dateData = SPUtil.getString(key);
    if (TextUtils.isEmpty(dateData)) {//第一次显示
        String ret = "1," + (year * 10000 + month * 100 + date);
        SPUtil.setString(key, ret);
    } else {//非第一次
        String[] dataList = dateData.split(",");
        // A count that is not a number is read as 0.
        int times = StringUtils.getInt(dataList[0], 0);
        if (times < maxDay) {
            String ret = (times + 1) + "," + (year * 10000 + month * 100 + date);
            SPUtil.setString(key, ret);
        }
    }
  }

  public static List getPageList(List list, int pageNumber) {
    List<Object> mList = new ArrayList<Object>();
    buildPageList(list, mList, pageNumber, 0);
    return mList;
  }

  public static List getPageList(List list, int pageNumber, int maxGroup) {
    List<Object> mList = new ArrayList<Object>();
    buildPageList(list, mList, pageNumber, maxGroup);
    return mList;
  }

  /**
   * Splits recursively into sublist views of oldList: 7 items with pageNumber 3 give pages of 3, 3
   * and 1; with maxGroup 2 only the first two pages are kept and the last item is dropped.
   */
  private static void buildPageList(List oldList, List newList, int pageNumber, int maxGroup) {
    if (oldList != null) {
      // A list no longer than one page is added as the same object rather than a view; a null list
      // adds nothing.
      if(oldList.size() <= pageNumber) {
        newList.add(oldList);
        return;
      } else {
        List currentList = oldList.subList(0, pageNumber);
        newList.add(currentList);
        // maxGroup 0 means no limit on the number of pages.
        if (maxGroup == 0 || newList.size() != maxGroup) {
          List otherList = oldList.subList(pageNumber, oldList.size());
          buildPageList(otherList, newList, pageNumber, maxGroup);
        }
      }
    }


  }


  public static Date stringToDate(String dateStr) {
    ParsePosition position = new ParsePosition(0);
    // A new formatter per call, using the default time zone and locale; "2024-03-15 08:30:00"
    // parses to that local time.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss");
    // Returns null when the text does not match, and ignores any text after a valid prefix.
    Date dateValue = simpleDateFormat.parse(dateStr, position);
    return dateValue;
  }


  /**
    * 唤醒是否已开启
    */
   public static int isSettingOpened() {
     // Same read as isOpenHiSetting but returns the raw value: 0 where isOpenHiSetting reports on,
     // 1 for any failure or non-zero returncode.
     int state = 1;
     Uri uri = Uri.parse("content://com.calbedor.plugin.setting.data.settings/getbaiduwakeupstate").buildUpon().build();
     String jsonStr = PluginDataHelper.getData(uri);
     LogUtil.i(TAG, "jsonStr:" + jsonStr);
     if (!TextUtils.isEmpty(jsonStr)) {
       JSONObject jb;
       try {
         if (!TextUtils.isEmpty(jsonStr)) {
           jb = new JSONObject(jsonStr);
           String status = jb.getString("returncode");
           if (status.equals("0")) {
             if (jb.has("result")) {
               JSONObject jb2 = jb
                       .getJSONObject("result");
               if (jb2 != null) {
                 state = jb2.optInt("baiduwakeup");
               }
             }
           }
         }
       } catch (JSONException e) {
         e.printStackTrace();
       }
     }
     return state;
   }

   /**
    * 获取当前手机系统版本号
    *
    * @return 系统版本号
    */
   public static String getSDKVersionName() {
      return android.os.Build.VERSION.RELEASE;
   }

   /**
    * 获取当前手机系统版本号
    * return   int
    * @return 系统版本号
    */
   public static int getSDKVersionCode() {
      return Build.VERSION.SDK_INT;
   }

  /**
   * 获取手机厂商
   */
  public static String getManufacturer() {
    return Build.MANUFACTURER;
  }


  public static String getModel() {
    // Build.MODEL can be null on unusual builds, hence the guard.
    String model = Build.MODEL;
    if (model != null) {
      // Removes all whitespace, not just the ends: "Pixel 7 Pro" becomes "Pixel7Pro".
      model = model.trim().replaceAll("\\s*", "");
    } else {
      model = "";
    }
    return model;
  }

  public static String getSystemModel() {
    return android.os.Build.MODEL;
  }

  public static String getDeviceBrand() {
    return Build.BRAND;
  }

   /*
    * Toast 显示
    */

   public static void showTextToast(String content) {
       // Uses the application context, so it can be called without an Activity.
       AHToastUtil.makeText(AHBaseApplication.getContext(), 0, content).show();
   }

  /**
   * One timestamp shared by every caller and every delay value.
   */
  private static long mLastTime = 0;

  public static boolean isFastDoubleClick(long delayMillis) {
    boolean fastDoubleClick = false;
    // A delay of zero or less never reports a double click and never updates mLastTime.
    if(delayMillis > 0){
      long time = System.currentTimeMillis();
      long timeAgo = time-mLastTime;
      // With delay 500 and last accepted click at 1000, a click at 1300 is rejected without moving
      // mLastTime, so the window runs from the last accepted click; a click at 1600 is accepted
      // and stored.
      if ( 0 < timeAgo && timeAgo < delayMillis) {
        fastDoubleClick = true;
      }else{
        mLastTime = time;
      }
    }
    return fastDoubleClick;
  }

   /**
    * 判断某个类是否存在
    */
   public static boolean isExistClass(String className) {
      boolean isExist = false;
      try {
         // Class.forName also initializes the class, so its static initializers run when it is
         // found.
         Class.forName(className);
         isExist = true;
      } catch (ClassNotFoundException e) {
         LogUtils.e("assistant_debug", "------>not fount className:" + className);
         isExist = false;
      }
      return isExist;
   }
}
