/*
 * Drives the seller's qualification screen against the shared backend. The shop information screen
 * opens it, album picks upload the license and a certificate picture, and the confirm button
 * saves. A freshly opened screen then reads back what was stored. The tests run in name order, so
 * the second one finds the certificate the first one saved, with two rows on opening. The rows
 * helper waits for a row count and lays the list out, so that its child views exist before they
 * are read.
 */
package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.common.model.SubjectQualificationResponse;
import com.ellatia.seller.activity.IndustrialSubjectQualificationActivity;
import com.ellatia.seller.activity.ShopInformationActivity;
import com.ellatia.seller.adapter.BaseViewAdapter;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The qualification of the shop's categories: business license and a named certificate, uploaded to OSS, saved and shown again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class QualificationTest {

    @BeforeClass
    public static void backend() {
        SellerTests.startBackend();
    }

    /**
     * A RecyclerView has no child views until it is laid out. The helper waits for the adapter's
     * count, then lays the list out and idles the looper, so getChildAt returns rows and not null.
     */
    private static RecyclerView rows(Activity screen, int count) {
        RecyclerView rows = screen.findViewById(R.id.rv_more_qualifications);
        waitFor(count + " rows", () -> rows.getAdapter().getItemCount() == count);
        SellerTests.layOut(rows);
        shadowOf(Looper.getMainLooper()).idle();
        return rows;
    }

    @Test
    public void uploadsTheQualificationAndShowsItAgain() throws Exception {
        // Granted up front, so the album pick below finds the storage permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        SellerTests.loginSeller();
        SellerTests.open(ShopInformationActivity.class, null).findViewById(R.id.tr_qualification_certificate).performClick();
        // The click starts the qualification screen through an intent. openStarted builds that
        // started activity, and the cast fails if the click led elsewhere.
        IndustrialSubjectQualificationActivity screen = (IndustrialSubjectQualificationActivity) SellerTests.openStarted();

        SellerTests.albumPick(screen, screen.findViewById(R.id.iv_business_license), "license.jpg");
        View licenseShown = screen.findViewById(R.id.iv_delete_picture);
        // The delete icon turning visible is taken as the sign that the license upload finished.
        waitFor("the license uploaded", () -> licenseShown.getVisibility() == View.VISIBLE);

        // The certificate's name, then its picture: the row is complete and a new empty one follows.
        View row = rows(screen, 1).getChildAt(0);
        EditText name = row.findViewById(R.id.et_name);
        name.requestFocus();
        name.setText("Chargers CCC");
        SellerTests.albumPick(screen, row.findViewById(R.id.iv_price), "ccc.jpg");
        // The completed certificate row plus the new empty row that follows it make two.
        rows(screen, 2);
        screen.findViewById(R.id.tv_confirm).performClick();
        waitFor("the save", screen::isFinishing);

        // A new instance loads from the backend, so what it shows is what was saved, not the old
        // screen's state.
        IndustrialSubjectQualificationActivity again = SellerTests.open(IndustrialSubjectQualificationActivity.class, null);
        RecyclerView shown = rows(again, 2);
        // The row's name as the screen holds it: an empty row's text is cleared by a posted call that may land after the load.
        assertEquals("Chargers CCC", ((SubjectQualificationResponse) ((BaseViewAdapter<?, ?>) shown.getAdapter()).getDataList().get(0)).getName());
        // The row's delete icon and the license's delete icon both showing mean both stored
        // pictures came back.
        assertEquals(View.VISIBLE, shown.getChildAt(0).findViewById(R.id.iv_delete_picture).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_delete_picture).getVisibility());
    }

    /** Runs after the upload (the backend is shared): a name typed in the new empty row and erased again, the save keeps the certificate. */
    @Test
    public void wipingTheNewRowKeepsTheCertificate() {
        SellerTests.loginSeller();
        IndustrialSubjectQualificationActivity screen = SellerTests.open(IndustrialSubjectQualificationActivity.class, null);
        RecyclerView rows = rows(screen, 2);
        SellerTests.layOut(rows);
        // Index 1 is the empty row that follows the saved certificate from the first test.
        EditText name = rows.getChildAt(1).findViewById(R.id.et_name);
        name.requestFocus();
        name.setText("C");
        // Typing then erasing leaves the new row's name empty again; the save must still keep row
        // 0's certificate.
        name.setText("");
        screen.findViewById(R.id.tv_confirm).performClick();
        waitFor("the save", screen::isFinishing);

        RecyclerView shown = rows(SellerTests.open(IndustrialSubjectQualificationActivity.class, null), 2);
        assertEquals("Chargers CCC", ((SubjectQualificationResponse) ((BaseViewAdapter<?, ?>) shown.getAdapter()).getDataList().get(0)).getName());
    }
}
