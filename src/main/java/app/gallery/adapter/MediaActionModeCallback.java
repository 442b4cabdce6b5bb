package app.gallery.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.fennera.scanner.gallerydata.MediaData;
import com.microapps.scanner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.share.ShareHelper;

/**
 * Grid action mode callback. Share and delete act on every item whose dm() is true, across all
 * sections, not only the visible ones.
 */
public class MediaActionModeCallback implements a.c.j.i.b_2.a_2 {
    public final GridMediaAdapter adapter;
    public MediaActionModeCallback(GridMediaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean a(a.c.j.i.b_2 mode, Menu menu) {
        MenuInflater inflater =  ((Activity)GridMediaAdapter.getContext(adapter)).getMenuInflater();
        inflater.inflate(R.menu.menu_delete_share, menu);
        return true;
    }

    @Override
    public boolean a(a.c.j.i.b_2 mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:

                // Section lists are gathered first, so the loop is independent of key order.
                List values = new ArrayList<>();
                ArrayList<Uri> bmpUriArray = new ArrayList<>();
                List<String> filePaths = new ArrayList<>();
                for (Object entry : GridMediaAdapter.getSectionItems(adapter).entrySet()) {
                    values.add(((Map.Entry) entry).getValue());
                }

                for(int i = 0; i < values.size(); i++){
                    final List<MediaData> items = (List<MediaData>) values.get(i);
                    for(int j = 0; j < items.size(); j++){
                        final MediaData item = (MediaData)items.get(j);
                        if(item.dm()){
                            // bmpUriArray only decides whether anything matched; filePaths is what
                            // gets shared.
                            bmpUriArray.add(Uri.parse(item.getPath()));
                            filePaths.add(item.getPath());
                        }
                    }
                }

                // Nothing is shared when no item matches, but the mode is finished either way.
                if(bmpUriArray.size() > 0){
                    ShareHelper.shareMultipleImages(GridMediaAdapter.getContext(adapter), "", "Scanned Images:", filePaths);
                }
                mode.finish();
                break;
            case R.id.action_delete:

                List values1 = new ArrayList<>();
                for (Object entry : GridMediaAdapter.getSectionItems(adapter).entrySet()) {
                    values1.add(((Map.Entry) entry).getValue());
                }

                for(int i = 0; i < values1.size(); i++){
                    final List<MediaData> items = (List<MediaData>) values1.get(i);
                    for(int j = 0; j < items.size(); j++){
                        final MediaData item = (MediaData)items.get(j);

                        if(item.dm()){
                            File file = new File(Uri.parse(item.getPath()).getPath());
                            ShareHelper.deleteMediaFile(GridMediaAdapter.getContext(adapter), file);
                            // Runs once per deleted file inside the loop, so three selected files
                            // trigger three onResume calls.
                            GridMediaAdapter.getHost(adapter).onResume();


                        }
                    }
                }
                mode.finish();

                break;
        }
        return true;
    }

    @Override
    public boolean b(a.c.j.i.b_2 mode, Menu menu) {
        return false;
    }

    @Override
    public void a(a.c.j.i.b_2 mode) {
        GridMediaAdapter.getHost(adapter).onResume();
    }
}
