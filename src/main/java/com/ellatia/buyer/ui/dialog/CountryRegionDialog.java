/*
 * Bottom sheet that lets the user pick a country or region from a server list, with text search
 * and an alphabet side bar for jumping. getInstance stores the current unit and a show-code flag
 * as arguments, onCreate reads them, and bindView builds the views, attaches listeners and then
 * requests the list. Tapping a row only records the choice. Save hands the last tapped model to
 * OnItemSelectedListener and closes, while back closes without reporting.
 */
package com.ellatia.buyer.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.buyer.R;
import com.ellatia.buyer.ui.adapter.CountryRegionAdapter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.EnSortModel;
import com.ellatia.common.ui.widgets.BaseBottomDialog;
import com.ellatia.common.ui.widgets.ClearEditText;
import com.ellatia.common.ui.widgets.SideBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CountryRegionDialog extends BaseBottomDialog {
    private static final String KEY_UNIT = "unit";
    private static final String KEY_SHOW_CODE = "showCode";
    //Back button
    private AppCompatImageView back;
    //To save the button
    private AppCompatTextView save;
    private ClearEditText searchBar;
    private ListView listView;
    private SideBar sidebar;
    private CountryRegionAdapter adapter;
    /**
     * Unit of the current choice. It is passed to the adapter at creation and updated on each row
     * tap.
     */
    private String selectUnit = "";
    private boolean showCode;
    /**
     * Full unfiltered server list that filterData searches; it stays null until the request
     * succeeds.
     */
    private ArrayList<EnSortModel> sourceDateList;
    /**
     * Last row tapped. It stays null if the user saves without tapping, and then nothing is
     * reported.
     */
    private EnSortModel enSortModel;
    private OnItemSelectedListener onItemSelectedListener;
    Activity mActivity;

    /**
     * Public so the system can recreate the dialog; callers should use getInstance, which sets
     * the arguments that onCreate reads.
     */
    public CountryRegionDialog() {
    }

    public static CountryRegionDialog getInstance(String unit) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_UNIT, unit);
        CountryRegionDialog dialog = new CountryRegionDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Like the one-argument form, but also sets whether the adapter shows codes; the other form
     * leaves showCode false.
     */
    public static CountryRegionDialog getInstance(String unit, boolean showCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_UNIT, unit);
        bundle.putBoolean(KEY_SHOW_CODE, showCode);
        CountryRegionDialog dialog = new CountryRegionDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        if (getArguments() != null) {
            // Missing arguments leave selectUnit empty and showCode false.
            selectUnit = getArguments().getString(KEY_UNIT, "");
            showCode = getArguments().getBoolean(KEY_SHOW_CODE, false);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.buyer_dialog_country_region;
    }

    @Override
    public void bindView(View dialogView) {
        // The order matters: the adapter and views must exist before the listeners refer to them
        // and before the request result calls adapter.repleceAll.
        initView(dialogView);
        registerListener();
        doAction();
    }

    private void initView(View view) {

        back = view.findViewById(R.id.back);
        save = view.findViewById(R.id.save);
        searchBar = view.findViewById(R.id.search_bar);
        listView = view.findViewById(R.id.country_code_list);

        sidebar = view.findViewById(R.id.country_code_sidebar);
        adapter = new CountryRegionAdapter(getContext(), selectUnit);
        adapter.setShowCode(showCode);
        adapter.setOnSelectedListener(enSortModel -> {
            selectUnit = enSortModel.getUnit();
            this.enSortModel = enSortModel;
        });
        listView.setAdapter(adapter);

        // The side bar is hidden when the app language equals Russian and shown otherwise.
        if (LanguagesManager.equalsLanguage(mActivity, new Locale("ru"))) {
            sidebar.setVisibility(View.GONE);
        } else {
            sidebar.setVisibility(View.VISIBLE);
        }
    }

    private void registerListener() {
        //Back and save buttons
        click(back, unit -> dismiss());
        click(save, unit -> {
            if (onItemSelectedListener != null && enSortModel != null) {
                onItemSelectedListener.onSelected(enSortModel);
            }
            dismiss();
        });
        //sideBar
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Positioning list
                if (!TextUtils.isEmpty(s) && adapter != null) {
                    // Only the first letter of the touched section is used; a result of -1 leaves
                    // the list where it is.
                    char[] keys = s.toCharArray();
                    int position = adapter.getPositionForSection(keys[0]);
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                }
            }
        });
        //Search bar
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Lower-cases the query so that, matched against the lower-cased names in filterData,
            // the search ignores case.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filter data
                filterData(s.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    private void doAction() {
        // An empty parameter map is wrapped by ParamsManager with the method name. The call runs
        // on the io scheduler and delivers on the main thread, where the adapter may be touched.
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.countryCode", new HashMap<String, Object>());
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .getCountryCodes(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ArrayList<EnSortModel>>() {
                    @Override
                    public void onSuccess(ArrayList<EnSortModel> result) {
                        // The full result is shown whatever search text was typed earlier, because
                        // filterData ignored input while sourceDateList was null.
                        sourceDateList = result;
                        if (sourceDateList != null && adapter != null) {
                            adapter.repleceAll(result);
                        }
                    }
                });
    }

    /**
     * Keeps names containing the query as a substring; for example, "ger" keeps names such as
     * Germany, Algeria and Nigeria. An empty query shows sourceDateList itself, and any typing
     * before the list loads does nothing.
     */
    private void filterData(String filterStr) {
        if (sourceDateList == null) {
            return;
        }
        List<EnSortModel> filteredDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filteredDateList = sourceDateList;
        } else {
            filteredDateList.clear();
            for (EnSortModel sortModel : sourceDateList) {
                String name = sortModel.getName().toLowerCase();
                if (name.indexOf(filterStr) != -1 || name.startsWith(filterStr)) {
                    filteredDateList.add(sortModel);
                }
            }
        }
        adapter.repleceAll(filteredDateList);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onSelected(EnSortModel model);
    }
}
