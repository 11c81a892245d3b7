// Stand-in for the host app's AI module: finds the child views of a new-car item
// (InflaterUtils.getLayoutForNewCarItem).
package com.calbedor.ahai.view;

import android.view.View;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;

public class AINewCarItemView {
    public View itemLayout;
    public AHPictureView logo;
    public TextView title;
    public TextView price;
    public TextView shangshi_time_value;
    public TextView gengxin_value;

    public AINewCarItemView(View itemView) {
        itemLayout = itemView;
        logo = (AHPictureView) itemView.findViewWithTag("logo");
        title = (TextView) itemView.findViewWithTag("title");
        price = (TextView) itemView.findViewWithTag("price");
        shangshi_time_value = (TextView) itemView.findViewWithTag("shangshi_time_value");
        gengxin_value = (TextView) itemView.findViewWithTag("gengxin_value");
    }
}
