/*
 * Defines the local SQLite database: its name, its version and five cache tables, each with an
 * autoincrement _id key. The tables are created when the database file is first opened. Table
 * names are public static so DBDaoImple can use them. Because onUpgrade only logs, raising
 * databaseVersion changes no existing tables, and the create statements run only when no database
 * file exists yet.
 */
package com.lorlezo.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 数据库操作帮助类
 * 
 */
public class DBHelper extends SQLiteOpenHelper {
	private static String databaseName = "lorlezo";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file to decide between
	 * onCreate and onUpgrade.
	 */
	private static int databaseVersion = 1;
	public static String buttonTable = "table_apphomebutton";
	public static String otoTable = "table_apphomeoto";
	public static String otoDetailTable = "table_apphomeotodetail";
	public static String adTable = "table_apphomead";
	public static String linkTable = "table_apphomelink";

	public DBHelper(Context context) {
		super(context, databaseName, null, databaseVersion);
	}

	/**
	 * These statements are built from the static table names when the helper is constructed, so
	 * they are ready before onCreate runs on the first database open.
	 */
	private String buttonTableSql = "create table if not exists " + buttonTable + "( _id integer primary key autoincrement,HB_ID int,HB_TITLE text,HB_COLOR text,HB_LINK_TYPE text,HB_PARAM1 text,HB_PARAM2"
			+ " text,HB_PARAM3 text,HB_PARAM4 text,HB_PIC_PATH text,HB_INFO text" + ")";

	private String adTableSql = "create table if not exists " + adTable + "( _id integer primary key autoincrement,SA_PIC_PATH text,SA_LINK text,SA_ALT text" + ")";

	/**
	 * CL_COUNT and CL_IS_NEW are declared text here, which is why numeric values read from this
	 * table come back through text conversion.
	 */
	private String linkTableSql = "create table if not exists " + linkTable + "( _id integer primary key autoincrement,CL_ID text,SA_LINK text,CL_TITLE text,CL_DESC text,CL_URL text,CL_DATE text,CL_FILE_PATH text,CL_COUNT text,CL_IS_NEW text" + ")";

	private String otoTableSql = "create table if not exists " + otoTable + "( _id integer primary key autoincrement,HO_ID int,HO_TITLE text,HO_MORE_LINK text,HO_CITY text" + ")";

	private String otoDetailTableSql = "create table if not exists " + otoDetailTable + "( _id integer primary key autoincrement,HOD_HO_ID int,HOD_TITLE text,HOD_LINK text,HOD_LINK_TYPE text,HOD_PIC_PATH text" + ")";

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Exceptions are caught and printed, so a failing statement skips the tables after it
		// while onCreate still returns normally; "if not exists" lets each statement run
		// harmlessly when its table is already there.
		try {
			Log.i("DBHelper", "onCreate");
			db.execSQL(buttonTableSql);
			db.execSQL(otoTableSql);
			db.execSQL(otoDetailTableSql);
			db.execSQL(adTableSql);
			db.execSQL(linkTableSql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only logs; existing tables and their data are left as they are.
		Log.i("DBHelper", "onUpgrade");
	}

}
