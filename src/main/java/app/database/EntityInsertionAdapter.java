/*
 * Inserts entities through a statement lent by SharedDatabaseStatement: a subclass supplies the
 * SQL and binds each entity, and both insert methods acquire, then bind and execute per entity,
 * then release.
 */
package app.database;

import app.sqlite.SqlStatement;

public abstract class EntityInsertionAdapter<T> extends SharedDatabaseStatement {

    public EntityInsertionAdapter(Database database) {
        super(database);
    }

    public abstract void bind(SqlStatement statement, T entity);

    public final void insertAll(Iterable<? extends T> entities) {
        final SqlStatement stmt = acquire();
        try {
            for (T entity : entities) {
                bind(stmt, entity);
                stmt.executeInsert();
            }
        } finally {
            // Release runs in finally, so a failing bind or insert still frees the shared
            // statement.
            release(stmt);
        }
    }

    public final void insert(T entity) {
        final SqlStatement stmt = acquire();
        try {
            bind(stmt, entity);
            stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }
}
