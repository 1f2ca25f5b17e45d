/*
 * Sets up and opens an SQLCipher-encrypted SQLite database as a process-wide singleton, with three
 * tables: data, data_info and edu_report. The first call to getInstance fixes the context, the
 * file name and the schema version. Table and column names come from the nested constant
 * interfaces, which the CREATE and ALTER statements here are built from. The database file lives
 * under a root directory that getDatabasePath reads and setDataBasePath replaces. A fresh database
 * gets all three tables. A version-1 database gets a roleid column added to data and data_info.
 */
package com.zenritec.sdk.lib.datasync.manager;

import android.content.ContentValues;
import android.content.Context;

import com.zenritec.sdk.lib.utils.L;

import java.io.File;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.HumanSQLiteOpenHelper;
import net.sqlcipher.database.SQLiteDatabase;

public class DBDataSyncHelper extends HumanSQLiteOpenHelper {

    private static final String DB_NAME = "data_sync.db";
    public static final String DB_PWD = "<db-password>";
    /**
     * Raising this above 2 makes onUpgrade run, but onUpgrade only acts on the 1-to-2 step, so any
     * new step needs its own branch there.
     */
    private static final int DB_VERSION = 2;
    private static final String TAG = "DatabaseHelper";
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built helper.
     */
    private static volatile DBDataSyncHelper instance;
    /**
     * Starts as <filesDir>/0, and getDatabasePath reads it each time it is called.
     */
    private String databaseRootPath;
    public static final int MAXLIMIT = 1000;

    public interface DATA_TABLE{
        String TABLE_NAME = "data";
        String FIELD_ID = "id";
        String FIELD_NAME = "name";
        String FIELD_OPERATOR = "operator";
        String FIELD_VALUE = "value";
        String FIELD_STATUS = "status";
        String ROLEID = "roleid";
    }

    public interface DATA_INFO_TABLE{
        String TABLE_NAME = "data_info";
        String FIELD_ID = "id";
        String FIELD_DATAVERSION = "data_version";
        String ROLEID = "roleid";
    }
    public interface EDU_REPORT_TABLE{
        String TABLE_NAME = "edu_report";
        String FIELD_ID = "id";
        String FIELD_STATUS = "status";
        String FIELD_COTENT = "content";
        String FIELD_ROLE_ID = "role_id";
    }


    /**
     * The native libraries are loaded here, once per helper, and any failure is caught so that
     * construction still finishes.
     */
    private DBDataSyncHelper(Context context,String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        try {
            SQLiteDatabase.loadLibs(context);
        }catch (Exception e){
            L.e(e.getMessage());
        }
        databaseRootPath =  context.getFilesDir().getAbsolutePath() + File.separator + "0";
    }

    private DBDataSyncHelper(Context context) {
        this(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Only the context passed on the first call is used. Later calls return the same helper
     * whatever context they pass.
     */
    public static DBDataSyncHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DBDataSyncHelper.class) {
                if (instance == null) {
                    instance = new DBDataSyncHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each create step catches its own SQLException, so if one table fails the following ones
        // are still attempted.
        createDataTable(db);
        createDataInfoTable(db);
        createEduReportTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        L.v("onUpgrade db");
        // Only the exact 1-to-2 upgrade changes the schema. For example, a jump from 1 to 3
        // matches nothing and leaves the tables as they were.
        if(oldVersion==1&&newVersion==2){
            updateDataTable(db);
            updateDataInfoTable(db);
        }
    }

    @Override
    public File getDatabasePath() {

        // For example, with the default root this resolves to <filesDir>/0/data_sync.db.
        return new File(databaseRootPath,DB_NAME);
    }

    /**
     * Only calls to getDatabasePath made after this one see the new directory. Nothing is moved or
     * reopened here.
     */
    public void setDataBasePath(String path){
        this.databaseRootPath = path;
    }




    private void createDataTable(SQLiteDatabase db){
        try {
            // status is a varchar column with a numeric default of 0, and roleid defaults to an
            // empty string, so rows inserted without those columns still get values.
            String sql = "CREATE TABLE " + DATA_TABLE.TABLE_NAME + "(" +
                    "" + DATA_TABLE.FIELD_ID + " integer primary key autoincrement , " +
                    "" + DATA_TABLE.FIELD_NAME + " varchar(255) not null ," +
                    "" + DATA_TABLE.FIELD_OPERATOR + " varchar(255) , " +
                    "" + DATA_TABLE.FIELD_VALUE + " text , " +
                    "" + DATA_TABLE.FIELD_STATUS + " varchar(20) DEFAULT 0 ," +
                    ""+DATA_TABLE.ROLEID + " varchar(20) DEFAULT '' " +
                    ");";
            db.execSQL(sql);
        } catch (SQLException e) {
            L.e(TAG,"onCreate dataError" + e.toString());
        }
    }

    private void createDataInfoTable(SQLiteDatabase db){
        try {
            String sql = "CREATE TABLE " + DATA_INFO_TABLE.TABLE_NAME + "(" +
                    "" + DATA_INFO_TABLE.FIELD_ID + " integer primary key autoincrement , " +
                    "" + DATA_INFO_TABLE.FIELD_DATAVERSION + " varchar(10) ," +
                    "" + DATA_INFO_TABLE.ROLEID + " varchar(20) DEFAULT '' " +
                    ");";
            db.execSQL(sql);
            // Seeds a single row with data_version "0" and the default empty roleid, so the table
            // is never empty after creation.
            ContentValues values = new ContentValues();
            values.put(DATA_INFO_TABLE.FIELD_DATAVERSION,"0");
            db.insert(DATA_INFO_TABLE.TABLE_NAME,null,values);
        } catch (SQLException e) {
            L.e(TAG,"onCreate dataError" + e.toString());
        }
    }

    private void updateDataTable(SQLiteDatabase db){
        try {
            // Existing rows in data receive the empty-string default for the new roleid column.
            String sql = "ALTER TABLE " + DATA_TABLE.TABLE_NAME +" ADD COLUMN "
                    + DATA_TABLE.ROLEID +" varchar(20) DEFAULT '' ";
            db.execSQL(sql);
        } catch (SQLException e) {
            L.e(TAG,"onUpdate dataError" + e.toString());
        }
    }

    private void updateDataInfoTable(SQLiteDatabase db){
        try {
            // The same roleid column is added to data_info, so the seeded version row also gets an
            // empty roleid.
            String sql = "ALTER TABLE " + DATA_INFO_TABLE.TABLE_NAME +" ADD COLUMN "
                    + DATA_INFO_TABLE.ROLEID +" varchar(20) DEFAULT '' ";
            db.execSQL(sql);
        } catch (SQLException e) {
            L.e(TAG,"onCreate data_infoError" + e.toString());
        }
    }

    /**
     * edu_report is created only in onCreate, and the 1-to-2 upgrade path does not create it.
     */
    private void createEduReportTable(SQLiteDatabase db){
        try {
            db.execSQL("CREATE TABLE "+EDU_REPORT_TABLE.TABLE_NAME+"(" +
                    EDU_REPORT_TABLE.FIELD_ID + " integer primary key autoincrement , " +
                    EDU_REPORT_TABLE.FIELD_ROLE_ID + " varchar(20) DEFAULT '' ," +
                    EDU_REPORT_TABLE.FIELD_COTENT + " text , " +
                    EDU_REPORT_TABLE.FIELD_STATUS + " varchar(20) DEFAULT 0 " +
                    ");");
        } catch (SQLException e) {
            L.e(TAG,"onCreate edu_reportError" + e.toString());
        }
    }




}
