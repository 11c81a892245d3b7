/*
 * RecyclerView row holder for a new-car item: it looks up the row's child views once through
 * AINewCarItemView and exposes them as public fields, so an adapter can fill title, price, logo
 * and the other views directly on every rebind without searching again.
 */
package com.calbedor.plugin.assistant.AI.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calbedor.ahai.view.AINewCarItemView;
import com.calbedor.commonlib.view.imageview.AHPictureView;

public class NewCarItemViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView price;
    public TextView shangshi_time_value;
    public TextView gengxin_value;
    public AHPictureView logo;
    public View itemLayout;

    public NewCarItemViewHolder(View itemView) {
        super(itemView);
        AINewCarItemView newCarItemView = new AINewCarItemView(itemView);
        title = newCarItemView.title;
        price = newCarItemView.price;
        shangshi_time_value = newCarItemView.shangshi_time_value;
        gengxin_value = newCarItemView.gengxin_value;
        logo = newCarItemView.logo;
        itemLayout = newCarItemView.itemLayout;
    }
}
