/*
 * Bottom dialog that loads the country code list from the server, shows it in a ListView with a
 * letter side bar and a search box, and reports the picked entry. The preselected code comes in
 * through the fragment arguments, is read in onCreate, and is passed to the adapter when the views
 * are built. bindView builds the views, wires the listeners, and then starts the request. The
 * response is kept in sourceDateList, which both the search filter and setSelectCode read. A tap
 * stores the code and entry, and forwards and dismisses only when a listener has been registered.
 */
package com.ellatia.seller.widgets;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.language.MultiLanguages;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.EnSortModel;
import com.ellatia.common.ui.widgets.BaseBottomDialog;
import com.ellatia.common.ui.widgets.ClearEditText;
import com.ellatia.common.ui.widgets.SideBar;
import com.ellatia.seller.R;
import com.ellatia.seller.adapter.CountryRegionAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CountryRegionDialog extends BaseBottomDialog {
    Activity mActivity;


    /**
     * Bundle key under which getInstance and setSelectCode store the preselected code and onCreate
     * reads it back.
     */
    private static final String KEY_UNIT = "unit";
    /**
     * Code of the chosen entry. It is replaced from the arguments in onCreate, by a tap in the
     * list, or by setSelectCode.
     */
    private String selectUnit = "";

    public CountryRegionDialog() {
    }

    /**
     * The way to build the dialog; the public constructor is for the system's recreation. The
     * preselected code travels in the arguments so it survives fragment recreation.
     */
    public static CountryRegionDialog getInstance(String unit) {
        Bundle bundle = new Bundle();
        // onCreate reads this back with getString, which returns its "" default for a null unit as
        // well as for a missing key.
        bundle.putSerializable(KEY_UNIT, unit);

        CountryRegionDialog dialog = new CountryRegionDialog();
        dialog.setArguments(bundle);

        return dialog;
    }


    /**
     * Unfiltered server list. It stays null until the request succeeds, so filterData and
     * setSelectCode do nothing before then.
     */
    private ArrayList<EnSortModel> sourceDateList;

    private AppCompatImageView back;
    private ClearEditText searchBar;

    private ListView listView;
    private CountryRegionAdapter adapter;
    private SideBar sidebar;
    private Locale locale;
    /**
     * Entry whose code matches selectUnit. It is set by the response scan, by a tap, and by
     * setSelectCode.
     */
    private EnSortModel enSortModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = getActivity();
        if (getArguments() != null) {
            selectUnit = getArguments().getString(KEY_UNIT, "");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.seller_dialog_country_region;
    }

    @Override
    public void bindView(View v) {
        initView(v);
        registerListener();
        doAction();
    }

    private void initView(View v) {
        back = v.findViewById(R.id.back);
        searchBar = v.findViewById(R.id.search_bar);
        listView = v.findViewById(R.id.country_code_list);
        sidebar = v.findViewById(R.id.country_code_sidebar);

        // The app language decides below whether the letter side bar is shown.
        locale = MultiLanguages.getAppLanguage(getActivity());

        // The adapter gets selectUnit at construction to mark the preselected row, so a later
        // change to selectUnit does not reach it through this argument.
        adapter = new CountryRegionAdapter(getContext(), selectUnit);
        adapter.setOnSelectedListener(item -> {
            //默认选中的单位
            this.selectUnit = item.getCode();
            this.enSortModel =item;
            // Without a listener the tap is still stored in selectUnit and enSortModel, but the
            // dialog stays open.
            if (onItemSelectedListener != null && item != null) {
                onItemSelectedListener.onSelected(item);
                dismiss();
            }
        });

        // Chinese and English show the side bar and Russian hides it. Any other language keeps the
        // visibility set in the layout.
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
        click(back, s -> {
            dismiss();
        });
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if (adapter != null) {
                    // The first letter is used as the section key. A result of -1 means no row
                    // belongs to that letter, so the list keeps its current scroll position.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                }
            }
        });

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The query is lowercased here and filterData lowercases each name, so matching
            // ignores case under the default locale.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //根据输入框输入值的改变来过滤搜索
                filterData(s.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void doAction(){
        //得到参数
        Map<String, Object> bizRequest = new HashMap<>();
        // The request carries the method name "mtop.user.countryCode" with an empty business map.
        Map<String, Object> param = ParamsManager.composeParams("mtop.user.countryCode", bizRequest);
        //请求
        HttpClientManager.getInstance().getApiService(ApiService.class).getCountryCodes(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ArrayList<EnSortModel>>() {
                    @Override
                    public void onSuccess(ArrayList<EnSortModel> enSortModels) {
                        // The list is stored before the null check, so a null response also clears
                        // any earlier list and disables filtering.
                        sourceDateList = enSortModels;
                        if (sourceDateList == null || adapter == null) {
                            return;
                        }
                        // Finds the entry for the preselected code. If several entries share a
                        // code, the last one wins.
                        for (int i = 0; i < enSortModels.size(); i++) {
                            if(StrUtils.equals(selectUnit,enSortModels.get(i).getCode())){
                                enSortModel = enSortModels.get(i);
                            }
                        }
                        // The full list is shown even when text was typed before the response
                        // arrived; filtering applies again on the next text change.
                        adapter.repleceAll(enSortModels);
                    }
                });
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr filterStr
     */
    private void filterData(String filterStr) {
        // Typing before the list has loaded has no effect.
        if (sourceDateList == null) {
            return;
        }
        List<EnSortModel> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty query shows the source list object itself rather than a copy.
            filterDateList = sourceDateList;
        } else {
            filterDateList.clear();
            for (EnSortModel sortModel : sourceDateList) {
                String name = sortModel.getName();
                name = name.toLowerCase();
                // Case-insensitive substring match. For example, the query "an" keeps "Japan"
                // because "japan" contains "an".
                if (name.indexOf(filterStr) != -1 || name.startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }

        adapter.repleceAll(filterDateList);
    }

    /**
     * 回调接口
     */
    public interface OnItemSelectedListener {
        /**
         * Receives the tapped entry; the dialog dismisses itself right after this call.
         */
        void onSelected(EnSortModel enSortModel);
    }

    private OnItemSelectedListener onItemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Always updates selectUnit. The arguments and enSortModel change only when the list has
     * loaded and the code is non-empty, so a recreated dialog then reads the new code. The adapter
     * is not told about the change.
     */
    public void setSelectCode(String selectCode){
        this.selectUnit = selectCode;
        if(sourceDateList != null && !TextUtils.isEmpty(selectCode)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_UNIT, selectCode);
            setArguments(bundle);
            for (int i = 0; i < sourceDateList.size(); i++) {
                // Same scan as in the response handler: the last entry with a matching code wins.
                if (StrUtils.equals(selectUnit, sourceDateList.get(i).getCode())) {
                    enSortModel = sourceDateList.get(i);
                }
            }
        }
    }

}
