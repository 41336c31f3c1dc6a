/*
 * Exposes a DatabaseConfiguration held in openHelper behind the open-helper interfaces.
 * getWritableDatabase is synchronized and runs ensureOpen(true) only while the opened flag is
 * false, and rejectCopy throws IllegalStateException whatever file it is given.
 */
package app.database;

import java.io.File;

import app.sqlite.OpenHelper;
import app.sqlite.SqlDatabase;

public final class FallbackSupportDatabase implements DelegatingHelper, OpenHelper {
   public DatabaseConfiguration openHelper;
   public boolean opened;
   @Override
   public final OpenHelper getDelegate()
    { return null; }

  @Override
  public final void setWriteAheadLoggingEnabled(boolean enabled) {
    throw null;
  }

  public final void rejectCopy(File file) {
    throw new IllegalStateException("copyFromAssetPath, copyFromFile and copyFromInputStream are all null!");
  }

  public final void ensureOpen(boolean setForReadOnly) {
    getDatabaseName();
    throw null;
  }


  @Override
  public final synchronized SqlDatabase getWritableDatabase() {
    // opened is set only after ensureOpen returns, so a throwing ensureOpen leaves it false for
    // the next call.
    if (!opened) {
      ensureOpen(true);
      opened = true;
    }
    throw null;
  }

  @Override
  public final synchronized void close() {
    throw null;
  }

  @Override
  public final String getDatabaseName() {
    throw null;
  }
}
