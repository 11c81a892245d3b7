package com.calbedor.plugin.assistant.mvp.model.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 对话持久化Bean
 */
@Entity
public class CacheBean {
    @Id
    public Long id;
    public String cardJson;
    public int status;
    public boolean isShowEdit;

    @Generated(hash = 990142202)
    public CacheBean(Long id, String cardJson, int status, boolean isShowEdit) {
        this.id = id;
        this.cardJson = cardJson;
        this.status = status;
        this.isShowEdit = isShowEdit;
    }

    @Generated(hash = 788176286)
    public CacheBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCardJson() {
        return this.cardJson;
    }

    public void setCardJson(String cardJson) {
        this.cardJson = cardJson;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getIsShowEdit() {
        return this.isShowEdit;
    }

    public void setIsShowEdit(boolean isShowEdit) {
        this.isShowEdit = isShowEdit;
    }


}
