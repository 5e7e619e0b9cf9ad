/*
 * Base for EasyImage callbacks with default handling: a picker error shows a short toast saying
 * the image is invalid and asking the user to choose again, and cancellation is ignored. The
 * remaining callbacks are left to subclasses.
 */
package com.ellatia.seller.uitls;

import com.ellatia.base.ui.BaseApplication;
import com.ellatia.base.utils.ToastUtils;

public abstract class DefaultCallback implements EasyImage.Callbacks {
    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
        ToastUtils.showShortToast(BaseApplication.getContext(), "选择图片资源异常或无效，请重新选择");
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
        //do nothing
    }
}
