/*
 * Bottom sheet offering three ways to pass on a Product received through its arguments: a share
 * row that loads the product picture on a background thread, a row that copies the product link,
 * and a row that sends the link to the system share chooser, plus a cancel label. newInstance
 * packs the product into the argument bundle under KEY_SHARE_INFO, onCreate unpacks it into
 * mProduct, and bindView wires each row with a one-second click throttle. Links may contain an
 * "{id}" placeholder, which both link actions replace with the product id before use. The
 * background picture load reports back through the handler field.
 */
package com.ellatia.seller.widgets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.model.Product;
import com.ellatia.common.ui.widgets.BaseBottomDialog;
import com.ellatia.seller.R;

import java.util.concurrent.TimeUnit;

public class ForeignTradeProductShareDialog extends BaseBottomDialog {
    public static final String KEY_SHARE_INFO = "SHARE_INFO";

    private TextView tvCancel;
    private LinearLayout llShareWechat;
    private LinearLayout llCopyLink;
    private LinearLayout llMoreShare;

    private Activity mActivity;
    private Product mProduct;

    /**
     * The product travels in the argument bundle, which the framework keeps when it recreates the
     * fragment, so onCreate can read it back.
     */
    public static ForeignTradeProductShareDialog newInstance(Product share) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_SHARE_INFO, share);
        ForeignTradeProductShareDialog fragment = new ForeignTradeProductShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // mProduct stays null when no arguments were set; the copy and share-chooser handlers
        // check for that.
        if (getArguments() != null) {
            mProduct = getArguments().getParcelable(KEY_SHARE_INFO);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.seller_dialog_foreign_trade_product_share;
    }

    @Override
    public void bindView(@NonNull View rootView) {
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        llShareWechat = rootView.findViewById(R.id.ll_share_wechat);
        llCopyLink = rootView.findViewById(R.id.ll_copy_link);
        llMoreShare = rootView.findViewById(R.id.ll_more_share);

        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap triggers the action once.
        RxView.clicks(tvCancel).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            dismiss();
        });
        RxView.clicks(llShareWechat).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            dismiss();
            // The sheet is dismissed first, then the picture from getPic().getP() is loaded on a
            // separate thread. Any exception leaves bmp null, and nothing is posted. A loaded
            // bitmap is handed to handler as message 1001.
            new Thread(() -> {
                Bitmap bmp = null;
                try {
                    bmp = ImageHelper.getBitmapFromNetwork(mActivity, mProduct.getPic().getP());
                } catch (Exception e) {
                }
                if (bmp != null) {
                    Message message = Message.obtain();
                    message.what = 1001;
                    message.obj = bmp;
                    handler.sendMessage(message);
                }
            }).start();
        });
        RxView.clicks(llCopyLink).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            if (mProduct != null) {
                String link = mProduct.getLink();
                // Fills the placeholder, e.g. link "p/{id}" with id "42" becomes "p/42". A link
                // without the placeholder is used unchanged.
                if (link.contains("{id}")) {
                    link = link.replace("{id}", mProduct.getId());
                }
                StrUtils.copyStr(mActivity, link);
                com.ellatia.common.utils.ToastUtils.showShortToast(mActivity, getString(com.ellatia.common.R.string.common_copy_success));
            } else {
                ToastUtils.showShortToast(mActivity, "复制失败");
            }
            // dismiss() runs on both branches, so the sheet closes whether or not a product was
            // present.
            dismiss();
        });
        RxView.clicks(llMoreShare).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            if (mProduct != null) {
                String link = mProduct.getLink();
                if (link.contains("{id}")) {
                    link = link.replace("{id}", mProduct.getId());
                }
                // A plain-text ACTION_SEND is wrapped in a chooser titled with the product title,
                // so the user picks the receiving app from the system list.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, link);
                startActivity(Intent.createChooser(shareIntent, mProduct.getTitle()));
            }
            dismiss();
        });
    }

    /**
     * Created by the field initialiser, so it binds to the looper of the thread that constructs
     * the dialog. It reacts only to message 1001. Returning false lets the Handler's own
     * handleMessage see the message as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1001) {
                Bitmap bmp = (Bitmap) msg.obj;
                if (bmp == null) {
                    ToastUtils.showShortToast(mActivity, "分享小程序失败");
                }
            }
            return false;
        }
    });
}
