/*
 * Decodes a barcode or QR code from an image the user picks and hands the result to
 * CaptureActivity. onActivityResult takes the picked image's Uri, and decodeQrImage reads its
 * pixels with ZXing. resultTypeName turns the parsed type into the label CaptureActivity switches
 * on, and saveBitmap stores a JPEG copy whose media Uri becomes the bitmap extra. On success this
 * screen finishes; on failure it shows a retry message and hides the browse controls.
 */
package camera.scanner.v3.z_qrcode.ui.activity;

import android.support.v7.app.AppCompatActivity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyvabex.listeners.InterstitialAdManager;

import com.google.zxing.NotFoundException;
import com.microapps.scanner.R;

import app.prefs.SettingsPrefs;
import app.ui.listeners2.GalleryPickerCloseListener;
import app.ui.listeners2.GalleryPickerBrowseListener;
import app.ui.listeners2.GalleryPickerCheckListener;
import app.common.ActionUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GalleryPickerPrompt extends AppCompatActivity {

	public Uri uri;
	public ImageView previewImage;
	public Button browseButton;
	public TextView text;
	public RelativeLayout rl;
	/**
	 * Filled from the last decoded result; resultMeta holds the metadata map as text.
	 */
	public String resultType, resultMeta, resultString, resultContent;
	public Result result;
	public CheckBox checkBox;
	public ImageView crossIcon;
	/**
	 * String form of the Uri from fileToMediaUri, set by saveBitmap and sent as the bitmap extra.
	 */
	public String savedPath;
	public SettingsPrefs appPrefs;
	public String scanDate;

    @Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.z_gallerypickerprompt);
		appPrefs = new SettingsPrefs(this);
		previewImage = (ImageView) findViewById(R.id.img);
		rl = (RelativeLayout) findViewById(R.id.rl1);
		text = (TextView) findViewById(R.id.text);
		crossIcon = (ImageView) findViewById(R.id.cross_icon);
		crossIcon.setOnClickListener(new GalleryPickerCloseListener(this));

		browseButton = (Button) findViewById(R.id.browse);
		browseButton.setOnClickListener(new GalleryPickerBrowseListener(this));

		checkBox = (CheckBox) findViewById(R.id.cb);
		checkBox.setOnClickListener(new GalleryPickerCheckListener(this));


		// When the isBarRadio setting is on, the screen opens already showing the failure message
		// with the browse controls hidden.
		if(appPrefs.isBarRadio()){

					text.setText("QR code could not be decoded, Try again");
					previewImage.setVisibility(View.VISIBLE);
					browseButton.setVisibility(View.GONE);
					rl.setVisibility(View.GONE);


		}

		LinearLayout bannerAds = (LinearLayout) findViewById(R.id.adsBanner);
		InterstitialAdManager adManager = InterstitialAdManager.getInstance();
		bannerAds.addView(adManager.getBannerView(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		// Only request code 555 is handled, and resultCode is not examined. A null data Intent
		// leaves the screen unchanged.
		if (requestCode == 555) 
    	
		{if (imageReturnedIntent != null)
		{
			uri = imageReturnedIntent.getData();
			System.out.println("GalleryPickerPrompt.onActivityResult "+uri);
			result = decodeQrImage(uri);
			try {
				if (result != null) {

					resultContent = result.getText();
					// String.valueOf of ResultParser's ParsedResult gives its display text, which
					// is sent as content, while result.getText() keeps the raw text sent as
					// resultText.
					resultString = String.valueOf(ResultParser.parseResult(result));
					resultMeta = String.valueOf(result.getResultMetadata());

					scanDate = ActionUtils.formatDateTime(System.currentTimeMillis());
					resultType = resultTypeName(result);

					try {
						// The full-size image is reloaded and saved as a JPEG. An IOException
						// other than FileNotFoundException reaches the outer catch and shows the
						// failure message even though decoding succeeded.
						saveBitmap(MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}

					final Intent intentHis = new Intent(GalleryPickerPrompt.this, CaptureActivity.class);

					// value "3" selects the scanned-code heading in CaptureActivity, and type is
					// sent empty. The finish() below removes this screen, so Back from the details
					// does not return to it.
					intentHis.putExtra("value", "3");
					intentHis.putExtra("bitmap", savedPath);
					intentHis.putExtra("type", "");
					intentHis.putExtra("content", String.valueOf(ResultParser.parseResult(result)));
					intentHis.putExtra("resultType", resultTypeName(result));
					intentHis.putExtra("resultText", result.getText());
					startActivity(intentHis);
					finish();
					System.out.println("ScanningActivity.onActivityResult ");

				}else{
					text.setText("QR code could not be decoded, Try again");
					previewImage.setVisibility(View.VISIBLE);
					browseButton.setVisibility(View.GONE);
					rl.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				text.setText("QR code could not be decoded, Try again");
				previewImage.setVisibility(View.VISIBLE);
				browseButton.setVisibility(View.GONE);
				rl.setVisibility(View.GONE);

			}
		}}
		
		
		 

}

	/**
	 * Maps ZXing's parsed result type to the labels CaptureActivity switches on. TEL becomes
	 * "Contact" and ADDRESSBOOK becomes "Address", while TEXT or any unlisted type stays "Text".
	 */
	public final String resultTypeName(Result rawResult) {
		String header = "Text";

		switch(ResultParser.parseResult(rawResult).getType()){


			case URI:
				header = "URL";
				break;

			case WIFI:
				header = "WIFI";
				break;
			case PRODUCT:
				header = "Product";
				break;
			case ADDRESSBOOK:
				header = "Address";
				break;
			case GEO:
				header = "GEO";
				break;
			case TEL:
				header = "Contact";
				break;
			case SMS:
				header = "SMS";
				break;

			case CALENDAR:
				header = "CALENDAR";
				break;
			case EMAIL_ADDRESS:
				header = "Email";
				break;
			case ISBN:
				header = "ISBN";
				break;
			case VIN:
				header = "VIN";
				break;
			default:
				break;
		}


		return header;
	}

	/**
	 * Returns the decoded Result, or null when the stream cannot be opened or read, the bytes are
	 * not a bitmap, or no code is found. The whole image is copied into one ARGB int array, so a
	 * 4000 by 3000 photo takes 12,000,000 ints, about 48 MB, on top of the bitmap until it is
	 * recycled.
	 */
	public Result decodeQrImage(Uri data) {

        // Decode the Image
		try {

			InputStream stream = getContentResolver().openInputStream(data);
			Bitmap bitmap = BitmapFactory.decodeStream(stream);
			stream.close();
			if(bitmap!=null) {
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				int[] intArray = new int[width * height];
				// copy pixel data from the Bitmap into the 'intArray' array
				bitmap.getPixels(intArray, 0, width, 0, 0, width, height);
				// The bitmap is freed once its pixels are copied, since only the array is used
				// below.
				bitmap.recycle();
				RGBLuminanceSource source = new RGBLuminanceSource(width, height, intArray);

				// HybridBinarizer thresholds the image block by block, and MultiFormatReader with
				// no hints tries every supported format; its decode throws only NotFoundException.
				BinaryBitmap bbm = new BinaryBitmap(new HybridBinarizer(
						source));

				MultiFormatReader reader = new MultiFormatReader();

                // Decode the barcode
				try {
					return reader.decode(bbm);

				} catch (NotFoundException e) {
					System.out.println("ScanningActivity.decodeQRImage NotFoundException "+e.getMessage());
					return null;
				}
			}else{
				return null;
			}

		} catch (IOException e) {
			System.out.println("ScanningActivity.decodeQRImage FileNotFoundException "+e.getMessage());
			return null;
		}

	}
	/**
	 * Writes a JPEG at quality 90 into a "QR & Barcode Scan" folder under the public Pictures
	 * directory, named QR_Image plus the current milliseconds. A write failure is only printed.
	 * savedPath is still set from fileToMediaUri, which returns null for a file that was not
	 * created.
	 */
	public final void saveBitmap(Bitmap bitmap) {


		String path=null;
		path = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES).toString();
		System.out.println(path+" Root value in saveImage Function");
		path = path+"/QR & Barcode Scan";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}

		String fileName = "QR_Image" + System.currentTimeMillis() + ".jpg";
		File file2 = new File(file, fileName);
		if (file2.exists())
			file2.delete();
		try {
			FileOutputStream out = new FileOutputStream(file2);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		savedPath= String.valueOf(GalleryPickerPrompt.fileToMediaUri(this, file2));
		System.out.println("ExternalStorage saveImage"+ savedPath);
	}

	/**
	 * Reuses the MediaStore row whose DATA column equals the absolute path. Otherwise it inserts a
	 * row when the file exists (or gives its file Uri where that is refused), and returns null when
	 * it does not.
	 */
	public static Uri fileToMediaUri(Context context, File file) {
		String path = file.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID  },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { path }, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
			cursor.close();
			// The row id is appended to the external images content Uri, so id 42 gives a Uri
			// ending in /media/42.
			Uri baseUri = Uri.parse("content://media/external/images/media");
			return Uri.withAppendedPath(baseUri, "" + id);
		} else {
			if (cursor != null) {
				cursor.close();
			}
			if (file.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, path);
				try {
					return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				} catch (IllegalArgumentException e) {
					// Scoped storage (API 29 and later) refuses a DATA value; the file's own Uri is used.
					return Uri.fromFile(file);
				}
			} else {
				return null;
			}
		}
	}
}
