/*
 * Runs DBHelper against Robolectric's SQLite. Each test opens a fresh helper and closes it
 * afterwards, so every test starts with the seeded Flag_t row (red 0, alpha 255). The tests pin
 * what the getters answer for present and missing rows, the column affinity that createTable sets,
 * the upgrade from a version-1 schema, and how failing SQL is reported.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
  private DBHelper db;

  @Before
  public void open() {
    db = new DBHelper(RuntimeEnvironment.getApplication());
    db.open();
  }

  @After
  public void close() {
    db.close();
  }

  @Test
  public void seededRowIsReadByTheGetters() {
    assertEquals(0f, db.getfloat("select red from Flag_t where id =1"), 0f);
    assertEquals(255, db.getInt("select alpha from Flag_t where id =1"));
    assertEquals(0, db.getInt("select father from Flag_t where id =2")); // no row
    // The sound flag is read from the red column: 0 gives false, and the 5.5 set below gives true.
    assertFalse(db.getSoundFlag()); // red 0
    assertTrue(db.setData("update Flag_t set red = 5.5"));
    assertEquals(5.5f, db.getfloat("select red from Flag_t where id =1"), 0f);
    assertTrue(db.getSoundFlag());
    db.setData("delete from Flag_t");
    assertTrue(db.getSoundFlag()); // a missing row leaves the flag true
  }

  @Test
  public void createTableGivesTextToColumnsWithoutTypeAndGetScoreReadsTheFirst() {
    // The types array is shorter than the names, so points gets INTEGER and code, which has no
    // entry, falls back to TEXT.
    db.createTable("score", new String[] {"points", "code"}, new String[] {"INTEGER"});
    assertTrue(db.setData("insert into score(points, code) values ('042', '007')"));
    // '042' stored under INTEGER affinity becomes 42, so getScore reads back the string 42.
    assertEquals("42", db.getScore()); // INTEGER affinity
    Cursor c = db.rawSQL("select code from score where points = ?", new String[] {"42"});
    assertTrue(c.moveToFirst());
    assertEquals("007", c.getString(0)); // TEXT keeps the zeros
    c.close();
  }

  @Test
  public void shakeControlStoresItsFlagAlsoAfterAnUpgradeFromVersion1() {
    assertTrue(db.shakeControl(true));
    assertEquals(1, db.getInt("select shakeflag from Flag_t where id =1"));
    db.close();
    Context app = RuntimeEnvironment.getApplication();
    // Rebuilds the file as a version-1 database without the shakeflag column. Reopening it must
    // upgrade the schema, keep red 7, and leave shakeControl working.
    app.deleteDatabase(DBHelper.m_sDBName);
    SQLiteDatabase old = app.openOrCreateDatabase(DBHelper.m_sDBName, 0, null);
    old.execSQL("create table Flag_t(ID INTEGER PRIMARY KEY autoincrement,red NUMERIC,green NUMERIC,blue "
        + "NUMERIC,alpha INTEGER,father INTEGER,child INTEGER)");
    old.execSQL("insert into Flag_t(red,green,blue,alpha,father,child) values (7,1,1,255,0,0)");
    // Setting the stored version to 1 is what makes the next open see an older database and
    // upgrade it.
    old.setVersion(1);
    old.close();
    db = new DBHelper(app);
    db.open();
    assertTrue(db.shakeControl(false));
    assertEquals(0, db.getInt("select shakeflag from Flag_t where id =1"));
    assertEquals(7f, db.getfloat("select red from Flag_t where id =1"), 0f);
  }

  @Test
  public void badSqlAnswersFalseAndEndsTheTransaction() {
    // setData and the one-argument excuteSQL report failing SQL by answering false. The call that
    // succeeds afterwards shows that no transaction was left open.
    assertFalse(db.setData("update nowhere set x = 1"));
    assertFalse(db.excuteSQL("update nowhere set x = 1"));
    assertTrue(db.excuteSQL("update Flag_t set alpha = 3"));
    assertEquals(3, db.getInt("select alpha from Flag_t where id =1"));
  }

  @Test
  public void excuteSqlBindsParametersAndThrowsOnBadSql() {
    // The values bind to the ? marks in order: father 4, child 2, row 1.
    db.excuteSQL("update Flag_t set father = ?, child = ? where id = ?", new Object[] {4, 2, 1});
    assertEquals(4, db.getInt("select father from Flag_t where id =1"));
    assertEquals(2, db.getInt("select child from Flag_t where id =1"));
    try {
      // Unlike the one-argument form, this overload lets the SQLException reach the caller.
      db.excuteSQL("update nowhere set x = ?", new Object[] {1});
      fail();
    } catch (SQLException expected) {
    }
    // A later write still succeeds, so the failure left the database usable.
    assertTrue(db.excuteSQL("update Flag_t set child = 5"));
  }
}
