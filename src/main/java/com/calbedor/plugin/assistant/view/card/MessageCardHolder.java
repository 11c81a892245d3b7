/*
 * Builds a card from two stacked parts on a LinearLayout root. The top is an icon-and-text part
 * made from the ResponseCard, and the bottom is chosen by the type given to the constructor. Each
 * bindData call rebuilds both parts from scratch.
 */
package com.calbedor.plugin.assistant.view.card;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.mvp.ui.view.common.BaseViewHolder;

/**
 * "卡片 - Card"  View：上部为图文，下部为引导卡片或带查看更多的卡片
 */
public class MessageCardHolder extends BaseViewHolder<ResponseCard> {

    /**
     * After each bind, this holds the bottom holder when it came from getWithMoreCardHolder, and
     * null otherwise.
     */
    public WithMoreCardHolder mWithMoreCardHolder;  //带查看更多的卡片
    private int mType;

    public MessageCardHolder(Context context, int type) {
        super(context);
        this.mType = type;
    }

    @Override
    public void bindData(ResponseCard cardBean) {
        // The cast requires the root of chat_witch_icontxt_card_layout to be a LinearLayout.
        // Clearing its children first keeps rebinds from stacking views.
        LinearLayout rootLayout = (LinearLayout) getRootView();
        rootLayout.removeAllViews();
        View top = getTopView(cardBean);
        if(top != null) {
            rootLayout.addView(top);
        }
        View bottom = getBottomView(cardBean);
        if(bottom != null) {
            rootLayout.addView(bottom);
        }
    }

    /**
     * 获取卡片上面左右结构的或者纯文本
     */
    private View getTopView(ResponseCard cardBean) {
        // A new holder is made on every bind, and initView runs before bindData.
        IconTxtCardHolder holder = new IconTxtCardHolder(mContext,IconTxtCardHolder.Type.LEFT_ICON_RIGHT_TXT);
        holder.initView();
        holder.bindData(cardBean);
        return holder.getRootView();
    }

    /**
     * 获取卡片下面的view
     */
    private View getBottomView(ResponseCard cardBean) {
        // Cleared first so that a guide-card bind, or a null result from the factory, leaves no
        // holder from an earlier bind.
        mWithMoreCardHolder = null;
        BaseViewHolder bottomHolder = null;
        // Type 7 takes the guide card; every other type goes to the with-more factory method,
        // which is given the type as well.
        if(mType == 7) {  //引导卡片
            bottomHolder = ChatCardFactory.getInstance().getGuideCardHolder(mContext);
        }else {
            bottomHolder = ChatCardFactory.getInstance().getWithMoreCardHolder(mContext,mType);
            if(bottomHolder !=null) {
                mWithMoreCardHolder = (WithMoreCardHolder) bottomHolder;
            }
        }
        if(bottomHolder != null) {
            bottomHolder.bindData(cardBean);
            return bottomHolder.getRootView();
        }
        return null;
    }

    @Override
    protected Integer getLayoutID() {
        return R.layout.chat_witch_icontxt_card_layout;
    }
}
