/*
 * Shows a full-screen-width ask dialog with a cancel control and a go-ask text. setMessage
 * inflates the layout on its first call and sets the text; setMessageListener attaches the
 * caller's click handler to that text. setMessage must run before setMessageListener, because
 * findViewById finds the views only after the content view is set. Both methods return the dialog
 * so calls can be chained.
 */
package com.calbedor.plugin.assistant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.plugin.assistant.R;

public class AssistantDialog extends Dialog {

    private Context mContext;
    private View mContentView;

    public AssistantDialog(Context context) {
        super(context, R.style.my_dialog);
        mContext = context;
    }

    public AssistantDialog setMessage(String message) {

        // Inflation happens only once; later calls reuse the same view and only rebind the
        // listeners and the text.
        if (mContentView == null) {
            mContentView = LayoutInflater.from(mContext).inflate(
                    R.layout.ask_dialog, null);

            int width = ScreenUtils.getScreenWidth(mContext);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    width, ViewGroup.LayoutParams.MATCH_PARENT);
            setContentView(mContentView, layoutParams);
        }

        TextView mCancel = (TextView) findViewById(R.id.cancle_ask);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Tapping the top_body view dismisses the dialog, just as cancel does.
        findViewById(R.id.top_body).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView mAsk = (TextView) findViewById(R.id.go_ask);
        // A null or empty message leaves the text from the layout, or from an earlier call,
        // unchanged.
        if (!TextUtils.isEmpty(message)) {
            mAsk.setText(message);
        }
        return this;
    }

    public AssistantDialog setMessageListener(View.OnClickListener listener) {
        TextView mAsk = (TextView) findViewById(R.id.go_ask);
        mAsk.setOnClickListener(listener);
        return this;
    }

}
