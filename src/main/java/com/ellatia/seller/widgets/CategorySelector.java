/*
 * Picks a category over three levels through a CategoryProvider. setCategoryProvider loads level
 * 0, and a list pick stores the item for the current level and loads the next. The last pick, or
 * an empty deeper level, reports all three slots to the listener, with null for levels never
 * reached. Tabs show the chosen items and let the user go back to an earlier level. mLevel,
 * mSelected and the list contents are shared by these steps and change only inside select and
 * load.
 */
package com.ellatia.seller.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellatia.common.model.GetSysLabelResponse;
import com.ellatia.common.model.OnCategorySelectedListener;
import com.ellatia.seller.R;
import com.ellatia.seller.uitls.CategoryProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-level category picker: a tab for each level above one list. Picking an item opens the
 * next level; a level that comes back empty, or the third, ends the choice.
 */
public class CategorySelector {

    private final View mView;
    private final ListView mListView;
    private final ProgressBar mProgressBar;
    private final TextView[] mTabs = new TextView[3];
    /**
     * Slot i holds the pick at level i. load clears every slot deeper than the level it opens.
     */
    private final GetSysLabelResponse[] mSelected = new GetSysLabelResponse[3];
    private final List<GetSysLabelResponse> mItems = new ArrayList<>();
    private final ArrayAdapter<String> mAdapter;
    private CategoryProvider mCategoryProvider;
    private OnCategorySelectedListener mListener;
    /**
     * Index of the level whose items the list currently shows.
     */
    private int mLevel;

    public CategorySelector(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.seller_category_selector, null);
        mListView = mView.findViewById(R.id.listView);
        mProgressBar = mView.findViewById(R.id.progressBar);
        mTabs[0] = mView.findViewById(R.id.tv_category_1);
        mTabs[1] = mView.findViewById(R.id.tv_category_2);
        mTabs[2] = mView.findViewById(R.id.tv_category_3);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> select(mItems.get(position)));
        for (int i = 0; i < mTabs.length; i++) {
            final int level = i;
            mTabs[i].setOnClickListener(v -> {
                // Only earlier levels can be reopened. For example, from level 2 a tap on tab 0
                // reloads level 0 and clears slots 1 and 2.
                if (level < mLevel) {
                    load(level);
                }
            });
        }
    }

    public View getView() {
        return mView;
    }

    public void setCategoryProvider(CategoryProvider categoryProvider) {
        mCategoryProvider = categoryProvider;
        load(0);
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        mListener = listener;
    }

    private void select(GetSysLabelResponse item) {
        // Taps while a level is loading are ignored, so an item from the old list cannot be
        // stored.
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        mSelected[mLevel] = item;
        mTabs[mLevel].setText(item.getN());
        if (mLevel == 2) {
            finish();
        } else {
            load(mLevel + 1);
        }
    }

    private void load(int level) {
        mLevel = level;
        for (int i = level; i < mSelected.length; i++) {
            if (i > level) {
                mSelected[i] = null;
                mTabs[i].setText("");
            }
        }
        mProgressBar.setVisibility(View.VISIBLE);
        CategoryProvider.CategoryReceiver<GetSysLabelResponse> receiver = list -> {
            mProgressBar.setVisibility(View.GONE);
            // An empty deeper level ends the choice: a level 0 pick with no children reports
            // (pick, null, null). An empty level 0 only shows an empty list.
            if ((list == null || list.isEmpty()) && level > 0) {
                finish();
                return;
            }
            mItems.clear();
            mAdapter.clear();
            if (list != null) {
                mItems.addAll(list);
                for (GetSysLabelResponse category : list) {
                    mAdapter.add(category.getN());
                }
            }
        };
        if (level == 0) {
            mCategoryProvider.provideCategory1(receiver);
        } else if (level == 1) {
            // Levels 1 and 2 need the slot above them filled, which select and the tab rule
            // ensure.
            mCategoryProvider.provideCategory2(mSelected[0].getV(), receiver);
        } else {
            mCategoryProvider.provideCategory3(mSelected[1].getV(), receiver);
        }
    }

    private void finish() {
        if (mListener != null) {
            mListener.onCategorySelected(mSelected[0], mSelected[1], mSelected[2]);
        }
    }
}
