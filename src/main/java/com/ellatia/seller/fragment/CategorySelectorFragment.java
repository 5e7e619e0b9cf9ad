/*
 * Hosts a CategorySelector widget that walks through a three-step category choice and fetches each
 * step's options through the sysCates request. onCreateView builds the widget and the API service,
 * and onViewCreated, which runs after it, plugs in a provider that issues the requests and a
 * listener that handles the finished selection. Requests run on an IO thread, and results reach
 * the widget's receiver on the main thread. Once all three categories are picked, they are posted
 * on the LiveDataBus under "Category", and the host activity is finished with RESULT_OK.
 */
package com.ellatia.seller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.CategoryEvent;
import com.ellatia.common.model.GetSysLabelResponse;
import com.ellatia.common.model.OnCategorySelectedListener;
import com.ellatia.seller.uitls.CategoryProvider;
import com.ellatia.seller.widgets.CategorySelector;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategorySelectorFragment extends Fragment {

    /**
     * Created in onCreateView; the provider callbacks below read it, so they depend on that method
     * having run first.
     */
    private ApiService mApiService;
    private CategorySelector mCategorySelector;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mCategorySelector = new CategorySelector(getActivity());
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
        return mCategorySelector.getView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCategorySelector.setCategoryProvider(new CategoryProvider() {
            @Override
            public void provideCategory1(CategoryReceiver<GetSysLabelResponse> receiver) {
                // The first step requests level 2 with no parent id; each later step adds the id
                // of the previous pick and asks for the next level down.
                Map<String, Object> map = new HashMap<>();
                map.put("level",2);
                Map<String, Object> stringObjectMap = ParamsManager.composeParams("mtop.cat.sysCates", map);
                // Subscribing on Schedulers.io keeps the network call off the main thread, and
                // observing on the main thread lets the receiver update the widget's views
                // directly.
                mApiService.getSysLabels(stringObjectMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<List<GetSysLabelResponse>>() {
                            @Override
                            public void onSuccess(
                                    List<GetSysLabelResponse> getSysLabelResponses) {
                                receiver.send(getSysLabelResponses);
                            }
                        });
            }

            @Override
            public void provideCategory2(int category1, CategoryReceiver<GetSysLabelResponse> receiver) {
                // Level 3 is filtered by the id picked at the first step; for example, choosing an
                // entry with id 12 sends level 3 and id 12.
                Map<String, Object> map = new HashMap<>();
                map.put("level", 3);
                map.put("id",category1);
                Map<String, Object> stringObjectMap = ParamsManager.composeParams("mtop.cat.sysCates", map);
                mApiService.getSysLabels(stringObjectMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<List<GetSysLabelResponse>>() {
                            @Override
                            public void onError(Throwable e) {
                                // Only defers to BaseSubscriber's handling, so no list is sent to
                                // the receiver when the request fails.
                                super.onError(e);
                            }

                            @Override
                            public void onSuccess(
                                    List<GetSysLabelResponse> getSysLabelResponses) {
                                receiver.send(getSysLabelResponses);
                            }
                        });
            }

            @Override
            public void provideCategory3(int category2, CategoryReceiver<GetSysLabelResponse> receiver) {

                Map<String, Object> map = new HashMap<>();
                // Same request as the previous step one level deeper: level 4, keyed by the
                // second-level pick.
                map.put("level",4);
                map.put("id",category2);
                Map<String, Object> stringObjectMap = ParamsManager.composeParams("mtop.cat.sysCates", map);
                mApiService.getSysLabels(stringObjectMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<List<GetSysLabelResponse>>() {
                            @Override
                            public void onSuccess(
                                    List<GetSysLabelResponse> getSysLabelResponses) {
                                receiver.send(getSysLabelResponses);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // As with the second step, a failure sends nothing to the
                                // receiver.
                                super.onError(e);
                            }
                        });


            }
        });
        mCategorySelector.setOnCategorySelectedListener(new OnCategorySelectedListener() {
            @Override
            public void onCategorySelected(GetSysLabelResponse category1,
                    GetSysLabelResponse category2, GetSysLabelResponse category3) {
                // Bundles all three picks into one event, so subscribers to the "Category" key
                // receive the full path together.
                CategoryEvent event = new CategoryEvent(category1, category2, category3);
                LiveDataBus.get().with("Category")
                        .post(event);
                // Finishing is delayed 200 ms through the fragment's view, so the activity closes
                // only after the event has been posted. setResult comes before finish so that the
                // caller receives RESULT_OK.
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }, 200);
            }
        });
    }
}
