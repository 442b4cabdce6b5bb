/*
 * Two int constants for view ids, each a fixed literal value.
 */
package app.ui.resources;

public final class ViewResourceIds {
    public static final int imageView = 2131296549;
    public static final int listView = 2131296656;
}
