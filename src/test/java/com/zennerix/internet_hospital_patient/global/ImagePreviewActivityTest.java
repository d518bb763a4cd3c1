/*
 * Tests the photo preview screen, launched with the extras the consult forms use: a list of
 * ImageItems, the selected position, a from-items flag and a read-only flag. confirmDelete taps
 * delete, checks the confirm text and confirms in the DialogConfirm fragment. returnedPaths reads
 * the kept items back from the result intent. The tests check the position counter, the result
 * after deleting and going back, that deleting the only photo closes the screen at once, and that
 * read-only hides the delete button.
 */
package com.zennerix.internet_hospital_patient.global;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.lzy.imagepicker.bean.ImageItem;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Previewing a consult's photos, deleting some, and handing the rest back to the form. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    /**
     * Only the path is set on each item; the assertions compare paths alone.
     */
    private static ArrayList<ImageItem> photos(String... paths) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : paths) {
            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);
        }
        return items;
    }

    /** The intent the consult forms build when a photo is tapped. */
    private static ImagePreviewActivity preview(ArrayList<ImageItem> items, int position, boolean readOnly) {
        return StandIns.launch(ImagePreviewActivity.class, new Intent()
                .putExtra("extra_image_items", items)
                .putExtra("selected_image_position", position)
                .putExtra("extra_from_items", true)
                .putExtra("extra_read_only", readOnly));
    }

    private static void confirmDelete(ImagePreviewActivity activity) {
        StandIns.click(activity.findViewById(R.id.btn_del));
        // The confirm dialog is the fragment tagged DialogConfirm; its dialog holds the message
        // and the buttons.
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogConfirm")).getDialog();
        assertTrue(StandIns.texts(dialog.getWindow().getDecorView()).contains("确认删除这张图片？"));
        StandIns.click(dialog.findViewById(R.id.btn_positive));
    }

    @SuppressWarnings("unchecked")
    private static List<String> returnedPaths(ShadowActivity activity) {
        List<String> paths = new ArrayList<>();
        // The kept items come back in the result under the same key they were sent in.
        for (ImageItem item : (List<ImageItem>) activity.getResultIntent().getSerializableExtra("extra_image_items")) {
            paths.add(item.path);
        }
        return paths;
    }

    @Test
    public void confirmedDeleteRemovesThePhotoAndBackReturnsKeptAndDeleted() {
        ImagePreviewActivity activity = preview(photos("/a.jpg", "/b.jpg", "/c.jpg"), 1, false);
        // Position 1 of three photos shows as "2/3"; the counter is one-based.
        assertTrue(StandIns.texts(activity.getWindow().getDecorView()).contains("2/3"));

        confirmDelete(activity);
        // After /b.jpg is deleted, two photos remain and the counter still reads the second place:
        // "2/2".
        assertTrue(StandIns.texts(activity.getWindow().getDecorView()).contains("2/2"));
        StandIns.click(activity.findViewById(R.id.btn_back));

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(1005, shadow.getResultCode());
        assertEquals(Arrays.asList("/a.jpg", "/c.jpg"), returnedPaths(shadow));
        // Deleted positions refer to the list as launched, so removing /b.jpg reports index 1.
        assertEquals(Arrays.asList(1), shadow.getResultIntent().getIntegerArrayListExtra("extra_image_delete_items"));
    }

    @Test
    public void deletingTheLastPhotoLeavesAtOnceAndReadOnlyHasNoDelete() {
        ImagePreviewActivity activity = preview(photos("/only.jpg"), 0, false);
        // Deleting the only photo finishes the screen without a back tap, and the returned list is
        // empty.
        confirmDelete(activity);
        assertTrue(activity.isFinishing());
        assertTrue(returnedPaths(Shadows.shadowOf(activity)).isEmpty());

        activity = preview(photos("/a.jpg"), 0, true);
        // In read-only mode the delete button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_del).getVisibility());
    }
}
