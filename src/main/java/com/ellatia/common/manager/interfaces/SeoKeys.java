/*
 * Constant identifier strings for agreement and policy documents. Each value names a document; it
 * is not the document text.
 */
package com.ellatia.common.manager.interfaces;

/**
 * 条款seoName
 */
public interface SeoKeys {

    String TERMS_OF_USAGE = "registerProtocol";//卖家注册条款 用户同意条款
    String PRIVACY_POLICY = "privacyAgreement";//隐私协议
    String THREE_SDK_LIST = "sdkShareListUrl";//个人信息使用说明
    String OPEN_SHOP_AGREEMENT = "openShopAgreement";//功能创建使用协议及信息使用说明
}
