/*
 * Stores app data in an SQLite file at schema version 2: one saved login, dated photo paths,
 * registration answers and notification read marks. The photo methods open a connection, use it
 * and close it. The later methods share the db field through database(), which reopens it whenever
 * an earlier call left it null or closed. openDB and closeDB let a caller manage that shared
 * connection. Registration_Details and Notification_Status are not made in onCreate; the method
 * that writes to each one creates it on first use.
 */
package com.brinora.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseConnectionHelper extends SQLiteOpenHelper {

	private static final String MYDATABASE = "Community_Matrimony.db";


	/**
	 * When an installed database has a lower number, SQLiteOpenHelper calls onUpgrade on first
	 * open.
	 */
	private static final int VERSION = 2;
	/**
	 * Every method reuses this one connection field, so a method that closes it also closes it for
	 * the others until it is opened again.
	 */
	private SQLiteDatabase db;

	private final static String TABLE_DAILYMATCHESPHOTOS = "Table_DailyMatchPhotos";

	/**
	 * This table has no key, so the same date and path can be stored more than once.
	 */
	private static final String CREATE_TABLE_DAILYMATCHESPHOTOS = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_DAILYMATCHESPHOTOS + "(" + Columns.PHOTO_DATE
			+ " TEXT," + Columns.PHOTO_PATH + " Varchar(1000))";

	/**
	 * The database is not opened here; SQLiteOpenHelper opens it on the first getWritableDatabase
	 * or getReadableDatabase call.
	 */
	public DatabaseConnectionHelper(Context mContext) {
		super(mContext, MYDATABASE, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Autoid is an INTEGER PRIMARY KEY, so SQLite fills it in when an insert leaves it out.
		db.execSQL("create table IF NOT EXISTS Login_Details(Autoid INTEGER PRIMARY KEY,Matriid "
				+ "Varchar(200) not null default '',Password Varchar(50) not null default '',"
				+ "Community_Id Varchar(20) not null default '0')");

		db.execSQL(CREATE_TABLE_DAILYMATCHESPHOTOS);

	}	

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Going from version 1 to 2 adds only the photo table; IF NOT EXISTS makes a repeat run
		// harmless.
		if (newVersion == 2) {
			db.execSQL(CREATE_TABLE_DAILYMATCHESPHOTOS);
		}

	}

	public void insertPhotoPath(String dateStr,
			String photoStr) {
		db = getWritableDatabase();
		ContentValues createValues = new ContentValues();
		try {
			// If an exception comes before setTransactionSuccessful, endTransaction rolls the
			// insert back, so no half-written row is left.
			db.beginTransaction();

			createValues.put(Columns.PHOTO_DATE, dateStr);
			createValues.put(Columns.PHOTO_PATH, photoStr);

			db.insert(TABLE_DAILYMATCHESPHOTOS, null, createValues);

			db.setTransactionSuccessful();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.endTransaction();
			// This closes the shared connection; database() opens it again for the methods that
			// use it.
			db.close();

		}
	}

	/**
	 * Returns Photo_Date from the first row the query gives back, or "" when the table is empty or
	 * the query fails.
	 */
	public String getDate(){

		 Cursor cursor = null;
		 String  date="";

		 try {
			 db = getReadableDatabase();

			 // The query has no ORDER BY, so it is not fixed which row's date comes first.
			 cursor = db.rawQuery("SELECT "+ Columns.PHOTO_DATE+" FROM "+TABLE_DAILYMATCHESPHOTOS, null);

			 if ((cursor != null) && (cursor.getCount() > 0)) {
				 cursor.moveToFirst();

				 date= cursor.getString(cursor.getColumnIndex(Columns.PHOTO_DATE));

			 }
		 } catch (Exception e) {
			 e.printStackTrace();
		 } finally {
			 if (cursor != null) {
				 cursor.close();
				 db.close();
			 }
		 }

		 return date;

	 }

	 /**
	  * Returns the Photo_Paths value of each row in the order the query gives them. The list is
	  * empty when there are no rows or on error.
	  */
	 public synchronized  ArrayList<String> getPhotoPaths(){

		 Cursor cursor = null;
		 ArrayList<String> photoList = new ArrayList<String>();

		 try {
			 db = this.getReadableDatabase();

			 cursor = db.rawQuery("SELECT * FROM "+TABLE_DAILYMATCHESPHOTOS , null);

			 if (cursor != null  ) {
				 // moveToFirst returns false on an empty result, which skips the loop.
				 if(cursor.moveToFirst()){

					 do {

						 String photoPaths = cursor.getString(cursor.getColumnIndex(Columns.PHOTO_PATH));
						 photoList.add(photoPaths);

					 } while(cursor.moveToNext());

				 }


			 }
		 } catch (Exception e) {
			 e.printStackTrace();
		 } finally {
			 if (cursor != null) {
				 cursor.close();
			 }
			 if (db != null){
				 db.close();
			 }
		 }

		 return  photoList;



	 }


	 /**
	  * Removes every photo row; any exception is dropped without a report.
	  */
	 public void deletePhotoPahts(){
		 db = this.getWritableDatabase();
		 try{
			 db.delete(TABLE_DAILYMATCHESPHOTOS, null, null);
			 db.close();

		 }catch (Exception e) {

		 }

	 }



	 private static final String TABLE_REGISTRATION = "Registration_Details";
	 private static final String TABLE_NOTIFICATION_STATUS = "Notification_Status";

	 public void openDB() {
		 db = getWritableDatabase();
	 }

	 public void closeDB() {
		 if (db != null && db.isOpen()) {
			 db.close();
		 }
	 }

	 /**
	  * Returns the shared connection as it is and does not close it. Callers of the methods below
	  * stay on one open connection until closeDB.
	  */
	 private SQLiteDatabase database() {
		 if (db == null || !db.isOpen()) {
			 db = getWritableDatabase();
		 }
		 return db;
	 }

	 /** Keeps one login: the member's id, password and community. */
	 public void insertLoginCredentials(String matriId, String password, String communityId) {
		 SQLiteDatabase database = database();
		 // Clearing the table before the insert keeps Login_Details at a single row.
		 database.delete("Login_Details", null, null);
		 // A null password is stored as "" because the Password column is NOT NULL.
		 database.execSQL("insert into Login_Details(Matriid,Password,Community_Id) values(?,?,?)",
				 new Object[]{matriId, password == null ? "" : password, communityId});
	 }

	 /** Forgets the stored login; with all, the daily-match photos too. */
	 public void delete(boolean all) {
		 SQLiteDatabase database = database();
		 database.delete("Login_Details", null, null);
		 if (all) {
			 database.delete(TABLE_DAILYMATCHESPHOTOS, null, null);
		 }
	 }

	 /** The stored login, columns Matriid, Password and Community_Id. */
	 public Cursor getUserCredentials() {
		 // The caller owns the returned cursor and must close it; it reads through the shared
		 // connection.
		 return database().rawQuery("SELECT Matriid, Password, Community_Id FROM Login_Details", null);
	 }

	 /** Drops the daily-match photos of earlier days. */
	 public void deleteOldData() {
		 // Only rows whose Photo_Date text exactly matches this yyyy-MM-dd string are kept, so a
		 // date stored in any other format is deleted.
		 String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
		 database().delete(TABLE_DAILYMATCHESPHOTOS, Columns.PHOTO_DATE + " != ?", new String[]{today});
	 }

	 /** Drops the registration that was being filled in. */
	 public void deleteReg(Context context) {
		 SQLiteDatabase database = database();
		 // Creating the table here lets the delete work even if nothing was ever saved.
		 database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_REGISTRATION + "(Reg_Key TEXT PRIMARY KEY, Reg_Value TEXT)");
		 database.delete(TABLE_REGISTRATION, null, null);
	 }

	 /** Keeps the first registration page's answers (Constants) while the member goes through the later pages. */
	 public void insertRegValues() {
		 SQLiteDatabase database = database();
		 // Reg_Key is the primary key, so INSERT OR REPLACE keeps one value per key and each call
		 // overwrites the last.
		 database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_REGISTRATION + "(Reg_Key TEXT PRIMARY KEY, Reg_Value TEXT)");
		 String[][] values = {{"MemberId", com.brinora.utils.Constants.memberID}, {"Email", com.brinora.utils.Constants.regEmail},
				 {"CountryCode", com.brinora.utils.Constants.regCountryCode}, {"Mobile", com.brinora.utils.Constants.regMobileNumber},
				 {"CommunityId", com.brinora.utils.Constants.regCommunityKey}};
		 for (String[] value : values) {
			 database.execSQL("INSERT OR REPLACE INTO " + TABLE_REGISTRATION + "(Reg_Key, Reg_Value) VALUES(?, ?)",
					 new Object[]{value[0], value[1] == null ? "" : value[1]});
		 }
	 }

	 /** Marks a notification as read, with the member and the message it was about. */
	 public void updateReadStatus(Context context, String notificationId, String sender, String msgType, String messageType) {
		 SQLiteDatabase database = database();
		 // Noti_Id is the primary key, so marking the same id again replaces its row with the
		 // latest sender and types.
		 database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATION_STATUS
				 + "(Noti_Id TEXT PRIMARY KEY, Sender TEXT, Msg_Type TEXT, Message_Type TEXT, Read_Status INTEGER)");
		 database.execSQL("INSERT OR REPLACE INTO " + TABLE_NOTIFICATION_STATUS
				 + "(Noti_Id, Sender, Msg_Type, Message_Type, Read_Status) VALUES(?,?,?,?,1)",
				 new Object[]{notificationId, sender, msgType, messageType});
	 }

	 private class Columns{

		 public final static String PHOTO_DATE="Photo_Date";
		 public final static String PHOTO_PATH="Photo_Paths";

	 }

}
