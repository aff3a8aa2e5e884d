/*
 * Wraps one SQLite database, opened through a nested SQLiteOpenHelper that creates a Flag_t table
 * with one seeded row. open must run before any other method, since m_dDB stays null until then
 * and close uses the helper that open creates. The query helpers read only the first row and close
 * their cursors, while rawSQL hands its cursor to the caller.
 */
package com.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper {
	private Context m_cContext = null; 
	public static final int m_nVersion = 2;
	public static final String m_sDBName = "data1";
	private static class DatabaseHelper extends SQLiteOpenHelper
	{

		DatabaseHelper(Context context) 
		{
			super(context, m_sDBName, null, m_nVersion);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file does not exist yet. A version 1 database gets the
			// shakeflag column that shakeControl writes from onUpgrade, as this new one does.
			db.execSQL("create table Flag_t(ID INTEGER PRIMARY KEY autoincrement,red NUMERIC,green NUMERIC,blue " +
					"NUMERIC,alpha INTEGER,father INTEGER,child INTEGER);");
			db.execSQL("insert into Flag_t(red,green,blue,alpha,father,child) values (0,1,1,255,0,0)");		
			onUpgrade(db, 1, m_nVersion);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// The version arguments are not read; the column is added on each call, which happens
			// on an upgrade from version 1 and once from onCreate.
			db.execSQL("alter table Flag_t add column shakeflag INTEGER");
		}
		
	}
	private SQLiteDatabase m_dDB = null;
	private DatabaseHelper m_dDBH = null;
	public DBHelper(Context context)
	{
		m_cContext = context;
	}
	
	public void close()
	{
		m_dDBH.close();
	}
	
	public void createTable(String sTableName, String[] sColumnName,String[] sColumnType)
	{
		String SQL = "CREATE TABLE " + sTableName + "( ID INTEGER PRIMARY KEY autoincrement,";
		// A type list shorter than the name list falls back to TEXT, so names {a,b} with types
		// {INTEGER} give "CREATE TABLE t( ID INTEGER PRIMARY KEY autoincrement,a INTEGER,b TEXT)"
		// once the trailing comma is cut.
		for(int i = 0; i < sColumnName.length; i++)
		{
			if(sColumnType.length > i)
			  SQL += sColumnName[i] + " " + sColumnType[i] + ",";
			else
			  SQL += sColumnName[i] + " TEXT,";
		}
		SQL = SQL.substring(0, SQL.length() - 1);
		SQL += ")";
		m_dDB.execSQL(SQL);
	}
	
	public void open() throws SQLException
	{
		if(m_dDBH == null)
			m_dDBH = new DatabaseHelper(m_cContext);
		// onCreate or onUpgrade run inside getWritableDatabase when the file is missing or older
		// than version 2.
		m_dDB = m_dDBH.getWritableDatabase();
	}
	
	public boolean getSoundFlag(){
		boolean flag = true;
		int temp = 0;
		String sql = "select * from Flag_t where id =1";
		Cursor cursor = m_dDB.rawQuery(sql, null);
		if(cursor.moveToNext()){
			// Column 1 is red, since ID is column 0; a value of 0 means false, and a missing row
			// leaves the default true.
			temp = cursor.getInt(1);		
		
		if(temp ==0)
			flag =false;
		}
		cursor.close();
		return flag;
	}
	public int getInt(String sql){
		int temp = 0;
		Cursor cursor = m_dDB.rawQuery(sql, null);
		// Only the first column of the first row is read, and no rows gives 0.
		if(cursor.moveToNext()){
			temp = cursor.getInt(0);
		}
		cursor.close();
		return temp;
	}
	public float getfloat(String sql){
		float temp = 0;
		Cursor cursor = m_dDB.rawQuery(sql, null);
		if(cursor.moveToNext()){
			temp = cursor.getFloat(0);
		}
		cursor.close();
		return temp;
	}
	public boolean  setData(String sql){
		boolean flag = false;
		try{
			// A failing statement is reported as false instead of thrown.
			m_dDB.execSQL(sql);
			flag=true;
		}catch(SQLException ex){			
		}
		return flag;
	}
	public String getScore(){
		String result = null;
		String sql = "select * from score where id =1";
		Cursor cursor = m_dDB.rawQuery(sql, null);
		if(cursor.moveToNext()){
			result = cursor.getString(1);		
		}
		cursor.close();
		return result;
	}
   public boolean shakeControl(boolean flag){
	  boolean result = false;
	   try{
		   if(flag){
			   // With no where clause, every row of Flag_t is updated.
			   m_dDB.execSQL("update Flag_t set shakeflag =1");		   }
		   else{
			   m_dDB.execSQL("update Flag_t set shakeflag =0");
		   }
		   result = true;
	   }catch(SQLException ex){
		   
	   }
	   return result;
   }
	public void excuteSQL(String SQL, Object[] args)
	{
		m_dDB.beginTransaction();
		try
		{
		  m_dDB.execSQL(SQL, args);
		  // If execSQL throws, this is skipped and endTransaction rolls the statement back before
		  // the exception propagates.
		  m_dDB.setTransactionSuccessful();
		}
		finally
		{
		  m_dDB.endTransaction();
		}
	}
	
	public boolean excuteSQL(String SQL)
	{
		m_dDB.beginTransaction();
		try
		{
		  m_dDB.execSQL(SQL);
		  m_dDB.setTransactionSuccessful();
		}
		catch(Exception ex){
			// The finally block still runs after this return and ends the unmarked transaction, so
			// it rolls back.
			return false;
		}
		finally
		{
		  m_dDB.endTransaction();
		}
		return true;
	}
	
	public Cursor rawSQL(String SQL, String args[])
	{	
		// The caller owns the returned cursor and must close it.
		return m_dDB.rawQuery(SQL, args);
	}
}
