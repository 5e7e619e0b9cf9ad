/*
 * Drives the inquiry form and the RFQ form against the local test backend, checking each form's
 * prompt for the first missing field and, once the form is complete, that the result screen's
 * intent goes out. Other tests cover things around the forms: a country shown by name in the sent
 * inquiry, the country dialog surviving recreation, deleting an attachment from a reloaded RFQ,
 * and uploading two files that share a name. BrowseTestSupport supplies the backend, login,
 * routing and polling, and dialog waits for whichever dialog fragment the page shows.
 */
package com.ellatia.buyer;

import static com.ellatia.buyer.BrowseTestSupport.route;
import static com.ellatia.buyer.BrowseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.buyer.ui.activity.home.RFQActivity;
import com.ellatia.buyer.ui.activity.home.RFQResultActivity;
import com.ellatia.buyer.ui.activity.home.SendInquiryActivity;
import com.ellatia.buyer.ui.activity.home.SendInquiryResultActivity;
import com.ellatia.buyer.ui.dialog.CountryRegionDialog;
import com.ellatia.buyer.view_model.RFQViewModel;
import com.ellatia.common.entity.response.AttachFile;
import com.ellatia.common.model.UploadFileType;
import com.ellatia.common.utils.OSSHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sending an inquiry and posting a request for quotation: each form names the first field that is
 * missing, and a complete one reaches the backend and opens its result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InquiryAndRfqTest {

    /**
     * The backend is started once for the whole class, before any test logs in or opens a page.
     */
    @BeforeClass
    public static void backend() {
        BrowseTestSupport.startBackend();
    }

    @Test
    public void sendAnInquiry() {
        Activity form = BrowseTestSupport.inquiryForm();
        // The form's title, its Send button and its fields' hints.
        assertEquals(Arrays.asList("Send Inquiry", "Send", "* Quantity", "* Ship To", "Detailed Requirements"), Arrays.asList(
                text(form, R.id.title), text(form, R.id.send), hint(form, R.id.quantity), hint(form, R.id.ship_to_which_country),
                hint(form, R.id.requirements_content)));
        // Tapping Send on the empty form must toast the first missing field and stop there.
        form.findViewById(R.id.send).performClick();
        assertEquals("Please input Inquiry Details", ShadowToast.getTextOfLatestToast());

        // The quick questions add their words to the requirements.
        form.findViewById(R.id.choose_question01).performClick();
        form.findViewById(R.id.choose_question02).performClick();
        // Each quick question adds its text to the end in tap order with nothing in between, so
        // question 1 then question 2 gives the two sentences joined directly.
        assertEquals("What is the MOQ of this product?Can I get a sample first?", text(form, R.id.requirements_content));
        ((EditText) form.findViewById(R.id.quantity)).setText("500");
        // Tapping the ship-to field opens the country dialog, and dialog waits until its view
        // exists.
        form.findViewById(R.id.ship_to_which_country).performClick();
        DialogFragment countries = dialog(form);
        ListView list = countries.getView().findViewById(R.id.country_code_list);
        // The country list fills asynchronously, so the row can only be read once the adapter has
        // items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Row 1 is built through the adapter without recycling a view, and its title must read
        // Russia.
        TextView russia = list.getAdapter().getView(1, null, list).findViewById(R.id.sort_list_title);
        assertEquals("Russia", russia.getText().toString());
        russia.performClick();
        countries.getView().findViewById(R.id.save).performClick();
        // The test never types an email, so it waits for the page to fill that field in before
        // sending.
        waitFor(() -> ((EditText) form.findViewById(R.id.email)).length() > 0);
        BrowseTestSupport.pause();
        form.findViewById(R.id.send).performClick();
        // Success is an intent for the inquiry result activity, polled until it comes out.
        waitFor(() -> {
            Intent result = BrowseTestSupport.nextIntent();
            return result != null && SendInquiryResultActivity.class.getName().equals(result.getComponent().getClassName());
        });

        // The country goes by its code; the sent inquiry shows its name.
        Activity mine = route("adnur://BuyerMyInquiry");
        RecyclerView rows = mine.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // Lays out the list at 1080 by 1920 so its first row exists as a child that can be tapped.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        Activity detail = BrowseTestSupport.next();
        waitFor(() -> BrowseTestSupport.showsText(detail, "Russia"));
        // The product's picture beside its name, not over it.
        Rect picture = new Rect();
        Rect name = new Rect();
        // Both views must be on screen and their rectangles must not overlap.
        assertTrue(detail.findViewById(R.id.product_pic).getGlobalVisibleRect(picture)
                && detail.findViewById(R.id.product_name).getGlobalVisibleRect(name) && !Rect.intersects(picture, name));
    }

    @Test
    public void theCountryListOutlivesARotation() {
        BrowseTestSupport.login("buyer@adnur.test", "buyer123");
        // Builds the form directly with a controller, because recreate is needed later; product p4
        // is passed as the extra the page reads.
        ActivityController<SendInquiryActivity> form = Robolectric.buildActivity(SendInquiryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendInquiryActivity.class).putExtra("productId", "p4")).setup();
        form.get().findViewById(R.id.ship_to_which_country).performClick();
        // Waits until the dialog is really shown, so the recreation has a dialog to restore.
        dialog(form.get());
        form.recreate();
        // After recreate the activity is a new instance, and its fragment manager must again hold
        // a shown country dialog.
        assertTrue(dialog(form.get()) instanceof CountryRegionDialog);
    }

    @Test
    public void postAnRfq() {
        BrowseTestSupport.login("buyer@adnur.test", "buyer123");
        Activity form = route("adnur://BuyerRfq");
        // An empty submit must stop on the first missing field, the product name or keywords.
        form.findViewById(R.id.quotation_submit).performClick();
        assertEquals("Please input Product Name or Keywords", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.quotation_title)).setText("Frying pans");
        ((EditText) form.findViewById(R.id.quotation_desc)).setText("Non-stick frying pans, 28 cm, with a glass lid.");
        ((EditText) form.findViewById(R.id.quotation_quantity)).setText("0");
        form.findViewById(R.id.quotation_delivery_date).performClick();
        // The delivery date comes from a dialog list; row 1 is picked and then saved.
        View dates = dialog(form).getView();
        RecyclerView dateList = dates.findViewById(R.id.recycler_view);
        waitFor(() -> dateList.findViewHolderForAdapterPosition(1) != null);
        dateList.findViewHolderForAdapterPosition(1).itemView.performClick();
        dates.findViewById(R.id.save).performClick();
        BrowseTestSupport.pause();
        form.findViewById(R.id.quotation_submit).performClick();
        // The second attempt is stopped only by the quantity rule.
        assertEquals("The sourcing quantity cannot be 0", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.quotation_quantity)).setText("300");
        // The unit comes back from the seller part's unit page.
        new ViewModelProvider((FragmentActivity) form).get(RFQViewModel.class).rfqRequest.getValue().setUnitId("1");
        BrowseTestSupport.pause();
        form.findViewById(R.id.quotation_submit).performClick();
        // A complete RFQ ends in an intent for the RFQ result activity.
        waitFor(() -> {
            Intent result = BrowseTestSupport.nextIntent();
            return result != null && RFQResultActivity.class.getName().equals(result.getComponent().getClassName());
        });
    }

    @Test
    public void aRepublishedRfqLetsItsFileBeRemoved() {
        BrowseTestSupport.login("buyer@adnur.test", "buyer123");
        // The RFQ is created on the backend first, so the form opens in republish mode with one
        // PDF attached.
        Map<String, Object> rfq = new HashMap<>();
        rfq.put("pn", "Glass lids");
        rfq.put("q", "100");
        rfq.put("wd", "1");
        rfq.put("unitId", "1");
        rfq.put("desc", "28 cm, with a steam vent.");
        rfq.put("pics", "[\"http://127.0.0.1/oss/lids.pdf\"]");
        // The backend call returns the new subject's id, which the form is then opened with.
        String id = (String) MineJobs.call("mtop.buyer.order.sendSubject", rfq);
        Activity form = BrowseTestSupport.open(new Intent(RuntimeEnvironment.getApplication(), RFQActivity.class).putExtra("subjectId", id));
        // Waits until the saved product name reaches the title field, which shows the form has
        // loaded the RFQ.
        waitFor(() -> "Glass lids".equals(text(form, R.id.quotation_title)));
        // The attachment list is the first child of the attachment container.
        RecyclerView files = (RecyclerView) ((ViewGroup) form.findViewById(R.id.cl_attachment)).getChildAt(0);
        files.measure(0, 0);
        // Lays the list out at 1080 by 400 so the holder for position 0 exists.
        files.layout(0, 0, 1080, 400);
        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        // Deleting the only attachment must leave the adapter empty.
        assertEquals(0, files.getAdapter().getItemCount());
    }

    @Test
    public void twoAttachmentsOfOneNameKeepTwoFiles() throws Exception {
        BrowseTestSupport.login("buyer@adnur.test", "buyer123");
        List<AttachFile> files = new ArrayList<>();
        // Folders a and b each get a spec.pdf whose bytes are that folder's name, so the two files
        // share a name but differ in content.
        for (String folder : new String[]{"a", "b"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), folder + "/spec.pdf");
            // The folder does not exist in a fresh cache directory, so it is made before the
            // write.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), folder.getBytes());
            AttachFile attach = new AttachFile();
            attach.setFilePath(file.getPath());
            files.add(attach);
        }
        // blockingFirst waits for the first list the upload emits, with one entry per file sent.
        List<AttachFile> sent = OSSHelper.getInstance().uploadMultiAttachFiles(files, UploadFileType.AVATAR).blockingFirst();
        assertEquals(2, sent.size());
        // The two uploads must land at different URLs, although the first one still ends with the
        // file's name.
        assertNotEquals(sent.get(0).getUrl(), sent.get(1).getUrl());
        assertTrue(sent.get(0).getUrl().contains("/spec.pdf"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String hint(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getHint().toString();
    }

    /** The dialog that the page shows over itself. */
    private static DialogFragment dialog(Activity activity) {
        // A one-element array lets the lambda store what it finds.
        DialogFragment[] shown = new DialogFragment[1];
        waitFor(() -> {
            // Scans every fragment and keeps the last dialog fragment whose view exists, so a
            // dialog that is still being created is not returned.
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.getView() != null) {
                    shown[0] = (DialogFragment) f;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }
}
