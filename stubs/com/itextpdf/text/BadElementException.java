// A stand-in for iText 5's com.itextpdf.text.BadElementException (iText is AGPL); OpenPDF's
// com.lowagie.text.BadElementException is handed on as its cause.
package com.itextpdf.text;

/**
 * Signals an element (here an image) that cannot be read into a PDF.
 */
public class BadElementException extends DocumentException {

    public BadElementException(Exception cause) {
        super(cause);
    }
}
