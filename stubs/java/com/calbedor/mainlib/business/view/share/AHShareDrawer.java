// Stand-in for the host app's share drawer: the ahshare drawer view (platform grid, callbacks);
// the share SDKs' activity/intent/lifecycle hooks have nothing to do here, since a stand-in
// share completes at once, and there is no platform badge to clear.
package com.calbedor.mainlib.business.view.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.calbedor.ahshare.AHBaseShareDrawer;

public class AHShareDrawer extends AHBaseShareDrawer {

    public AHShareDrawer(Context context) {
        super(context);
    }

    public AHShareDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AHBaseShareDrawer getDrawer() {
        return this;
    }

    public void resetSharePlatform() {
    }

    public void clearPlatformBadge() {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
