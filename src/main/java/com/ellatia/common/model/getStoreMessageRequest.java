/*
 * An IRequest type with one id field, which only setId writes.
 */
package com.ellatia.common.model;

import com.ellatia.common.entity.request.IRequest;

public class getStoreMessageRequest implements IRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
