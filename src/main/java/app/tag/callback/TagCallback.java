/*
 * Receives the non-empty text that AddTagDialog collects when its add row is tapped.
 */
package app.tag.callback;

public interface TagCallback {
    public void addTag(String tag);
}
