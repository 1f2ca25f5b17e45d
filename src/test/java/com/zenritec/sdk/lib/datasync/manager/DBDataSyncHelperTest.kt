/*
 * Tests the DBDataSyncHelper singleton, which opens the SQLCipher database data_sync.db with
 * DB_PWD in a folder chosen by setDataBasePath. A new file gets schema version 2 with the tables
 * data, edu_report and data_info, plus one seeded data_info row. A plain SQLite file at version 1
 * is upgraded to version 2: a roleid column is appended and existing rows are kept. Each test
 * closes the helper and points it at a folder of its own before opening.
 */
package com.zenritec.sdk.lib.datasync.manager

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabase as CipherDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

// The helper is a singleton: the default folder is read before a test moves it.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class DBDataSyncHelperTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * A null projection returns every column, in table order; use closes the cursor.
     */
    private fun columns(db: CipherDatabase, table: String): List<String> =
        db.query(table, null, null, null, null, null, null).use { it.columnNames.toList() }

    /**
     * Closes the open database first, so the next get*Database call opens the file in the new
     * folder.
     */
    private fun helperAt(folder: File) = DBDataSyncHelper.getInstance(context).apply {
        close()
        setDataBasePath(folder.path)
    }

    @Test
    fun opensANewDatabaseWithItsTablesAndKeepsRows() {
        // Name order runs this test first ('o' before 'u'), so the default path has not been moved
        // yet.
        val helper = DBDataSyncHelper.getInstance(context)
        // The default file sits under filesDir in a folder named "0".
        assertTrue(helper.databasePath.path.endsWith("files/0/data_sync.db"))
        val folder = File(context.filesDir, "fresh")
        val db = helperAt(folder).getWritableDatabase(DBDataSyncHelper.DB_PWD)
        assertTrue(File(folder, "data_sync.db").exists())
        assertEquals(2, db.version)
        assertEquals(listOf("id", "name", "operator", "value", "status", "roleid"), columns(db, "data"))
        assertEquals(listOf("id", "role_id", "content", "status"), columns(db, "edu_report"))
        // The seeded data_info row holds version "0" and an empty roleid.
        db.query("data_info", arrayOf("data_version", "roleid"), null, null, null, null, null).use {
            assertTrue(it.moveToFirst())
            assertEquals("0", it.getString(0))
            assertEquals("", it.getString(1))
        }

        // No status is given, so the reread shows the column default "0".
        db.insert("data", null, ContentValues().apply { put("name", "score"); put("value", "42"); put("roleid", "r1") })
        // Closing and reopening the same folder shows that the row reached the file.
        val reopened = helperAt(folder).getReadableDatabase(DBDataSyncHelper.DB_PWD)
        reopened.query("data", arrayOf("value", "status"), "name = ?", arrayOf("score"), null, null, null).use {
            assertTrue(it.moveToFirst())
            assertEquals("42", it.getString(0))
            assertEquals("0", it.getString(1))
        }
    }

    @Test
    fun upgradesAVersionOneDatabaseWithRoleIds() {
        // Builds a version-1 file with the plain Android SQLite API: no password, data without
        // roleid, data_info holding version "5".
        val folder = File(context.filesDir, "v1").apply { mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(File(folder, "data_sync.db"), null).apply {
            execSQL("CREATE TABLE data(id integer primary key autoincrement, name varchar(255) not null, operator varchar(255), value text, status varchar(20) DEFAULT 0)")
            execSQL("CREATE TABLE data_info(id integer primary key autoincrement, data_version varchar(10))")
            execSQL("INSERT INTO data_info(data_version) VALUES ('5')")
            version = 1
            close()
        }
        // Opening it with DB_PWD runs the upgrade to version 2.
        val db = helperAt(folder).getWritableDatabase(DBDataSyncHelper.DB_PWD)
        assertEquals(2, db.version)
        // roleid is added as the last column of data and of data_info, and the stored version "5"
        // survives.
        assertEquals("roleid", columns(db, "data").last())
        assertEquals(listOf("id", "data_version", "roleid"), columns(db, "data_info"))
        db.query("data_info", arrayOf("data_version"), null, null, null, null, null).use {
            assertTrue(it.moveToFirst())
            assertEquals("5", it.getString(0))
        }
    }
}
