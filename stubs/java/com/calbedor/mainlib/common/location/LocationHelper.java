// Stand-in for the host app's location helper: the chosen province/city are kept in
// SharedPreferences (empty until set: callers fall back to 110100 Beijing); there is no GPS fix,
// so the current city is Beijing and the coordinates are empty.
package com.calbedor.mainlib.common.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbedor.mainlib.core.AHBaseApplication;

public class LocationHelper {
    private static LocationHelper sInstance;

    public static synchronized LocationHelper getInstance() {
        if (sInstance == null) {
            sInstance = new LocationHelper();
        }
        return sInstance;
    }

    private SharedPreferences sp() {
        return AHBaseApplication.getContext().getSharedPreferences("ah_location", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return sp().getString(key, "");
    }

    private void set(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public String getChoseCityId() {
        return get("chose_city_id");
    }

    public String getChoseCityName() {
        return get("chose_city_name");
    }

    public String getChoseProvinceId() {
        return get("chose_province_id");
    }

    public String getChoseProvinceName() {
        return get("chose_province_name");
    }

    public void setChoseCityId(String cityId) {
        set("chose_city_id", cityId);
    }

    public void setChoseCityName(String cityName) {
        set("chose_city_name", cityName);
    }

    public void setChoseProvinceId(String provinceId) {
        set("chose_province_id", provinceId);
    }

    public void setChoseProvinceName(String provinceName) {
        set("chose_province_name", provinceName);
    }

    public String getCurrentCityName() {
        return "北京";
    }

    public String getCurrentLatitude() {
        return "";
    }

    public String getCurrentLongitude() {
        return "";
    }
}
