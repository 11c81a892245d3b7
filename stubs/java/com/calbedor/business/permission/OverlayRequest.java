// Stand-in for the host app's draw-over-apps permission request. Granted: onGranted. Otherwise the
// rationale (if any) decides: execute() opens the system overlay settings and the result is checked
// when the user comes back; cancel() or no rationale reports onDenied.
package com.calbedor.business.permission;

import android.content.Context;
import android.provider.Settings;

public class OverlayRequest {
    private final Context mContext;
    private Rationale<Void> mRationale;
    private Action<Void> mGranted;
    private Action<Void> mDenied;

    OverlayRequest(Context context) {
        mContext = context;
    }

    public OverlayRequest rationale(Rationale<Void> rationale) {
        mRationale = rationale;
        return this;
    }

    public OverlayRequest onGranted(Action<Void> granted) {
        mGranted = granted;
        return this;
    }

    public OverlayRequest onDenied(Action<Void> denied) {
        mDenied = denied;
        return this;
    }

    public void start() {
        if (Settings.canDrawOverlays(mContext) || mRationale == null) {
            report();
            return;
        }
        mRationale.showRationale(mContext, null, new RequestExecutor() {
            @Override
            public void execute() {
                new Setting(mContext, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                        .onComeback(new Setting.Action() {
                            @Override
                            public void onAction() {
                                report();
                            }
                        })
                        .start();
            }

            @Override
            public void cancel() {
                report();
            }
        });
    }

    private void report() {
        Action<Void> action = Settings.canDrawOverlays(mContext) ? mGranted : mDenied;
        if (action != null) {
            action.onAction(null);
        }
    }
}
