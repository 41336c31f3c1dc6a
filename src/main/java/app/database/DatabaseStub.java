/*
 * Satisfies the open-helper and delegating-helper interfaces without a real database: getDelegate
 * returns null, and every other method, including close on the nested StubStatement, executes
 * throw null, which raises NullPointerException.
 */
package app.database;

import app.sqlite.OpenHelper;
import app.sqlite.SqlDatabase;

public final class DatabaseStub implements OpenHelper, DelegatingHelper {

    @Override
    public final OpenHelper getDelegate()
    { return null;}

    public static final class StubStatement implements SqlDatabase
    { @Override public final void close()
    { throw null; } }

    @Override
    public final SqlDatabase getWritableDatabase() {
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        throw null;
    }

    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final String getDatabaseName() {
        throw null;
    }
}
