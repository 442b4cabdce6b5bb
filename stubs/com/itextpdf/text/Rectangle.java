// A stand-in for iText 5's com.itextpdf.text.Rectangle (iText is AGPL): it holds the OpenPDF
// com.lowagie.text.Rectangle that the other stand-ins hand on to.
package com.itextpdf.text;

/**
 * A page or element size, kept as an OpenPDF rectangle.
 */
public class Rectangle {
    public final com.lowagie.text.Rectangle rectangle;

    public Rectangle(com.lowagie.text.Rectangle rectangle) {
        this.rectangle = rectangle;
    }
}
