/*
 * Before the overlay (floating window) permission is requested, this shows an OK/cancel dialog
 * explaining why it is needed. Agreeing resumes the pending request through the executor and sets
 * a shared static flag. Cancelling aborts the request through the executor. The dialog's display
 * and each button press are recorded as analytics events.
 */
package com.calbedor.plugin.assistant.mvp.ui.view.permission;

import android.content.Context;
import android.view.View;

import com.calbedor.business.permission.Rationale;
import com.calbedor.business.permission.RequestExecutor;
import com.calbedor.commonlib.tools.PermissionTextUtils;
import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.plugin.assistant.constant.Constants;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;

public class OverlayRationale implements Rationale<Void> {
    @Override
    public void showRationale(final Context context, Void data, final RequestExecutor executor) {
        CountPvClickUtil.recordCommonShowPV("car_aide_read_windows");
        AHCustomDialog.showOKAndCancelDialog(context, "提示",
                PermissionTextUtils.join("悬浮窗"),
                "同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        executor.execute();
                        // Set after execute() so that code elsewhere can see this overlay request
                        // was actually issued.
                        Constants.isRequestOverlayPermission = true;
                        CountPvClickUtil.recordCommonClick("car_aide_read_windows_yes");
                    }
                }, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        executor.cancel();
                        CountPvClickUtil.recordCommonClick("car_aide_read_windows_no");
                    }
                });
    }
}
