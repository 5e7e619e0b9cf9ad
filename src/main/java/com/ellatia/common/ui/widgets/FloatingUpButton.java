/*
 * show and hide cancel any running fade before starting their own, so quick toggling from scroll
 * events does not stack animations. The scroll listener calls one of them on every scroll step.
 * The early return in show keeps repeated calls cheap.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The "back to top" button: it fades in when shown and out when hidden; hide(true) hides it at
 * once. Attached to a list, it shows once the list is scrolled more than a screen down and hides
 * near the top.
 */
public class FloatingUpButton extends AppCompatImageView {

    private static final long DURATION = 200;

    public FloatingUpButton(Context context) {
        super(context);
    }

    public FloatingUpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // The offset is compared to the list's own height. Example: a 1000-pixel list
                // shows the button once it is scrolled more than 1000 pixels down.
                if (view.computeVerticalScrollOffset() > view.getHeight()) {
                    show();
                } else {
                    hide();
                }
            }
        });
    }

    public void show() {
        // Already fully shown, so restarting the fade would change nothing. A half-faded view
        // fails this test and fades back in.
        if (getVisibility() == View.VISIBLE && getAlpha() == 1f) {
            return;
        }
        animate().cancel();
        setVisibility(View.VISIBLE);
        animate().alpha(1f).setDuration(DURATION).setListener(null).start();
    }

    public void hide() {
        hide(false);
    }

    public void hide(boolean immediately) {
        animate().cancel();
        // A view that is not visible has nothing to fade, so it is hidden at once. Alpha is set to
        // 0 so that the next show fades in from transparent.
        if (immediately || getVisibility() != View.VISIBLE) {
            setAlpha(0f);
            setVisibility(View.GONE);
            return;
        }
        // GONE is set only when the fade ends. If show cancels the fade first, the end action does
        // not run and the view stays visible.
        animate().alpha(0f).setDuration(DURATION).withEndAction(() -> setVisibility(View.GONE)).start();
    }
}
