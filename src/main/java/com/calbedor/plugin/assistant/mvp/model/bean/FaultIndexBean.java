/*
 * Read-only data for the fault index: a title and a list of car areas, each with part tags.
 * CarpartsBean holds a list of itself, so tags nest to any depth. Code that walks them must
 * recurse until childtags is null or empty.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import java.util.List;

/**
 * 故障诊断首页数据，由Gson按接口result填充。部位标签逐级嵌套在childtags中
 */
public class FaultIndexBean {

    private String bigtitle;
    private List<ListBean> list;

    public String getBigtitle() {
        return bigtitle;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 外观(carid 1)、内饰(carid 2)
     */
    public static class ListBean {
        private int carid;
        private String carname;
        private List<CarpartsBean> carparts;

        public int getCarid() {
            return carid;
        }

        public String getCarname() {
            return carname;
        }

        public List<CarpartsBean> getCarparts() {
            return carparts;
        }

        /**
         * 部位标签，一级带imgurl和type，末级带scheme
         */
        public static class CarpartsBean {
            private int tagid;
            private String tagname;
            private String imgurl;
            private String scheme;
            /**
             * 0 when the key is absent.
             */
            private int type;
            /**
             * Same type as the parent, so Gson parses every level the same way; null on a tag that
             * has no children.
             */
            private List<CarpartsBean> childtags;

            public int getTagid() {
                return tagid;
            }

            public String getTagname() {
                return tagname;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getScheme() {
                return scheme;
            }

            public int getType() {
                return type;
            }

            public List<CarpartsBean> getChildtags() {
                return childtags;
            }
        }
    }
}
