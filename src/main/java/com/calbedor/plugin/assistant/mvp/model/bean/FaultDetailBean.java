/*
 * Read-only classes that match the fault detail JSON: a title and fault name, a reason section, an
 * advice section, and a shop section with a trailing link and shop entries. Gson fills fields by
 * their names, so renaming a field stops it from receiving its key. Absent objects and lists stay
 * null. AdviceBean reuses ReasonBean's shape, so both sections parse the same way.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import java.util.List;

/**
 * 故障诊断详情，由Gson按接口result填充
 */
public class FaultDetailBean {

    private String bigtitle;
    private String faultname;
    private ReasonBean reason;
    private AdviceBean advice;
    private ShopinfoBean shopinfo;

    public String getBigtitle() {
        return bigtitle;
    }

    public String getFaultname() {
        return faultname;
    }

    public ReasonBean getReason() {
        return reason;
    }

    public AdviceBean getAdvice() {
        return advice;
    }

    public ShopinfoBean getShopinfo() {
        return shopinfo;
    }

    /**
     * 故障原因
     */
    public static class ReasonBean {
        private String title;
        /**
         * May be null when the key is absent, so check it before iterating.
         */
        private List<String> list;

        public String getTitle() {
            return title;
        }

        public List<String> getList() {
            return list;
        }
    }

    /**
     * 故障建议：与故障原因同为标题加文字列表
     */
    public static class AdviceBean extends ReasonBean {
    }

    /**
     * 线下车行
     */
    public static class ShopinfoBean {
        private String name;
        /**
         * Link shown after the shop list, given as a title and a scheme.
         */
        private MoreBean more;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public MoreBean getMore() {
            return more;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class MoreBean {
            private String title;
            /**
             * Scheme kept as plain text; nothing here parses it.
             */
            private String scheme;

            public String getTitle() {
                return title;
            }

            public String getScheme() {
                return scheme;
            }
        }

        public static class ListBean {
            private String shopname;
            private String imgurl;
            /**
             * Distance and score arrive as display text, not as numbers.
             */
            private String distance;
            private String score;
            private String area;
            private String scheme;
            /**
             * Brand names for the shop; null when the key is missing.
             */
            private List<String> brands;

            public String getShopname() {
                return shopname;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getDistance() {
                return distance;
            }

            public String getScore() {
                return score;
            }

            public String getArea() {
                return area;
            }

            public String getScheme() {
                return scheme;
            }

            public List<String> getBrands() {
                return brands;
            }
        }
    }
}
