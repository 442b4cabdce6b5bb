/*
 * A string list preloaded with six fixed tag names in insertion order; it also keeps a reference
 * to the tag activity.
 */
package app.scanner.ui.handlers;

import com.fennera.scanner.activity.AddTagActivity;

import java.util.ArrayList;

public class TagList extends ArrayList<String>{
    public final AddTagActivity activity;

    public TagList(AddTagActivity activity) {
        super();
        this.activity = activity;
        add("Business Card");
        add("Law Document");
        add("ID Card");
        add("Note");
        add("PPT");
        add("Whiteboard");
    }
}
