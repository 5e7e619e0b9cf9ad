/*
 * Sets out the product-editing contract. The presenter loads setup data, reads, adds, updates,
 * shelves, withdraws and deletes products and drafts, switches the price between private and
 * public, uploads images, compresses and uploads video, checks for the guide and translates text.
 * The view receives each outcome through a matching callback and offers four progress-dialog
 * overloads.
 */
package com.ellatia.seller.presenter;

import android.content.Context;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.AddProductInit;
import com.ellatia.common.model.AddProductRequest;
import com.ellatia.common.model.Picture;

import java.util.List;

public interface EnAddProductContract {

    interface Presenter extends IPresenter<View> {
        //初始化
        void initAddProduct();

        //获取产品
        void getProduct(String id, int onSoldDraft);

        //删除产品
        void deleteProduct(String id, int onSoldDraft);

        //上架产品
        void putAwayProduct(String id);

        //设价私密
        void toPrivate(String id);

        //设价公开
        void toPublic(String id);

        //下架产品
        void soldOutProduct(String id);

        //添加产品
        void addProduct(AddProductRequest addProductRequest);

        //修改商品
        void updateProduct(AddProductRequest addProductRequest);

        //上传图片
        void uploadImages(List<String> imagePaths);

        //压缩并上传视频
        void compressAndUploadVideo(Context context, String inputPath, String outputPath);

        //保存或修改商品草稿
        void addOrUpdateProductDraft(AddProductRequest addProductRequest);

        //上架商品草稿
        void shelveProductDraft(AddProductRequest addProductRequest);

        //是否需要显示引导视图
        void checkNeedShowGuide();

        //翻译
        void translate(String originText,String sourceLanguage,String targetLanguage);
    }

    /**
     * Besides the outcome callbacks, the view answers one query, getWaterMarkState, which lets the
     * presenter read that setting from the screen.
     */
    interface View extends IView {

        void showProgressDialog();

        void showProgressDialog(String msg);

        void showProgressDialog(String msg, boolean canBack);

        void showProgressDialog(String title, String msg, boolean canBack);

        void dismissProgressDialog();

        void chooseImage();

        void initAddProduct(AddProductInit addProductInit);

        void showProduct(AddProductRequest addProductRequest);

        void showDeleteDialog();

        void showPutAwaySuccess();

        void showSoldOutSuccess();

        void addProductSuccess();

        void updateProductSuccess();

        /**
         * The only method in either interface that returns a value, so the presenter asks the view
         * for this setting rather than being told it.
         */
        boolean getWaterMarkState();

        void uploadImageSuccess(List<Picture> pictureList);

        /**
         * A video upload reports one Picture here, whereas image uploads report a list through
         * uploadImageSuccess.
         */
        void uploadVideoSuccess(Picture picture);

        /**
         * Pairs with showDeleteDialog: that one asks the user to confirm, and this one reports a
         * finished deletion.
         */
        void showDeleteSuccess();

        void showGuideView();

        void showDraftDialog();

        void showCancelDialog();

        /**
         * Passes the source text together with its translation so the view can tell which field
         * to fill.
         */
        void showTranslate(String original,String translation);
    }
}
