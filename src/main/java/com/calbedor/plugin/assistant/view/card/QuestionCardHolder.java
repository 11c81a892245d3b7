/*
 * Shows one suggested question as "问：" followed by the card text in two colours. A tap records a
 * click and opens the card's question_scheme. Empty text hides the whole card.
 */
package com.calbedor.plugin.assistant.view.card;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;
import com.calbedor.plugin.assistant.mvp.ui.view.common.BaseViewHolder;

/**
 * "流式文本问答:我可以问"  View
 */
public class QuestionCardHolder extends BaseViewHolder<ResponseCard> {

    public QuestionCardHolder(Context context) {
        super(context);
    }

    @Override
    public void bindData(ResponseCard cardBean) {
        if(cardBean != null && !TextUtils.isEmpty(cardBean.text)) {
            getRootView().setVisibility(View.VISIBLE);
            TextView questionTitle = (TextView) findViewById(R.id.question_title);
            // The two-character prefix spans 0-2 in the active-tab colour, and the text spans 2 to
            // length+2. For example, text "ABC" gives a 5-character string whose text span is 2-5.
            SpannableString result = new SpannableString("问："+ cardBean.text);
            result.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tab_activie_title_color)),
                    0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            result.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.question_title_color)),
                    2, cardBean.text.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            questionTitle.setText(result);

            // Held in a final local so the click listener keeps the scheme from this bind.
            final String scheme = cardBean.question_scheme;

            View cardLayout = findViewById(R.id.question_layout);
            // Setting the listener again on each bind replaces the earlier one.
            cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is counted before the scheme is invoked.
                    CountPvClickUtil.recordClickAsk();
                    SchemaInvokeUtil.invoke(mContext, scheme);
                }
            });
        }else {
            getRootView().setVisibility(View.GONE);
        }

    }

    @Override
    protected Integer getLayoutID() {
        return R.layout.chat_question_card_layout;
    }
}
