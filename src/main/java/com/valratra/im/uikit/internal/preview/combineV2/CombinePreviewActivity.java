/*
 * Opens a full-screen preview of a combined message. newIntent stores the Message in the extras
 * under "message". onCreate reads it back into mCurrentMessage and passes the same extras bundle
 * to the fragment made by createFragment, which then fills the container. Subclasses can override
 * createFragment to show a different fragment.
 */
package com.valratra.im.uikit.internal.preview.combineV2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.internal.preview.BaseRecallActivity;

import io.rong.imlib.model.Message;

public class CombinePreviewActivity extends BaseRecallActivity {

    /**
     * The "message" key must match the key that onCreate and CombinePreviewFragment read.
     */
    public static Intent newIntent(Context context, Message message) {
        Intent intent = new Intent(context, CombinePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("message", message);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_combine_preview_activity);
        // Expects extras to be present, as they are when the activity is started through
        // newIntent.
        mCurrentMessage = getIntent().getExtras().getParcelable("message");
        // The whole extras bundle becomes the fragment's arguments, so the fragment finds the same
        // "message" entry.
        Fragment fragment = createFragment(getIntent().getExtras());
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStack();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace leaves this fragment as the only one in fl_fragment_container.
        transaction.replace(R.id.fl_fragment_container, fragment).commit();
    }

    protected Fragment createFragment(Bundle data) {
        CombinePreviewFragment fragment = new CombinePreviewFragment();
        fragment.setArguments(data);
        return fragment;
    }
}
