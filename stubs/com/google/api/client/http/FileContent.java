// Stand-in for the Google API client's FileContent: a local file to upload and its MIME type.
package com.google.api.client.http;

import java.io.File;

public class FileContent {

    private final String type;
    private final File file;

    public FileContent(String type, File file) {
        this.type = type;
        this.file = file;
    }

    public String getType() {
        return type;
    }

    public File getFile() {
        return file;
    }
}
