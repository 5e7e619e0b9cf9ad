/*
 * A full-width popup that builds a SearchRequest from three filter panels: category, minimum order
 * quantity and price range. Tapping a tab on the left first calls saveRequest, which copies the
 * visible panel's input into the request, then inflates the chosen panel into rightContainer and
 * refills it from the request, so values survive tab switches. The panel view fields stay null
 * until their panel has been built, and saveRequest skips the null ones. "Show result" saves once
 * more, hands the shared request to the OnResultListener and dismisses; "reset" empties the
 * filters, inputs and marker icons.
 */
package com.ellatia.buyer.ui.popup;

import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerPopupFilterContainerBinding;
import com.ellatia.buyer.ui.adapter.FilterCategoryAdapter;
import com.ellatia.common.entity.request.SearchRequest;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.ui.widgets.FlowListView;

import java.util.ArrayList;
import java.util.Locale;

public class SearchFilterPopupWindow extends PopupWindow {

    private AppCompatActivity mActivity;
    private BuyerPopupFilterContainerBinding mBinding;
    /**
     * Holds the latest sticky "show_filter" bus value and decides whether the category panel shows
     * a list or an empty-state image.
     */
    private boolean hasCate;
    /**
     * keyword and catId are passed only to FilterCategoryAdapter; they do not change the request's
     * own keyword or category.
     */
    private String keyword;
    private String catId;
    /**
     * The single request instance that collects every filter; getRequest and the result listener
     * both receive this same object.
     */
    private SearchRequest request = new SearchRequest("");
    private FilterCategoryAdapter mAdapter;

    /**
     * These point at the views of the most recently inflated panel and are replaced each time that
     * panel is rebuilt.
     */
    private EditText etQuantity;
    private EditText etMinPrice;
    private EditText etMaxPrice;
    private TextView tvMinPriceUnit;
    private TextView tvMaxPriceUnit;

    private OnResultListener onResultListener;

    public SearchFilterPopupWindow(AppCompatActivity activity, String keyword, String catId) {
        this(activity, null, keyword, catId);
    }

    public SearchFilterPopupWindow(AppCompatActivity activity, @Nullable AttributeSet attrs, String keyword, String catId) {
        super(activity, attrs);
        this.mActivity = activity;
        // This must run before addCategoryView, which reads keyword and catId when it creates the
        // adapter.
        setCateRequest(keyword, catId);
        request.setSearchKeyword(keyword);
        // A non-empty catId, such as "12", gives keyword type 1 with that category set; otherwise
        // the type is 0 and no category is set.
        if (StrUtils.isNotEmpty(catId)) {
            request.setKeywordType(1);
            request.setCatId(catId);
        } else {
            request.setKeywordType(0);
        }
        mBinding = BuyerPopupFilterContainerBinding.bind(LayoutInflater.from(activity).inflate(R.layout.buyer_popup_filter_container, null));
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the EditTexts take keyboard input, and outside touch with a background
        // drawable lets taps outside close the popup; the drawable is fully transparent, so it
        // adds nothing visible.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        addListeners();
        // The category panel is the one shown when the popup opens.
        addCategoryView();
    }

    private void addListeners() {
        // Tapping the backdrop closes the popup without saving or reporting anything.
        mBinding.viewTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Sticky observation delivers the last posted value even if it was posted before this
        // popup existed. Only the flag changes, so a category panel that is already showing is not
        // rebuilt until its tab is tapped again.
        LiveDataBus.get().with("show_filter", Boolean.class).observeSticky(mActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                hasCate = show;
            }
        });
        // Saving before the swap keeps the outgoing panel's input, because removeAllViews discards
        // that panel.
        mBinding.rlCategory.setOnClickListener(v -> {
            saveRequest();
            addCategoryView();
        });
        mBinding.rlMinOrder.setOnClickListener(v -> {
            saveRequest();
            addMinOrderView();
        });
        mBinding.rlPrice.setOnClickListener(v -> {
            saveRequest();
            addPriceRangeView();
        });
        mBinding.reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearRequest();
            }
        });
        // Saving here captures the input of the panel that is open when the user confirms.
        mBinding.showResult.setOnClickListener(v -> {
            saveRequest();
            if (onResultListener != null) {
                onResultListener.onResult(request);
            }
            dismiss();
        });
    }

    /**
     * Clears the category, minimum order and price filters in the request and on screen, and hides
     * the three marker icons; the keyword, keyword type and base catId are left as they are.
     */
    private void clearRequest() {
        if (mAdapter != null) {
            mAdapter.setSelectedCates(new ArrayList<>());
        }
        if (etQuantity != null) {
            etQuantity.setText("");
        }
        if (etMinPrice != null) {
            etMinPrice.setText("");
        }
        if (etMinPrice != null) {
            etMaxPrice.setText("");
        }
        request.setCatIdFilter("");
        request.setMinOrder("");
        request.setMinPrice("");
        request.setMaxPrice("");
        mBinding.ivCategory.setVisibility(View.INVISIBLE);
        mBinding.ivMinOrder.setVisibility(View.INVISIBLE);
        mBinding.ivPrice.setVisibility(View.INVISIBLE);
    }

    /**
     * Reads every panel that has been built, including detached ones, whose views still hold the
     * last typed text. Inputs are trimmed, and each marker icon is shown only when its filter is
     * non-empty.
     */
    public void saveRequest() {
        if (mAdapter != null) {
            // Selected ids are joined with commas, so ["3","7"] gives "3,7" and an empty selection
            // gives "".
            String catIds = String.join(",", mAdapter.getSelectedCates());
            request.setCatIdFilter(catIds);
        }
        if (etQuantity != null) {
            String minOrder = etQuantity.getText().toString().trim();
            request.setMinOrder(minOrder);
        }
        if (etMinPrice != null) {
            String minPrice = etMinPrice.getText().toString().trim();
            request.setMinPrice(minPrice);
        }
        if (etMaxPrice != null) {
            String maxPrice = etMaxPrice.getText().toString().trim();
            request.setMaxPrice(maxPrice);
        }
        if (StrUtils.isNotEmpty(request.getCatIdFilter())) {
            mBinding.ivCategory.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivCategory.setVisibility(View.INVISIBLE);
        }
        if (StrUtils.isNotEmpty(request.getMinOrder())) {
            mBinding.ivMinOrder.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivMinOrder.setVisibility(View.INVISIBLE);
        }
        // One bound is enough, so a minimum of "10" with no maximum still shows the price marker.
        if (StrUtils.isNotEmpty(request.getMaxPrice()) || StrUtils.isNotEmpty(request.getMinPrice())) {
            mBinding.ivPrice.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivPrice.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the live request, so any later saveRequest or clearRequest changes what the caller
     * holds.
     */
    public SearchRequest getRequest() {
        return this.request;
    }


    /**
     * Marks the category tab selected and the others unselected, then replaces the right panel.
     */
    private void addCategoryView() {
        mBinding.category.setSelected(true);
        mBinding.minOrder.setSelected(false);
        mBinding.price.setSelected(false);
        mBinding.rlCategory.setSelected(true);
        mBinding.rlMinOrder.setSelected(false);
        mBinding.rlPrice.setSelected(false);
        mBinding.rightContainer.removeAllViews();
        if (hasCate) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.buyer_view_category_list_view, null);
            FlowListView mFlowListView = view.findViewById(R.id.flow_list_view);
            // A new adapter is created on each visit and given the saved comma-joined ids, so a
            // revisited list starts from the earlier selection.
            if (request != null && StrUtils.isNotEmpty(request.getCatIdFilter())) {
                mAdapter = new FilterCategoryAdapter(mActivity, request.getCatIdFilter(), keyword, catId);
            } else {
                mAdapter = new FilterCategoryAdapter(mActivity, "", keyword, catId);
            }
            mFlowListView.setAdapter(mAdapter);
            mBinding.rightContainer.addView(view);
        } else {
            // Without categories, a centred empty-state image fills the panel instead of the list.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            ImageView imageView = new ImageView(mActivity);
            imageView.setImageResource(com.ellatia.core.R.drawable.default_empty);
            mBinding.rightContainer.addView(imageView, layoutParams);
        }
    }

    /**
     * Rebuilds the quantity panel and restores any minimum order saved earlier.
     */
    private void addMinOrderView() {
        mBinding.category.setSelected(false);
        mBinding.minOrder.setSelected(true);
        mBinding.price.setSelected(false);
        mBinding.rlCategory.setSelected(false);
        mBinding.rlMinOrder.setSelected(true);
        mBinding.rlPrice.setSelected(false);
        mBinding.rightContainer.removeAllViews();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.buyer_view_min_order, null);
        etQuantity = view.findViewById(R.id.quantity);
        if (request != null && StrUtils.isNotEmpty(request.getMinOrder())) {
            etQuantity.setText(request.getMinOrder());
        }
        mBinding.rightContainer.addView(view);
    }

    /**
     * Rebuilds the price panel, sets both unit labels and restores any saved bounds.
     */
    private void addPriceRangeView() {
        mBinding.category.setSelected(false);
        mBinding.minOrder.setSelected(false);
        mBinding.price.setSelected(true);
        mBinding.rlCategory.setSelected(false);
        mBinding.rlMinOrder.setSelected(false);
        mBinding.rlPrice.setSelected(true);
        mBinding.rightContainer.removeAllViews();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.buyer_view_price_range, null);
        etMinPrice = view.findViewById(R.id.min_price);
        tvMinPriceUnit = view.findViewById(R.id.min_price_unit);
        etMaxPrice = view.findViewById(R.id.max_price);
        tvMaxPriceUnit = view.findViewById(R.id.max_price_unit);

        // The unit label follows the account currency rather than the app language: English
        // resources by default, Chinese resources for "CNY" and Russian resources for "RUB".
        String unit = LanguagesManager.getLanguageResources(mActivity, Locale.ENGLISH).getString(R.string.buyer_us_cn_ru);
        if (StrUtils.equals("CNY", AccountManager.getInstance().getCurrency())) {
            unit = LanguagesManager.getLanguageResources(mActivity, Locale.CHINA).getString(R.string.buyer_us_cn_ru);
        } else if (StrUtils.equals("RUB", AccountManager.getInstance().getCurrency())) {
            unit = LanguagesManager.getLanguageResources(mActivity, new Locale("ru")).getString(R.string.buyer_us_cn_ru);
        }
        tvMinPriceUnit.setText(unit);
        tvMaxPriceUnit.setText(unit);

        if (request != null && StrUtils.isNotEmpty(request.getMinPrice())) {
            etMinPrice.setText(request.getMinPrice());
        }
        if (request != null && StrUtils.isNotEmpty(request.getMaxPrice())) {
            etMaxPrice.setText(request.getMaxPrice());
        }

        mBinding.rightContainer.addView(view);
    }

    /**
     * Takes effect the next time the category adapter is built; the request itself is not updated.
     */
    public void setCateRequest(String keyword, String catId) {
        this.keyword = keyword;
        this.catId = catId;
    }

    public void setOnResultListener(OnResultListener l) {
        this.onResultListener = l;
    }

    /**
     * Called with the shared request when the user confirms the filters.
     */
    public interface OnResultListener {
        void onResult(SearchRequest result);
    }
}
