/*
 * Describes a storage path with an optional cached size and date. Folder sizes, child counts and
 * missing dates are computed from the file system when asked for.
 */
package app.models;

import android.content.Context;

import java.io.File;

import app.paths.PathUtils;

/** A file or folder on the storage, as the file operations and dialogs pass it around. */
public class FolderEntry {
    public String path;
    public String name;
    public boolean isDirectory;
    /**
     * size and modified stay 0 under the three-argument constructor; getLastModified then reads
     * the date from the file.
     */
    public long size;
    public long modified;

    public FolderEntry(String path, String name, boolean isDirectory) {
        this.path = path;
        this.name = name;
        this.isDirectory = isDirectory;
    }

    /** defaultsMask marks the values the caller left at their defaults (0 / false), which are the values given. */
    public FolderEntry(String path, String name, boolean isDirectory, int children, long size, long modified, int defaultsMask) {
        this(path, name, isDirectory);
        this.size = size;
        this.modified = modified;
    }

    public String getParentPath() {
        return PathUtils.getParentPath(path);
    }

    /** The file's length, or the summed length of a folder's files. */
    public long getProperSize(Context context, boolean countHidden) {
        return sizeOf(new File(path), countHidden);
    }

    /**
     * Recurses into sub-folders. When countHidden is false, dot-named files and folders are left
     * out together with everything inside them, and a folder that cannot be listed counts as 0.
     */
    private static long sizeOf(File file, boolean countHidden) {
        // A plain file, including a hidden one passed in at the top, is measured by its length; a
        // missing path gives 0.
        if (!file.isDirectory()) return file.length();
        long total = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                if (countHidden || !child.getName().startsWith(".")) total += sizeOf(child, countHidden);
            }
        }
        return total;
    }

    /**
     * Counts direct children only; a folder that is missing or cannot be read gives 0.
     */
    public int getChildrenCount(Context context, boolean countHidden) {
        File[] files = new File(path).listFiles();
        if (files == null) return 0;
        int count = 0;
        for (File child : files) {
            if (countHidden || !child.getName().startsWith(".")) count++;
        }
        return count;
    }

    /** Last modification time in milliseconds. */
    public long getLastModified(Context context) {
        // File.lastModified returns 0 for a missing file, so 0 here means the date is unknown.
        return modified != 0 ? modified : new File(path).lastModified();
    }
}
