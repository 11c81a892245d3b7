// Stand-in for the host app's loading/empty/error overlay: a spinner while loading (type 4),
// a text for failure (1, tap to retry) and no data (3); taps go to the LoadActionListener.
package com.calbedor.mainlib.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AHErrorLayout extends LinearLayout {
    private static final int TYPE_FAILURE = 1;
    private static final int TYPE_NO_DATA = 3;
    private static final int TYPE_LOADING = 4;

    private final ProgressBar mProgress;
    private final TextView mResultText;
    private int mErrorType = TYPE_LOADING;
    private String mNoDataContent = "暂无内容";
    private LoadActionListener mListener;

    public AHErrorLayout(Context context) {
        this(context, null);
    }

    public AHErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        mProgress = new ProgressBar(context);
        mResultText = new TextView(context);
        mResultText.setTextColor(Color.GRAY);
        mResultText.setGravity(Gravity.CENTER);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mResultText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    return;
                }
                if (mErrorType == TYPE_FAILURE) {
                    mListener.onFailStatusAction(v);
                } else if (mErrorType == TYPE_NO_DATA) {
                    mListener.onNoDataStatusAction(v);
                }
            }
        });
        setErrorType(TYPE_LOADING);
    }

    public void setErrorType(int type) {
        mErrorType = type;
        mProgress.setVisibility(type == TYPE_LOADING ? VISIBLE : GONE);
        if (type == TYPE_LOADING) {
            mResultText.setText("正在加载...");
        } else if (type == TYPE_FAILURE) {
            mResultText.setText("网络异常，点击重试");
        } else if (type == TYPE_NO_DATA) {
            mResultText.setText(mNoDataContent);
        }
    }

    public void setNoDataContent(String content) {
        mNoDataContent = content;
        if (mErrorType == TYPE_NO_DATA) {
            mResultText.setText(content);
        }
    }

    public void setActionListener(LoadActionListener listener) {
        mListener = listener;
    }

    public TextView getLoadResultTextView() {
        return mResultText;
    }

    public interface LoadActionListener {
        void onFailStatusAction(View clickView);

        void onNoDataStatusAction(View clickView);
    }
}
