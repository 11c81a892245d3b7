// Stand-in for the host app's cross-plug-in data call: a link X://H/P?Q is asked of the content
// provider as content://H/P?Q with ContentResolver.getType, whose String is the answer.
package com.calbedor.mainlib.common.helper;

import android.content.ContentResolver;
import android.net.Uri;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.core.AHBaseApplication;

public class PluginDataHelper {
    private static final String TAG = "PluginDataHelper";

    public static String getData(Uri uri) {
        if (uri == null) {
            return null;
        }
        Uri contentUri = uri.buildUpon().scheme(ContentResolver.SCHEME_CONTENT).build();
        try {
            return AHBaseApplication.getContext().getContentResolver().getType(contentUri);
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "getData " + contentUri + ": " + e);
            return null;
        }
    }
}
