// Helper of the host AI-module pager stand-ins: each page is a sub-list of beans, AIQuestionsBean
// (questions card) or AINoticeBean (notices card), shown as one clickable row per bean. With loop
// on and more than one page, the pages repeat without end.
package com.calbedor.ahai.view.viewpager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.ahai.bean.AINoticeBean;
import com.calbedor.ahai.bean.AIQuestionsBean;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commontools.android.ScreenUtils;

import java.util.List;

class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List mPages;
    private final boolean mLoop;

    PageAdapter(Context context, List pages, boolean loop) {
        mContext = context;
        mPages = pages;
        mLoop = loop && size() > 1;
    }

    private int size() {
        return mPages == null ? 0 : mPages.size();
    }

    int realIndex(int position) {
        return size() == 0 ? 0 : position % size();
    }

    /** First adapter position: page 0, in the middle of the range when looping. */
    int startPosition() {
        int middle = Integer.MAX_VALUE / 2;
        return mLoop ? middle - middle % size() : 0;
    }

    @Override
    public int getItemCount() {
        return mLoop ? Integer.MAX_VALUE : size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout page = (LinearLayout) holder.itemView;
        page.removeAllViews();
        for (Object bean : (List) mPages.get(realIndex(position))) {
            if (bean instanceof AIQuestionsBean) {
                AIQuestionsBean q = (AIQuestionsBean) bean;
                page.addView(row(q.imgurl, q.title, q.content, q.linkname, q.linkurl));
            } else if (bean instanceof AINoticeBean) {
                AINoticeBean n = (AINoticeBean) bean;
                if (n.more != null) {
                    page.addView(row(null, null, null, n.more.title, n.more.scheme));
                } else {
                    String count = TextUtils.isEmpty(n.msgcount) || "0".equals(n.msgcount) ? "" : "(" + n.msgcount + ")";
                    page.addView(row(n.iconurl, n.typename + count + "  " + n.date, n.message, n.linkname, n.scheme));
                }
            }
        }
    }

    private View row(String imgUrl, String title, String text, String link, final String scheme) {
        int pad = ScreenUtils.dpToPxInt(mContext, 8);
        LinearLayout row = new LinearLayout(mContext);
        row.setPadding(pad * 2, pad, pad * 2, pad);
        if (!TextUtils.isEmpty(imgUrl)) {
            AHPictureView icon = new AHPictureView(mContext);
            icon.setPictureUrl(imgUrl);
            int size = ScreenUtils.dpToPxInt(mContext, 36);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = pad;
            row.addView(icon, lp);
        }
        LinearLayout texts = new LinearLayout(mContext);
        texts.setOrientation(LinearLayout.VERTICAL);
        addText(texts, title, 15, "#111E36");
        addText(texts, text, 13, "#828CA0");
        addText(texts, link, 13, "#0055FF");
        row.addView(texts);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(scheme);
            }
        });
        return row;
    }

    private void addText(LinearLayout parent, String text, int sizeSp, String color) {
        if (!TextUtils.isEmpty(text)) {
            TextView tv = new TextView(mContext);
            tv.setText(text);
            tv.setTextSize(sizeSp);
            tv.setTextColor(Color.parseColor(color));
            parent.addView(tv);
        }
    }

    private void open(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
