// A stand-in for iText 5's com.itextpdf.text.Image (iText is AGPL): it hands on to OpenPDF's
// com.lowagie.text.Image, which reads JPEG, PNG, GIF and BMP files.
package com.itextpdf.text;

import java.io.IOException;

/**
 * An image for a PDF page. As in iText it is also a rectangle of its own size, so it can be used
 * as a page size.
 */
public class Image extends Rectangle {
    public final com.lowagie.text.Image image;

    public Image(com.lowagie.text.Image image) {
        super(image);
        this.image = image;
    }

    /**
     * Reads the image from a file name or a URL string such as "file:///sdcard/a.jpg".
     */
    public static Image getInstance(String filename) throws BadElementException, IOException {
        try {
            return new Image(com.lowagie.text.Image.getInstance(filename));
        } catch (com.lowagie.text.BadElementException e) {
            throw new BadElementException(e);
        }
    }

    public void setAbsolutePosition(float absoluteX, float absoluteY) {
        image.setAbsolutePosition(absoluteX, absoluteY);
    }
}
