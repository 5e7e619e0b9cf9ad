/*
 * Defines the seller shop detail MVP pair. The presenter loads a shop's base info, the chat user
 * info and paged recommended products, and calls focusList for a user and shop. The view shows the
 * info, replaces or appends product pages, drives the list footer and the paging flags, and opens
 * chat, a not-opened-chat dialog with the seller phone, or a closed-shop state.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.HomePageProductListResponse;
import com.ellatia.common.model.ShopDetailBaseInfoResponse;

import java.util.List;

public interface SellerShopDetailContract {

    interface Presenter extends IPresenter<View>{
        void getShopBaseInfo(String userId, String shopId);
        void getChatUserInfo(String shopId);
        void getRecommendProductList(boolean refresh);
        void focusList(String userId, String shopId);
    }

    interface View extends IView {
        void showShopBaseInfo(ShopDetailBaseInfoResponse response);
        void showRecyclerViewFoot(boolean refresh, boolean hasMoreData);
        void setHasMoreItems(boolean b);
        void replaceProductList(List<HomePageProductListResponse.HomePageProduct> data);
        void addProductList(List<HomePageProductListResponse.HomePageProduct> data);
        void onRefreshComplete();
        void gotoChat(String shopId, String loginToken);
        void showNotOpenedChatDialog(String sellerPhone);
        void showShopLogout();
    }

}
