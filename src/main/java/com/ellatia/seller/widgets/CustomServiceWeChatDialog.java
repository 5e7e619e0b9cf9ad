/*
 * Dialog that shows an image from the popup URL, sized from the screen width with rounded corners,
 * plus close, share and save actions. The share and save actions work on the separate save URL.
 * The constructor builds the whole view at once and keeps the context as an Activity. Saving
 * downloads the file through Glide, inserts it into the MediaStore image collection, asks the
 * media scanner to index it, and then shows a toast.
 */
package com.ellatia.seller.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.model.WeChatInfo;
import com.ellatia.common.ui.widgets.BaseDialog;
import com.ellatia.common.utils.ScreenUtils;
import com.ellatia.seller.R;

import java.io.File;

public class CustomServiceWeChatDialog extends BaseDialog {
    private ImageView mIvClose;
    private LinearLayout llWeChatShare;
    private LinearLayout llSaveLocal;

    private ImageView mImageView;
    private WeChatInfo weChatInfo;
    private boolean onlyWechat = true;
    private Activity mActivity;

    public CustomServiceWeChatDialog(Context context, WeChatInfo weChatInfo) {
        super(context);
        this.weChatInfo = weChatInfo;
        // The cast throws ClassCastException for a non-Activity context. The activity is later
        // used for the content resolver, the scan broadcast and the toast.
        this.mActivity = (Activity) context;
        // weChatInfo is dereferenced here, so it must be non-null at construction; the null checks
        // in the click handlers do not cover this call.
        initViews(context, weChatInfo.getPopup());
    }

    private void initViews(Context context, String url) {
        View mDialogView = LayoutInflater.from(context).inflate(R.layout.seller_dialog_custom_service_wechat, null);
        mDialog.setContentView(mDialogView);
        // 外部点击消失
        mDialog.setCancelable(true);

        mImageView = mDialogView.findViewById(R.id.iv_image);
        mIvClose = mDialogView.findViewById(R.id.iv_close);
        llWeChatShare = mDialogView.findViewById(R.id.ll_dialog_wechat_share);
        llSaveLocal = mDialogView.findViewById(R.id.ll_dialog_save_local);

        //获取屏幕的宽度
        int windowsWidth = ScreenUtils.getScreenWidth(context);
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        //(4/5屏达到的宽度
        layoutParams.width = windowsWidth * 4 / 5;
        //宽度和高度之比是55：73
        layoutParams.height = layoutParams.width * 73 / 55;
        mImageView.setLayoutParams(layoutParams);

        // The corner radius is 8 dp converted to pixels.
        int r = (int) ScreenUtils.dpToPx(8);
        // CenterCrop runs first so the bitmap fills the view, and RoundedCorners then rounds the
        // cropped result.
        MultiTransformation<Bitmap> mt = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCorners(r));

        ImageHelper.loadImageNoOptions(mContext, url)
                .apply(new RequestOptions().transform(mt))
                .into(mImageView);

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //微信分享
        llWeChatShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the save URL, not the popup URL. A tap does nothing when that URL is empty.
                if(weChatInfo != null && !TextUtils.isEmpty(weChatInfo.getSave())){
                    showShareImpl(mContext,weChatInfo.getSave());
                }
            }
        });

        //保存到本地
        llSaveLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as sharing: the save URL must be non-empty.
                if(weChatInfo != null && !TextUtils.isEmpty(weChatInfo.getSave())){
                    savePicToLocal(weChatInfo.getSave());
                }
            }
        });

    }


    private void showShareImpl(Context mContext,String url) {

        if (!TextUtils.isEmpty(url)) {
            // Download-only loading delivers the cached file, which is then decoded into a Bitmap.
            ImageHelper.loadImageDownloadOnly(mContext, url).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                }
            });
        }

    }


    /**
     * 保存图片
     */
    private void savePicToLocal(String url) {
        // Glide delivers the downloaded file from its disk cache into this target.
        ImageHelper.loadImageDownloadOnly(mContext, url).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                String absolutePath = resource.getAbsolutePath();
                Log.d("ledding", "onResourceReady: path = " + absolutePath);
                if (mActivity != null) {
                    try {
                        // Copies the file into the MediaStore image collection, using the file
                        // name as the title and no description.
                        MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), absolutePath, resource.getName(), null);
                        // Asks the media scanner to index the cached file path as well.
                        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(resource)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // The toast is skipped if the insert threw, and mActivity is dereferenced outside
                // the null check.
                ToastUtils.showShortToast(mActivity,mActivity.getResources().getString(R.string.seller_operation_successful));
            }
        });
    }

}
