/*
 * Holds the settings for opening a database as public final fields set once by the constructor,
 * and decides whether a migration between two versions may fall back. Some fields take no
 * constructor argument: readOnly is always false, and typeConverters and autoMigrations are always
 * immutable empty lists.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import app.migration.AutoMigration;
import app.sqlite.OpenHelper;

public final class DatabaseConfiguration {
    public final OpenHelper.Factory callback;
    public final Context context;
    public final String name;
    public final boolean multiInstance;
    public final List<Object> typeConverters;
    public final List<AutoMigration> autoMigrations;
    public final Executor queryExecutor;
    public final Executor transactionExecutor;
    public final Database.MigrationContainer migrationContainer;
    public final List<Database.Migration> migrations;
    public final boolean readOnly;
    public final boolean allowMigrationFallback;
    public final int version;
    public final boolean preventDowngrade;

    @SuppressLint("LambdaLast")
    public DatabaseConfiguration(Context context, String name,
            OpenHelper.Factory helperFactory,
            Database.MigrationContainer migrationContainer,
            ArrayList<Database.Migration> migrations,
            boolean allowDestructiveMigrations,
            int migrationDestructivePolicy,
            Executor queryExecutor,
            Executor transactionExecutor,
            boolean allowMigrationFallback,
            boolean preventDowngrade
    )
    {
        this.callback = helperFactory;
        this.context = context;
        this.name = name;
        this.migrationContainer = migrationContainer;
        this.migrations = migrations;
        // multiInstance receives the argument named allowDestructiveMigrations and version
        // receives migrationDestructivePolicy, so readers of these two fields get those values.
        this.multiInstance = allowDestructiveMigrations;
        this.version = migrationDestructivePolicy;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.readOnly = false;
        this.allowMigrationFallback = allowMigrationFallback;
        this.preventDowngrade = preventDowngrade;
        // Collections.emptyList is immutable, so adding converters or auto migrations to these
        // lists throws UnsupportedOperationException.
        this.typeConverters = Collections.emptyList();
        this.autoMigrations = Collections.emptyList();
    }

    /**
     * Returns false for a downgrade when downgrades are prevented, otherwise whether
     * migration fallback is allowed.
     */
    public boolean isMigrationAllowed(int startVersion, int endVersion)
    {
        // Only a downgrade with preventDowngrade set is refused outright: 5 to 3 returns false,
        // while 3 to 5, or 5 to 3 without preventDowngrade, returns allowMigrationFallback.
        if ((startVersion > endVersion) && preventDowngrade) {
            return false;
        }
        return allowMigrationFallback;
    }
}
