/*
 * TagContainerLayout subclass whose constructors all lead to the three-argument one, which sets
 * the tag colours after the parent constructor, so these colours win over any the parent set.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tag container whose tags are white chips with dark text and a grey border.
 */
public class TagContainerLayoutWithWhiteBackGround extends TagContainerLayout {

    public TagContainerLayoutWithWhiteBackGround(Context context) {
        this(context, null);
    }

    public TagContainerLayoutWithWhiteBackGround(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayoutWithWhiteBackGround(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Opaque ARGB values: white fill, light grey border, dark grey text.
        setTagBackgroundColor(0xFFFFFFFF);
        setTagBorderColor(0xFFBDBDBD);
        setTagTextColor(0xFF424242);
    }
}
