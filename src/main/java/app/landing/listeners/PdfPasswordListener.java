/*
 * Writes the ShareDetails image paths into an encrypted PDF named after the dialog's name field
 * and offers it through a share chooser. The writer is encrypted before the document opens, then
 * each path gets a page sized to its image, drawn from the bottom-left corner. Library exceptions
 * are printed, and the created flag chooses between the error toast and the chooser.
 */
package app.landing.listeners;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import camera.scanner.v3.landing.ui.ShareDetails;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfWriter;
import com.microapps.scanner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Creates a password protected PDF from the shared images and shares it.
 */
public class PdfPasswordListener implements PasswordDialog.PasswordListener {

    private final ShareDetails shareDetails;
    private final File outputDir;

    public PdfPasswordListener(ShareDetails shareDetails, File outputDir) {
        this.shareDetails = shareDetails;
        this.outputDir = outputDir;
    }

    @Override
    public void onPasswordEntered(String password, String name) {
        Document document;
        this.shareDetails.pdfName = name;
        Uri uri;
        // The name field may be empty, which gives a file called ".pdf" in outputDir; an existing
        // file of the same name is overwritten.
        File outputFile = new File(outputDir, shareDetails.pdfName + ".pdf");
        boolean created = false;
        try {
            document = new Document(Image.getInstance(ShareDetails.getSharePaths(shareDetails)[0]));
            try {
                PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(outputFile));
                // The same bytes are used as user and owner password with AES-128, so the file
                // cannot be opened without it; ALLOW_COPY is the only permission flag given, and
                // encryption must be set before document.open.
                writer.setEncryption(password.getBytes(), password.getBytes(), PdfWriter.ALLOW_COPY, PdfWriter.ENCRYPTION_AES_128);
                writer.createXmpMetadata();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            try {
                document.open();
                for (String s : ShareDetails.getSharePaths(shareDetails)) {
                    Image image = Image.getInstance(s);
                    // Each image's dimensions set the size of the page that newPage starts next.
                    document.setPageSize(image);
                    document.newPage();
                    // (0, 0) is the bottom-left corner in PDF coordinates, so the image fills its
                    // page.
                    image.setAbsolutePosition(0, 0);
                    try {
                        document.add(image);
                    } catch (DocumentException e) {
                        e.printStackTrace();
                    }
                }
                created = true;
            } catch (BadElementException e) {
                e.printStackTrace();
            } finally {
                document.close();
            }
        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Sharing runs only when every image was read into the PDF.
        if (!created) {
            Toast.makeText(shareDetails, "Pdf could not be created", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND_MULTIPLE);
        share.setAction(Intent.ACTION_SEND);
        uri = Uri.fromFile(outputFile);
        share.setType("application/pdf");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        shareDetails.startActivity(Intent.createChooser(share, shareDetails.getString(R.string.share)));
        Toast.makeText(shareDetails, " Pdf is Created successfully!", Toast.LENGTH_SHORT).show();
    }
}
