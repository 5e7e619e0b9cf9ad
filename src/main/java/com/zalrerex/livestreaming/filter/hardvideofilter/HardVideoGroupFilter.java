/*
 * Groups hard filters into one filter, keeping their order.
 */
package com.zalrerex.livestreaming.filter.hardvideofilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Several hard filters applied in list order.
 */
public class HardVideoGroupFilter extends BaseHardVideoFilter {
    private final List<BaseHardVideoFilter> filters;

    public HardVideoGroupFilter(List<BaseHardVideoFilter> filters) {
        // The list is copied, so later changes to the caller's list do not alter the group; a null
        // list throws.
        this.filters = new ArrayList<>(filters);
    }
}
