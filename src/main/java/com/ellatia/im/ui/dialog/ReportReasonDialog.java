/*
 * A bottom-sheet dialog lets the user pick one report reason from a fixed list of five localized
 * strings and returns the pick through a listener. newInstance stores the preselected reason in
 * the arguments. onCreate reads it back and builds the list. bindView creates the adapter with
 * that reason so the matching row starts ticked. Tapping a row moves the tick inside the adapter
 * only; save copies the adapter's choice into the dialog, reports it to OnChangeListener and
 * dismisses, while back dismisses without calling the listener.
 */
package com.ellatia.im.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.common.ui.widgets.BaseBottomDialog;
import com.ellatia.im.R;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 举报
 */
public class ReportReasonDialog extends BaseBottomDialog {
    /**
     * Arguments key under which newInstance stores the preselected reason and onCreate reads it
     * back.
     */
    private static final String KEY_REASON = "reason";

    private ImageView back;
    private TextView save;
    private RecyclerView recyclerView;
    private Activity mActivity;
    private SimpleSelectorAdapter mAdapter;
    /**
     * Reason the dialog starts with; it is replaced by the adapter's choice only when save is
     * tapped.
     */
    private String reason;
    /**
     * Filled once in onCreate; bindView relies on it being complete before it hands the list to
     * the adapter with replaceAll.
     */
    private List<String> reasonList = new ArrayList<>();
    private OnChangeListener onChangeListener;

    public static ReportReasonDialog newInstance(String reason) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_REASON, reason);
        ReportReasonDialog dialog = new ReportReasonDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = getActivity();
        if (getArguments() != null) {
            // A missing or null value falls back to the given default instead of null.
            reason = getArguments().getString(KEY_REASON, "");
        }

        // The order of these calls is the row order on screen, so the last entry added is the row
        // drawn without a divider.
        reasonList.add(getResources().getString(R.string.rc_publish_advertisement));
        reasonList.add(getResources().getString(R.string.rc_harassing_me_by_posting));
        reasonList.add(getResources().getString(R.string.rc_there_is_a_fraudulent_deception));
        reasonList.add(getResources().getString(R.string.rc_existence_of_infringement));
        reasonList.add(getResources().getString(R.string.rc_publish_counterfeit_information));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_report_reason;
    }

    @Override
    public void bindView(@NonNull View v) {
        back = v.findViewById(R.id.back);
        save = v.findViewById(R.id.save);
        recyclerView = v.findViewById(R.id.recycler_view);

        // The adapter keeps its own copy of the selection, seeded with the incoming reason, so row
        // taps never touch the dialog's field.
        mAdapter = new SimpleSelectorAdapter(mActivity, reason);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);

        mAdapter.replaceAll(reasonList);

        // throttleFirst passes the first click and drops further clicks for one second, so a quick
        // double tap cannot dismiss twice.
        RxView.clicks(back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        dismiss();
                    }
                });

        RxView.clicks(save)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (mAdapter != null) {
                        reason = mAdapter.getReason();
                    }

                    // The listener is optional; without one, save only closes the dialog. The
                    // reason is passed even if the user never changed the selection.
                    if (onChangeListener != null) {
                        onChangeListener.onChange(reason);
                    }
                    dismiss();
                });
    }

    /**
     * Returns this so the call can be chained after newInstance; it must be set before save is
     * tapped for the result to be delivered.
     */
    public ReportReasonDialog setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
        return this;
    }

    public interface OnChangeListener {
        void onChange(String reason);
    }

    private static class SimpleSelectorAdapter extends QuickRecyclerAdapter<String> {
        private String currentReason;

        public SimpleSelectorAdapter(Context mContext, String currentReason) {
            super(mContext, new int[]{R.layout.rc_adapter_simple_seletor});
            this.currentReason = currentReason;
        }

        @Override
        protected void convert(BaseViewHolder holder, String bean, int position) {
            holder.setText(R.id.item_name, bean);
            // Only the last row hides its divider: with five reasons, position 4 equals size - 1.
            if (position == mData.size() - 1) {
                holder.setVisible(R.id.item_line, false);
            } else {
                holder.setVisible(R.id.item_line, true);
            }
            // Rows whose label equals the current selection show the tick and all others hide it,
            // which also resets views recycled from a ticked row.
            if (StrUtils.equals(bean, currentReason)) {
                holder.setVisible(R.id.item_selector, true);
            } else {
                holder.setVisible(R.id.item_selector, false);
            }
            RxView.clicks(holder.itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Throwable {
                            // Storing the tapped label and rebinding every row moves the tick: the
                            // previously ticked row now fails the match and the tapped row passes
                            // it.
                            currentReason = bean;
                            notifyDataSetChanged();
                        }
                    });
        }

        /**
         * Read by the dialog's save handler to get the user's final choice.
         */
        public String getReason() {
            return currentReason;
        }

        public void setReason(String currentReason) {
            this.currentReason = currentReason;
            notifyDataSetChanged();
        }
    }
}
