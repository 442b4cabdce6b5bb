/*
 * Turns a bitmap into a one-page PDF. The bitmap is re-encoded as JPEG, and the page is made
 * exactly the size of that image with no margins. The image is placed at the origin and the file
 * is written, encrypted when a password is given. Both public entries go through writePdf, which
 * reports the outcome with a Toast.
 */
package app.export.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.base.StorageFragment;

/**
 * Writes one bitmap as a one-page PDF, plain or password protected (AES 128, one password as user
 * and owner password), into StorageFragment.PRO_DIR, named by the current time.
 */
public class PdfExporter {

    public static File saveAsPdf(Context context, Bitmap bitmap) {
        return writePdf(context, bitmap, null);
    }

    public static File saveProtectedPdf(Context context, Bitmap bitmap, String password) {
        return writePdf(context, bitmap, password);
    }

    /**
     * Returns the written file, or null when the PDF could not be made.
     */
    public static File writePdf(Context context, Bitmap bitmap, String password) {
        // The mkdirs result is not checked. If the folder cannot be made, the FileOutputStream
        // below throws and the method returns null.
        File dir = new File(StorageFragment.PRO_DIR);
        dir.mkdirs();
        File outputFile = new File(dir, System.currentTimeMillis() + ".pdf");
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // JPEG at quality 100 keeps the pixels close but drops the alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            Image image = Image.getInstance(bytes.toByteArray());
            // The page takes the image's pixel width and height as points, so 1240 × 1754 pixels
            // gives a 1240 × 1754 point page. The zero margins let the image at (0, 0) fill it
            // exactly.
            Document document = new Document(new Rectangle(image.getWidth(), image.getHeight()), 0, 0, 0, 0);
            FileOutputStream out = new FileOutputStream(outputFile);
            PdfWriter writer = PdfWriter.getInstance(document, out);
            if (password != null) {
                // iText accepts encryption only before the document is opened, so this must stay
                // before document.open. The password bytes use the platform's default charset.
                writer.setEncryption(password.getBytes(), password.getBytes(), PdfWriter.ALLOW_COPY, PdfWriter.ENCRYPTION_AES_128);
            }
            document.open();
            image.setAbsolutePosition(0, 0);
            document.add(image);
            document.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Toasts need a Looper thread, so writePdf must be called from the main thread or
            // another Looper thread.
            Toast.makeText(context, "Pdf could not be created", Toast.LENGTH_SHORT).show();
            return null;
        }
        Toast.makeText(context, "Pdf is Created successfully!", Toast.LENGTH_SHORT).show();
        return outputFile;
    }
}
