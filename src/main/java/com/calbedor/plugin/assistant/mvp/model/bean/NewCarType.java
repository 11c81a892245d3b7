/*
 * One page of new cars with a next-page flag, page index, condition string and a more link.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import java.util.List;

public class NewCarType {
    //new car
    public List<NewCarInfoBean> list;
    public boolean hasnext;
    public More more;
    public int pageIndex;
    public String pageCondition;
    public String searchchoosecaropts;
}
