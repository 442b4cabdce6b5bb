// A stand-in for iText 5's com.itextpdf.text.Document (iText is AGPL): it hands on to OpenPDF's
// com.lowagie.text.Document.
package com.itextpdf.text;

/**
 * A PDF document; a PdfWriter listening to it writes each page to its stream.
 */
public class Document {
    public final com.lowagie.text.Document document;

    public Document(Rectangle pageSize) {
        document = new com.lowagie.text.Document(pageSize.rectangle);
    }

    public void open() {
        document.open();
    }

    public boolean setPageSize(Rectangle pageSize) {
        return document.setPageSize(pageSize.rectangle);
    }

    public boolean newPage() {
        return document.newPage();
    }

    /**
     * Takes only images, where iText's add takes any element.
     */
    public boolean add(Image image) throws DocumentException {
        try {
            return document.add(image.image);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public void close() {
        document.close();
    }
}
