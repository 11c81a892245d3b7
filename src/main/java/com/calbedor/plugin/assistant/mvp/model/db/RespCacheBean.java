package com.calbedor.plugin.assistant.mvp.model.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 请求数据缓存Bean
 */
@Entity
public class RespCacheBean {
    @Id
    public Long id;
    public String key;
    public String json;

    @Generated(hash = 1526481327)
    public RespCacheBean(Long id, String key, String json) {
        this.id = id;
        this.key = key;
        this.json = json;
    }

    @Generated(hash = 1829035594)
    public RespCacheBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
    }


}
