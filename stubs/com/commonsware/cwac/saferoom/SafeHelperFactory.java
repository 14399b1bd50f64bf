// Stand-in for CWAC SafeRoom's SafeHelperFactory (SQLCipher has no native build here): opens the database through the framework's SQLite, without encryption.
package com.commonsware.cwac.saferoom;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SafeHelperFactory implements SupportSQLiteOpenHelper.Factory {

    private final char[] passphrase;
    private final FrameworkSQLiteOpenHelperFactory delegate = new FrameworkSQLiteOpenHelperFactory();

    public SafeHelperFactory(char[] passphrase) {
        this.passphrase = passphrase.clone();
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // The copied passphrase is never read, while SafeRoom keys the database with it.
        return delegate.create(configuration);
    }
}
