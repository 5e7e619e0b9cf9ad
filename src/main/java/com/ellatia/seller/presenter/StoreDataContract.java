/*
 * Defines the store data screen's MVP pair. The presenter crops a picked image, uploads a shop
 * icon from local paths, loads and updates shop detail, runs updateLiceAction on a list of paths,
 * compresses and uploads a video to a url, and resolves a Uri to a file path. The view gets the
 * icon url, the detail with a liceIsValid flag, and a Picture list or a single Picture after
 * uploads. It also gets success notices, progress dialogs and a photo-picker dialog.
 */
package com.ellatia.seller.presenter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.Picture;
import com.ellatia.common.model.StoreShopDetailInfo;

import java.util.List;

public interface StoreDataContract {

    interface Presenter extends IPresenter<View> {

        void beginCrop(Activity context, Uri source);

        void updateShopIcon(List<String> path);

        void getShopDetail();

        void updateStoreShop(StoreShopDetailInfo shopDetailInfo);

        void updateLiceAction(List<String> paths);

        void compressAndUploadVideo(Context context, String videoPath, String url);

        /**
         * The only presenter method here that returns a value rather than reporting back through
         * the view.
         */
        String getRealFilePath(Context context, Uri uri);
    }

    interface View extends IView {

        void updateShopIconSuccess(String iconUrl);

        void showShopDetail(StoreShopDetailInfo shopDetailInfo, boolean liceIsValid);

        void updateSuccess();

        void showLiceActionSuccess(List<Picture> pictures);

        void uploadVideoSuccess(Picture picture);

        void showProgressDialog();
        void showProgressDialog(String message);
        void showProgressDialog(String message, boolean indeterminte);
        void showProgressDialog(String title, String message,boolean indeterminte);
        void dismissProgressDialog();
        void showPickPhotoDialog();

    }
}
