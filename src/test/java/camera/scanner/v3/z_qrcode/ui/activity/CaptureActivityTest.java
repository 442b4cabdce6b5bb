/*
 * Checks the actions CaptureActivity offers for decoded QR results. decoded() builds the launch
 * intent, with the zxing parse of the raw text as its content, and click() launches the screen,
 * presses one action button and returns the intent that was started. The tests cover opening a
 * URL, adding a contact, composing mail, inserting a calendar event, searching an address on a
 * map, and the Wi-Fi text. The last test shows how the settings decide history, duplicates,
 * clipboard and automatic opening.
 */
package camera.scanner.v3.z_qrcode.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.widget.TextView;

import app.prefs.HistoryPrefs;
import app.prefs.SettingsPrefs;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.microapps.scanner.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Before
    public void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);   // the manifest's provider, as the platform starts it
    }

    /** The intent GalleryPickerPrompt sends for a decoded code. */
    static Intent decoded(String raw, String resultType) {
        // The Result has no raw bytes or result points; only its text and format reach the parser.
        Result result = new Result(raw, null, null, BarcodeFormat.QR_CODE);
        // value and type are the same for every case; content is the parsed result's string form,
        // resultType selects the kind of result shown, and resultText keeps the raw code.
        return new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("value", "3")
                .putExtra("type", "").putExtra("content", String.valueOf(ResultParser.parseResult(result)))
                .putExtra("resultType", resultType).putExtra("resultText", raw);
    }

    static Intent click(Intent shown, int button) {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, shown).setup().get();
        capture.findViewById(button).performClick();
        // Returns null if the button started nothing.
        return shadowOf(capture).getNextStartedActivity();
    }

    @Test
    public void urlOpenStartsView() {
        Intent view = click(decoded("https://example.com/x", "URL"), R.id.btn_first);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/x"), view.getData());
    }

    @Test
    public void contactAddNoOpensNewContact() {
        // For a Contact result btn_sec opens the contacts insert screen with the number taken from
        // after tel:.
        Intent add = click(decoded("tel:+15551234", "Contact"), R.id.btn_sec);
        assertEquals(ContactsContract.Intents.Insert.ACTION, add.getAction());
        assertEquals("+15551234", add.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void emailFillsAddressSubjectAndBody() {
        // The MATMSG fields TO, SUB and BODY become the address, subject and body extras.
        Intent mail = click(decoded("MATMSG:TO:a@b.c;SUB:Hi;BODY:Body;;", "Email"), R.id.btn_first);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{"a@b.c"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", mail.getStringExtra(Intent.EXTRA_TEXT));
        // A mailto: code has no TO: field, so the address is taken from the URI, which is also
        // kept as the intent's data.
        Intent mailto = click(decoded("mailto:d@e.f", "Email"), R.id.btn_first);   // no "TO:" in it
        assertEquals(Uri.parse("mailto:d@e.f"), mailto.getData());
        assertArrayEquals(new String[]{"d@e.f"}, mailto.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    static final String VEVENT = "BEGIN:VEVENT\nSUMMARY:Meet\nDTSTART:20250115T100000Z\nDTEND:20250115T113000Z\nEND:VEVENT";

    /** The insert intent for VEVENT: its title, begin and end. */
    static void assertMeet(Intent add) {
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals("Meet", add.getStringExtra(CalendarContract.Events.TITLE));
        // Times are epoch milliseconds in UTC, as the Z suffix says; the end minus the begin is
        // 5,400,000 ms, the 90 minutes from DTSTART 10:00 to DTEND 11:30.
        assertEquals(1736935200000L, add.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(1736940600000L, add.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }

    @Test
    public void calendarAddEventInsertsItsTimes() {
        assertMeet(click(decoded(VEVENT, "CALENDAR"), R.id.btn_first));
    }

    /** A contact card whose address has street and city only, and the map search its View Map opens. */
    static final String CARD = "BEGIN:VCARD\nN:Doe;John\nADR:;;1 Main St;Springfield;;;\nEND:VCARD";
    /**
     * The query joins the address parts that are present with spaces and skips the empty ones;
     * Uri.encode escapes the spaces.
     */
    static final Uri CARD_MAP = Uri.parse("geo:0,0?q=" + Uri.encode("1 Main St Springfield"));

    @Test
    public void addressViewMapSearchesTheAddress() {
        assertEquals(CARD_MAP, click(decoded(CARD, "Address"), R.id.btn_fourth).getData());
        Intent none = click(decoded("BEGIN:VCARD\nN:Doe;John\nEND:VCARD", "Address"), R.id.btn_fourth);   // no address
        // A card with no address still opens the map, with an empty query.
        assertEquals(Uri.parse("geo:0,0?q="), none.getData());
    }

    @Test
    public void wifiShowsNameAndTypeInAnyOrder() {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, decoded("WIFI:S:Home;T:WPA;P:pw;;", "WIFI")).setup().get();
        // Labels and values alternate on separate lines, and the password is not among them.
        assertEquals("Network Name\nHome\nType\nWPA", ((TextView) capture.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void settingsDecideHistoryClipboardAndAutoOpen() {
        Context app = RuntimeEnvironment.getApplication();
        HistoryPrefs history = new HistoryPrefs(app);
        SettingsPrefs settings = new SettingsPrefs(app);
        // Two scans of the same text add a single history entry while duplicates are off.
        Robolectric.buildActivity(CaptureActivity.class, decoded("hello", "Text")).setup();
        Robolectric.buildActivity(CaptureActivity.class, decoded("hello", "Text")).setup();
        assertEquals(1, history.getCounter(app));          // no duplicates by default
        settings.setDuplicate(true);
        Robolectric.buildActivity(CaptureActivity.class, decoded("hello", "Text")).setup();
        assertEquals(2, history.getCounter(app));
        // With history turned off nothing is added, even for new text.
        settings.setAddToHistory(false);
        Robolectric.buildActivity(CaptureActivity.class, decoded("other", "Text")).setup();
        assertEquals(2, history.getCounter(app));

        // Copy-to-clipboard puts the raw text on the clipboard, and auto-open starts the URL's
        // view as soon as setup finishes, with no button press.
        settings.setCopyClipboard(true);
        settings.setOpenAuto(true);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, decoded("https://example.com/y", "URL")).setup().get();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/y", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(Uri.parse("https://example.com/y"), shadowOf(capture).getNextStartedActivity().getData());
    }
}
