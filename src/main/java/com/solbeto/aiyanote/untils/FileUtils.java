/*
 * Static helpers that each stand alone: text goes in and out as UTF-8 through saveAsFileWriter and
 * readTxtFile, and directories are removed depth-first. getRealFilePath turns a picked Uri into a
 * readable path, copying the content into the cache directory when the provider gives no readable
 * file. Failures are printed and then turned into "", null or false rather than thrown, so callers
 * must check the results instead of catching exceptions.
 */
package com.solbeto.aiyanote.untils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Text files, directories and the file behind a picked Uri.
 */
public class FileUtils {

    /**
     * Writes the text (UTF-8) to the file, replacing it; missing folders are created.
     */
    public static void saveAsFileWriter(String filePath, String content) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // If the folders cannot be made, opening the stream below throws; the exception is only
        // printed, so the call returns normally with nothing written.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Append mode false truncates an existing file, so a shorter text leaves no tail of the
        // old one. Null content writes an empty file.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
            writer.write(content == null ? "" : content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole file as UTF-8 text, "" when it is missing or unreadable.
     */
    public static String readTxtFile(String filePath) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length at open time. read may return fewer bytes than
            // asked, so the loop keeps filling from off until the buffer is full or the stream
            // ends, and only the off bytes actually read are decoded.
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            int len;
            while (off < bytes.length && (len = in.read(bytes, off, bytes.length - off)) != -1) {
                off += len;
            }
            return new String(bytes, 0, off, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Deletes the directory with everything in it; true when it is gone afterwards.
     */
    public static boolean deleteDirectory(File dir) {
        // A null or missing directory counts as already gone, so the caller gets true.
        if (dir == null || !dir.exists()) {
            return true;
        }
        // listFiles returns null for a plain file or on an I/O error; then only dir.delete() is
        // tried, which also removes a plain file.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Child results are ignored; a child that stays behind makes the final
                    // dir.delete() fail, and that is how a failure reaches the caller.
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    /**
     * The part after the last dot of a file name, "" when there is none.
     */
    public static String getFileExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        // Examples: "a.tar.gz" gives "gz", "photo." gives "", and ".bashrc" gives "bashrc" because
        // a leading dot also counts.
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /**
     * A file path for a picked Uri. A content Uri without a readable file path is copied into the
     * app's cache first.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated like a file Uri, and its path is returned without
        // checking that the file exists.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // A provider may not offer the DATA column, or may give a path the app cannot
                // read. The path is returned only if the file is readable; otherwise the display
                // name is kept to name the cache copy.
                int data = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (data >= 0) {
                    String path = cursor.getString(data);
                    if (path != null && new File(path).canRead()) {
                        return path;
                    }
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0) {
                    name = cursor.getString(display);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (name != null) {
            // Only the last path segment of the provider's name is kept, so "a/../b.png" becomes
            // "b.png" and the copy lands directly in the cache directory.
            name = new File(name).getName();
        }
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            // Without a usable name the copy gets the current milliseconds plus ".jpg", whatever
            // the content type is. A later pick with the same display name overwrites the earlier
            // copy.
            name = System.currentTimeMillis() + ".jpg";
        }
        File target = new File(context.getCacheDir(), name);
        // Both streams are opened together. When the provider returns a null stream, the target
        // file has already been created empty, and null is returned.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
