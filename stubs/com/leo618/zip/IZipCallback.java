// Replacement for the ZipManager library's callback (com.leo618.zip.IZipCallback): progress of a zip job.
package com.leo618.zip;

public interface IZipCallback {
    void onStart();

    void onProgress(int percentDone);

    void onFinish(boolean success);
}
