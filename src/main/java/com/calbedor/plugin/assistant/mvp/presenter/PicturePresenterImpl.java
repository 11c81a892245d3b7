/*
 * Concrete picture presenter that creates a PictureModelImpl and forwards getData and saveData
 * straight to it, adding no logic of its own.
 */
package com.calbedor.plugin.assistant.mvp.presenter;

import com.calbedor.mainlib.business.ui.picture.bean.PictureEntity;
import com.calbedor.plugin.assistant.mvp.model.PictureModelImpl;

import java.util.List;

public class PicturePresenterImpl extends IPicturePresenter {
    @Override
    public PictureModelImpl createModel() {
        return new PictureModelImpl();
    }

    @Override
    public List<PictureEntity> getData() {
        return getModel().getData();
    }

    @Override
    public void saveData(List<PictureEntity> list) {
        getModel().saveData(list);
    }
}
