// A stand-in for iText 5's com.itextpdf.text.pdf.PdfWriter (iText is AGPL): it hands on to
// OpenPDF's com.lowagie.text.pdf.PdfWriter. AES encryption there needs BouncyCastle (bcprov) at
// run time.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import java.io.OutputStream;

/**
 * Writes a Document to a stream as PDF, optionally encrypted with a user and an owner password.
 */
public class PdfWriter {
    public static final int ALLOW_COPY = com.lowagie.text.pdf.PdfWriter.ALLOW_COPY;
    public static final int ENCRYPTION_AES_128 = com.lowagie.text.pdf.PdfWriter.ENCRYPTION_AES_128;

    public final com.lowagie.text.pdf.PdfWriter writer;

    public PdfWriter(com.lowagie.text.pdf.PdfWriter writer) {
        this.writer = writer;
    }

    public static PdfWriter getInstance(Document document, OutputStream os) throws DocumentException {
        try {
            return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(document.document, os));
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    /**
     * Must be called before the document is opened.
     */
    public void setEncryption(byte[] userPassword, byte[] ownerPassword, int permissions, int encryptionType) throws DocumentException {
        try {
            writer.setEncryption(userPassword, ownerPassword, permissions, encryptionType);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public void createXmpMetadata() {
        writer.createXmpMetadata();
    }
}
