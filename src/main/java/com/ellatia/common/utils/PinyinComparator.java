/*
 * Orders EnSortModel entries by their alpha key, putting "@" before every other key and "#" after
 * every other key.
 */
package com.ellatia.common.utils;

import com.ellatia.common.model.EnSortModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<EnSortModel> {

    @Override
    public int compare(EnSortModel o1, EnSortModel o2) {
        //按首字母排序，"@" 排最前，"#" 排最后
        if (o1.getAlpha().equals(o2.getAlpha())){
            return 0;
        }else if (o1.getAlpha().equals("@")||o2.getAlpha().equals("#")){
            return -1;
        }else if(o1.getAlpha().equals("#")||o2.getAlpha().equals("@")){
            return 1;
        }else{
            return o1.getAlpha().compareTo(o2.getAlpha());
        }
    }
}
