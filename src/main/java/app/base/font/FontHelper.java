/*
 * Creates one Typeface per helper, so a single helper can style many view trees without loading
 * the asset again.
 */
package app.base.font;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Loads a font from assets/fonts once and sets it on every TextView of a view tree.
 */
public class FontHelper {
    public final Typeface typeface;

    public FontHelper(Context context, String assetFontName) {
        // A missing asset makes createFromAsset throw, so a helper is never built holding a null
        // typeface.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + assetFontName);
    }

    /**
     * Walks the tree below view (view included) and gives each TextView the loaded typeface.
     */
    public void applyFont(View view) {
        // Subclasses such as Button and EditText are TextViews too and get the font; a TextView
        // has no children, so the walk stops there.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFont(group.getChildAt(i));
            }
        }
    }
}
