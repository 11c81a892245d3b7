// Stand-in for the host app's share-platform grid adapter: one tappable label per platform; a tap
// goes to the drawer.
package com.calbedor.ahshare;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AHShareItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Lets the caller take over the share to a platform. */
    public interface ItemClickInterceptor {
        boolean onInterceptShare(AHBaseShareDrawer.SharePlatform platform, int index);

        void doInterceptShare(AHBaseShare share, ShareInfoBean shareInfo, AHBaseShareDrawer.SharePlatform platform);
    }

    private final AHBaseShareDrawer mDrawer;
    private final AHBaseShareDrawer.SharePlatform[] mPlatforms = AHBaseShareDrawer.SharePlatform.values();

    AHShareItemAdapter(AHBaseShareDrawer drawer) {
        mDrawer = drawer;
    }

    @Override
    public int getItemCount() {
        return mPlatforms.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView item = new TextView(parent.getContext());
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.parseColor("#111E36"));
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        item.setPadding(0, pad, 0, pad);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AHBaseShareDrawer.SharePlatform platform = mPlatforms[position];
        ((TextView) holder.itemView).setText(platform.label());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawer.onPlatformClick(platform, position);
            }
        });
    }
}
