// Stand-in for the host app's AI module: the price-drop subscribe card (title, description,
// cancel/confirm buttons, SMS link) and the finder of its child views.
package com.calbedor.ahai.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.mainlib.core.AHBaseApplication;

public class AISubscribeView {
    public TextView mAiSubscribeTvTitle;
    public TextView mAiSubscribeTvDesc;
    public View mAiSubscribeOperateLayout;
    public TextView mAiSubscribeOperateCancel;
    public TextView mAiSubscribeOperateOk;
    public TextView mAiSubscribeSms;

    public AISubscribeView(View view) {
        mAiSubscribeTvTitle = (TextView) view.findViewWithTag("mAiSubscribeTvTitle");
        mAiSubscribeTvDesc = (TextView) view.findViewWithTag("mAiSubscribeTvDesc");
        mAiSubscribeOperateLayout = view.findViewWithTag("mAiSubscribeOperateLayout");
        mAiSubscribeOperateCancel = (TextView) view.findViewWithTag("mAiSubscribeOperateCancel");
        mAiSubscribeOperateOk = (TextView) view.findViewWithTag("mAiSubscribeOperateOk");
        mAiSubscribeSms = (TextView) view.findViewWithTag("mAiSubscribeSms");
    }

    /** A new card; the buttons and the SMS link start hidden. */
    public static View getView() {
        Context context = AHBaseApplication.getContext();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int pad = ScreenUtils.dpToPxInt(context, 20);
        card.setPadding(pad, 0, pad, 0);
        card.addView(text(context, "mAiSubscribeTvTitle", 16, "#111E36"));
        card.addView(text(context, "mAiSubscribeTvDesc", 13, "#828CA0"));
        LinearLayout operate = new LinearLayout(context);
        operate.setTag("mAiSubscribeOperateLayout");
        operate.setPadding(0, pad / 2, 0, 0);
        TextView cancel = text(context, "mAiSubscribeOperateCancel", 15, "#111E36");
        cancel.setVisibility(View.GONE);
        operate.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        TextView ok = text(context, "mAiSubscribeOperateOk", 15, "#0055FF");
        ok.setVisibility(View.GONE);
        operate.addView(ok, new LinearLayout.LayoutParams(0, -2, 1));
        card.addView(operate);
        TextView sms = text(context, "mAiSubscribeSms", 13, "#0055FF");
        sms.setVisibility(View.GONE);
        card.addView(sms);
        return card;
    }

    static TextView text(Context context, String tag, int sizeSp, String color) {
        TextView tv = new TextView(context);
        tv.setTag(tag);
        tv.setTextSize(sizeSp);
        tv.setTextColor(Color.parseColor(color));
        return tv;
    }
}
