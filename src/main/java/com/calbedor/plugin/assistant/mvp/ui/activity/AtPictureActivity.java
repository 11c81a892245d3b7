/*
 * Displays a single image in a swipeable pager with a back button and a position counter. Before
 * the views are built, initReceiveUpPagerParams resolves the image URL from a deep-link URI or
 * from the imageurl extra. It wraps that URL in a one-item PictureEntity list and stores it in the
 * presenter. initView, initListener and initData then read that list for the counter and the
 * pager, so the data must be saved before they run.
 */
package com.calbedor.plugin.assistant.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.mainlib.business.ui.picture.bean.PictureEntity;
import com.calbedor.mainlib.common.mvp.AHBaseMVPFragmentActivity;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.AHImagePager;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.mvp.presenter.PicturePresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class AtPictureActivity extends AHBaseMVPFragmentActivity<PicturePresenterImpl> {

    private static final String KEY_HOST_ASSISTANT = "assistant";
    private static final String KEY_PATH_PICTUREPAGE = "picturepage";
    private static final String KEY_URL = "imageurl";

    public static final String TAG = AtPictureActivity.class.getSimpleName();

    // view
    private AHImagePager vPager;
    private ImageView vBackBtn;
    private TextView picCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_at_picture;
    }

    @Override
    protected void initView() {
        vPager = find(R.id.pager);
        vBackBtn = find(R.id.tv_back);
        picCount = find(R.id.picCount);

        // The counter starts at the first image; with the single saved entity it reads 1 / 1.
        picCount.setText("1 / " + getPresenter().getData().size());

    }

    @Override
    protected void initListener() {
        vBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 图片滑动后ui联动
         */
        vPager.setOnAHPageChangeListener(new AHImagePager.OnAHPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LogUtil.d(TAG, "setOnAHPageChangeListener position= " + position);
                // position is zero-based, so selecting position 2 of 5 shows 3 / 5.
                picCount.setText((position + 1) + " / " + getPresenter().getData().size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
        vPager.setList(getPresenter().getData());
    }

    @Override
    protected void initReceiveUpPagerParams() {
        super.initReceiveUpPagerParams();
        //主要针对scheme跳转
        handleSchemaJump();

        String sourceUrl = getIntent().getStringExtra(KEY_URL);

        // If neither the URI nor the caller supplied imageurl, sourceUrl is null and the list
        // still holds one entity with a null big image URL.
        List<PictureEntity> imageList = new ArrayList<>();
        PictureEntity pictureEntity = new PictureEntity();
        pictureEntity.setId(1);
        pictureEntity.setBigImageUrl(sourceUrl);
        imageList.add(pictureEntity);
        getPresenter().saveData(imageList);
    }

    @Override
    protected void beforeSetContentView() {

    }

    private void handleSchemaJump() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null && uri.getHost() != null) {
            // Copies the imageurl query parameter only when the host is exactly assistant and the
            // path contains picturepage; otherwise any imageurl extra set by the caller is left as
            // it was.
            if (uri.getHost().equals(KEY_HOST_ASSISTANT) && uri.getPath().contains(KEY_PATH_PICTUREPAGE)) {
                getIntent().putExtra(KEY_URL, uri.getQueryParameter(KEY_URL));
            }
        }

    }
}
