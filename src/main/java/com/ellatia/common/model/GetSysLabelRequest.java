/*
 * An IRequest with one int level. It has a setter but no getter, and level is 0 until it is set.
 */
package com.ellatia.common.model;

import com.ellatia.common.entity.request.IRequest;

public class GetSysLabelRequest implements IRequest {
    private int level;

    public void setLevel(int level) {
        this.level = level;
    }
}
