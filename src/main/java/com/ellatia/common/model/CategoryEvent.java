/*
 * Holds up to three levels of a chosen category as GetSysLabelResponse objects and renders them as
 * a slash-joined path of their names. Serializing it requires every non-null level to be
 * Serializable as well.
 */
package com.ellatia.common.model;

import java.io.Serializable;

public class CategoryEvent implements Serializable {
    private GetSysLabelResponse level1;
    private GetSysLabelResponse level2;
    private GetSysLabelResponse level3;

    public CategoryEvent() {

    }

    public CategoryEvent(GetSysLabelResponse l1, GetSysLabelResponse l2, GetSysLabelResponse l3) {
        this.level1 = l1;
        this.level2 = l2;
        this.level3 = l3;
    }

    public GetSysLabelResponse getLevel1() {
        return level1;
    }

    public void setLevel1(GetSysLabelResponse level1) {
        this.level1 = level1;
    }

    public GetSysLabelResponse getLevel2() {
        return level2;
    }

    public void setLevel2(GetSysLabelResponse level2) {
        this.level2 = level2;
    }

    public GetSysLabelResponse getLevel3() {
        return level3;
    }

    public void setLevel3(GetSysLabelResponse level3) {
        this.level3 = level3;
    }

    /**
     * level1 is used without a null check, so it must be set before this is called. The other
     * levels are appended only when non-null. For example, names A, B and a null level3 give
     * "A/B", and A, a null level2 and C give "A/C".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(level1.getN());
        if (level2 != null) {
            builder.append("/");
            builder.append(level2.getN());
        }
        if (level3 != null) {
            builder.append("/");
            builder.append(level3.getN());
        }
        return builder.toString();
    }
}
