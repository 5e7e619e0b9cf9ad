/*
 * Shows a cache-clearing message in a title-less dialog that touches outside cannot dismiss. The
 * text may be given before or after the view exists: setMessage always stores it, and
 * onViewCreated applies the stored value.
 */
package com.ellatia.common.ui.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ellatia.common.R;

public class CleanCacheDialog extends DialogFragment {

    private TextView mTvMessage;

    private String mMessage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CleanCacheDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Touches outside the window do not cancel the dialog, so it closes only through code or
        // the back key.
        getDialog().setCanceledOnTouchOutside(false);

        View view = inflater.inflate(R.layout.common_dialog_clean_cache, container);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mTvMessage = view.findViewById(R.id.tv_clean_cache_message);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvMessage.setText(mMessage);
    }

    /**
     * Uses a fixed tag, so the FragmentManager can find the dialog again by "cleanCache".
     */
    public void show(FragmentManager fm) {
        show(fm, "cleanCache");
    }

    public void setMessage(String message) {
        mMessage = message;
        // mTvMessage is null until onCreateView has run. In that case only the stored text is
        // kept, and onViewCreated shows it.
        if (mTvMessage != null) {
            mTvMessage.setText(message);
        }
    }
}
