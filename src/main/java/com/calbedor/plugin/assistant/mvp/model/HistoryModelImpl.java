/*
 * Model that holds the network servants for its requests so releaseResource can cancel them all
 * together when the owner is torn down.
 */
package com.calbedor.plugin.assistant.mvp.model;

import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mvp.base.IBaseModel;

import java.util.ArrayList;
import java.util.List;

public class HistoryModelImpl implements IBaseModel {
    private List<BaseServant> mServantList = new ArrayList<>();

    public HistoryModelImpl() {
    }

    public void releaseResource() {
        if (mServantList != null) {
            for (BaseServant servant : mServantList) {
                servant.cancel();
            }
            mServantList.clear();
            // With the list set to null, a second releaseResource call finds nothing to do.
            mServantList = null;
        }
    }
}
