// Stand-in for the host app's AI module: finds the child views of a select-car item
// (InflaterUtils.getLayoutForSelectCarItem).
package com.calbedor.ahai.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AISelectCarView {
    public LinearLayout mItemLayout;
    public RelativeLayout mAiSelectCarImgLayout;
    public TextView mAiSelectCarTitle;
    public TextView mAiSelectCarPrice;
    public TextView mAiSelectCarKoubieTitle;
    public TextView mAiSelectCarKoubieValue;
    public TextView mAiSelectCarYouhaoTitle;
    public TextView mAiSelectCarYouhaoValue;

    public AISelectCarView(View convertView) {
        mItemLayout = (LinearLayout) convertView;
        mAiSelectCarImgLayout = (RelativeLayout) convertView.findViewWithTag("mAiSelectCarImgLayout");
        mAiSelectCarTitle = find(convertView, "mAiSelectCarTitle");
        mAiSelectCarPrice = find(convertView, "mAiSelectCarPrice");
        mAiSelectCarKoubieTitle = find(convertView, "mAiSelectCarKoubieTitle");
        mAiSelectCarKoubieValue = find(convertView, "mAiSelectCarKoubieValue");
        mAiSelectCarYouhaoTitle = find(convertView, "mAiSelectCarYouhaoTitle");
        mAiSelectCarYouhaoValue = find(convertView, "mAiSelectCarYouhaoValue");
    }

    private static TextView find(View root, String tag) {
        return (TextView) root.findViewWithTag(tag);
    }
}
