/*
 * Robolectric tests of the database classes. They cover the temp product table, which reads back
 * sorted and steps to the next row, a monograph stored field by field, an upgrade that empties the
 * product tables, and DatabaseClass creating its tables on a fresh install. Each Db_helper test
 * opens its own helper through Jobs.db.
 */
package traffic.builder.biz.smartpharmaguide;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import traffic.builder.biz.sqlite.DatabaseClass;
import traffic.builder.biz.sqlite.Db_helper;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	@Test
	public void tempProductsReadBackInTheirOrderAndStepToTheNext() {
		Db_helper db = Jobs.db();
		db.saveTempProductRecord(1005, "Zithro", "PharmEvo", "6 tabs", "Antibiotics", "Azithromycin", "310.00", "365.00",
				"R-1005", 2);
		db.saveTempProductRecord(1001, "Calpol", "PharmEvo", "10 tabs", "Analgesics", "Paracetamol", "18.50", "22.00",
				"R-1001", 1);
		// Product 1005 was stored first, yet 1001 reads back first, so the rows are not returned
		// in the order they were stored.
		assertEquals(Arrays.asList("Calpol", "Zithro"), BrandSearchTest.brands(db.getAllTempProducts()));
		// With the two rows, position 1 with "Next" gives product 1005.
		assertEquals("Zithro", db.getTempProductRecord(1, "Next").brands);
	}

	@Test
	public void aMonographSavedFieldByFieldKeepsItsDetails() {
		Db_helper db = Jobs.db();
		// The fourth argument lands in dosing, with its HTML markup kept as it is.
		db.saveMonographRecord(7, "Metformin", "Metformin", "<p>500 mg twice a day.</p>", "1", "2026-12-01");
		assertEquals("Metformin", db.getMonographDetailedRecords(7).topic);
		assertEquals("<p>500 mg twice a day.</p>", db.getMonographDetailedRecords(7).dosing);
	}

	@Test
	public void anUpgradeEmptiesTheProductTables() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Db_helper db = Jobs.db();
		db.saveCategoryData(1, "Analgesics", "analgesics");
		// the helper's onUpgrade, run as SQLiteOpenHelper runs it: inside its own transaction
		Constructor<?> create = Class.forName("traffic.builder.biz.sqlite.Db_helper$DbHelper")
				.getConstructor(Context.class);
		// DbHelper is a nested class of Db_helper, so reflection is used to reach and build it.
		create.setAccessible(true);
		SQLiteOpenHelper helper = (SQLiteOpenHelper) create.newInstance(app);
		SQLiteDatabase sql = helper.getWritableDatabase();
		sql.beginTransaction();
		try {
			// Runs the upgrade from version 1 to version 2. The transaction is marked successful
			// before it ends, so the changes are committed before the count below is read.
			helper.onUpgrade(sql, 1, 2);
			sql.setTransactionSuccessful();
		} finally {
			sql.endTransaction();
		}
		// The category saved before the upgrade is gone when read through the separate Db_helper.
		assertEquals(0, db.getTotalCategories());
	}

	@Test
	public void databaseClassMakesItsTablesOnAFreshInstall() {
		Application app = RuntimeEnvironment.getApplication();
		// The file is deleted first so the constructor finds no database and has to create the
		// tables.
		app.deleteDatabase(DatabaseClass.DATABASE_NAME);
		DatabaseClass data = new DatabaseClass(app);
		data.saveCategoryData(1, "Analgesics");
		assertEquals(1, data.getCategoryData().getCount());
	}
}
