// Stand-in for the host app's floating-ball controller: puts the ball of AIFloatingBall on screen
// as an app overlay window (needs the overlay permission), with its badge and a short tip.
package com.calbedor.ahai.floatingball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.mainlib.core.AHBaseApplication;

public class AIFloatingViewController {
    private static AIFloatingViewController sInstance;
    private final Context mContext;
    private LinearLayout mBall;
    private TextView mBadge;
    private TextView mTip;
    private boolean mAdded;

    private AIFloatingViewController(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void init(Activity activity) {
        // A new application (each Robolectric test has one) gets a new controller.
        if (sInstance == null || sInstance.mContext != AHBaseApplication.getContext()) {
            sInstance = new AIFloatingViewController(activity != null ? activity : AHBaseApplication.getContext());
        }
    }

    public static AIFloatingViewController instance() {
        init(null);
        return sInstance;
    }

    /** Whether the app may draw overlay windows. */
    public boolean checkPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Puts the ball on screen if it is switched on and allowed, else takes it off. */
    public void refresh() {
        if (AIFloatingBall.instance().isEnabled() && checkPermission(mContext)) {
            add();
            updateBadge(AIFloatingBall.instance().getBadge());
        } else {
            remove();
        }
    }

    /**
     * @param attach     first puts the ball on screen (as refresh does)
     * @param visibility View.VISIBLE / INVISIBLE / GONE for the ball
     * @param showTip    shows the tip beside the ball
     */
    public void show(boolean attach, int visibility, boolean showTip) {
        if (attach) {
            refresh();
        }
        if (mBall != null) {
            mBall.setVisibility(visibility);
            if (showTip) {
                showTip();
            }
        }
    }

    boolean isBallShown() {
        return mAdded && mBall.getVisibility() == View.VISIBLE;
    }

    void updateBadge(String count) {
        if (mBadge != null) {
            boolean show = !TextUtils.isEmpty(count) && !"0".equals(count);
            mBadge.setText(count);
            mBadge.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    void showTip() {
        if (mTip != null) {
            mTip.setVisibility(View.VISIBLE);
            mTip.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTip.setVisibility(View.GONE);
                }
            }, 3000);
        }
    }

    private void add() {
        if (mAdded) {
            return;
        }
        if (mBall == null) {
            mBall = buildBall();
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windowManager().addView(mBall, lp);
        mAdded = true;
    }

    private void remove() {
        if (mAdded) {
            windowManager().removeView(mBall);
            mAdded = false;
        }
    }

    private WindowManager windowManager() {
        return (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    private LinearLayout buildBall() {
        int size = ScreenUtils.dpToPxInt(mContext, 52);
        LinearLayout root = new LinearLayout(mContext);
        root.setGravity(Gravity.CENTER_VERTICAL);
        mTip = new TextView(mContext);
        mTip.setText("助手已开启");
        mTip.setTextColor(Color.WHITE);
        mTip.setBackgroundColor(0xCC111E36);
        mTip.setVisibility(View.GONE);
        root.addView(mTip);

        FrameLayout ball = new FrameLayout(mContext);
        TextView label = new TextView(mContext);
        label.setText("助手");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF2873FF);
        label.setBackground(circle);
        ball.addView(label, new FrameLayout.LayoutParams(size, size));
        mBadge = new TextView(mContext);
        mBadge.setTextColor(Color.WHITE);
        mBadge.setTextSize(10);
        mBadge.setBackgroundColor(Color.RED);
        mBadge.setVisibility(View.GONE);
        ball.addView(mBadge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        root.addView(ball);

        // A tap opens the ball's link; a long press removes the ball, as the user's choice.
        ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                broadcast("click");
                FloatWindowInfo info = AIFloatingBall.instance().getInfo();
                if (info != null && !TextUtils.isEmpty(info.getSchema())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getSchema()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
        ball.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AIFloatingBall.instance().disAssistant(null, null, false);
                broadcast("remove");
                return true;
            }
        });
        return root;
    }

    /** Tells the app's screens about the ball, as a local broadcast "<package>.<event>". */
    private void broadcast(String event) {
        Intent intent = new Intent(mContext.getPackageName() + "." + event);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
