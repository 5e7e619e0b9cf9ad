/*
 * Lets the user type or pick a search word and passes it to the search-result screen, closing this
 * one afterwards. A search starts from the keyboard's search action, the search button or a tap on
 * a history entry, and each path opens the result route with the word under
 * SearchResultActivity.KEY_KEYWORD before calling finish(). History comes from SearchViewModel's
 * historyList LiveData, which is requested in onResume only for a logged-in account. The observer
 * shows the content area and feeds the adapter for a non-empty list and hides the area otherwise.
 * An optional word passed as an extra is placed in the input.
 */
package com.ellatia.buyer.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lzh.nonview.router.Router;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.databinding.BuyerActivitySearchBinding;
import com.ellatia.buyer.ui.adapter.SearchHistoryAdapter;
import com.ellatia.buyer.view_model.SearchViewModel;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.ui.widgets.text.LengthFilter;

import java.util.List;

public class SearchActivity extends BaseActivity<BuyerActivitySearchBinding> {

    /**
     * Extra key written by the second startActivity overload and read in getExtras.
     */
    private static final String KEY_SEARCH_WORD = "searchWord";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with searchWord prefilled; doAction writes it into the input only when it
     * is non-empty.
     */
    public static void startActivity(Context context, String searchWord) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(KEY_SEARCH_WORD, searchWord);
        context.startActivity(intent);

    }

    private SearchViewModel mViewModel;

    private SearchHistoryAdapter mAdapter;
    private String searchWord;

    @Override
    protected void getExtras(Bundle bundle) {
        // When the key is missing, searchWord falls back to "" rather than null.
        searchWord = bundle.getString(KEY_SEARCH_WORD, "");
    }

    @Override
    protected BuyerActivitySearchBinding initActivityBinding() {
        return BuyerActivitySearchBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        mViewModel = getActivityScopeViewModel(SearchViewModel.class);
        // Limits the input length with a LengthFilter of 150.
        mBinding.searchInput.setFilters(new InputFilter[]{new LengthFilter(150)});
        // Gives the keyboard a search key, which the editor-action listener in addListeners
        // handles.
        mBinding.searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // A tapped history word is forwarded as is, with no trim or empty check, and this screen
        // then closes.
        mAdapter = new SearchHistoryAdapter((word, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString(SearchResultActivity.KEY_KEYWORD, word);
            Router.create("adnur://BuyerSearchResult").addExtras(bundle).open(mActivity);
            finish();
        });
        observeViewModel();
        addListeners();
    }

    private void observeViewModel() {
        mViewModel.historyList.observe(mActivity, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                // A null or empty list hides the history area, including after clearing the
                // history.
                if (list != null && list.size() > 0) {
                    mBinding.content.setVisibility(View.VISIBLE);
                    mAdapter.setNewData(list);
                    // The adapter is set again on every non-empty update, after setNewData has
                    // loaded the new list.
                    mBinding.flowList.setAdapter(mAdapter);
                } else {
                    mBinding.content.setVisibility(View.GONE);
                }
            }
        });
    }

    private void addListeners() {
        click(mBinding.back, unit -> finish());
        click(mBinding.clearSearch, unit -> mViewModel.requestClearSearchHistory());
        mBinding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Every branch returns false, so the editor action is never reported as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = mBinding.searchInput.getText().toString().trim();
                    // Input of only spaces, such as "   ", trims to "" and starts no search.
                    if (StrUtils.isEmpty(search)) {
                        return false;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString(SearchResultActivity.KEY_KEYWORD, search);
                    Router.create("adnur://BuyerSearchResult").addExtras(bundle).open(mActivity);
                    finish();

                }
                return false;
            }
        });
        // Same checks and navigation as the keyboard search action.
        click(mBinding.search, unit -> {
            String search = mBinding.searchInput.getText().toString().trim();
            if (StrUtils.isEmpty(search)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(SearchResultActivity.KEY_KEYWORD, search);
            Router.create("adnur://BuyerSearchResult").addExtras(bundle).open(mActivity);
            finish();
        });
    }

    @Override
    protected void doAction() {
        if (StrUtils.isNotEmpty(searchWord)) {
            mBinding.searchInput.setText(searchWord);
        }
        // Focus is requested so the input is active when the screen opens.
        mBinding.searchInput.setFocusableInTouchMode(true);
        mBinding.searchInput.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded on every resume while logged in. The area is shown first, and the
        // observer hides it again if the loaded list is empty. Logged-out users never see it.
        if (AccountManager.getInstance().isLogin()) {
            mBinding.content.setVisibility(View.VISIBLE);
            mViewModel.requestSearchHistory();
        } else {
            mBinding.content.setVisibility(View.GONE);
        }
    }
}
