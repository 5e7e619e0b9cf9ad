/*
 * Shows system categories as a flow of selectable chips, allowing up to ten picks identified by
 * each category's V value. The constructor turns a comma-separated string into the initial
 * selection and immediately requests the category list, and the result becomes the adapter data on
 * the main thread. Taps toggle a value in the selection and redraw, and getSelectedCates maps the
 * stored values back to the loaded SysCategory objects.
 */
package com.ellatia.buyer.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.common.entity.response.SysCategory;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.ui.adapter.FlowAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowCategoryAdapter extends FlowAdapter<SysCategory> {

    /**
     * Selected values compared with SysCategory.getV(), while getN() supplies the chip label.
     */
    private List<String> selectedCates;
    private Context mContext;

    /**
     * Input "3,8" gives [3, 8], while empty input or an exception leaves an empty list. The
     * ten-item cap is checked only when a tap adds a value, not here.
     */
    public FlowCategoryAdapter(Context context, String cates) {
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
        requestCategory();
    }

    @Override
    public View getView(ViewGroup viewGroup, SysCategory sysCategory, int position) {
        return LayoutInflater.from(mContext).inflate(R.layout.buyer_adapter_flow_category, viewGroup, false);
    }

    @Override
    public void initView(View view, SysCategory item, int position) {
        if (null != item) {
            AppCompatTextView tvClassifyName = view.findViewById(R.id.category);
            tvClassifyName.setText(item.getN());
            // Selected state is set on every bind so redrawn cells never keep a previous item's
            // state.
            if (selectedCates.contains(item.getV())) {
                tvClassifyName.setSelected(true);
            } else {
                tvClassifyName.setSelected(false);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedCates.contains(item.getV())) {
                        selectedCates.remove(item.getV());
                        notifyDataChanged();
                    } else {
                        // With ten values already chosen, a tap on an unselected chip does nothing
                        // and shows no message.
                        if (selectedCates.size() < 10) {
                            selectedCates.add(item.getV());
                            notifyDataChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * The output follows selection order: with selection [5, 2] and loaded data holding V values 2
     * and 5, the result is [category 5, category 2]. Values absent from the loaded data are
     * skipped, and every data entry with a matching V is added.
     */
    public List<SysCategory> getSelectedCates() {
        if (null != selectedCates && selectedCates.size() > 0) {
            List<SysCategory> list = new ArrayList<>();
            for (String value : selectedCates) {
                for (SysCategory sysCategory : getData()) {
                    if (StrUtils.equals(value, sysCategory.getV())) {
                        list.add(sysCategory);
                    }
                }
            }
            return list;
        }
        return new ArrayList<>();
    }

    @SuppressLint("CheckResult")
    private void requestCategory() {
        Map<String, Object> params = new HashMap<>();
        // Requests level-2 categories from the system categories call.
        params.put("level", "2");
        Map<String, Object> map = ParamsManager.composeParams("mtop.cat.sysCates", params);
        HttpClientManager.getInstance().getApiService(ApiService.class).getCategoryList(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<SysCategory>>() {
                    @Override
                    public void onSuccess(List<SysCategory> result) {
                        // The response list is handed to setNewData as received.
                        setNewData(result);
                    }
                });
    }

}
