/*
 * Holds a file path and its tag for TagDatabase.saveTag to store.
 */
package h.d.a.database;

public class TagRecord {
    public String path;
    public String mTag;

}
