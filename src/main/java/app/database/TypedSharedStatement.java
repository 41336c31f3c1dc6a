/*
 * Adds only a type parameter T on top of SharedDatabaseStatement, with no members.
 */
package app.database;

public abstract class TypedSharedStatement<T> extends SharedDatabaseStatement {
    public TypedSharedStatement(Database database) {
        super(database);
    }
}
