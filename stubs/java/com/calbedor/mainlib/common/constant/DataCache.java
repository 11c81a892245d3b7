// Stand-in for the host app's cache of the user's province and city, kept in SharedPreferences.
package com.calbedor.mainlib.common.constant;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbedor.mainlib.core.AHBaseApplication;

public class DataCache {
    private static SharedPreferences sp() {
        return AHBaseApplication.getContext().getSharedPreferences("ah_data_cache", Context.MODE_PRIVATE);
    }

    public static void setMyProvinceId(String provinceId) {
        sp().edit().putString("my_province_id", provinceId).apply();
    }

    public static void setMycityid(int cityId) {
        sp().edit().putInt("my_city_id", cityId).apply();
    }

    public static void setMycityname(String cityName) {
        sp().edit().putString("my_city_name", cityName).apply();
    }
}
