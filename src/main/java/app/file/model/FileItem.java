/*
 * Pairs a File with a string tag through public fields and plain getters and setters.
 */
package app.file.model;

import java.io.File;

public class FileItem {
    public File file;
    public String mTag;

    public void setFile(File mFile) {
        file = mFile;
    }

    public File getFile() {
        return file;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }
}
