/*
 * Orders list entries by their sort letter string and puts every "#" entry after all the others.
 * Two "#" entries compare equal, and all other pairs compare with String.compareTo.
 */
package com.eltera.qingwenzhen.util;

import com.eltera.qingwenzhen.bean.WenzhenBean;

import java.util.Comparator;

/**
 * 描述     :按拼音首字母排序，"#"排在最后
 */

public class PinyinComparator implements Comparator<WenzhenBean.BodyBean> {

    @Override
    public int compare(WenzhenBean.BodyBean o1, WenzhenBean.BodyBean o2) {
        if (o1.getSortLetters().equals("#") && o2.getSortLetters().equals("#")) {
            return 0;
        } else if (o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
