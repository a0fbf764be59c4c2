/*
 * Stores product and category records in an on-device SQLite database and returns them as cursors.
 * The constructor builds a private SQLiteOpenHelper and opens a writable database at once, so the
 * tables exist before any save or query method runs. Every method after that shares the one
 * database field. Products go into allfields and categories into allcategories, and the read
 * methods left-join each product to a category by matching the product's Category value to the
 * category id.
 */
package traffic.builder.biz.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseClass {
	//DataBase Name
	public static final String DATABASE_NAME="PharmaDB";

	//Table Name
	public static final String TABLE_NAME_ALL_FIELDS="allfields";
	public static final String TABLE_NAME_DETAIL_DESCRIPTION="detaildescription";
	public static final String TABLE_NAME_ALL_CATEGORIES="allcategories";

	//Assigning fields names for one table
	public static final String UID="_id";
	public static final String COMMPANY_NAME="company_name";
	public static final String BRANDS_NAME="brands_name";
	public static final String PACK_SIZE="pack_size";
	public static final String CATEGORY="category";
	public static final String GENERIC="generic";
	public static final String TRADE_PRICE="trade_price";
	public static final String REG_NO="reg_no";
	public static final String RETAIL_PRICE="retail_price";
	
	public static final String CLIENT_ID="client_id";
	public static final String USER_TYPE="user_type";
	public static final String ADDED_BY="added_by";
	public static final String CREATED_DATE="created_date";
	//Assigning fields names for detail description table
	public static final String MDID="_iddetail";
	public static final String GENERIC_DETAIL="genericdetail";
	public static final String TOPIC="topics";
	public static final String DESCRIPTION="description";

	//Assigning fields names for categories table
	public static final String C_ID="cid";
	public static final String C_NAME="cname";
	public static final String C_ADDED="cadded";
	public static final String C_CREATED="ccreated";

	//Table name for all fields
	public static final String TABLE_FOR_ALL_FIELDS = "allfields";

	//Drop statements for the tables
	private static final String DROP_TABLE_FOR_ALL_FIELDS_TABLE="DROP TABLE IF EXISTS"+TABLE_NAME_ALL_FIELDS;
	private static final String DROP_TABLE_FOR_DESCRIPTION="DROP TABLE IF EXISTS"+TABLE_NAME_DETAIL_DESCRIPTION;
	private static final String DROP_TABLE_FOR_ALL_CATEGORIES="DROP TABLE IF EXISTS"+TABLE_NAME_ALL_CATEGORIES;


	//Creating a table for categories
	public static final String CREATE_TABLE_FOR_CATEGORIES="CREATE TABLE "+TABLE_NAME_ALL_CATEGORIES+" ( "+C_ID+" TEXTONLY , "+C_NAME+"\tTEXTONLY,"+C_ADDED+" TEXTONLY,"+
			C_CREATED+" TEXTONLY );";

	//For creating table for Description
	public static final String CREATE_TABLE_FOR_DESCRIPTION_MONOGRAPH="CREATE TABLE "+TABLE_NAME_DETAIL_DESCRIPTION+" ( "+MDID+" TEXTONLY , "+GENERIC_DETAIL+"\tTEXTONLY,"+TOPIC+" TEXTONLY,"+
			DESCRIPTION+" TEXTONLY );";

	/**
	 * Raising this number makes the helper run onUpgrade on the next open, which drops both tables
	 * and their rows before recreating them.
	 */
	public static final int DATABASE_VERSION=1;
	
	//Helper and the writable database it opens
	public DatabaseOpenHelper openHelper;
	/**
	 * Set once in the constructor and shared by every save and query method.
	 */
	public SQLiteDatabase database;

	// Creating Constructor of database class
	public DatabaseClass(Context context)
	{
		openHelper=new DatabaseOpenHelper(context);
		// Opening the writable database runs the helper's onCreate the first time the database
		// file is made, or onUpgrade when the stored version is lower than DATABASE_VERSION.
		database=openHelper.getWritableDatabase();

	}

	//Insert values inside an table
	public void saveProductRecord(Integer pId, String brandName,
								  String packSize, String categoryName,
								  String generic, String trialColumn7,
								  String tradePrice, String regNo,
								  String retailPrice, String trialColumn11,
								  String trialColumn12, String trialColumn13,
								  String trialColumn14, String trialColumn15,
								  String trialColumn16, String trialColumn17,
								  String trialColumn18, Integer clientId,
								  Integer userType, Integer addedBy,
								  String createdDate) {

		// Keys are the column names created in onCreate. Company is not set, so it stays null.
		// clientId, userType, addedBy and createdDate go to NOT NULL columns, so passing null for
		// any of them makes the insert fail.
		ContentValues values=new ContentValues();
		values.put("id",pId);
		values.put("brands",brandName);
		values.put("PackSize",packSize);
		values.put("Category",categoryName);
		values.put("Generic",generic);
		values.put("TRIAL_COLUMN_7",trialColumn7);
		values.put("Tp", tradePrice);
		values.put("regNo",regNo);
		values.put("Rp",retailPrice);
		values.put("TRIAL_COLUMN_11",trialColumn11);
		values.put("TRIAL_COLUMN_12",trialColumn12);
		values.put("TRIAL_COLUMN_13",trialColumn13);
		values.put("TRIAL_COLUMN_14",trialColumn14);
		values.put("TRIAL_COLUMN_15",trialColumn15);
		values.put("TRIAL_COLUMN_16",trialColumn16);
		values.put("TRIAL_COLUMN_17",trialColumn17);
		values.put("TRIAL_COLUMN_18",trialColumn18);
		values.put("client_id",clientId);
		values.put("user_type",userType);
		values.put("added_by",addedBy);
		values.put("created_date",createdDate);

		// insert returns the new row id, or -1 on failure such as a repeated id, and the result is
		// not checked here.
		database.insert(TABLE_NAME_ALL_FIELDS, null, values);
	}

	public void saveCategoryData(Integer id,String Name)
	{
		ContentValues values=new ContentValues();
		values.put("id",id);
		values.put("name",Name);

		// The id becomes the primary key that product rows refer to through their Category column.
		// Inserting an existing id fails and returns -1, which is ignored.
		database.insert(TABLE_NAME_ALL_CATEGORIES, null, values);

	}




	//Retrieve data from a table

	public Cursor getCategoryData()
	{
		String COLUMN="SELECT * FROM allcategories";
		Cursor CategoryRecords=database.rawQuery(COLUMN, null);


		// The caller owns the returned cursor and must close it.
		return CategoryRecords;

	}
	
	public Cursor getAllProductRecords() {
		// Category has integer affinity, so a numeric string such as "3" saved as categoryName is
		// stored as 3 and matches category id 3. The left join keeps products without a matching
		// category, with null category columns, and SQLite sorts those nulls first under ASC. Both
		// tables supply a column named id, so the result has two.
		String COLUMN = "SELECT * FROM allfields r left join allcategories c on r.Category = c.id " +
						" ORDER BY c.name ASC";
		Cursor productRecords = database.rawQuery(COLUMN, null);
		
		return productRecords;
		
	}
	
	public Cursor getSingleProductRecord(Integer list_view_row_id) {

		// The id is written straight into the SQL. For 5 the clause reads WHERE r.id = 5, while a
		// null id gives WHERE r.id = null, which matches no row.
		String COLUMN = "SELECT * FROM allfields r left join allcategories c on r.Category = c.id WHERE r.id = " +
				list_view_row_id +
				";";
		Cursor productRecords = database.rawQuery(COLUMN, null);

		return productRecords;

	}
	
	

	

	private class DatabaseOpenHelper extends SQLiteOpenHelper
	{

		DatabaseOpenHelper(Context context) {

			super(context,DATABASE_NAME,null,DATABASE_VERSION);

		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE IF NOT EXISTS allfields( "
					+ "id INTEGER PRIMARY KEY,"
					+ "Company TEXT,"
					+ "brands TEXT, "
					+ "PackSize TEXT, "
					+ "Category int(50), "
					+ "Generic TEXT, "
					+ "TRIAL_COLUMN_7 TEXT, "
					+ "Tp TEXT, "
					+ "regNo TEXT, "
					+ "Rp TEXT, "
					+ "TRIAL_COLUMN_11 bit(1) DEFAULT 0, "
					+ "TRIAL_COLUMN_12 TEXT, "
					+ "TRIAL_COLUMN_13 TEXT, "
					+ "TRIAL_COLUMN_14 int(11), "
					+ "TRIAL_COLUMN_15 int(11), "
					+ "TRIAL_COLUMN_16 char(50), "
					+ "TRIAL_COLUMN_17 char(50), "
					+ "TRIAL_COLUMN_18 char(50), "
					+ "client_id int(5) NOT NULL, "
					+ "user_type int(1) NOT NULL, "
					+ "added_by int(5) NOT NULL, "
					+ "created_date TEXT NOT NULL );");
			// Categories sit in their own table keyed by id, so product rows store only the
			// number.
			db.execSQL("CREATE TABLE IF NOT EXISTS allcategories( " +
						"id INTEGER PRIMARY KEY," +
						"name TEXT);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			 db.execSQL("DROP TABLE IF EXISTS allfields");
			 db.execSQL("DROP TABLE IF EXISTS allcategories");
			 // Recreating right after the drops leaves both tables empty with the current layout.
			 onCreate(db);
		}

	}

}
