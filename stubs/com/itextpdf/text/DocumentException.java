// A stand-in for iText 5's com.itextpdf.text.DocumentException (iText is AGPL); OpenPDF's
// com.lowagie.text.DocumentException is handed on as its cause.
package com.itextpdf.text;

/**
 * Signals a failure while building a PDF document.
 */
public class DocumentException extends Exception {

    public DocumentException(Exception cause) {
        super(cause);
    }
}
