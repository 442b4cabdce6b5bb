// Stand-in for the Drive REST client (Drive API v3): no network; the account's Drive is a folder
// of the app's own storage (files/drive/<account email>). A file's id is its name there. As with the
// real client, a call on the main thread fails with NetworkOnMainThreadException.
package com.google.api.services.drive;

import android.content.Context;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class Drive {

    private final java.io.File folder;

    public Drive(Context context, GoogleSignInAccount account) {
        // Built from a context and account here; the real client comes from Drive.Builder with an
        // HTTP transport and credentials.
        folder = new java.io.File(new java.io.File(context.getFilesDir(), "drive"), account.getEmail());
    }

    public Files files() {
        return new Files();
    }

    private static void checkNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new NetworkOnMainThreadException();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        checkNotMainThread();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    public class Files {

        public Create create(File metadata, FileContent content) {
            return new Create(metadata, content);
        }

        public List list() {
            return new List();
        }

        public Get get(String fileId) {
            return new Get(fileId);
        }

        public class Create {
            private final File metadata;
            private final FileContent content;

            Create(File metadata, FileContent content) {
                this.metadata = metadata;
                this.content = content;
            }

            public File execute() throws IOException {
                if (!folder.exists() && !folder.mkdirs()) throw new IOException("Cannot create " + folder);
                // A file of the same name is overwritten, while Drive keeps both as separate files
                // with distinct ids.
                java.io.File target = new java.io.File(folder, metadata.getName());
                try (InputStream in = new FileInputStream(content.getFile()); OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
                return new File().setId(target.getName()).setName(target.getName());
            }
        }

        public class List {
            public FileList execute() throws IOException {
                checkNotMainThread();
                java.util.List<File> files = new ArrayList<>();
                java.io.File[] stored = folder.listFiles();
                if (stored != null) {
                    Arrays.sort(stored);
                    for (java.io.File f : stored) {
                        files.add(new File().setId(f.getName()).setName(f.getName()));
                    }
                }
                return new FileList().setFiles(files);
            }
        }

        public class Get {
            private final String fileId;

            Get(String fileId) {
                this.fileId = fileId;
            }

            public void executeMediaAndDownloadTo(OutputStream out) throws IOException {
                // A missing id throws FileNotFoundException here; the real call fails with an HTTP
                // 404 error.
                try (InputStream in = new FileInputStream(new java.io.File(folder, fileId))) {
                    copy(in, out);
                }
            }
        }
    }
}
