/*
 * Defines the product description screen contract. The presenter translates text and uploads
 * images, and the view receives the original with its translation, or the uploaded image URLs.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;

import java.util.List;

public interface EnProductDescContract {
    interface View extends IView {

        void showTranslate(String original,String translated);

        void uploadImagesSuccess(List<String> urls);
    }

    interface Presenter extends IPresenter<View> {
        void translate(String langType, String targetLang, String text);

        void uploadImages(List<String> imagePaths);
    }
}
