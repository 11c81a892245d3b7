// Stand-in for the host app's permission names: turns Android permissions into readable names.
package com.calbedor.business.permission;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Permission {
    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        NAMES.put(Manifest.permission.RECORD_AUDIO, "麦克风");
        NAMES.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储空间");
        NAMES.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储空间");
        NAMES.put(Manifest.permission.CAMERA, "相机");
        NAMES.put(Manifest.permission.ACCESS_FINE_LOCATION, "位置信息");
        NAMES.put(Manifest.permission.ACCESS_COARSE_LOCATION, "位置信息");
        NAMES.put(Manifest.permission.READ_PHONE_STATE, "电话");
    }

    /**
     * One name per kind of permission, in request order; unknown permissions keep their own name.
     */
    public static List<String> transformText(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name = NAMES.containsKey(permission) ? NAMES.get(permission) : permission;
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }
}
