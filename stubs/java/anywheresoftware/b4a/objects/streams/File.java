// Stand-in for the B4A runtime's streams.File (file access keyword), written from its callers.
// Folders: DirAssets is "AssetsDir" (read through the AssetManager), "ContentDir" takes a content:// or
// file:// URI string as the file name (as the ContentChooser result gives it), anything else is a folder path.
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Maps the runtime's folder strings onto Android storage. Assets are read through the
 * AssetManager, ContentDir names through the ContentResolver or as file paths, and other folders
 * are plain paths. Reads, Copy and OpenInput share the private open, while OpenOutput, Delete and
 * Exists outside assets take the folder as a path. CopyAsync copies on a new thread and posts its
 * result through BA.handler.
 */
public class File {
    public static final String ASSETS = "AssetsDir", CONTENT = "ContentDir";

    public static String getDirAssets() { return ASSETS; }
    public static String getDirInternal() { return BA.applicationContext.getFilesDir().toString(); }

    public static boolean Exists(String dir, String name) {
        if (!ASSETS.equals(dir)) return new java.io.File(dir, name).exists();
        try (InputStream in = open(dir, name)) { return true; } catch (IOException e) { return false; }
    }
    public static boolean Delete(String dir, String name) { return new java.io.File(dir, name).delete(); }

    /** The file names in the folder. */
    public static List ListFiles(String dir) throws IOException {
        String[] names = ASSETS.equals(dir) ? BA.applicationContext.getAssets().list("") : new java.io.File(dir).list();
        List l = new List();
        l.setObject(new ArrayList<>(Arrays.asList(names == null ? new String[0] : names)));
        return l;
    }

    public static byte[] ReadBytes(String dir, String name) throws IOException {
        try (InputStream in = open(dir, name)) { return in.readAllBytes(); }
    }
    public static void Copy(String dir, String name, String dir2, String name2) throws IOException {
        try (InputStream in = open(dir, name); OutputStream out = new FileOutputStream(new java.io.File(dir2, name2))) { in.transferTo(out); }
    }

    /** Copies on a background thread, then raises "complete"(Boolean success) with the returned object as sender. */
    public static Object CopyAsync(BA ba, String dir, String name, String dir2, String name2) {
        Object sender = new Object();
        new Thread(() -> {
            boolean ok;
            try { Copy(dir, name, dir2, name2); ok = true; } catch (Exception e) { BA.LogInfo("CopyAsync: " + e); ok = false; }
            boolean success = ok;
            BA.handler.post(() -> ba.raiseEvent(sender, "complete", success));
        }).start();
        return sender;
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(open(dir, name));
        return w;
    }
    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
        return w;
    }

    private static InputStream open(String dir, String name) throws IOException {
        if (ASSETS.equals(dir)) return BA.applicationContext.getAssets().open(name);
        if (CONTENT.equals(dir)) {
            Uri u = Uri.parse(name);
            if ("file".equals(u.getScheme())) return new FileInputStream(u.getPath());
            InputStream in = BA.applicationContext.getContentResolver().openInputStream(u);
            if (in == null) throw new IOException("Cannot open " + name);
            return in;
        }
        return new FileInputStream(new java.io.File(dir, name));
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException { getObject().close(); }
    }
}
