/*
 * Base ArrayAdapter that lazily builds one FontHelper from the context and fontName, then applies
 * its typeface to a view tree. Subclasses call applyFont on each newly inflated view.
 */
package camera.scanner.v3.home.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import app.base.font.FontHelper;

import java.util.List;

public class FontArrayAdapter<T> extends ArrayAdapter<T> {
    public FontHelper fontHelper;
    public String fontName = "roboto_regular.ttf";

    public FontArrayAdapter(Context context, int layoutRes, List<T> objects) {
        super(context, layoutRes, objects);
    }

    public FontHelper getFontHelper() {
        // The helper is built on first use, so fontName changes made after the first applyFont
        // have no effect; setFontHelper replaces it at any time.
        if (fontHelper == null) {
            fontHelper = new FontHelper(getContext(), fontName);
        }
        return fontHelper;
    }

    public FontArrayAdapter<T> setFontHelper(FontHelper fontHelper) {
        this.fontHelper = fontHelper;
        return this;
    }

    public void applyFont(View typeface) {
        getFontHelper().applyFont(typeface);
    }
}
