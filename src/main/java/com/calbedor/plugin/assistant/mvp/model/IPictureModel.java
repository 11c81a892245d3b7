/*
 * Contract for a model that stores one list of picture entities and returns it.
 */
package com.calbedor.plugin.assistant.mvp.model;

import com.calbedor.mainlib.business.ui.picture.bean.PictureEntity;
import com.calbedor.mvp.base.IBaseModel;

import java.util.List;

public interface IPictureModel extends IBaseModel {
    void saveData(List<PictureEntity> imageList);
    List<PictureEntity> getData();
}
