// Stand-in for the host app's OK/Cancel dialog: a plain dialog with the given title, message and
// two buttons; a button click closes the dialog and calls its listener.
package com.calbedor.commonlib.view.alert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AHCustomDialog extends Dialog {

    public AHCustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Returns null when the context is an Activity that is finishing, as such a dialog cannot show.
     */
    public static AHCustomDialog showOKAndCancelDialog(Context context, String title, String message,
                                                       String okText, View.OnClickListener okListener,
                                                       String cancelText, View.OnClickListener cancelListener) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        AHCustomDialog dialog = new AHCustomDialog(context);
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = text(context, title, 17, Color.parseColor("#111E36"));
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(0, 0, 0, pad / 2);
            root.addView(titleView);
        }
        root.addView(text(context, message, 15, Color.parseColor("#464E5C")));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, pad / 2, 0, 0);
        if (!TextUtils.isEmpty(cancelText)) {
            buttons.addView(button(dialog, cancelText, Color.parseColor("#828CA0"), cancelListener));
        }
        if (!TextUtils.isEmpty(okText)) {
            buttons.addView(button(dialog, okText, Color.parseColor("#0055FF"), okListener));
        }
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }

    private static TextView button(final Dialog dialog, String label, int color, final View.OnClickListener listener) {
        TextView button = text(dialog.getContext(), label, 15, color);
        int pad = dp(dialog.getContext(), 12);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return button;
    }

    private static TextView text(Context context, String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
