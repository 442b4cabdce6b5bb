/*
 * Plain holder for one QR row: content, type and image strings.
 */
package h.d.a.database;

public class QrRecord {

    public String mContent;
    public String mType;
    public String image;

}
