/*
 * Shows filter categories as selectable chips in a flow layout and tracks which category ids the
 * user has picked. The constructor parses a comma-separated string of preselected ids, then
 * requests the category list for the given search keyword and category id, and the response
 * replaces the adapter data on the main thread. Each bound cell is marked selected when its id is
 * in the selection list, and a tap toggles that id and redraws. The same list drives both what is
 * shown and what getSelectedCates returns.
 */
package com.ellatia.buyer.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.common.entity.response.Category;
import com.ellatia.common.entity.response.FilterCategoryResponse;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.ui.adapter.FlowAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class FilterCategoryAdapter extends FlowAdapter<Category> {

    /**
     * Ids of the chosen categories, matched against Category.getId(); the order is the initial
     * string's order followed by the order of later taps.
     */
    private List<String> selectedCates;
    private Context mContext;

    /**
     * For example cates "12,40" gives the list [12, 40], while empty input or any exception during
     * splitting leaves an empty list. The selection is set before the category request is sent.
     */
    public FilterCategoryAdapter(Context context, String cates, String searchKeyWord, String catId) {
        this.mContext = context;
        try {
            if (StrUtils.isNotEmpty(cates)) {
                String[] cateArr = cates.split(",");
                selectedCates = new ArrayList<>(Arrays.asList(cateArr));
            } else {
                selectedCates = new ArrayList<>();
            }
        } catch (Exception e) {
            selectedCates = new ArrayList<>();
        }
        requestCategory(searchKeyWord, catId);
    }

    @Override
    public View getView(ViewGroup viewGroup, Category category, int position) {
        // Inflates a new cell from the flow category layout; text and selection are filled in
        // initView.
        return LayoutInflater.from(mContext).inflate(R.layout.buyer_adapter_flow_category, viewGroup, false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView(View view, Category item, int position) {
        if (null != item) {
            AppCompatTextView tvClassifyName = view.findViewById(R.id.category);
            tvClassifyName.setText(item.getName());
            // Selected state is recomputed on every bind, because each redraw after a tap binds
            // the cells again.
            if (selectedCates.contains(item.getId())) {
                tvClassifyName.setSelected(true);
            } else {
                tvClassifyName.setSelected(false);
            }
            // Taps within 500 ms of the last handled one are dropped, so a quick double tap does
            // not add and then remove the same id.
            RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) throws Throwable {
                    if (selectedCates.contains(item.getId())) {
                        // The id is passed as an Object, so remove deletes the matching string
                        // rather than an element at an index.
                        selectedCates.remove(item.getId());
                        notifyDataChanged();
                    } else {
                        selectedCates.add(item.getId());
                        notifyDataChanged();
                    }
                }
            });
        }
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller change the adapter's
     * selection.
     */
    public List<String> getSelectedCates() {
        return selectedCates;
    }

    public void setSelectedCates(List<String> cates) {
        // Keeps the given list itself, so later taps modify the caller's list; the redraw makes
        // every cell reflect it.
        this.selectedCates = cates;
        notifyDataChanged();
    }

    @SuppressLint("CheckResult")
    private void requestCategory(String searchKeyWord, String catId) {
        Map<String, Object> params = new HashMap<>();
        params.put("searchKeyword", searchKeyWord);
        params.put("catId", catId);
        // The keyword and category id are wrapped through ParamsManager; the call runs on an IO
        // thread and its result is delivered on the main thread.
        Map<String, Object> map = ParamsManager.composeParams("mtop.search.getFilterConditions", params);
        HttpClientManager.getInstance().getApiService(ApiService.class).getFilterCategoryList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<FilterCategoryResponse>() {
                    @Override
                    public void onSuccess(FilterCategoryResponse result) {
                        // A null response or null category list clears the data instead of leaving
                        // the previous chips.
                        if (null != result && null != result.getCates()) {
                            setNewData(result.getCates());
                        } else {
                            setNewData(new ArrayList<>());
                        }
                    }
                });
    }
}
