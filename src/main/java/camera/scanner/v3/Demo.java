/*
 * Sets up a demo screen: it shows the demo layout, creates a DemoHelper and a LayoutInflater bound
 * to this activity, decodes a drawable into a bitmap, and looks up the list view.
 */
package camera.scanner.v3;

import app.core.BaseActivity;
import app.demo.DemoHelper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.microapps.scanner.R;

public class Demo extends BaseActivity{

	public DemoHelper demoHelper;
	public LayoutInflater layoutInflater;
	public Bitmap mBitmap;//静态图片
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demo);
		demoHelper=new DemoHelper();
		layoutInflater= LayoutInflater.from(this);
		// Decoded once per onCreate from the app's drawable resources.
		mBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_new);
		ListView listView=(ListView) findViewById(R.id.lv);
	}

}
