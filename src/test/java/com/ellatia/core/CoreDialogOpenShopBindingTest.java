/*
 * Inflates the core module's open-shop dialog through its generated view binding and checks the
 * layout's resource name and the views the binding exposes. The root is parentPanel, both buttons
 * sit directly in buttonPanel and the title uses the platform's android.R.id.title, so code that
 * finds these views by id keeps working.
 */
package com.ellatia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;

import com.ellatia.core.databinding.CoreDialogOpenShopBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreDialogOpenShopBindingTest {
    @Test
    public void inflatesThroughTheFirstCommitsNumbers() {
        Context context = RuntimeEnvironment.getApplication();
        // The resource name carries the com.ellatia.annu package, not this class's
        // com.ellatia.core.
        assertEquals("com.ellatia.annu:layout/core_dialog_open_shop",
                context.getResources().getResourceName(R.layout.core_dialog_open_shop));

        // Inflates without a parent, so the root's layout parameters come from nothing outside the
        // layout.
        CoreDialogOpenShopBinding binding = CoreDialogOpenShopBinding.inflate(LayoutInflater.from(context));

        assertSame(binding.getRoot(), binding.parentPanel);
        assertEquals(R.id.parentPanel, binding.parentPanel.getId());
        assertEquals(R.id.buttonPanel, binding.buttonPanel.getId());
        assertSame(binding.buttonPanel, binding.button1.getParent());
        assertSame(binding.buttonPanel, binding.button2.getParent());
        assertEquals(android.R.id.title, binding.title.getId());
    }
}
