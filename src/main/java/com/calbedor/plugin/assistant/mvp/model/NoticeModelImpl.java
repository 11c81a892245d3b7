/*
 * Model for notice requests. Each request method creates a new servant, records it in
 * mServantList, and then starts the call with the caller's listener, so results come back through
 * that listener instead of a return value. releaseResource cancels every recorded servant and
 * drops the list. It belongs at the end of the owner's lifecycle, and no request method may be
 * called after it.
 */
package com.calbedor.plugin.assistant.mvp.model;

import com.calbedor.mainlib.common.mvp.SecureResponseListener;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mvp.base.IBaseModel;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.mvp.model.task.NoticeListServant;
import com.calbedor.plugin.assistant.mvp.model.task.NoticeServant;
import com.calbedor.plugin.assistant.mvp.model.task.UpdateNoticeByTypeServant;

import java.util.ArrayList;
import java.util.List;

public class NoticeModelImpl implements IBaseModel {



    /**
     * Holds every servant this model has started so they can be cancelled together; it only grows
     * until releaseResource runs.
     */
    private List<BaseServant> mServantList = new ArrayList<>();

    public NoticeModelImpl() {
    }

    public void getNoticeTypeList(ResponseListener<ResponseCard> responseListener){
        NoticeServant servant = new NoticeServant();
        // The servant is recorded before the call starts, so a release that happens during the
        // request still reaches it.
        mServantList.add(servant);
        servant.getNoticeTypeList(responseListener);
    }


    public void getNoticeList(String typeid,ResponseListener<ResponseCard> responseListener) {
        NoticeListServant servant = new NoticeListServant();
        mServantList.add(servant);
        servant.getNoticeList(typeid,responseListener);
    }

    /**
     * Unlike the two fetch methods, this reports through a SecureResponseListener rather than a
     * ResponseListener of ResponseCard.
     */
    public void updateNoticeByType(String type, String from, SecureResponseListener secureResponseListener) {
        UpdateNoticeByTypeServant servant = new UpdateNoticeByTypeServant();
        mServantList.add(servant);
        servant.updateNoticeByType(type,from,secureResponseListener);
    }



    public void releaseResource() {
        if (mServantList != null) {
            for (BaseServant servant : mServantList) {
                servant.cancel();
            }
            mServantList.clear();
            // After the list is nulled, repeated release calls skip the loop.
            mServantList = null;
        }
    }
}
