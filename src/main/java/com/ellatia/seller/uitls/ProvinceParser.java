/*
 * Singleton for province data; getAddress composes the parameters for the address request, with
 * force set to "1".
 */
package com.ellatia.seller.uitls;

import android.content.Context;

import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.Province;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscriber;

public class ProvinceParser {
    /**
     * Created when the class loads, so getInstance always returns the same instance.
     */
    private static final ProvinceParser INSTANCE = new ProvinceParser();

    public static ProvinceParser getInstance() {
        return INSTANCE;
    }

    public Observable<List<Province>> initProvince(Context context) {
        return null;
    }

    public void getAddress(Subscriber<? super List<Province>> subscriber){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("force", "1");
        ParamsManager.composeParams("mtop.shop.txAddress.get", paramsMap);
    }
}
