/*
 * In-memory IPictureModel that keeps one list of picture entities; saveData replaces that list.
 */
package com.calbedor.plugin.assistant.mvp.model;

import com.calbedor.mainlib.business.ui.picture.bean.PictureEntity;

import java.util.ArrayList;
import java.util.List;

public class PictureModelImpl implements IPictureModel {

    private List<PictureEntity> imageList = new ArrayList<>();

    @Override
    public void saveData(List<PictureEntity> imgList) {
        // Clearing first makes saveData replace rather than append, and the entries are copied
        // into this model's own list.
        imageList.clear();
        imageList.addAll(imgList);
    }

    @Override
    public List<PictureEntity> getData() {
        // Returns the live internal list, not a copy.
        return imageList;
    }
}
