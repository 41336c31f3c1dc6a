/*
 * Lends one cached compiled statement to a single user at a time: when acquire can claim the inUse
 * flag it returns the cached statement, compiling it on first use, and otherwise it compiles a
 * fresh one. release clears the flag only for the cached statement, so callers must pass back
 * exactly what acquire returned.
 */
package app.database;

import java.util.concurrent.atomic.AtomicBoolean;

import app.sqlite.SqlStatement;

public abstract class SharedDatabaseStatement {
    public final Database database;
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public volatile SqlStatement statement;

    public SharedDatabaseStatement(Database database) {
        this.database = database;
    }

    public abstract String createQuery();

    public final SqlStatement acquire() {
        database.checkAccess();
        if (inUse.compareAndSet(false, true)) {
            if (statement == null) {
                String sql = createQuery();
                Database database = this.database;
                database.checkAccess();
                database.checkTransaction();
                statement = database.openHelper.getWritableDatabase().compileStatement(sql);
            }
            return statement;
        } else {
            // A concurrent caller gets its own statement, which release ignores and this class
            // never caches or closes.
            String sql = createQuery();
            Database database = this.database;
            database.checkAccess();
            database.checkTransaction();
            return database.openHelper.getWritableDatabase().compileStatement(sql);
        }
    }

    public final void release(SqlStatement statement) {
        if (statement == this.statement) {
            inUse.set(false);
        }
    }
}
