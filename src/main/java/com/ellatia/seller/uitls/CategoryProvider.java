/*
 * Supplies three category levels through a CategoryReceiver callback; levels two and three are
 * looked up by an int id, while level one needs none.
 */
package com.ellatia.seller.uitls;

import com.ellatia.common.model.GetSysLabelResponse;

import java.util.List;

public interface CategoryProvider {

    interface CategoryReceiver<T> {
        void send(List<T> list);
    }

    void provideCategory1(CategoryReceiver<GetSysLabelResponse> receiver);

    void provideCategory2(int id, CategoryReceiver<GetSysLabelResponse> receiver);

    void provideCategory3(int id, CategoryReceiver<GetSysLabelResponse> receiver);
}
