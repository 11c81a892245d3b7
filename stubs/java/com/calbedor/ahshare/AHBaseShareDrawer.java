// Stand-in for the host app's share drawer: a bottom panel with the platform grid, hidden until
// opened. A tap on a platform lets the caller edit the content (ShareClickInteceptor) or take over
// the share (ItemClickInterceptor); otherwise AHBaseShare shares it.
package com.calbedor.ahshare;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AHBaseShareDrawer extends LinearLayout {

    public enum SharePlatform {
        QQ(1, "QQ"), QQzone(5, "QQ空间"), Wechat(2, "微信好友"), Wechatfriends(3, "朋友圈"), Sina(0, "微博"), Alipay(8, "支付宝");

        private final int mValue;
        private final String mLabel;

        SharePlatform(int value, String label) {
            mValue = value;
            mLabel = label;
        }

        public int value() {
            return mValue;
        }

        String label() {
            return mLabel;
        }
    }

    public interface ShareCallback {
        void onStart(SharePlatform platform);

        void onComplete(SharePlatform platform);

        void onError(SharePlatform platform, Throwable throwable);

        void onCancel(SharePlatform platform);
    }

    public interface ShareClickInteceptor {
        void intercept(SharePlatform platform, ShareInfoBean shareInfo);
    }

    private ShareInfoBean mShareInfo;
    private ShareClickInteceptor mInteceptor;
    private ShareCallback mCallback;
    private AHShareItemAdapter.ItemClickInterceptor mItemClickInterceptor;

    public AHBaseShareDrawer(Context context) {
        this(context, null);
    }

    public AHBaseShareDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        TextView title = new TextView(context);
        title.setText("分享到");
        title.setGravity(Gravity.CENTER);
        addView(title);
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        grid.setAdapter(new AHShareItemAdapter(this));
        addView(grid);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
            }
        });
        addView(cancel);
        setVisibility(GONE);
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        setShareInfo(shareInfo, null, null);
    }

    public void setShareInfo(ShareInfoBean shareInfo, ShareClickInteceptor inteceptor, ShareCallback callback) {
        mShareInfo = shareInfo;
        mInteceptor = inteceptor;
        mCallback = callback;
    }

    public void setItemClickInterceptor(AHShareItemAdapter.ItemClickInterceptor interceptor) {
        mItemClickInterceptor = interceptor;
    }

    public void openDrawer() {
        setVisibility(VISIBLE);
    }

    public void closeDrawer() {
        setVisibility(GONE);
    }

    public boolean isOpened() {
        return getVisibility() == VISIBLE;
    }

    void onPlatformClick(SharePlatform platform, int index) {
        closeDrawer();
        if (mShareInfo == null) {
            return;
        }
        if (mInteceptor != null) {
            mInteceptor.intercept(platform, mShareInfo);
        }
        AHBaseShare share = new AHBaseShare(mCallback);
        if (mItemClickInterceptor != null && mItemClickInterceptor.onInterceptShare(platform, index)) {
            mItemClickInterceptor.doInterceptShare(share, mShareInfo, platform);
        } else {
            share.share(platform, mShareInfo);
        }
    }
}
