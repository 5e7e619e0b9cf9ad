/*
 * A bottom dialog that loads country and region entries from the server, lists them, lets the user
 * narrow the list by typing or jump to a letter, and reports the tapped entry to a listener.
 * getInstance puts the preselected code into the arguments, and onCreate copies it into selectCode
 * before bindView builds the adapter with it. bindView runs initView, registerListener and
 * doAction in that order, so the adapter exists before the search and sidebar callbacks or the
 * network result can use it. sourceDateList keeps the full loaded list, which filterData narrows
 * into a new list for the adapter without changing it.
 */
package com.ellatia.account.widgets;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.language.MultiLanguages;
import com.ellatia.account.R;
import com.ellatia.account.adapter.CountryRegionAdapter;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.EnSortModel;
import com.ellatia.common.ui.widgets.BaseBottomDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @description 国家和区域选择弹框
 */
public class CountryRegionDialog extends BaseBottomDialog {

    /**
     * Argument key for the preselected code; getInstance and setSelectCode write it, and onCreate
     * reads it back.
     */
    private static final String KEY_UNIT = "unit";

    Activity mActivity;
    private Locale locale;
    private com.ellatia.common.ui.widgets.ClearEditText searchBar;
    private AppCompatImageView back;
    private com.ellatia.common.ui.widgets.SideBar sidebar;
    private ListView listView;

    private CountryRegionAdapter adapter;

    /**
     * Full list from the last load, null until the request succeeds; filterData and setSelectCode
     * return early while it is null.
     */
    private ArrayList<EnSortModel> sourceDateList;
    /**
     * Current selection's code, given to the adapter when it is built and matched against each
     * entry's code to find enSortModel.
     */
    private String selectCode = "";
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Entry whose code equals selectCode, set on a tap, after a load and by setSelectCode.
     */
    private EnSortModel enSortModel;

    public CountryRegionDialog() {
    }

    /**
     * A null code also reads back as empty in onCreate, because getString with a default returns
     * the default for a null value.
     */
    public static CountryRegionDialog getInstance(String selectCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_UNIT, selectCode);
        CountryRegionDialog countryRegionDialog = new CountryRegionDialog();
        countryRegionDialog.setArguments(bundle);

        return countryRegionDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        if (getArguments() != null) {
            // Falls back to an empty code when the key is absent, so selectCode is never null
            // after onCreate.
            selectCode = getArguments().getString(KEY_UNIT, "");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.account_dialog_country_region;
    }

    @Override
    public void bindView(View view) {
        initView(view);
        registerListener();
        doAction();
    }

    private void initView(View view) {
        back = view.findViewById(R.id.back);
        searchBar = view.findViewById(R.id.search_bar);
        listView = view.findViewById(R.id.country_code_list);
        sidebar = view.findViewById(R.id.country_code_sidebar);
        locale = MultiLanguages.getAppLanguage(getActivity());
        adapter = new CountryRegionAdapter(getContext(), selectCode);
        // selectCode and enSortModel change on every tap, but the listener is called and the
        // dialog closed only when a listener has been set.
        adapter.setOnSelectedListener(model -> {
            selectCode = model.getCode();
            enSortModel = model;
            if (onItemSelectedListener != null && model != null) {
                onItemSelectedListener.onSelected(model);
                dismiss();
            }
        });
        // Chinese and English show the letter sidebar and Russian hides it; for any other language
        // the visibility stays as the layout defines it.
        if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
            sidebar.setVisibility(View.VISIBLE);
        } else if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
            sidebar.setVisibility(View.VISIBLE);
        } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
            sidebar.setVisibility(View.GONE);
        }

        listView.setAdapter(adapter);
    }

    private void registerListener() {
        click(back, unit -> dismiss());
        sidebar.setOnTouchingLetterChangedListener(new com.ellatia.common.ui.widgets.SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (TextUtils.isEmpty(s)) return;
                if (adapter == null) return;
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no entry falls under that letter, so the list keeps its scroll
                // position.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lowercased because filterData lowercases each name too, so typing "Ch" matches
                // "china" and "China" alike.
                filterData(s.toString().toLowerCase());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void doAction() {

        Map<String, Object> params = new HashMap<>();
        // The empty map is passed to ParamsManager with the method name, and the composed map it
        // returns is what the request sends.
        params = ParamsManager.composeParams("mtop.user.countryCode", params);
        // The call runs on the IO scheduler and the result comes back on the main thread, where
        // the adapter and views may be updated.
        HttpClientManager.getInstance()
                .getApiService(ApiService.class)
                .getCountryCodes(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ArrayList<EnSortModel>>() {
                    @Override
                    public void onSuccess(ArrayList<EnSortModel> result) {
                        // Stored before the null check, so a null result leaves sourceDateList
                        // null and filtering stays a no-op.
                        sourceDateList = result;
                        if (sourceDateList == null || adapter == null) {
                            return;
                        }
                        // Every entry is checked without stopping early, so if two entries share
                        // the code the later one becomes enSortModel.
                        for (int i = 0; i < result.size(); i++) {
                            if (StrUtils.equals(selectCode, result.get(i).getCode()))
                                enSortModel = result.get(i);
                        }
                        // The adapter gets the full list, so any text already typed in the search
                        // bar is not applied to the new data.
                        adapter.repleceAll(result);
                    }
                });
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        if (sourceDateList == null) return;
        List<EnSortModel> filterDateList = new ArrayList<>();

        // An empty query hands the adapter the full source list itself rather than a copy.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sourceDateList;
        } else {
            filterDateList.clear();
            for (EnSortModel sortModel : sourceDateList) {
                String name = sortModel.getName().toLowerCase();

                // indexOf already covers startsWith, so any substring match keeps an entry; the
                // query "an" keeps both "andorra" and "japan".
                if (name.indexOf(filterStr) != -1 || name.startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        adapter.repleceAll(filterDateList);
    }


    /**
     * Without a listener a tap records the selection but does not close the dialog.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onSelected(EnSortModel model);
    }

    /**
     * Before the list has loaded, or for an empty code, only selectCode changes. The Bundle and
     * enSortModel are updated only when both are present.
     */
    public void setSelectCode(String selectCode) {
        this.selectCode = selectCode;
        if (sourceDateList == null || TextUtils.isEmpty(selectCode)) {
            return;
        }
        // The arguments are replaced so that onCreate reads the new code if the dialog is created
        // again.
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_UNIT, selectCode);
        setArguments(bundle);
        for (int i = 0; i < sourceDateList.size(); i++) {
            if (StrUtils.equals(selectCode, sourceDateList.get(i).getCode()))
                enSortModel = sourceDateList.get(i);
        }
    }

}
