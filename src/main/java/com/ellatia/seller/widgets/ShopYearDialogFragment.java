/*
 * A bottom dialog with a number picker for the shop's years in business. It offers eleven entries,
 * "1" through "10" and then "10+". The picker preselects the entry whose text equals the string
 * passed to newInstance. Cancel always closes the dialog, and complete closes it once the entry
 * list has been built in onViewCreated.
 */
package com.ellatia.seller.widgets;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ellatia.common.ui.widgets.BaseBottomDialog;
import com.ellatia.common.ui.widgets.NumberPickerView;
import com.ellatia.seller.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择经营年份
 * Use the {@link ShopYearDialogFragment #newInstance} factory method to
 * create an instance of this fragment.
 */
public class ShopYearDialogFragment extends BaseBottomDialog  {


    private static final String KEY_CURRENT = "CURRENT";

    private TextView mTvCancel;

    private TextView mTvComplete;
    private NumberPickerView mNpYear;

    /**
     * Set in onCreate from the CURRENT argument; it stays null when no arguments were given.
     */
    private String mCurrent;
    /**
     * Assigned by getShopYear; the complete button checks it to know the picker was filled.
     */
    private List<String> mStringList;


    public static ShopYearDialogFragment newInstance(String current) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CURRENT, current);
        ShopYearDialogFragment fragment = new ShopYearDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCurrent = getArguments().getString(KEY_CURRENT);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.seller_fragment_year_picker;
    }

    @Override
    public void bindView(View v) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvComplete = view.findViewById(R.id.tv_complete);
        mNpYear = view.findViewById(R.id.wv_year);


        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list is non-null only after getShopYear has run at the end of onViewCreated.
                if (mStringList != null) {
                    dismiss();
                }
            }
        });
        getShopYear();
    }



    private void getShopYear() {
        List<String> yearList = new ArrayList<>(11);
        // The loop adds "1" to "10" (ten entries), and "10+" then makes eleven, matching the
        // initial capacity and the array size below.
        for (int i = 1; i < 11; i++) {
            yearList.add(String.valueOf(i));
        }
        yearList.add("10+");
        mStringList = yearList;
        String[] displayValues = yearList.toArray(new String[11]);
        mNpYear.refreshByNewDisplayedValues(displayValues);
        //设置默认值
        if (!TextUtils.isEmpty(mCurrent)) {
            // The match is on the exact string, so "3" gives index 2 and "10+" gives index 10. Any
            // other text, such as "11", returns -1 and leaves the picker at its default.
            int i = yearList.indexOf(mCurrent);
            if (i > -1) {
                mNpYear.setValue(i);
            }
        }
    }


}
