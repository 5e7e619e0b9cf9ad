/*
 * Wraps one page of results of any item type, together with its Page data and a fans count kept as
 * a string.
 */
package com.ellatia.common.entity.response;

import com.ellatia.common.model.Page;
import java.util.List;

public class FansPageData<T> {
    private List<T> list;
    private Page page;
    private String fansCount;

    public List<T> getList() {
        return list;
    }

    public Page getPage() {
        return page;
    }

    public String getFansCount() {
        return fansCount;
    }
}
