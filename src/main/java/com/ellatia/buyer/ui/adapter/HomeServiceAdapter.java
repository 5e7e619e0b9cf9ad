/*
 * Binds home service shortcuts as icons and routes each tap by its URL. URLs starting with the
 * root-controller prefix are not opened; instead the value of their tab query parameter, reduced
 * by one, is posted on the select_tab LiveDataBus channel. All other URLs go to RouterManager.
 * parseParams builds the query map used for the tab lookup.
 */
package com.ellatia.buyer.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.buyer.R;
import com.ellatia.common.entity.response.BuyerHomeConfig;
import com.ellatia.common.utils.CommonUtil;

import io.reactivex.rxjava3.functions.Consumer;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class HomeServiceAdapter extends QuickRecyclerAdapter<BuyerHomeConfig.ServiceConfig> {

    public HomeServiceAdapter(Context context) {
        super(context, new int[]{R.layout.buyer_adapter_home_service});
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, BuyerHomeConfig.ServiceConfig item, int position) {
        if (null != item) {
            if (StrUtils.isNotEmpty(item.getPic())) {
                // The icon request gets 7 dp converted to pixels before being loaded into the
                // view.
                ImageHelper.loadImage(mContext, item.getPic(), CommonUtil.dip2px(mContext, 7))
                        .into((ImageView) baseViewHolder.getView(R.id.service_icon));
            } else {
                ((ImageView) baseViewHolder.getView(R.id.service_icon)).setImageDrawable(null);
            }
            // 点击跳转
            RxView.clicks(baseViewHolder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) throws Throwable {
                    // A missing URL is ignored; otherwise it is trimmed.
                    if (item.getUrl() == null) {
                        return;
                    }
                    String url = item.getUrl().trim();
                    // Example: a URL whose query is tab=3 posts 2 on select_tab, turning a
                    // one-based tab number into a zero-based index; a URL without a tab value
                    // posts nothing.
                    if(url.startsWith("adnur://rootController")) {
                        try {
                            Uri uri = Uri.parse(url);
                            // The encoded query is used so that parseParams decodes each value
                            // itself.
                            String query = uri.getEncodedQuery();
                            Map<String, String> params = parseParams(query);
                            String tab = params.get("tab");
                            if(StrUtils.isNotEmpty(tab)) {
                                LiveDataBus.get().with("select_tab").post(Integer.valueOf(tab) - 1);
                            }
                        } catch (Exception e) {
                            // Any failure while parsing, including a tab value that is not a
                            // number, ends here with a short error toast and no tab change.
                            ToastUtils.showShortToast(mContext, "参数解析错误");
                        }
                    } else {
                        RouterManager.open(mContext, url);
                    }
                }
            });
        }
    }

    /**
     * Splits a raw query on "&", keeps only the parts that contain "=", and splits each at its
     * first "="; values are URL-decoded and keys are not. For "tab=2&q=a%20b=c" the map is {tab=2,
     * q=a b=c}. A repeated key keeps its last value, and an empty query yields an empty map.
     */
    public Map<String, String> parseParams(String query) {
        Map<String, String> map = new HashMap<>();
        String[] args = query.split("&");
        for (String arg : args) {
            if (arg.contains("=")) {
                int index = arg.indexOf("=");
                String key = new String(arg.substring(0, index));
                String value = arg.substring(index + 1);
                map.put(key, URLDecoder.decode(value));
            }
        }
        return map;
    }
}
