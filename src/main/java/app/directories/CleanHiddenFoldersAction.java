/*
 * Finds folders under /Android/data that hold many of the fragment's directories and adds each one
 * that exists to the excluded folders in preferences. Directory paths are made relative to
 * internal storage. Every cumulative prefix of each path is then counted against all relative
 * paths. Prefixes with more than 50 matches become candidates, and a candidate is dropped when a
 * deeper candidate sits below it. Any exception ends the work quietly.
 */
package app.directories;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.filecommands.AppConfig;
import app.filecommands.FileOperations;
import app.config.PreferencesStore;
import app.models.Directory;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class CleanHiddenFoldersAction extends o9.i_2 implements n9.a_2 {
    public final DirectoriesFragment fragment;

    public CleanHiddenFoldersAction(DirectoriesFragment directoriesFragment) {
        super(0);
        fragment = directoriesFragment;
    }

    @Override
    public final Object a() {
        try {
            DirectoriesFragment directoriesFragment = fragment;
            String storagePath = FileOperations.getInternalStoragePath(directoriesFragment.requireActivity());
            // Prefixes already met, so a prefix shared by many paths is counted only the first
            // time it appears.
            ArrayList<String> arrayList = new ArrayList<>();
            ArrayList<String> candidates = new ArrayList<>();
            Iterable iterable = directoriesFragment.directories;
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Directory directory : (Iterable<Directory>) iterable) {
                // removePrefix returns a path unchanged when it does not start with the storage
                // path.
                arrayList2.add(StringsKt.removePrefix(directory.path, storagePath));
            }
            ArrayList<String> relativePaths = new ArrayList<>(arrayList2);
            for (String str : relativePaths) {
                String str2 = "";
                // Builds prefixes ending in a slash: "/Android/data/x" splits into "", "Android",
                // "data", "x" and yields "/", "/Android/", "/Android/data/", "/Android/data/x/".
                for (String str3 : StringsKt.split(str, new String[]{"/"}, false, 0)) {
                    str2 = str2 + str3 + '/';
                    if (!arrayList.contains(str2)) {
                        if (!relativePaths.isEmpty()) {
                            Iterator<String> it = relativePaths.iterator();
                            int i = 0;
                            while (it.hasNext()) {
                                // The count includes the current path itself, since every path
                                // starts with its own prefixes.
                                if (StringsKt.startsWith(it.next(), str2, false) && (i = i + 1) < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                            if (i > 50 && StringsKt.startsWith(str2, "/Android/data", true)) {
                                candidates.add(str2);
                            }
                        }
                    }
                    arrayList.add(str2);
                }
            }
            // drop the root and every candidate that has a deeper candidate below it
            ArrayList<String> arrayList3 = new ArrayList<>();
            // Example: with candidates "/Android/data/" and "/Android/data/x/", the first is
            // dropped because the second starts with it.
            for (String str4 : candidates) {
                boolean z = true;
                if (!o9.h.a(str4, "/")) {
                    z = false;
                    for (String str5 : candidates) {
                        if (!o9.h.a(str5, str4) && StringsKt.startsWith(str5, str4, false)) {
                            z = true;
                            break;
                        }
                    }
                }
                if (z) {
                    arrayList3.add(str4);
                }
            }
            // Removal happens after the scan so that candidates is not modified while it is being
            // iterated.
            candidates.removeAll(arrayList3);
            String storageFilter = AppConfig.getConfig(directoriesFragment.requireActivity()).getOtgPath();
            Iterator<String> it3 = candidates.iterator();
            while (it3.hasNext()) {
                File file = new File(storagePath + "/" + it3.next());
                FragmentActivity activity = directoriesFragment.requireActivity();
                String absolutePath = file.getAbsolutePath();
                o9.h.d(absolutePath, "file.absolutePath");
                // Only folders that fileExists reports as present, checked with the OTG path from
                // config, are added as exclusions.
                if (FileOperations.fileExists(activity, absolutePath, storageFilter)) {
                    PreferencesStore config = AppConfig.getConfig(directoriesFragment.requireActivity());
                    String absolutePath2 = file.getAbsolutePath();
                    o9.h.d(absolutePath2, "file.absolutePath");
                    config.addExcludedFolder(absolutePath2);
                }
            }
        } catch (Exception unused) {
        }
        return c9.h.a;
    }
}
