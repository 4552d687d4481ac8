/*
 * Caches home-screen content — ads, quick buttons, O2O merchants with their items, and promotion
 * links — in local SQLite tables defined by DBHelper. Each insert method adds one row per bean and
 * each delete method empties a whole table; because inserts only append, replacing cached content
 * needs the matching delete first. Each getter reads a whole table back into beans, and
 * getAppHomeOtoBeans attaches to each merchant the item rows whose HOD_HO_ID equals its HO_ID.
 * Write methods open and close the database on every call, while readers close only their cursors.
 * The shared object comes from getInstance.
 */
package com.lorlezo.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorlezo.android.beans.AppHomeAdBean;
import com.lorlezo.android.beans.AppHomeButtonBean;
import com.lorlezo.android.beans.AppHomeLinkBean;
import com.lorlezo.android.beans.AppHomeOtoBean;
import com.lorlezo.android.beans.AppHomeOtoDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作类
 * 
 */
public class DBDaoImple implements DBDao {

	/**
	 * Created lazily by getInstance and then reused, so the context of the first caller is the one
	 * its helper keeps.
	 */
	private static DBDaoImple instance = null;
	/**
	 * Static, so constructing another DBDaoImple replaces the helper that the shared instance also
	 * uses.
	 */
	private static DBHelper dbHelper = null;

	/**
	 * Later calls return the existing object and ignore their context argument.
	 */
	public static DBDaoImple getInstance(Context context) {
		if (instance == null) {
			instance = new DBDaoImple(context);
		}
		return instance;
	}

	public DBDaoImple(Context context) {
		super();
		dbHelper = new DBHelper(context);
	}

	/**
	 * 插入首页广告条的bean
	 */
	public  long insertAds(List<AppHomeAdBean> appHomeAdBeans) {
		// Holds the row id of the last insert: 0 when the list is null or empty, the last new _id
		// otherwise (three beans stored as ids 7, 8 and 9 return 9), or -1 if that last insert
		// failed.
		long insterId = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// A null or empty list still opens and closes the database but writes nothing.
		if (appHomeAdBeans != null && appHomeAdBeans.size() > 0) {
			int size = appHomeAdBeans.size();
			for (int i = 0; i < size; i++) {
				AppHomeAdBean homeAdBean = appHomeAdBeans.get(i);
				ContentValues values = new ContentValues();
				values.put("SA_PIC_PATH", homeAdBean.getSA_PIC_PATH());// 广告图片路径
				values.put("SA_LINK", homeAdBean.getSA_LINK());// 广告链接地址
				values.put("SA_ALT", homeAdBean.getSA_ALT());// 广告标题
				// Each row is inserted on its own with no surrounding transaction, so a failure
				// partway leaves the earlier rows stored.
				insterId = db.insert(DBHelper.adTable, null, values);
			}
		}
		// Closed at the end of every write; the next call opens it again through the helper.
		db.close();
		return insterId;
	}

	/**
	 * 插入首页快捷按钮的bean
	 */
	public  long insertButtons(List<AppHomeButtonBean> appHomeButtonBeans) {
		long insterId = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (appHomeButtonBeans != null && appHomeButtonBeans.size() > 0) {
			int size = appHomeButtonBeans.size();
			for (int i = 0; i < size; i++) {
				AppHomeButtonBean homeButtonBean = appHomeButtonBeans.get(i);
				ContentValues values = new ContentValues();
				// HB_ID goes into an int column; every other button field is stored as text.
				values.put("HB_ID", homeButtonBean.getHB_ID());// 快捷按钮ID
				values.put("HB_TITLE", homeButtonBean.getHB_TITLE());// 快捷按钮名称
				values.put("HB_COLOR", homeButtonBean.getHB_COLOR());// 快捷按钮字色
				values.put("HB_LINK_TYPE", homeButtonBean.getHB_LINK_TYPE());// 快捷按钮跳转类型
				values.put("HB_PARAM1", homeButtonBean.getHB_PARAM1());// 跳转需要的字段1
				values.put("HB_PARAM2", homeButtonBean.getHB_PARAM2());// 跳转需要的字段2
				values.put("HB_PARAM3", homeButtonBean.getHB_PARAM3());// 跳转需要的字段3
				values.put("HB_PARAM4", homeButtonBean.getHB_PARAM4());// 跳转需要的字段4
				values.put("HB_PIC_PATH", homeButtonBean.getHB_PIC_PATH());// 快捷按钮图片地址
				values.put("HB_INFO", homeButtonBean.getHB_INFO());// 显示的相关信息
				insterId = db.insert(DBHelper.buttonTable, null, values);
			}
		}
		db.close();
		return insterId;
	}

	/**
	 * 插入首页o2o的bean
	 */
	public  long insertOtos(List<AppHomeOtoBean> appHomeOtoBeans) {
		long insterId = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (appHomeOtoBeans != null && appHomeOtoBeans.size() > 0) {
			int size = appHomeOtoBeans.size();
			for (int i = 0; i < size; i++) {
				AppHomeOtoBean homeOtoBean = appHomeOtoBeans.get(i);
				ContentValues values = new ContentValues();
				// HO_ID is the key getAppHomeOtoBeans uses to find this merchant's item rows.
				values.put("HO_ID", homeOtoBean.getHO_ID());// O2O商户ID
				values.put("HO_TITLE", homeOtoBean.getHO_TITLE());// O2O商户标题
				values.put("HO_MORE_LINK", homeOtoBean.getHO_MORE_LINK());// O2O商户链接
				values.put("HO_CITY", homeOtoBean.getHO_CITY());// O2O城市
				insterId = db.insert(DBHelper.otoTable, null, values);
			}
		}
		db.close();
		return insterId;
	}

	/**
	 * 插入o2o详细商品
	 */
	public  long insertOtoDetails(List<AppHomeOtoDetailBean> appHomeOtoDetailBeans) {
		long insterId = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (appHomeOtoDetailBeans != null && appHomeOtoDetailBeans.size() > 0) {
			int size = appHomeOtoDetailBeans.size();
			for (int i = 0; i < size; i++) {
				AppHomeOtoDetailBean homeOtoDetailBean = appHomeOtoDetailBeans.get(i);
				ContentValues values = new ContentValues();
				// An item is attached to a merchant on reading only if this value equals that
				// merchant's HO_ID.
				values.put("HOD_HO_ID", homeOtoDetailBean.getHOD_HO_ID());// O2O商户ID
				values.put("HOD_TITLE", homeOtoDetailBean.getHOD_TITLE());// O2O商户标题
				values.put("HOD_LINK", homeOtoDetailBean.getHOD_LINK());// O2O商户链接
				values.put("HOD_LINK_TYPE", homeOtoDetailBean.getHOD_LINK_TYPE());// O2O商户跳转类型
				values.put("HOD_PIC_PATH", homeOtoDetailBean.getHOD_PIC_PATH());// O2O商品图片地址
				insterId = db.insert(DBHelper.otoDetailTable, null, values);
			}
		}
		db.close();
		return insterId;
	}

	/**
	 * 插入推广链接
	 */
	public  long insertLinks(List<AppHomeLinkBean> appHomeLinkBeans) {
		long insterId = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (appHomeLinkBeans != null && appHomeLinkBeans.size() > 0) {
			int size = appHomeLinkBeans.size();
			for (int i = 0; i < size; i++) {
				AppHomeLinkBean homeLinkBean = appHomeLinkBeans.get(i);
				ContentValues values = new ContentValues();
				values.put("CL_ID", homeLinkBean.getCL_ID());// 链接ID
				values.put("CL_TITLE", homeLinkBean.getCL_TITLE());// 链接标题
				values.put("CL_DESC", homeLinkBean.getCL_DESC());// 链接详情
				values.put("CL_URL", homeLinkBean.getCL_URL());// 链接地址
				values.put("CL_DATE", homeLinkBean.getCL_DATE());// 链接时间
				values.put("CL_FILE_PATH", homeLinkBean.getCL_FILE_PATH());// 链接图片
				// CL_COUNT and CL_IS_NEW go into columns declared text, so SQLite stores them as
				// text; getInt converts them back to numbers when read.
				values.put("CL_COUNT", homeLinkBean.getCL_COUNT());// 次数
				values.put("CL_IS_NEW", homeLinkBean.getCL_IS_NEW());// 是否是新
				insterId = db.insert(DBHelper.linkTable, null, values);
			}
		}
		db.close();
		return insterId;
	}

	/**
	 * 删除首页快捷按钮的数据
	 */
	public  long deleteButtons() {
		long delId = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// A null where clause removes every row; the return value is the number of rows removed,
		// so a table holding 4 buttons returns 4.
		delId = db.delete(DBHelper.buttonTable, null, null);
		db.close();
		return delId;
	}

	/**
	 * 删除首页o2o数据
	 */
	public  long deleteOtos() {
		long delId = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		delId = db.delete(DBHelper.otoTable, null, null);
		db.close();
		return delId;
	}

	/**
	 * 删除o2o商品信息数据
	 */
	public  long deleteOtoDetails() {
		long delId = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		delId = db.delete(DBHelper.otoDetailTable, null, null);
		db.close();
		return delId;
	}

	/**
	 * 删除首页广告信息数据
	 */
	public  long deleteAds() {
		long delId = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		delId = db.delete(DBHelper.adTable, null, null);
		db.close();
		return delId;
	}

	/**
	 * 删除链接数据
	 */
	public  long deleteLinks() {
		long delId = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		delId = db.delete(DBHelper.linkTable, null, null);
		db.close();
		return delId;
	}

	@Override
	public List<AppHomeButtonBean> getAppHomeButtonBeans() {
		// The database is opened for reading through the writable handle and left open; only the
		// cursor is closed afterwards.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		List<AppHomeButtonBean> appHomeButtonBeans = new ArrayList<AppHomeButtonBean>();
		// Null columns selects every column, and with no ORDER BY the rows come back in whatever
		// order SQLite returns them.
		cursor = db.query(DBHelper.buttonTable, null, null, null, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				AppHomeButtonBean homeButtonBean = new AppHomeButtonBean();
				homeButtonBean.setHB_ID(cursor.getInt(cursor.getColumnIndex("HB_ID")));// 快捷按钮ID
				homeButtonBean.setHB_TITLE(cursor.getString(cursor.getColumnIndex("HB_TITLE")));// 快捷按钮名称
				homeButtonBean.setHB_COLOR(cursor.getString(cursor.getColumnIndex("HB_COLOR")));// 快捷按钮字色
				homeButtonBean.setHB_LINK_TYPE(cursor.getString(cursor.getColumnIndex("HB_LINK_TYPE")));// 快捷按钮跳转类型
				homeButtonBean.setHB_PARAM1(cursor.getString(cursor.getColumnIndex("HB_PARAM1")));// 跳转需要的字段1
				homeButtonBean.setHB_PARAM2(cursor.getString(cursor.getColumnIndex("HB_PARAM2")));// 跳转需要的字段2
				homeButtonBean.setHB_PARAM3(cursor.getString(cursor.getColumnIndex("HB_PARAM3")));// 跳转需要的字段3
				homeButtonBean.setHB_PARAM4(cursor.getString(cursor.getColumnIndex("HB_PARAM4")));// 跳转需要的字段4
				homeButtonBean.setHB_PIC_PATH(cursor.getString(cursor.getColumnIndex("HB_PIC_PATH")));// 快捷按钮图片地址
				homeButtonBean.setHB_INFO(cursor.getString(cursor.getColumnIndex("HB_INFO")));// 显示的相关信息
				appHomeButtonBeans.add(homeButtonBean);
			}
		}
		cursor.close();
		return appHomeButtonBeans;
	}

	@Override
	public List<AppHomeOtoBean> getAppHomeOtoBeans() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		List<AppHomeOtoBean> appHomeOtoBeans = new ArrayList<AppHomeOtoBean>();
		cursor = db.query(DBHelper.otoTable, null, null, null, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				AppHomeOtoBean otoBean = new AppHomeOtoBean();
				otoBean.setHO_ID(cursor.getInt(cursor.getColumnIndex("HO_ID")));// O2O商户ID
				otoBean.setHO_TITLE(cursor.getString(cursor.getColumnIndex("HO_TITLE")));// O2O商户标题
				otoBean.setHO_MORE_LINK(cursor.getString(cursor.getColumnIndex("HO_MORE_LINK")));// O2O商户链接
				otoBean.setHO_CITY(cursor.getString(cursor.getColumnIndex("HO_CITY")));// O2O城市
				// 每个商户只带自己的商品
				List<AppHomeOtoDetailBean> details = new ArrayList<AppHomeOtoDetailBean>();
				// The merchant id becomes a string selection argument; HO_ID 12 gives "12", which
				// matches rows whose HOD_HO_ID is 12 because the int column converts the argument
				// on comparison.
				String[] param = { String.valueOf(otoBean.getHO_ID()) };
				// One extra query runs per merchant, on the same open database, while the outer
				// cursor is still open.
				Cursor cursor1 = db.query(DBHelper.otoDetailTable, null, "HOD_HO_ID=?", param, null, null, null);
				if (cursor1 != null) {
					while (cursor1.moveToNext()) {
						AppHomeOtoDetailBean otoDetailBean = new AppHomeOtoDetailBean();
						otoDetailBean.setHOD_HO_ID(cursor1.getInt(cursor1.getColumnIndex("HOD_HO_ID")));// O2O商户ID
						otoDetailBean.setHOD_TITLE(cursor1.getString(cursor1.getColumnIndex("HOD_TITLE")));// O2O商户标题
						otoDetailBean.setHOD_LINK(cursor1.getString(cursor1.getColumnIndex("HOD_LINK")));// O2O商户链接
						otoDetailBean.setHOD_LINK_TYPE(cursor1.getString(cursor1.getColumnIndex("HOD_LINK_TYPE")));// O2O商户跳转类型
						otoDetailBean.setHOD_PIC_PATH(cursor1.getString(cursor1.getColumnIndex("HOD_PIC_PATH")));// O2O商品图片地址
						details.add(otoDetailBean);
					}
					// Each item cursor is closed before moving to the next merchant.
					cursor1.close();
				}
				// A merchant with no matching items gets an empty list, not null.
				otoBean.setDetails(details);
				appHomeOtoBeans.add(otoBean);
			}
		}
		cursor.close();
		return appHomeOtoBeans;
	}

	@Override
	public List<AppHomeAdBean> getAppHomeAdBeans() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		List<AppHomeAdBean> appHomeAdBeans = new ArrayList<AppHomeAdBean>();
		cursor = db.query(DBHelper.adTable, null, null, null, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				AppHomeAdBean adBean = new AppHomeAdBean();
				// Ads are rebuilt from their three text columns only; the _id key is not copied
				// into the bean.
				adBean.setSA_ALT(cursor.getString(cursor.getColumnIndex("SA_ALT")));
				adBean.setSA_LINK(cursor.getString(cursor.getColumnIndex("SA_LINK")));
				adBean.setSA_PIC_PATH(cursor.getString(cursor.getColumnIndex("SA_PIC_PATH")));
				appHomeAdBeans.add(adBean);
			}
		}
		cursor.close();
		return appHomeAdBeans;
	}

	@Override
	public List<AppHomeLinkBean> getAppHomeLinkBeans() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		List<AppHomeLinkBean> appHomeLinkBeans = new ArrayList<AppHomeLinkBean>();
		cursor = db.query(DBHelper.linkTable, null, null, null, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				AppHomeLinkBean linkBean = new AppHomeLinkBean();
				// CL_ID is stored and read as text, unlike the other tables' ids.
				linkBean.setCL_ID(cursor.getString(cursor.getColumnIndex("CL_ID")));
				linkBean.setCL_TITLE(cursor.getString(cursor.getColumnIndex("CL_TITLE")));
				linkBean.setCL_DESC(cursor.getString(cursor.getColumnIndex("CL_DESC")));
				linkBean.setCL_URL(cursor.getString(cursor.getColumnIndex("CL_URL")));
				linkBean.setCL_DATE(cursor.getString(cursor.getColumnIndex("CL_DATE")));
				linkBean.setCL_FILE_PATH(cursor.getString(cursor.getColumnIndex("CL_FILE_PATH")));
				// The numeric text stored for count and new-flag is turned back into ints here,
				// for example "3" becomes 3.
				linkBean.setCL_COUNT(cursor.getInt(cursor.getColumnIndex("CL_COUNT")));
				linkBean.setCL_IS_NEW(cursor.getInt(cursor.getColumnIndex("CL_IS_NEW")));
				appHomeLinkBeans.add(linkBean);
			}
		}
		cursor.close();
		return appHomeLinkBeans;
	}

}
