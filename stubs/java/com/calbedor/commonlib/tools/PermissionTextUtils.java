// Stand-in for the host app's permission prompt text: one line per permission name.
package com.calbedor.commonlib.tools;

import android.text.TextUtils;

public class PermissionTextUtils {

    public static String join(String... names) {
        return "为保证功能正常使用，需要您允许以下权限：\n\n" + TextUtils.join("\n", names);
    }
}
