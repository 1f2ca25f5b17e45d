package net.sqlcipher.database;

import android.content.Context;

import java.io.File;

/**
 * Opens the password-protected database at getDatabasePath() and brings it to the helper's version:
 * onCreate for a new database, onUpgrade for an older one, in one transaction.
 */
public abstract class HumanSQLiteOpenHelper {
    private final Context mContext;
    private final String mName;
    private final SQLiteDatabase.CursorFactory mFactory;
    private final int mNewVersion;
    private SQLiteDatabase mDatabase;

    public HumanSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        mContext = context;
        mName = name;
        mFactory = factory;
        mNewVersion = version;
    }

    /** Where the database file lies; subclasses may place it elsewhere. */
    public File getDatabasePath() {
        return mContext.getDatabasePath(mName);
    }

    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        if (mDatabase != null && mDatabase.isOpen()) {
            return mDatabase;
        }
        File file = getDatabasePath();
        File folder = file.getParentFile();
        if (folder != null) {
            folder.mkdirs();
        }
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, password, mFactory);
        int version = db.getVersion();
        if (version != mNewVersion) {
            db.beginTransaction();
            try {
                if (version == 0) {
                    onCreate(db);
                } else {
                    onUpgrade(db, version, mNewVersion);
                }
                db.setVersion(mNewVersion);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        mDatabase = db;
        return db;
    }

    public synchronized SQLiteDatabase getReadableDatabase(String password) {
        return getWritableDatabase(password);
    }

    public synchronized void close() {
        if (mDatabase != null && mDatabase.isOpen()) {
            mDatabase.close();
        }
        mDatabase = null;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
