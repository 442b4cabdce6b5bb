/*
 * Zips a folder tree: collectFiles gathers the plain files depth first, entryName gives each a
 * root-relative path, and zipFolder passes the list to writePlain (java.util.zip) or
 * writeEncrypted. The encrypted path writes each local record as it goes and buffers the central
 * directory, which needs the running offsets, then appends it and the end record. Files are read
 * whole into memory, and there are no Zip64 fields, so counts must fit 16 bits and sizes and
 * offsets 32 bits.
 */
package zip.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips every file under a folder, with paths relative to it. An empty or null password gives a
 * plain zip; any other password encrypts each entry with the classic PKWARE zip encryption, which
 * the usual unzip tools open with that password.
 */
public class ZipUtil {

    /**
     * Returns false when the folder could not be read or the zip could not be written.
     */
    public boolean zipFolder(String srcDir, String destZip, String password) {
        File root = new File(srcDir);
        List<File> files = new ArrayList<>();
        collectFiles(root, files);
        try {
            OutputStream out = new FileOutputStream(destZip);
            try {
                if (password == null || password.isEmpty()) {
                    writePlain(root, files, out);
                } else {
                    writeEncrypted(root, files, out, password);
                }
            } finally {
                // Closed in finally so the file handle is released even when writing fails; only
                // IOException turns into false, and other exceptions propagate.
                out.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void collectFiles(File dir, List<File> files) {
        File[] children = dir.listFiles();
        // Null means dir is a file or unreadable; empty folders add nothing, so they get no entry.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectFiles(child, files);
            } else {
                files.add(child);
            }
        }
    }

    public String entryName(File root, File file) {
        // relativize gives a slash-separated path below root: root /data/scans and file
        // /data/scans/a/p1.jpg give "a/p1.jpg". root.toURI ends with the slash that this needs
        // only when root is an existing folder.
        return root.toURI().relativize(file.toURI()).getPath();
    }

    public void writePlain(File root, List<File> files, OutputStream out) throws IOException {
        ZipOutputStream zip = new ZipOutputStream(out);
        for (File file : files) {
            zip.putNextEntry(new ZipEntry(entryName(root, file)));
            zip.write(readFile(file));
            zip.closeEntry();
        }
        // finish rather than close, so the caller's stream stays open for zipFolder to close.
        zip.finish();
    }

    /**
     * Writes the zip by hand (java.util.zip cannot encrypt): local header, 12-byte encryption
     * header and deflated data per entry, then the central directory.
     */
    public void writeEncrypted(File root, List<File> files, OutputStream out, String password) throws IOException {
        SecureRandom random = new SecureRandom();
        ByteArrayOutputStream central = new ByteArrayOutputStream();
        int[] dos = dosTime();
        long offset = 0;
        for (File file : files) {
            byte[] name = entryName(root, file).getBytes("UTF-8");
            byte[] data = readFile(file);
            CRC32 crc32 = new CRC32();
            crc32.update(data);
            long crc = crc32.getValue();
            byte[] compressed = deflate(data);

            byte[] header = new byte[12];
            // Random header bytes feed the keys before the data, so equal files encrypt
            // differently; the last byte holds the CRC's top byte, which unzip tools use to check
            // the password.
            random.nextBytes(header);
            header[11] = (byte) (crc >>> 24);
            // A new cipher per entry restarts the keys from the password; the header and then the
            // data must pass through the same instance, because each byte advances the keys.
            ZipCrypto crypto = new ZipCrypto(password.getBytes("UTF-8"));
            crypto.encrypt(header);
            crypto.encrypt(compressed);
            // The stored size counts the 12 header bytes: 1000 deflated bytes give 1012.
            long compressedSize = header.length + compressed.length;

            ByteArrayOutputStream local = new ByteArrayOutputStream();
            writeInt(local, 0x04034b50);
            writeShort(local, 20);
            // Flag bit 0 marks encryption and bit 11 UTF-8 names; method 8 is deflate; version 20
            // means 2.0.
            writeShort(local, 0x0001 | 0x0800);
            writeShort(local, 8);
            writeShort(local, dos[0]);
            writeShort(local, dos[1]);
            writeInt(local, crc);
            writeInt(local, compressedSize);
            writeInt(local, data.length);
            writeShort(local, name.length);
            writeShort(local, 0);
            local.write(name);
            local.write(header);
            local.write(compressed);
            local.writeTo(out);

            // The central record repeats the local fields plus version made by, then zero comment
            // length, disk number and attributes, and the offset of this entry's local header.
            writeInt(central, 0x02014b50);
            writeShort(central, 20);
            writeShort(central, 20);
            writeShort(central, 0x0001 | 0x0800);
            writeShort(central, 8);
            writeShort(central, dos[0]);
            writeShort(central, dos[1]);
            writeInt(central, crc);
            writeInt(central, compressedSize);
            writeInt(central, data.length);
            writeShort(central, name.length);
            writeShort(central, 0);
            writeShort(central, 0);
            writeShort(central, 0);
            writeShort(central, 0);
            writeInt(central, 0);
            writeInt(central, offset);
            central.write(name);

            // Advanced only after the central entry is written, so that entry records its own
            // start and not the next one's.
            offset += local.size();
        }
        central.writeTo(out);
        ByteArrayOutputStream end = new ByteArrayOutputStream();
        writeInt(end, 0x06054b50);
        writeShort(end, 0);
        writeShort(end, 0);
        // The two entry counts are equal because there is one disk; the central directory starts
        // at offset, right after the last local record.
        writeShort(end, files.size());
        writeShort(end, files.size());
        writeInt(end, central.size());
        writeInt(end, offset);
        writeShort(end, 0);
        end.writeTo(out);
    }

    public byte[] readFile(File file) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return bytes.toByteArray();
    }

    public byte[] deflate(byte[] data) {
        // nowrap true gives raw deflate with no zlib header or checksum, which is what zip method
        // 8 stores.
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            bytes.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return bytes.toByteArray();
    }

    /**
     * The current local time as MS-DOS time and date words.
     */
    public int[] dosTime() {
        Calendar c = Calendar.getInstance();
        // Seconds are stored halved: 14:30:45 gives (14<<11)|(30<<5)|22 = 29654.
        int time = (c.get(Calendar.HOUR_OF_DAY) << 11) | (c.get(Calendar.MINUTE) << 5) | (c.get(Calendar.SECOND) / 2);
        // Years count from 1980, and Calendar months are zero-based, hence the +1.
        int date = ((c.get(Calendar.YEAR) - 1980) << 9) | ((c.get(Calendar.MONTH) + 1) << 5) | c.get(Calendar.DAY_OF_MONTH);
        return new int[]{time, date};
    }

    public static void writeShort(ByteArrayOutputStream out, int value) {
        // Little-endian, as zip requires: 0x1234 is written as 0x34 then 0x12.
        out.write(value & 0xff);
        out.write((value >>> 8) & 0xff);
    }

    public static void writeInt(ByteArrayOutputStream out, long value) {
        writeShort(out, (int) (value & 0xffff));
        writeShort(out, (int) ((value >>> 16) & 0xffff));
    }

    /**
     * The classic zip stream cipher: three keys updated with CRC-32 steps from the password and
     * then from each plain byte.
     */
    public static class ZipCrypto {
        public int key0 = 0x12345678;
        public int key1 = 0x23456789;
        public int key2 = 0x34567890;

        public ZipCrypto(byte[] password) {
            for (byte b : password) {
                updateKeys(b);
            }
        }

        public void encrypt(byte[] data) {
            for (int i = 0; i < data.length; i++) {
                int temp = (key2 & 0xffff) | 2;
                // The keystream byte comes from key2 alone; the keys then advance with the plain
                // byte, so decryption mirrors this by updating with each recovered byte.
                int streamByte = ((temp * (temp ^ 1)) >>> 8) & 0xff;
                byte plain = data[i];
                data[i] = (byte) (plain ^ streamByte);
                updateKeys(plain);
            }
        }

        public void updateKeys(byte b) {
            key0 = crc32(key0, b);
            key1 = key1 + (key0 & 0xff);
            key1 = key1 * 134775813 + 1;
            key2 = crc32(key2, (byte) (key1 >>> 24));
        }

        public static int crc32(int crc, byte b) {
            // b is a signed byte, so crc ^ b sign-extends; & 0xff keeps only the low byte for this
            // table-free CRC step.
            int c = (crc ^ b) & 0xff;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? (c >>> 1) ^ 0xEDB88320 : c >>> 1;
            }
            return (crc >>> 8) ^ c;
        }
    }
}
