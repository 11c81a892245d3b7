/*
 * Renders a knowledge-base answer card by rebuilding the given parent's contents on every bind. It
 * places a side-margined, vertical ScrollView holding the image-and-text content. When the card's
 * link has a value, it adds a blue link row below the content, and tapping that row opens the
 * link's scheme and then dismisses the assistant.
 */
package com.calbedor.plugin.assistant.AI.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calbedor.ahai.InflaterUtils;
import com.calbedor.ahai.view.imagetxt.AIImageTextView;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.plugin.assistant.AI.AIWorkerManager;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.mvp.ui.view.common.BaseViewHolder;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;

public class AIPicTxtViewHolder extends BaseViewHolder<ResponseCard> {

    private ViewGroup mParentViewGroup;

    /**
     * Nothing is inflated here; all views are created in bindData against this parent.
     */
    public AIPicTxtViewHolder(Context context, ViewGroup parentViewGroup) {
        super(context);
        mParentViewGroup = parentViewGroup;
    }

    @Override
    public void bindData(ResponseCard data) {
        // Each bind discards the previous card's views, so repeated binds never stack content.
        mParentViewGroup.removeAllViews();

        ScrollView scrollView = new ScrollView(mContext);
        scrollView.setVerticalScrollBarEnabled(false);
        // These are RelativeLayout params, so the 20dp side margins apply when the parent is a
        // RelativeLayout.
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollParams.leftMargin = ScreenUtils.dpToPxInt(mContext, 20);
        scrollParams.rightMargin = ScreenUtils.dpToPxInt(mContext, 20);
        scrollView.setLayoutParams(scrollParams);
        LinearLayout linearLayout = new LinearLayout(mContext);

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout);
        AIImageTextView imageTextView = new AIImageTextView(mContext);
        imageTextView.setTextColor(Color.parseColor("#111E36"));
        imageTextView.setEllipsize(TextUtils.TruncateAt.END);
        imageTextView.setLineSpacing(0, 1.2f);
        // Caps image width at screen width minus 80dp; on a 1080px screen at density 3, that is
        // 1080 - 240 = 840px.
        int width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 80);
        imageTextView.setMaxImageWidth(width);
        imageTextView.setContent(data.knowledgeBaseType);
        linearLayout.addView(imageTextView);
        // data.link is dereferenced without a check, so it must be non-null; an empty link value
        // just omits the link row.
        if(!TextUtils.isEmpty(data.link.value)){
            TextView tv = new TextView(mContext);
            tv.setTextColor(Color.parseColor("#0055FF"));
            tv.setTextSize(13);
            tv.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            // The 10dp top padding separates the link from the content above it.
            tv.setPadding(0,ScreenUtils.dpToPxInt(mContext,10),0,0);
            Drawable drawable = InflaterUtils.getDrawableForAIBlueArrow(mContext);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first, or the arrow would not show at a proper size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, drawable, null);
            tv.setCompoundDrawablePadding(ScreenUtils.dpToPxInt(mContext, 5));
            tv.setText(data.link.name);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the scheme before dismissing the assistant, so navigation starts while
                    // the card's context is still available.
                    SchemaInvokeUtil.invokeNativeScheme(mContext, data.link.value);
                    AIWorkerManager.getInstance().dismiss();
                }
            });
            linearLayout.addView(tv);
        }

        mParentViewGroup.addView(scrollView);
    }
}
