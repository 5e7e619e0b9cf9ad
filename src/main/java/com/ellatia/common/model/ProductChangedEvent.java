package com.ellatia.common.model;

/**
 * 商品发生变化时发送的事件
 */
public class ProductChangedEvent {

}
