// Stands for Room's InvalidationTracker under the name the decompiled app gives it: the flags that UiUpdateRunnable kind 0 resets.
package app.database;

public final class TableTracker {
    public boolean refreshPending;
    public final TableStates tableStates;

    public TableTracker(int tableCount) {
        tableStates = new TableStates(tableCount);
    }

    public static final class TableStates {
        public final boolean[] flags;
        public boolean dirty;

        public TableStates(int tableCount) {
            flags = new boolean[tableCount];
        }
    }
}
