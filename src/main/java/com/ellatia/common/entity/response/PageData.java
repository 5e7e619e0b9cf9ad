/*
 * Pairs one page of items of any type T with the Page that holds the current and total page
 * numbers. Both fields are read-only.
 */
package com.ellatia.common.entity.response;

import com.ellatia.common.model.Page;
import java.util.List;

public class PageData<T> {
    private List<T> list;
    private Page page;

    public List<T> getList() {
        return list;
    }

    public Page getPage() {
        return page;
    }
}
