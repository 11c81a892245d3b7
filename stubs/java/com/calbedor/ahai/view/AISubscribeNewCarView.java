// Stand-in for the host app's AI module: the new-car subscribe card (title, description, two
// subscribe buttons) and the finder of its child views.
package com.calbedor.ahai.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.mainlib.core.AHBaseApplication;

public class AISubscribeNewCarView {
    public TextView mAiSubscribeTvTitle;
    public TextView mAiSubscribeTvDesc;
    public TextView mAiSubscribeOperateAll;
    public TextView mAiSubscribeOperateEnergy;

    public AISubscribeNewCarView(View view) {
        mAiSubscribeTvTitle = (TextView) view.findViewWithTag("mAiSubscribeTvTitle");
        mAiSubscribeTvDesc = (TextView) view.findViewWithTag("mAiSubscribeTvDesc");
        mAiSubscribeOperateAll = (TextView) view.findViewWithTag("mAiSubscribeOperateAll");
        mAiSubscribeOperateEnergy = (TextView) view.findViewWithTag("mAiSubscribeOperateEnergy");
    }

    public static View getView() {
        Context context = AHBaseApplication.getContext();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int pad = ScreenUtils.dpToPxInt(context, 20);
        card.setPadding(pad, 0, pad, 0);
        card.addView(AISubscribeView.text(context, "mAiSubscribeTvTitle", 16, "#111E36"));
        card.addView(AISubscribeView.text(context, "mAiSubscribeTvDesc", 13, "#828CA0"));
        LinearLayout operate = new LinearLayout(context);
        operate.setPadding(0, pad / 2, 0, 0);
        operate.addView(AISubscribeView.text(context, "mAiSubscribeOperateAll", 15, "#0055FF"), new LinearLayout.LayoutParams(0, -2, 1));
        operate.addView(AISubscribeView.text(context, "mAiSubscribeOperateEnergy", 15, "#0055FF"), new LinearLayout.LayoutParams(0, -2, 1));
        card.addView(operate);
        return card;
    }
}
