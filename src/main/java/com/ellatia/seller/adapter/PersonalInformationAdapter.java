/*
 * Shows key and value text pairs, one row per PersonalInformation entry, in the order of the list
 * passed to the constructor.
 */
package com.ellatia.seller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.seller.R;

import java.util.List;

public class PersonalInformationAdapter extends RecyclerView.Adapter<PersonalInformationAdapter.InquiryDetailsViewHolder> {

    /**
     * Held by reference, not copied, so later changes to the caller's list appear after the next
     * notify call.
     */
    private List<PersonalInformation> data;
    private Context mContext;

    public PersonalInformationAdapter(List<PersonalInformation> data, Context context) {
        this.data = data;
        mContext = context;
    }

    @Override
    public InquiryDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seller_item_personal_information, parent, false);
        return new InquiryDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InquiryDetailsViewHolder holder, int position) {
        PersonalInformation information = data.get(position);
        holder.tvKey.setText(information.key);
        // A null or empty value is shown as blank text, so a recycled row never keeps the previous
        // row's value.
        if (information.value == null || information.value.equals("")) {
            holder.tvValue.setText("");
        } else {
            holder.tvValue.setText(information.value);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the key and value views once per holder, so binding only has to set text.
     */
    static class InquiryDetailsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvKey;
        private TextView tvValue;

        InquiryDetailsViewHolder(View itemView) {
            super(itemView);
            tvKey = itemView.findViewById(R.id.tv_key);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }

    /**
     * Immutable key and value pair; the adapter reads its fields directly.
     */
    public static final class PersonalInformation {
        private String key;
        private String value;

        public PersonalInformation(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
