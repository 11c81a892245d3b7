/*
 * Abstract presenter tying AtPictureActivity to PictureModelImpl; it declares package-private
 * getData and saveData for reading and storing a list of PictureEntity items.
 */
package com.calbedor.plugin.assistant.mvp.presenter;

import com.calbedor.mainlib.business.ui.picture.bean.PictureEntity;
import com.calbedor.mvp.base.AbsBasePresenter;
import com.calbedor.plugin.assistant.mvp.model.PictureModelImpl;
import com.calbedor.plugin.assistant.mvp.ui.activity.AtPictureActivity;

import java.util.List;

public abstract class IPicturePresenter extends AbsBasePresenter<AtPictureActivity, PictureModelImpl> {
    abstract List<PictureEntity> getData();

    abstract void saveData(List<PictureEntity> list);
}
