/*
 * Toggles a tapped file in the action dialog's selection: an unselected FileItem is added, a
 * selected one is removed, and other payloads are ignored. After refreshing the list, it collects
 * the selected paths. If there are any, it shows the import button with an ImportClickListener
 * holding those paths; otherwise it hides the button.
 */
package app.dialogs;

import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Iterator;

import app.models.FileItem;

import photogallery.gallery.bestgallery.R;
import kotlin.collections.CollectionsKt;

public final class SelectionToggleCallback extends o9.i_2 implements n9.l_2 {
    public final ActionDialog owner;

    public SelectionToggleCallback(ActionDialog owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object c(Object payload) {
        o9.h.e(payload, "it");
        if (payload instanceof FileItem) {
            ActionDialog actionDialog = this.owner;
            ArrayList arrayList = actionDialog.selectedItems;
            if (arrayList.contains(payload)) {
                arrayList.remove(payload);
            } else {
                arrayList.add(payload);
            }
            actionDialog.refreshList();
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add(((FileItem) it.next()).path);
            }
            // There is one path per selected item, so the path list is empty exactly when the
            // selection is.
            boolean isNotEmpty = arrayList2.isEmpty() ^ true;
            View view = actionDialog.view;
            // The button is set to 0 (View.VISIBLE) or 8 (View.GONE), so it takes no space while
            // nothing is selected.
            if (isNotEmpty) {
                actionDialog.refreshList();
                Button button = (Button) view.findViewById(R.id.import_button);
                button.setVisibility(0);
                // A new listener replaces the old one on every toggle, so the button always
                // carries the current paths.
                button.setOnClickListener(new ImportClickListener(actionDialog, arrayList2));
            } else {
                ((Button) view.findViewById(R.id.import_button)).setVisibility(8);
            }
        }
        return c9.h.a;
    }
}
