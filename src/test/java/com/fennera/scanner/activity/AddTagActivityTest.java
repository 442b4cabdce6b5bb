/*
 * Tags for a path are kept in TagDatabase as one string with "#" before each tag, and the user's
 * own tags in SettingsPrefs with "#" after each. AddTagActivity shows three layouts: top holds the
 * path's tags, user holds the user's tags, bottom holds built-in ones starting with "Business
 * Card". Clicking a bottom or user tag appends it to top, a cross removes a tag, AddTagDialog
 * appends user tags, and done saves top and finishes with RESULT_OK.
 */
package com.fennera.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.prefs.SettingsPrefs;
import app.tag.dialog.AddTagDialog;
import h.d.a.database.TagDatabase;
import h.d.a.database.TagRecord;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AddTagActivityTest {

    static AddTagActivity open(String path) {
        AddTagActivity a = Robolectric.buildActivity(AddTagActivity.class,
                new Intent().putExtra("_path", path)).setup().get();
        // The main looper is idled so work posted during setup has run before the tag layouts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void storedDefaultAndUserTagsAreAddedAndRemovedAndDoneSavesThem() {
        TagRecord record = new TagRecord();
        record.path = "/scans/Receipts";
        // "#Work#Home" loads as the two tags Work and Home, in that order.
        record.mTag = "#Work#Home";
        TagDatabase database = new TagDatabase(RuntimeEnvironment.getApplication());
        database.saveTag(record);
        SettingsPrefs prefs = new SettingsPrefs(RuntimeEnvironment.getApplication());
        // "Mine#" loads as the single user tag Mine.
        prefs.setUserTags("Mine#");

        AddTagActivity a = open(record.path);
        assertEquals(Arrays.asList("Work", "Home"), a.topTagLayout.getTags());
        assertEquals(Arrays.asList("Mine"), a.userTagLayout.getTags());
        assertEquals("Business Card", a.bottomTagLayout.getTags().get(0));

        a.bottomTagLayout.getTagView(0).performClick();
        a.userTagLayout.getTagView(0).performClick();
        a.topTagLayout.getTagView(0).getCrossView().performClick();
        // Clicked tags are appended in click order and Work was crossed out; the clicked user tag
        // Mine also stays in the user layout.
        assertEquals(Arrays.asList("Home", "Business Card", "Mine"), a.topTagLayout.getTags());

        a.fabAddTag.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddTagDialog dialog = (AddTagDialog) a.getSupportFragmentManager().getFragments().get(0);
        // With an empty text field the add button leaves the dialog open.
        dialog.addLayout.performClick();
        assertTrue(dialog.isAdded());
        dialog.tagEditText.setText("Trip");
        dialog.addLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertEquals(Arrays.asList("Mine", "Trip"), a.userTagLayout.getTags());
        // Adding Trip appends "Trip#" to the stored user tags and to the user layout.
        assertEquals("Mine#Trip#", prefs.getUserTags());
        // Crossing a user tag out also removes it from the stored user tags, which the reopened
        // screen proves.
        a.userTagLayout.getTagView(0).getCrossView().performClick();
        assertEquals(Arrays.asList("Trip"), a.userTagLayout.getTags());

        a.doneButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // Done writes the top tags in order, each preceded by "#".
        assertEquals("#Home#Business Card#Mine", database.getTag(record.path));

        AddTagActivity again = open(record.path);
        assertEquals(Arrays.asList("Home", "Business Card", "Mine"), again.topTagLayout.getTags());
        assertEquals(Arrays.asList("Trip"), again.userTagLayout.getTags());   // the removed user tag stays removed
    }

    @Test
    public void theAddDialogOutlivesARotationAndStillAddsTheTag() {
        ActivityController<AddTagActivity> c = Robolectric.buildActivity(AddTagActivity.class,
                new Intent().putExtra("_path", "/scans/Notes")).setup();
        c.get().fabAddTag.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() builds a new activity and the fragment manager restores the dialog, so adding
        // afterwards must reach the new activity's user layout.
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        AddTagDialog dialog = (AddTagDialog) c.get().getSupportFragmentManager().getFragments().get(0);
        dialog.tagEditText.setText("Trip");
        dialog.addLayout.performClick();
        assertEquals(Arrays.asList("Trip"), c.get().userTagLayout.getTags());
    }
}
