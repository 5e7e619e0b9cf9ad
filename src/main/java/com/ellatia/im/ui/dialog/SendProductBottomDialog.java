/*
 * A bottom-sheet dialog shows three tabs of product lists for the chat partner whose account id is
 * passed to newInstance. onCreate reads that id from the arguments. bindView finds the views, then
 * initTabLayout fills the tab titles and attaches a ViewPager2. The pager's adapter creates one
 * ProductMessageDialogFragment per tab, each given a list type and the id, and the close icon
 * dismisses the dialog.
 */
package com.ellatia.im.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.common.ui.widgets.BaseBottomDialog;
import com.ellatia.im.R;
import com.ellatia.im.ui.fragment.ProductMessageDialogFragment;

import java.util.ArrayList;

import kotlin.Unit;

public class SendProductBottomDialog extends BaseBottomDialog {
    /**
     * Arguments key holding the partner account id that is forwarded to every page.
     */
    public static final String KEY_ACC_ID = "ACC_ID";

    private ImageView nimDialogClose;
    private TabLayout mTabLayout;
    private ViewPager2 mViewPager2;
    private Activity mActivity;

    // viewpager数据
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles indexed by page position; the length of three matches getItemCount, so the
     * mediator never reads past the end.
     */
    private String[] mTitles = new String[3];
    private int currentPage = 0;
    private String mAccId;

    public static SendProductBottomDialog newInstance(String accid) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ACC_ID, accid);
        SendProductBottomDialog dialog = new SendProductBottomDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = getActivity();
        if (getArguments() != null) {
            // If the dialog was created without arguments, the id stays null and is handed to the
            // pages as null.
            mAccId = getArguments().getString(KEY_ACC_ID, "");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_take_product_nim_bottom;
    }

    @Override
    public void bindView(@NonNull View v) {
        nimDialogClose = v.findViewById(R.id.nim_dialog_close);
        mTabLayout = v.findViewById(R.id.nim_dialog_tab_layout);
        mViewPager2 = v.findViewById(R.id.nim_dialog_view_pager);

        initTabLayout();
        addListeners();
    }

    private void initTabLayout() {
        // Titles must be filled before the mediator is attached, because attach configures every
        // existing tab from this array right away.
        mTitles[0] = getString(R.string.rc_browsing_history);
        mTitles[1] = getString(R.string.rc_my_favorites);
        mTitles[2] = getString(R.string.rc_all_products);

        // The adapter is tied to this dialog, so the page fragments are kept in its child
        // fragment manager.
        mViewPager2.setAdapter(new MyPagerAdapter(this, mAccId));

        // The mediator keeps the tab count and the selected tab in step with the pager and asks
        // for one title per position, from 0 to 2.
        new TabLayoutMediator(mTabLayout, mViewPager2,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText(mTitles[position]);
                    }
                }
        ).attach();
    }

    private void addListeners() {
        RxView.clicks(nimDialogClose).subscribe(unit -> {
            dismiss();
        });
    }

    private static class MyPagerAdapter extends FragmentStateAdapter {
        /**
         * Account id passed unchanged to each page fragment the adapter creates.
         */
        private String accId;

        public MyPagerAdapter(@NonNull FragmentActivity fragmentActivity, String accid) {
            super(fragmentActivity);
            accId = accid;
        }

        public MyPagerAdapter(@NonNull Fragment fragment, String accid) {
            super(fragment);
            accId = accid;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // 浏览记录 / 我的收藏 / 全部产品
            if (position == 0) {
                // Positions 0, 1 and 2 map to browsing history, favorites and all products, in the
                // same order as the titles in mTitles.
                return ProductMessageDialogFragment.newInstance(ProductMessageDialogFragment.TYPE_FOOT_MARK, accId);
            } else if (position == 1) {
                return ProductMessageDialogFragment.newInstance(ProductMessageDialogFragment.TYPE_FAVORITES, accId);
            } else if (position == 2) {
                return ProductMessageDialogFragment.newInstance(ProductMessageDialogFragment.TYPE_MORE, accId);
            }
            // Any other position is passed as the list type itself; with three items the pager
            // only ever requests positions 0 to 2.
            return ProductMessageDialogFragment.newInstance(position, accId);
        }

        @Override
        public int getItemCount() {
            // Fixed page count, tied to the three titles and the three type branches above.
            return 3;
        }
    }
}
