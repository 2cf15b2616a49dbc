/*
 * Creates and upgrades the SQLite schema that holds the reports table. SQL failures in either
 * callback are logged and swallowed rather than propagated.
 */
package com.soltefen.mobile.dal;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public final class ReportDatabaseHelper extends SQLiteOpenHelper {

    public final static Logger LOG = LoggerFactory.getLogger(ReportDatabaseHelper.class);

    public ReportDatabaseHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int schemaVersion) {
        super(context, dbName, factory, schemaVersion);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            // Rows are keyed by session plus counter, so a second insert with the same pair is
            // rejected. When date is omitted, it is filled with the insertion time.
            String query = "CREATE TABLE reports ( session TEXT,counter INTEGER,metadata BLOB,attrs TEXT,snapshot BLOB,date DATETIME DEFAULT CURRENT_TIMESTAMP,PRIMARY KEY ( session,counter ) )";
            Object[] params = new Object[]{"GB.db", query};
            LOG.log('d', "On create database %s with create statement %s", params);
            db.execSQL(query);
        } catch (SQLException e) {
            LOG.logException('e', "Invalid sql statement", e);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        try {
            // Any version change discards every stored report: the table is dropped and then
            // recreated empty through onCreate.
            LOG.log('w' ,"On upgrade from %d to %d", oldVer, newVer);
            String query = "DROP TABLE IF EXISTS reports";
            db.execSQL(query);
            onCreate(db);
        } catch (SQLException e) {
            LOG.logException('e', "Invalid sql statement", e);
        }
    }
}
