/*
 * Adds a fixed dp gap before every item except the first in a horizontal RecyclerView.
 */
package com.calbedor.plugin.assistant.mvp.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 直达横向列表item之间的间距：除第一个外，每个item左侧留出8dp
 */
public class SpaceDirectItemDecoration extends RecyclerView.ItemDecoration {

    private static final int SPACE_DP = 8;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 and NO_POSITION (-1) both get no offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            // dp to px with rounding: a density of 2.75 gives 8*2.75+0.5 = 22.5, which casts to
            // 22.
            outRect.left = (int) (SPACE_DP * view.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
