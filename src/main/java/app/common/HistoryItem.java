/*
 * Plain holder of an int id and eight public strings, with no behavior.
 */
package app.common;

public class HistoryItem {
    public int id;
    public String type;
    public String title;
    public String content;
    public String edit;
    public String time;
    public String format;
    public String path;
    public String uri;
}
