/*
 * Uses reflection on Typeface to put a font from the assets into a named static field or the
 * system font map, so later lookups by that name get the asset font.
 */
package scan.lib.common.util;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Replaces an application-wide typeface with a font from the assets: the static Typeface field of that
 * name when there is one, else the system font family of that name.
 */
public class FontUtils {

    public static void setFont(Context context, String typefaceName, String assetPath) {
        // Created outside the try, so a missing or bad asset throws out of setFont instead of
        // being logged.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
        try {
            try {
                Field field = Typeface.class.getDeclaredField(typefaceName);
                field.setAccessible(true);
                field.set(null, typeface);
            } catch (NoSuchFieldException e) {
                Field map = Typeface.class.getDeclaredField("sSystemFontMap");
                map.setAccessible(true);
                Map<String, Typeface> fonts = (Map<String, Typeface>) map.get(null);
                fonts.put(typefaceName, typeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
