package com.ellatia.common.model;

/**
 * 商品信息编辑处理（UP：商品上架，DOWN：商品下架）
 *
 * */
public enum ProductAction {

    /**
     * Actions a product edit can request; the names are the values the code passes around.
     */
    DOWN,//商品下架
    UP,//商品上架
    DELETE,//商品删除
    TO_PRIVATE,//商品变更为私域商品
    TO_PUBLIC,//商品变更为入驻商品
    SET_MAIN,//门店设置为主营品
    CANCEL_MAIN,//门店取消主营品
    SYNC,//商品同步

}
