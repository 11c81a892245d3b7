// Stand-in for the host app's AI-module layouts and drawables, built in code. Child views that the
// view finders in com.calbedor.ahai.view look up carry their field name as tag.
package com.calbedor.ahai;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commontools.android.ScreenUtils;

public class InflaterUtils {
    private static final String TAG_CENTER_RECYCLER = "ai_center_recycler";

    /** Card body of the car lists: a RelativeLayout holding a horizontal list. */
    public static View getAICenterLayout(Context context) {
        RelativeLayout root = new RelativeLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setTag(TAG_CENTER_RECYCLER);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = dp(context, 24);
        root.addView(recyclerView, lp);
        return root;
    }

    public static RecyclerView getAICenterRecycleView(View centerLayout) {
        return (RecyclerView) centerLayout.findViewWithTag(TAG_CENTER_RECYCLER);
    }

    /** List footer before more items are asked for. */
    public static View getLayoutForAIFooterItem(Context context) {
        return footer(context, "左滑查看更多", false);
    }

    public static View getLayoutForAIFooterLoadingItem(Context context) {
        return footer(context, "加载中", true);
    }

    public static View getLayoutForAIFooterEndItem(Context context) {
        return footer(context, "没有更多了", false);
    }

    /** Item of the new-car list; see AINewCarItemView. */
    public static View getLayoutForNewCarItem(Context context, ViewGroup parent) {
        LinearLayout item = item(context, "itemLayout");
        AHPictureView logo = new AHPictureView(context);
        logo.setTag("logo");
        item.addView(logo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 95)));
        item.addView(text(context, "title", 15, "#111E36"));
        item.addView(text(context, "price", 13, "#FF6600"));
        item.addView(row(context, "上市时间", "shangshi_time_value"));
        item.addView(row(context, "更新", "gengxin_value"));
        return item;
    }

    /** Item of the select-car list; see AISelectCarView. */
    public static View getLayoutForSelectCarItem(Context context, ViewGroup parent) {
        LinearLayout item = item(context, "mItemLayout");
        RelativeLayout imgLayout = new RelativeLayout(context);
        imgLayout.setTag("mAiSelectCarImgLayout");
        item.addView(imgLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 95)));
        item.addView(text(context, "mAiSelectCarTitle", 15, "#111E36"));
        item.addView(text(context, "mAiSelectCarPrice", 13, "#FF6600"));
        LinearLayout koubei = row(context, "口碑", "mAiSelectCarKoubieValue");
        koubei.getChildAt(0).setTag("mAiSelectCarKoubieTitle");
        item.addView(koubei);
        LinearLayout youhao = row(context, "油耗", "mAiSelectCarYouhaoValue");
        youhao.getChildAt(0).setTag("mAiSelectCarYouhaoTitle");
        item.addView(youhao);
        return item;
    }

    public static Drawable getDrawableForAIBlueArrow(Context context) {
        return shape(context, Color.parseColor("#0055FF"), 6, 10);
    }

    public static Drawable getDrawableForAIdefault(Context context) {
        return shape(context, Color.parseColor("#F0F2F5"), 70, 48);
    }

    public static Drawable getDrawableForAIdefaultBig(Context context) {
        return shape(context, Color.parseColor("#F0F2F5"), 140, 95);
    }

    private static Drawable shape(Context context, int color, int widthDp, int heightDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setSize(dp(context, widthDp), dp(context, heightDp));
        return drawable;
    }

    private static LinearLayout item(Context context, String tag) {
        LinearLayout item = new LinearLayout(context);
        item.setTag(tag);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setLayoutParams(new RecyclerView.LayoutParams(dp(context, 140), ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    private static LinearLayout row(Context context, String title, String valueTag) {
        LinearLayout row = new LinearLayout(context);
        row.addView(text(context, null, 12, "#828CA0"));
        ((TextView) row.getChildAt(0)).setText(title);
        TextView value = text(context, valueTag, 12, "#111E36");
        value.setPadding(dp(context, 4), 0, 0, 0);
        row.addView(value);
        return row;
    }

    private static TextView text(Context context, String tag, int sizeSp, String color) {
        TextView tv = new TextView(context);
        tv.setTag(tag);
        tv.setTextSize(sizeSp);
        tv.setTextColor(Color.parseColor(color));
        tv.setSingleLine();
        return tv;
    }

    private static View footer(Context context, String label, boolean loading) {
        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(dp(context, 10), 0, dp(context, 10), 0);
        if (loading) {
            footer.addView(new ProgressBar(context), new LinearLayout.LayoutParams(dp(context, 16), dp(context, 16)));
        }
        footer.addView(text(context, null, 12, "#828CA0"));
        ((TextView) footer.getChildAt(footer.getChildCount() - 1)).setText(label);
        return footer;
    }

    private static int dp(Context context, float dp) {
        return ScreenUtils.dpToPxInt(context, dp);
    }
}
