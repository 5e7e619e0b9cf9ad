/*
 * Binds each seller's reply to a buyer's price inquiry into a list row: shop avatar and texts, an
 * optional translation, and a picture strip parsed from a JSON array. Tapping translate sends the
 * reply's remark to the translation API in the app language; on success the result is stored on
 * the item and the row is rebound, so convert then shows the translated text and hides the button.
 * Tapping chat opens a chat with the reply's shop. Both taps are throttled to one per second.
 */
package com.ellatia.buyer.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.base.utils.GsonUtils;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.ui.widget.SimpleImageRecyclerView;
import com.ellatia.common.entity.response.QuotationInfo;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.im.RIMManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 问价回复
 */
public class QuotationReplyAdapter extends QuickRecyclerAdapter<QuotationInfo.SellerReply> {

    public QuotationReplyAdapter(Context context) {
        super(context, new int[]{R.layout.buyer_adapter_quotation_reply});
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder holder, QuotationInfo.SellerReply item, int position) {
        if (item != null) {
            if (StrUtils.isNotEmpty(item.getShopIcon())) {
                ImageHelper.loadImage(mContext, item.getShopIcon(), holder.<ImageView>getView(R.id.pic_avatar));
            } else {
                // Clearing the avatar keeps a recycled row from showing another shop's icon.
                holder.<ImageView>getView(R.id.pic_avatar).setImageDrawable(null);
            }
            // Minimum order joins quantity and unit with no space between them, e.g. 100 and pcs
            // give 100pcs; each part goes through noNullString first.
            holder.setText(R.id.supplier_name, item.getShopName())
                    .setText(R.id.supplier_main, item.getShopMain())
                    .setText(R.id.reply_content, item.getRemark())
                    .setText(R.id.reply_price, item.getPrice())
                    .setText(R.id.reply_min_order, String.format("%s%s", StrUtils.noNullString(item.getMinQuantity()), StrUtils.noNullString(item.getUnitName())));

            // Translated text and the translate button are shown one or the other: once a
            // translation is stored the button is hidden, so a translation can only be requested
            // while none is shown.
            if (StrUtils.isNotEmpty(item.getTranslate())) {
                holder.setVisible(R.id.reply_translate_content, true);
                holder.setVisible(R.id.translate, false);
                holder.setText(R.id.reply_translate_content, item.getTranslate());
            } else {
                holder.setVisible(R.id.reply_translate_content, false);
                holder.setVisible(R.id.translate, true);
            }

            SimpleImageRecyclerView images = holder.getView(R.id.reply_pic);
            if (StrUtils.isNotEmpty(item.getFileUrl())) {
                // fileUrl holds a JSON array of picture URLs, e.g. ["a.jpg","b.jpg"] gives two
                // pictures; an empty array, or a JSON null that Gson parses to null, hides the
                // strip.
                List<String> pics = GsonUtils.getGson().fromJson(item.getFileUrl(), new TypeToken<List<String>>() {
                }.getType());
                if (pics != null && pics.size() > 0) {
                    images.setVisibility(View.VISIBLE);
                    images.replaceData(pics);
                } else {
                    images.setVisibility(View.GONE);
                }
            } else {
                images.setVisibility(View.GONE);
            }
            // throttleFirst passes the first tap and drops further taps for one second, so a quick
            // double tap sends a single translation request.
            RxView.clicks(holder.getView(R.id.translate)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) throws Throwable {
                    translate(holder, item, position);
                }
            });


            RxView.clicks(holder.getView(R.id.chat_now)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) throws Throwable {
                    RIMManager.get().gotoChat(mContext, item.getShopId(), "2");
                }
            });

        }
    }

    /**
     * Asks the translation service for the reply's remark in the current app language, then writes
     * the result into item and rebinds the row at position so convert shows it.
     */
    private void translate(BaseViewHolder holder, QuotationInfo.SellerReply item, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("srcLang", "");
        params.put("destLang", LanguagesManager.getAppLanguage(mContext));
        params.put("source", item.getRemark());
        // Builds the request map from the API method name and the request fields before it goes to
        // quickTranslate.
        Map<String, Object> newParams = ParamsManager.composeParams("mtop.i18n.app.base.translate", params);
        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // notifyItemChanged must be called.
        HttpClientManager.getInstance().getApiService(ApiService.class).quickTranslate(newParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Map>(){
                    @Override
                    public void onSuccess(Map translation) {
                        // Only a response map with a translation key updates the row; anything
                        // else leaves the item untranslated and the translate button visible for
                        // another try.
                        if (translation != null && translation.containsKey("translation")) {
                            String quickTrans = (String) translation.get("translation");
                            item.setTranslate(quickTrans);
                            notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure goes to BaseSubscriber's default handling; the item keeps no
                        // translation, so the button stays visible.
                        super.onFail(e);
                    }
                });
    }
}
