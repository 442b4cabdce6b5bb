/*
 * Drives the dashboard end to end under Robolectric against real folders in the scan directory. It
 * covers search, the list and grid toggle with pull-to-refresh, opening folders, selection actions
 * from the bottom bar and its popup menu, drawer rows, Google sign-in, storage permission results
 * and the QR tab. Every test starts from two folders, Receipts newer than Notes, so lists read
 * Receipts then Notes unless a test adds or changes folders. Async tasks run inline and the main
 * looper is drained after each interaction, so assertions see settled state. Started activities
 * are read back from the shadow as class names or actions.
 */
package camera.scanner.v3.dashboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ShareActionProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.base.StorageFragment;
import app.scanner.core.pro.ProStatusChecker;
import camera.scanner.v3.cropper.ui.CroppingActivityV3Test;
import camera.scanner.v3.fragment.ui.HomeFragmentV3;
import camera.scanner.v3.newscan.ui.FileViewActivityV3;
import camera.scanner.v3.utils.AppUtil;
import h.d.a.database.TagDatabase;
import h.d.a.database.TagRecord;

import com.fennera.scanner.activity.AddTagActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.microapps.scanner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityV3Test {


    @Before
    public void setUp() throws Exception {
        // Applies the cropper test's shared click setup before any view here is clicked.
        CroppingActivityV3Test.enableClicks();
        // Runs every AsyncTask inline on the calling thread, so background work such as loading
        // the folder list finishes within the call that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Sticky events left on the shared default bus by earlier tests would otherwise be
        // delivered to the new dashboard when it registers.
        EventBus.getDefault().removeAllStickyEvents();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Deletes the scan directory's parent with everything below it, so no folders or pages
        // from earlier tests remain.
        AppUtil.deleteFile(new File(StorageFragment.CAM_SCAN_DIR).getParentFile());
        // Receipts gets the later timestamp, so newest-first lists show Receipts at position 0 and
        // Notes at position 1.
        folder("Receipts", 2000000L);
        folder("Notes", 1000000L);
    }

    /**
     * Creates a folder holding one 20×30 JPEG page named after it, for example Notes/Notes_1.jpg.
     * The folder's timestamp is set only after the page is written, because writing the page would
     * change it.
     */
    static File folder(String name, long time) throws Exception {
        File dir = new File(StorageFragment.CAM_SCAN_DIR, name);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + "_1.jpg"))) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        dir.setLastModified(time);
        return dir;
    }

    static void idle() {
        // Runs everything queued on the main looper, so posted UI updates land before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Started dashboards, stopped after each test so that they leave the event bus. */
    final List<ActivityController<MainActivityV3>> controllers = new ArrayList<>();

    MainActivityV3 start(Intent intent) {
        // setup creates, starts and resumes the activity with the given intent; the controller is
        // kept so that tearDown can destroy it.
        controllers.add(Robolectric.buildActivity(MainActivityV3.class, intent).setup());
        idle();
        return controllers.get(controllers.size() - 1).get();
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivityV3> controller : controllers) {
            // Skips dashboards a test already destroyed itself, which would otherwise be destroyed
            // a second time.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    static HomeFragmentV3 home(MainActivityV3 a) {
        return (HomeFragmentV3) a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static List<String> names(HomeFragmentV3 h, boolean grid) {
        // Reads folder names in adapter order from the list or the grid; every item is a File, so
        // the result shows both the filtering and the sort order.
        ListAdapter adapter = grid ? h.gridView.getAdapter() : h.listView.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((File) adapter.getItem(i)).getName());
        }
        return names;
    }

    /** The screens and actions the activity started, in order. */
    static List<String> started(Activity a) {
        List<String> list = new ArrayList<>();
        Intent next;
        // Drains the shadow's queue of started intents, naming each by its component class or, for
        // implicit intents, by its action. Calling it empties the queue, so tests also call it
        // just to discard earlier starts.
        while ((next = shadowOf(a).getNextStartedActivity()) != null) {
            list.add(next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
        }
        return list;
    }

    static void click(View root, int id) {
        // Clicks the view with that id below root and then drains the looper.
        root.findViewById(id).performClick();
        idle();
    }

    static void select(MainActivityV3 a, int position) {
        HomeFragmentV3 h = home(a);
        // Calls the list's long-click listener directly, with no row view, to start selection mode
        // on the folder at position.
        h.listView.getOnItemLongClickListener().onItemLongClick(h.listView, null, position, position);
        idle();
    }

    static void popup(MainActivityV3 a, int id) {
        // Opens the popup from the bottom bar's menu entry, then clicks the item id inside the
        // most recently shown popup window.
        click(a.layout_bottom, R.id.layout_menu);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), id);
    }

    static void back(Activity a) {
        // Sends a full BACK press, key down then key up, through the decor view, so the activity's
        // own back handling runs.
        a.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void searchByNameOrTagAndAnEmptyQueryShowsAllAgain() {
        // Tags Notes with #bill in the tag database before the dashboard starts, so a search can
        // match a tag rather than only a name.
        TagRecord record = new TagRecord();
        record.path = new File(StorageFragment.CAM_SCAN_DIR, "Notes").getPath();
        record.mTag = "#bill";
        new TagDatabase(RuntimeEnvironment.getApplication()).saveTag(record);
        MainActivityV3 a = start(new Intent());
        HomeFragmentV3 h = home(a);
        assertEquals(Arrays.asList("Receipts", "Notes"), names(h, false));

        // A query that matches no name and no tag empties the list and shows the no-items view.
        a.searchView.setQuery("recx", false);
        idle();
        assertEquals(Arrays.asList(), names(h, false));
        assertEquals(View.VISIBLE, h.noItemFound.getVisibility());
        // Name matching ignores case, so REC finds Receipts.
        a.searchView.setQuery("REC", false);
        idle();
        assertEquals(Arrays.asList("Receipts"), names(h, false));
        // bill matches the stored #bill tag of Notes even without the hash.
        a.searchView.setQuery("bill", false);
        idle();
        assertEquals(Arrays.asList("Notes"), names(h, false));
        a.searchView.setQuery("", false);
        idle();
        assertEquals(Arrays.asList("Receipts", "Notes"), names(h, false));
    }

    @Test
    public void toggleAndPullToRefreshKeepTheGridAcrossStarts() throws Exception {
        MainActivityV3 a = start(new Intent());
        // Switching to the grid shows the grid's refresh layout and hides the list's.
        shadowOf(a).clickMenuItem(R.id.action_toggle);
        idle();
        assertEquals(View.VISIBLE, home(a).swipeRefreshGrid.getVisibility());
        assertEquals(View.GONE, home(a).swipeRefreshList.getVisibility());

        folder("Later", 3000000L);
        // SwipeRefreshLayout offers no public way to fire its listener, so the test reads the
        // private mListener field and calls onRefresh as a pull would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home(a).swipeRefreshGrid)).onRefresh();
        idle();
        // The refresh picks up Later, whose timestamp 3000000 is the newest, so it leads the grid
        // ahead of Receipts and Notes.
        assertEquals(Arrays.asList("Later", "Receipts", "Notes"), names(home(a), true));

        // Destroying the first dashboard and starting another checks that the grid choice survives
        // a fresh start and that the new dashboard loads all three folders.
        controllers.get(0).pause().stop().destroy();
        MainActivityV3 again = start(new Intent());
        assertEquals(View.VISIBLE, home(again).swipeRefreshGrid.getVisibility());
        assertEquals(3, home(again).gridView.getAdapter().getCount());
    }

    @Test
    public void openFolderReloadsOnItsResultAndTheEditPageOpensTheLastSavedFolder() {
        MainActivityV3 a = start(new Intent());
        // A plain click on position 1 opens Notes in FileViewActivityV3 for a result, passing its
        // absolute path in _seclected_dir.
        home(a).listView.performItemClick(null, 1, 1);
        Intent folder = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(FileViewActivityV3.class.getName(), folder.getComponent().getClassName());
        String notes = new File(StorageFragment.CAM_SCAN_DIR, "Notes").getAbsolutePath();
        assertEquals(notes, folder.getStringExtra("_seclected_dir"));

        // Notes is deleted before the result comes back, so the reload on RESULT_OK must drop it
        // from the list.
        AppUtil.deleteFile(new File(notes));
        shadowOf(a).receiveResult(folder, Activity.RESULT_OK, null);
        idle();
        assertEquals(Arrays.asList("Receipts"), names(home(a), false));

        // Started as if from the edit page with _open_last_save_file, the dashboard at once opens
        // that folder for a result, even though it is gone from disk by now.
        MainActivityV3 edited = start(new Intent().putExtra("_intent_from_edit_page", true)
                .putExtra("_open_last_save_file", notes));
        ShadowActivity.IntentForResult opened = shadowOf(edited).getNextStartedActivityForResult();
        assertEquals(notes, opened.intent.getStringExtra("_seclected_dir"));
    }

    @Test
    public void selectionSharesTheFoldersAndBackEndsTheSelectionBeforeTheExit() throws Exception {
        MainActivityV3 a = start(new Intent());
        // Discards whatever setup started, so later calls see only what this test causes.
        started(a);
        // Long-pressing row 0 starts selection: the bottom bar gets a single child, and its tag
        // action is visible.
        select(a, 0);
        assertEquals(1, a.layout_bottom.getChildCount());
        assertEquals(View.VISIBLE, a.layout_bottom.findViewById(R.id.layout_note).getVisibility());
        File receipts = new File(StorageFragment.CAM_SCAN_DIR, "Receipts");
        // In selection mode a plain click on row 1 adds Notes to the selection instead of opening
        // it.
        home(a).listView.performItemClick(null, 1, 1);
        // The share provider keeps its intent in ActivityChooserModel, which has no public
        // accessor, so reflection fetches the model for the default history file and reads its
        // current intent.
        Method get = Class.forName("android.support.v7.widget.ActivityChooserModel")
                .getMethod("get", Context.class, String.class);
        get.setAccessible(true);
        Object model = get.invoke(null, a, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
        Method getIntent = model.getClass().getMethod("getIntent");
        getIntent.setAccessible(true);
        Intent send = (Intent) getIntent.invoke(model);
        List<Uri> pages = Arrays.asList(Uri.fromFile(new File(receipts, "Receipts_1.jpg")),
                Uri.fromFile(new File(StorageFragment.CAM_SCAN_DIR, "Notes/Notes_1.jpg")));
        // Sharing both folders sends every page as a JPEG stream; comparing sets ignores the order
        // of the pages.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(new HashSet<>(pages), new HashSet<>(send.getParcelableArrayListExtra(Intent.EXTRA_STREAM)));
        // The bottom bar's share opens ShareDetails with both folders' pages, the selection set
        // and the Share as title.
        click(a.layout_bottom, R.id.layout_share);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals("camera.scanner.v3.landing.ui.ShareDetails", share.getComponent().getClassName());
        assertEquals(2, share.getStringArrayListExtra("shareList").size());
        assertTrue(((java.util.HashSet<?>) share.getSerializableExtra("hashset")).contains(receipts));
        assertEquals("Share as", share.getStringExtra("title"));

        // The first BACK only ends selection mode and empties the bottom bar.
        back(a);
        assertNull(home(a).actionMode);
        assertEquals(0, a.layout_bottom.getChildCount());
        // With the drawer open, BACK closes it and starts nothing.
        a.drawer.openDrawer(Gravity.START, false);
        back(a);
        assertEquals(Arrays.asList(), started(a));
        a.drawer.closeDrawer(Gravity.START, false);
        // Only with no selection and the drawer closed does BACK start the exit screen.
        back(a);
        assertTrue(started(a).contains("app.ui.ExitAdsActivity"));
    }

    @Test
    public void tagActionOpensTheTagEditorAndItsSavedTagShowsOnTheRow() {
        MainActivityV3 a = start(new Intent());
        select(a, 0);
        // The tag action of the bottom bar opens AddTagActivity for a result.
        click(a.layout_bottom, R.id.layout_note);
        Intent tags = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AddTagActivity.class.getName(), tags.getComponent().getClassName());

        // Runs the real editor on the same intent, types Tax and saves, then hands the editor's
        // result code back to the dashboard.
        AddTagActivity editor = Robolectric.buildActivity(AddTagActivity.class, tags).setup().get();
        editor.tagEditText.setText("Tax");
        editor.doneButton.performClick();
        shadowOf(a).receiveResult(tags, shadowOf(editor).getResultCode(), null);
        idle();
        View row = home(a).listView.getAdapter().getView(0, null, home(a).listView);
        // After the reload, the row shows the saved tag with a leading hash.
        assertEquals("#Tax", ((TextView) row.findViewById(R.id.tagView)).getText().toString());
    }

    @Test
    public void deleteAsksFirstThenDeletesTheFolder() {
        MainActivityV3 a = start(new Intent());
        // Row 1 is Notes. The delete action only asks at first; the folder is removed when the
        // dialog's positive button is pressed.
        select(a, 1);
        click(a.layout_bottom, R.id.layout_delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(StorageFragment.CAM_SCAN_DIR, "Notes").exists());
        assertEquals(Arrays.asList("Receipts"), names(home(a), false));
        assertEquals(0, a.layout_bottom.getChildCount());
    }

    @Test
    public void moveAndCopyPasteTheFoldersPagesIntoTheChosenOneAndCloseTheSelection() {
        // Confirming the dialog unchanged pastes into the public Pictures directory, where the
        // pages are checked.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        MainActivityV3 a = start(new Intent());
        select(a, 0);
        home(a).listView.performItemClick(null, 1, 1);
        // Copy, with both folders selected, puts each folder's pages into the target and leaves
        // the source folders in place.
        popup(a, R.id.db_copy);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(new File(pictures, "Receipts_1.jpg").isFile());
        assertTrue(new File(pictures, "Notes_1.jpg").delete());   // the move below pastes it again
        assertTrue(new File(StorageFragment.CAM_SCAN_DIR, "Receipts/Receipts_1.jpg").isFile());
        assertEquals("Copied successfully", ShadowToast.getTextOfLatestToast());
        // Both copy and move end selection mode and empty the bottom bar.
        assertNull(home(a).actionMode);
        assertEquals(0, a.layout_bottom.getChildCount());

        select(a, 1);
        popup(a, R.id.db_move);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(new File(pictures, "Notes_1.jpg").isFile());
        // Unlike copy, move removes the page from its source folder.
        assertFalse(new File(StorageFragment.CAM_SCAN_DIR, "Notes/Notes_1.jpg").exists());
        assertEquals("Moved successfully", ShadowToast.getTextOfLatestToast());
        assertNull(home(a).actionMode);
    }

    @Test
    public void anExportEndingAfterTheDashboardIsGoneIsDropped() {
        List<Runnable> running = new ArrayList<>();
        // Here async tasks are queued instead of run, so the test decides when background work
        // happens.
        ShadowPausedAsyncTask.overrideExecutor(running::add);
        MainActivityV3 a = start(new Intent());
        // Runs the tasks queued at startup from a copy of the list, since running them may queue
        // more tasks.
        new ArrayList<>(running).forEach(Runnable::run);
        idle();
        select(a, 1);
        click(a.layout_bottom, R.id.layout_menu);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.db_exportGallery).performClick();
        // The dashboard is destroyed while the export is still queued. The task then runs after
        // the activity is gone, and its pages must still land under PRO_DIR without any failure.
        controllers.get(0).pause().stop().destroy();
        new ArrayList<>(running).forEach(Runnable::run);
        idle();
        assertTrue(new File(StorageFragment.PRO_DIR, "Notes/Notes_1.jpg").isFile());
    }

    @Test
    public void onlyFolderRowsShowACountAndAFolderOfDocumentsIsKept() throws Exception {
        // Docs is the newest folder but holds only a PDF after the rename, and note.txt is a loose
        // file with the oldest timestamp. The order is therefore Docs, Receipts, Notes, note.txt.
        File docs = folder("Docs", 4000000L);
        assertTrue(new File(docs, "Docs_1.jpg").renameTo(new File(docs, "scan.pdf")));
        assertTrue(new File(StorageFragment.CAM_SCAN_DIR, "note.txt").createNewFile());
        new File(StorageFragment.CAM_SCAN_DIR, "note.txt").setLastModified(500000L);
        MainActivityV3 a = start(new Intent());
        ListAdapter list = home(a).listView.getAdapter();
        View row = list.getView(1, null, home(a).listView);
        assertEquals("(1)", ((TextView) row.findViewById(R.id.totalImage)).getText().toString());
        // Rebinding the Receipts row view for note.txt at position 3 must clear the count, or the
        // recycled view would keep (1).
        list.getView(3, row, home(a).listView);
        assertEquals("", ((TextView) row.findViewById(R.id.totalImage)).getText().toString());
        // Binding Docs must leave its PDF in place, so a folder without images is kept rather than
        // removed.
        list.getView(0, row, home(a).listView);
        assertTrue(new File(docs, "scan.pdf").isFile());

        shadowOf(a).clickMenuItem(R.id.action_toggle);
        idle();
        ListAdapter grid = home(a).gridView.getAdapter();
        // The grid cell is reused the same way: first it is bound to Receipts, then to note.txt,
        // and the count must come out empty.
        View cell = grid.getView(1, null, home(a).gridView);
        grid.getView(3, cell, home(a).gridView);
        assertEquals("", ((TextView) cell.findViewById(R.id.totalImage)).getText().toString());
    }

    @Test
    public void renameExportToGalleryAndShortcutFromThePopup() {
        MainActivityV3 a = start(new Intent());
        select(a, 0);
        // Rename shows a framework AlertDialog with an EditText. Confirming renames the folder on
        // disk, keeps its page names and reloads the list.
        popup(a, R.id.db_rename);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("Bills");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(new File(StorageFragment.CAM_SCAN_DIR, "Bills/Receipts_1.jpg").isFile());
        assertEquals(Arrays.asList("Bills", "Notes"), names(home(a), false));

        select(a, 1);
        // Export needs no dialog: it copies the selected folder's pages under PRO_DIR, into a
        // folder of the same name.
        popup(a, R.id.db_exportGallery);
        assertTrue(new File(StorageFragment.PRO_DIR, "Notes/Notes_1.jpg").isFile());
        assertEquals("Saved to Gallery successfully", ShadowToast.getTextOfLatestToast());

        select(a, 1);
        popup(a, R.id.db_shortcut);
        // The pinned shortcut reopens the splash screen with the folder's absolute path in
        // _seclected_dir.
        Intent shortcut = a.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();
        assertEquals("camera.scanner.v3.SplashActivity_V3", shortcut.getComponent().getClassName());
        assertEquals(new File(StorageFragment.CAM_SCAN_DIR, "Notes").getAbsolutePath(),
                shortcut.getStringExtra("_seclected_dir"));
    }

    @Test
    public void fabAndDrawerRowsOpenTheirScreens() {
        MainActivityV3 a = start(new Intent());
        started(a);
        // The add button opens ShowChooserActivity with intent_from set to _from_folder and path
        // set to NA.
        a.fab.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowChooserActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals("_from_folder", chooser.getStringExtra("intent_from"));
        assertEquals("NA", chooser.getStringExtra("path"));

        // Each drawer row is paired by index with the class name or action it must start. The
        // assertion message names the one that failed.
        int[] rows = {R.id.nav_share, R.id.nav_pro, R.id.nav_cloudBackUp, R.id.nav_scanBarCode,
                R.id.nav_moreApps, R.id.nav_about_us, R.id.nav_feedback};
        String[] screens = {Intent.ACTION_CHOOSER, "app.inapp.BillingListActivity",
                "camera.scanner.v3.drive.ui.CloudRetrieveActivity",
                "camera.scanner.v3.z_qrcode.ui.activity.HistoryActivity", Intent.ACTION_VIEW,
                "app.ui.AboutUsActivity", Intent.ACTION_SENDTO};
        for (int i = 0; i < rows.length; i++) {
            click(a.drawer, rows[i]);
            // started also empties the queue, so each check sees only what that one row started.
            assertTrue(screens[i], started(a).contains(screens[i]));
        }
        // Rate-us shows a dialog instead of starting a screen.
        click(a.drawer, R.id.nav_rateus);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Answers the Google sign-in screen that a started: with the account chosen there, or cancelled (null). */
    public static void answerSignIn(Activity a, String email) {
        // Drains the looper first, so pending work from the click has run before the started
        // intent is read.
        idle();
        Intent signIn = shadowOf(a).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());
        // A null email answers RESULT_CANCELED with no data; any other answers RESULT_OK with an
        // account for that email in the googleSignInAccount extra.
        shadowOf(a).receiveResult(signIn, email == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, email == null ? null
                : new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount(email, "Ann")));
        idle();
    }

    @Test
    public void drawerLoginSignsInWithGoogleTheHeaderShowsTheAccountAndLogoutRestoresLogin() {
        MainActivityV3 a = start(new Intent());
        TextView status = a.findViewById(R.id.tv_login_status);
        TextView user = a.findViewById(R.id.tv_userID);
        click(a.drawer, R.id.layout_google);
        // After a successful sign-in, the header's status reads Logout and the header shows the
        // account's email.
        answerSignIn(a, "ann@example.com");
        assertEquals("Logout", status.getText().toString());
        assertEquals("ann@example.com", user.getText().toString());
        // A second dashboard shows the same email, so the account outlives the activity that
        // signed in.
        MainActivityV3 again = start(new Intent());
        assertEquals("ann@example.com", ((TextView) again.findViewById(R.id.tv_userID)).getText().toString());

        // Clicking again while signed in asks first; confirming signs out, clears pro status and
        // restores the header's login texts.
        click(a.drawer, R.id.layout_google);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new ProStatusChecker(a).isPro());
        assertEquals("Login", status.getText().toString());
        assertEquals("Quickly login with Google", user.getText().toString());
    }

    @Test
    public void storagePermissionResultReloadsOrAsksAgain() throws Exception {
        // With write permission denied, starting the dashboard requests it under request code 997.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivityV3 a = start(new Intent());
        assertEquals(997, shadowOf(a).getLastRequestedPermission().requestCode);
        folder("Later", 3000000L);
        String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Feeding a grant back for 997 reloads the list, which now has Later at the top.
        a.onRequestPermissionsResult(997, write, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(Arrays.asList("Later", "Receipts", "Notes"), names(home(a), false));

        // When a rationale is due, a denial shows an explanation dialog, and its positive button
        // requests the permission again under the same code.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(write[0], true);
        a.onRequestPermissionsResult(997, write, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(a).getNextStartedActivity();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(997, shadowOf(a).getLastRequestedPermission().requestCode);
    }

    @Test
    public void qrPageFromTheDeepLinkHasTheGalleryActionAndBackReturnsToMyDocs() {
        // A click_value of scanqr, without click_type, moves the pager to the QR page. idleFor
        // advances the looper clock by a second, so delayed posts up to then also run.
        MainActivityV3 a = start(new Intent().putExtra("click_value", "scanqr"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // On page 1 the folder container is hidden and the toolbar shows the QR title.
        assertEquals(1, a.mPager.getCurrentItem());
        assertEquals(View.GONE, a.findViewById(R.id.container).getVisibility());
        assertEquals(a.getString(R.string.qr_name), a.getToolbar().getTitle().toString());
        started(a);
        shadowOf(a).clickMenuItem(R.id.action_gallery);
        // The gallery action starts exactly one screen, the picker prompt.
        assertEquals(Arrays.asList("camera.scanner.v3.z_qrcode.ui.activity.GalleryPickerPrompt"), started(a));
        shadowOf(a).clickMenuItem(R.id.action_setting);
        assertTrue(started(a).contains("camera.scanner.v3.z_qrcode.ui.activity.QRSettingActivity"));

        // BACK on the QR page returns to page 0 and shows the container again instead of leaving
        // the dashboard.
        back(a);
        assertEquals(0, a.mPager.getCurrentItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.container).getVisibility());
        assertEquals(Arrays.asList(), started(a));
        // Selecting the second tab hides the container, and the drawer's My Docs row brings the
        // pager back to page 0.
        a.mTabLayout.getTabAt(1).select();
        assertEquals(View.GONE, a.findViewById(R.id.container).getVisibility());
        click(a.drawer, R.id.nav_myDocs);
        assertEquals(0, a.mPager.getCurrentItem());
    }
}
