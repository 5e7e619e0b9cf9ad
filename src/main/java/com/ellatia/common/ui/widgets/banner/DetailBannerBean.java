package com.ellatia.common.ui.widgets.banner;

/**
 * The banner widgets' name for one page of a product's banner; the page itself is
 * {@link com.ellatia.common.entity.response.DetailBannerBean}.
 */
public class DetailBannerBean extends com.ellatia.common.entity.response.DetailBannerBean {
}
