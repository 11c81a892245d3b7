/*
 * Shows a score, a ranking, a participant count and a level number from a KoubeiInfoBean in one
 * layout. The constructor looks up the views once and bindData fills them. Score and ranking each
 * pair a text view with a unit view, and the unit view is hidden when the value is missing.
 */
package com.calbedor.plugin.assistant.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.model.KoubeiInfoBean;
import com.calbedor.plugin.assistant.mvp.ui.view.common.BaseViewHolder;

/**
 * 口碑榜，排名和口碑评分View
 */

public class KoubeiInfoHolder extends BaseViewHolder<KoubeiInfoBean> {

    private View mScoreUnitView;
    private TextView mScoreTextView;

    private View mRankingUnitView;
    private TextView mRankingTextView;

    private TextView mParticipantView;

    private TextView mLevelNumberView;

    public KoubeiInfoHolder(Context context) {
        super(context);
        initViews();
    }

    /**
     * Runs once from the constructor, so every later bindData call reuses these view references.
     */
    private void initViews() {
        mScoreUnitView = findViewById(R.id.koubei_info_score_unit);
        mScoreTextView = (TextView) findViewById(R.id.koubei_info_score_text);

        mParticipantView = (TextView) findViewById(R.id.koubei_info_participants);

        mRankingUnitView = findViewById(R.id.koubei_info_ranking_unit);
        mRankingTextView = (TextView) findViewById(R.id.koubei_info_ranking_text);

        mLevelNumberView = (TextView) findViewById(R.id.koubei_info_level_number);
    }

    @Override
    public void bindData(KoubeiInfoBean koubeiInfoBean) {
        // A null bean changes nothing, so the views keep whatever an earlier bind put there.
        if (koubeiInfoBean != null) {
            // An empty score and the literal "0" both count as no score: the unit is hidden and
            // placeholder text takes the number's place. For example, "0" shows the placeholder,
            // while "4.5" shows 4.5 with its unit.
            if(TextUtils.isEmpty(koubeiInfoBean.score) || "0".equals(koubeiInfoBean.score)) {
                mScoreUnitView.setVisibility(View.GONE);
                mScoreTextView.setText("暂无评分");
            }else {
                mScoreUnitView.setVisibility(View.VISIBLE);
                mScoreTextView.setText(koubeiInfoBean.score);
            }

            // Ranking follows the same empty-or-"0" rule as score.
            if(TextUtils.isEmpty(koubeiInfoBean.ranking) || "0".equals(koubeiInfoBean.ranking)) {
                mRankingUnitView.setVisibility(View.GONE);
                mRankingTextView.setText("暂无排名");
            }else {
                mRankingUnitView.setVisibility(View.VISIBLE);
                mRankingTextView.setText(koubeiInfoBean.ranking);
            }
            // Participants and level number are set as given, with no empty check.
            mParticipantView.setText(koubeiInfoBean.participants);
            mLevelNumberView.setText(koubeiInfoBean.levelnumber);
        }
    }

    @Override
    protected Integer getLayoutID() {
        return R.layout.chat_koubei_info_layout;
    }
}
