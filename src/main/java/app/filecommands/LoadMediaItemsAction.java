/*
 * Builds the folder list for display from the stored directories. It drops special folders when
 * configured, keeps folders that pass the visibility rules, and filters by favourites, by private
 * items or by the configured media-type bits. It can also mark folders holding a .nomedia file
 * with the hidden label, and it removes entries that share a distinct path. One map of .nomedia
 * statuses is seeded up front and shared by every check, with FolderStatusPutter and
 * NoMediaStatusAdder writing new results into it. The callback gets the result on the calling
 * thread before the list is stored.
 */
package app.filecommands;

import android.content.Context;
import android.os.Process;

import app.models.Directory;
import app.paths.PathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import photogallery.gallery.bestgallery.R;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class LoadMediaItemsAction extends o9.i_2 implements n9.a_2 {

    public final Context context;

    /**
     * Together with showHiddenMedia, turns on the hidden-folder rules for the visibility check and
     * for the hidden-label step.
     */
    public final boolean includeHidden;

    /**
     * When true, no folder counts as excluded, the same as the temporarily_show_excluded
     * preference.
     */
    public final boolean skipExcluded;

    /**
     * Keeps only folders whose mediaTypes has bit 2 set; it is checked before privateOnly, so it
     * wins if both are true.
     */
    public final boolean favoritesOnly;

    /**
     * Keeps only folders whose mediaTypes has bit 1 set; the configured media-type filter is
     * ignored in that case.
     */
    public final boolean privateOnly;

    public final n9.l_2<ArrayList<Directory>, c9.h> callback;

    public LoadMediaItemsAction(Context context, boolean includeHidden, boolean skipExcluded, boolean favoritesOnly,
            boolean privateOnly, n9.l_2<? super ArrayList<Directory>, c9.h> callback) {
        super(0);
        this.context = context;
        this.includeHidden = includeHidden;
        this.skipExcluded = skipExcluded;
        this.favoritesOnly = favoritesOnly;
        this.privateOnly = privateOnly;
        this.callback = (n9.l_2<ArrayList<Directory>, c9.h>) (n9.l_2) callback;
    }

    @Override
    public final Object a() {
        Context context = this.context;

        try {
            // A refused priority change is ignored, and loading goes on at the current priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_MORE_FAVORABLE);
        } catch (Exception ignored) {}

        ArrayList<Directory> directories;
        try {
            directories = AppConfig.getDirectoryDao(context).getAll();
        } catch (Exception e) {
            // A failed read gives an empty list, so the callback still runs, with no folders.
            directories = new ArrayList<>();
        }

        if (!AppConfig.getConfig(context).showSpecialFolders()) {
            CollectionsKt.removeAll(directories, ItemPathSelector.INSTANCE);
        }

        // The name is kept as it stands: it is true when hidden media is shown in settings or when
        // includeHidden was passed.
        boolean simpleMediaManager = AppConfig.getConfig(context).showHiddenMedia || this.includeHidden;

        boolean temporarilyShowExcluded = AppConfig.getConfig(context).prefs.getBoolean("temporarily_show_excluded", false);
        Set<String> excludedFolders = temporarilyShowExcluded || this.skipExcluded ? new HashSet<>()
                : AppConfig.getConfig(context).getExcludedFolders();

        Set<String> includedFolders = AppConfig.getConfig(context).getIncludedFolders();

        // Keys are the folder path plus /.nomedia. Each known .nomedia folder is seeded as true,
        // so the title step answers those folders from the map.
        HashMap<String, Boolean> hashMap = new HashMap<>();
        for (String path : AppConfig.getNoMediaFolders(context)) {
            hashMap.put(path + "/.nomedia", true);
        }

        // filter out excluded media
        ArrayList<Directory> visibleDirectories = new ArrayList<>();
        for (Directory directory : directories) {
            if (PathUtils.shouldFolderBeVisible(directory.path, excludedFolders, includedFolders,
                    simpleMediaManager, hashMap, new FolderStatusPutter(hashMap))) {
                visibleDirectories.add(directory);
            }
        }

        // filter media by type
        int mediaManagerFilter = AppConfig.getConfig(context).getMediaType();
        ArrayList<Directory> filteredDirectories;
        if (this.favoritesOnly) {
            filteredDirectories = new ArrayList<>();
            for (Directory directory : visibleDirectories) {
                int mediaTypes = directory.mediaTypes;
                if ((mediaTypes & 2) != 0) {
                    filteredDirectories.add(directory);
                }
            }

        } else if (privateOnly) {
            filteredDirectories = new ArrayList<>();
            for (Directory directory : visibleDirectories) {
                int mediaTypes = directory.mediaTypes;
                if ((mediaTypes & 1) != 0) {
                    filteredDirectories.add(directory);
                }
            }

        } else {
            filteredDirectories = new ArrayList<>();
            for (Directory directory : visibleDirectories) {
                boolean hasMediaType;
                // A folder is kept when it shares at least one of the bits 1, 2, 4, 8, 16 or 32
                // with the configured filter. For example, filter 5 (bits 1 and 4) keeps
                // mediaTypes 6, which shares 4, and drops mediaTypes 2. Bits above 32 never count.
                if ((mediaManagerFilter & 1) != 0 &&
                        (directory.mediaTypes & 1) != 0) {
                    hasMediaType = true;
                } else {
                    if ((mediaManagerFilter & 2) == 0 || (directory.mediaTypes & 2) == 0) {
                        if ((mediaManagerFilter & 4) == 0 || (directory.mediaTypes & 4) == 0) {
                            if ((mediaManagerFilter & 8) == 0 || (directory.mediaTypes & 8) == 0) {
                                if ((mediaManagerFilter & 16) == 0 || (directory.mediaTypes & 16) == 0) {
                                    if ((mediaManagerFilter & 32) == 0 || (directory.mediaTypes & 32) == 0) {
                                        hasMediaType = false;
                                    } else {
                                        hasMediaType = true;
                                    }
                                } else {
                                    hasMediaType = true;
                                }
                            } else {
                                hasMediaType = true;
                            }
                        } else {
                            hasMediaType = true;
                        }
                    } else {
                        hasMediaType = true;
                    }
                }

                if (hasMediaType) {
                    filteredDirectories.add(directory);
                }
            }
        }

        // set hidden title
        if (simpleMediaManager) {
            String hiddenLabel = context.getResources().getString(R.string.hidden);
            for (Directory directory : filteredDirectories) {
                StringBuilder sb = new StringBuilder();
                sb.append(directory.path);
                sb.append("/.nomedia");
                String noMediaKey = sb.toString();
                // A status already cached under the /.nomedia key is reused. Otherwise
                // containsNoMediaFile decides, and NoMediaStatusAdder can cache the answer under
                // the same key form.
                boolean contains = hashMap.keySet().contains(noMediaKey);

                boolean hasNoMedia;
                if (contains) {
                    Boolean status = hashMap.get(noMediaKey);
                    hasNoMedia = status.booleanValue();
                } else {
                    hasNoMedia = PathUtils.containsNoMediaFile(directory.path, hashMap,
                            new NoMediaStatusAdder(hashMap));
                }

                String title;
                // Folders inside an included folder never get the hidden suffix; both branches
                // first rebuild the name without hiddenLabel and trim it.
                if (hasNoMedia && !PathUtils.isInIncludedFolder(directory.path, includedFolders)) {
                    // Stripping the label before appending it makes the step repeatable: a name
                    // that already ends in the label carries it once, not twice.
                    title = StringsKt.trim(StringsKt.removeSuffix(directory.name, hiddenLabel)).toString() + " " + hiddenLabel;
                } else {
                    title = StringsKt.trim(StringsKt.removeSuffix(directory.name, hiddenLabel)).toString();
                }

                // The Directory objects are changed in place, so the new titles also reach the
                // list stored at the end.
                directory.name = title;
            }
        }

        // remove duplicate items
        ArrayList<Directory> copy = (ArrayList<Directory>) filteredDirectories.clone();
        HashSet hashSet = new HashSet();
        ArrayList<Directory> distinctDirectories = new ArrayList<>();
        for (Directory directory : copy) {
            // Keeps the first directory for each getDistinctPath key, in the original order; a
            // later folder mapping to the same key is dropped.
            if (hashSet.add(PathUtils.getDistinctPath(directory.path))) {
                distinctDirectories.add(directory);
            }
        }

        n9.l_2<ArrayList<Directory>, c9.h> callback = this.callback;
        callback.c(distinctDirectories);
        // Runs after the callback and stores filteredDirectories, the list as it was before
        // duplicate removal.
        AppConfig.storeDirectories(context, filteredDirectories);
        return c9.h.a;
    }
}
