// Stand-in for the host app's share channel. The platforms' apps and SDKs are outside services, so
// a share is recorded (the last platform and content, readable by tests) and reported to the
// callback as started and completed.
package com.calbedor.ahshare;

public class AHBaseShare {
    private static AHBaseShareDrawer.SharePlatform sLastPlatform;
    private static ShareInfoBean sLastShareInfo;
    private final AHBaseShareDrawer.ShareCallback mCallback;

    public AHBaseShare(AHBaseShareDrawer.ShareCallback callback) {
        mCallback = callback;
    }

    public void shareToWechatFriends(ShareInfoBean shareInfo) {
        share(AHBaseShareDrawer.SharePlatform.Wechatfriends, shareInfo);
    }

    public void share(AHBaseShareDrawer.SharePlatform platform, ShareInfoBean shareInfo) {
        sLastPlatform = platform;
        sLastShareInfo = shareInfo;
        if (mCallback != null) {
            mCallback.onStart(platform);
            mCallback.onComplete(platform);
        }
    }

    public static AHBaseShareDrawer.SharePlatform getLastPlatform() {
        return sLastPlatform;
    }

    public static ShareInfoBean getLastShareInfo() {
        return sLastShareInfo;
    }
}
