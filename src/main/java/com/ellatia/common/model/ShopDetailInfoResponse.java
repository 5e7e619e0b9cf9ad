package com.ellatia.common.model;

import com.ellatia.common.entity.request.IRequest;

public class ShopDetailInfoResponse {

    public static class ShopContact implements IRequest {
    }
}
