/*
 * Empty marker interface giving RFQRequest and ShopProductRequest one shared type.
 */
package com.ellatia.common.entity.request;

public interface IRequest {
}
