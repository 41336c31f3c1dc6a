/*
 * Receives each new search text. It stores the text on the FolderFragment as searchQuery before
 * starting a SearchMediaTask for the same text in the background, so the field is already set when
 * the search starts.
 */
package app.callbacks2;

import app.helpers.TaskRunner;

import app.directories.FolderFragment;

public final class SearchTextListener extends o9.i_2 implements n9.l_2 {
    public final FolderFragment activity;

    public SearchTextListener(FolderFragment activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object c(Object obj) {
        String text = (String) obj;
        o9.h.e(text, "text");
        FolderFragment searchActivity = activity;
        searchActivity.searchQuery = text;
        TaskRunner.runInBackground(new SearchMediaTask(searchActivity, text));
        return c9.h.a;
    }
}
