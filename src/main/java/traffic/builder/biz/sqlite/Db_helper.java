/*
 * Wraps one local SQLite database holding drug products, therapeutic categories, monographs,
 * banner ads, news entries and search stats, plus a temp table that keeps the current search
 * results in display order. A nested SQLiteOpenHelper builds the tables on first open and rebuilds
 * two of them when the version rises. open() must run before any other call, because every query
 * goes through the single writable handle it stores. Product search joins products to categories,
 * groups the hits and returns Products objects, while the temp table's position column lets
 * getTempProductRecord step to a neighbouring result. Several readers return live Cursors that the
 * caller must close, and several writers take raw SQL value lists that the caller must quote.
 */
package traffic.builder.biz.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.sql.SQLException;
import java.util.ArrayList;

import traffic.builder.biz.smartpharmaguide.constant;
import traffic.builder.biz.syncServices.Monogrophs;
import traffic.builder.biz.syncServices.Products;
import traffic.builder.biz.syncServices.Stats;

public class Db_helper {
	
	
	//*************** LOCAL DATABASE INFORMATION *****************//
	
		public static final String DATABASE_NAME = "PharmaDB";
		/**
		 * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already hold
		 * the database, instead of onCreate.
		 */
		public static final int DATABASE_VERSION = 1;
		
		public static final String TABLE_NAME_ALL_FIELDS = "allfields";
		public static final String TABLE_NAME_ALL_CATEGORIES = "allcategories";
		public static final String TABLE_NAME_ALL_BANNER_ADS = "allbannerads";
		public static final String TABLE_NAME_ALL_MONOGRAPH = "allmonograph";
		public static final String TABLE_NAME_DETAIL_DESCRIPTION = "detaildescription";
		public static final String TABLE_NAME_ALL_STATS = "tosearch";
		/**
		 * Holds one search's results, each with a position so the results can be walked in order.
		 */
		public static final String TEMP_TABLE_FOR_ALL_FIELDS = "allfields_temp";
		public static final String TABLE_NAME_NEWS = "news";
		
		
		public static final String UID = "_id";
		
		public static final String CATEGORY = "category";
		public static final String COMMPANY_NAME = "company_name";
		public static final String BRANDS_NAME = "brands_name";
		public static final String PACK_SIZE = "pack_size";
		public static final String GENERIC = "generic";
		public static final String RETAIL_PRICE = "retail_price";
		public static final String TRADE_PRICE = "trade_price";
		public static final String DESCRIPTION = "description";
		public static final String REG_NO = "reg_no";
		
		
		public static final String TOPICS = "topics";
		public static final String details = "details";
		

		public static final String ADDED_BY = "added_by";
		public static final String CREATED_DATE = "created_date";
		public static final String CLIENT_ID = "client_id";
		public static final String USER_TYPE = "user_type";
		
		//For Details Description
		public static final String MDID = "_iddetail";
		public static final String GENERIC_DETAIL = "genericdetail";
		public static final String Topic = "Topic";
		
		//For Category
		public static final String C_ID = "cid";
		public static final String C_NAME = "cname";
		public static final String C_ADDED = "cadded";
		public static final String C_CREATED = "ccreated";
		
		
		/**
		 * constants for alltables fields table
		 */
		public static final String TABLE_FOR_ALL_FIELDS = "allfields";
		/**
		 * Used only by onUpgrade, which drops the products table before recreating it.
		 */
		private static final String DROP_TABLE_FOR_ALL_FIELDS_TABLE = "DROP TABLE IF EXISTS " + Db_helper.TABLE_FOR_ALL_FIELDS;
		

		/**
		 * constants for all categories table
		 */
		public static final String CREATE_TABLE_FOR_CATEGORIES="CREATE TABLE " +Db_helper.TABLE_NAME_ALL_CATEGORIES+" ( "+Db_helper.C_ID+" TEXTONLY " +", "+Db_helper.C_NAME+"	TEXTONLY,"+Db_helper.C_ADDED+" TEXTONLY,"+Db_helper.C_CREATED+" TEXTONLY );";
		private static final String DROP_TABLE_FOR_ALL_CATEGORIES = "DROP TABLE IF EXISTS " + Db_helper.TABLE_NAME_ALL_CATEGORIES;
		
		
		/*		 
		 * constants for detail description table
		 */
		public static final String CREATE_TABLE_FOR_DESCRIPTION_MONOGRAPH="CREATE TABLE " +Db_helper.TABLE_NAME_DETAIL_DESCRIPTION+" ( "+Db_helper.MDID+" TEXTONLY " +", "+Db_helper.GENERIC_DETAIL+"	TEXTONLY,"+Db_helper.TOPICS+" TEXTONLY,"+Db_helper.DESCRIPTION+" TEXTONLY );";
		private static final String DROP_TABLE_FOR_DESCRIPTION = "DROP TABLE IF EXISTSdetaildescription";
		
		
		
		
		/**
		 * Stays null until open() runs; nearly every method dereferences it directly, so calling
		 * one earlier throws NullPointerException.
		 */
		private SQLiteDatabase ourDatabase;
		
		private final Context ourContext;
		
		private DbHelper ourHelper;
		
		/**
		 * SQLiteOpenHelper calls onCreate only when no database file exists yet, and onUpgrade
		 * when the stored version is lower than DATABASE_VERSION.
		 */
		private static class DbHelper extends SQLiteOpenHelper{
			public DbHelper(Context context){
				super(context, DATABASE_NAME, null, DATABASE_VERSION);
			}
			
			@Override
			public void onCreate(SQLiteDatabase db) {
				/**
				 * Table creation query for all fields
				 */
				db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_NAME_ALL_FIELDS+"( id INTEGER PRIMARY KEY,Category INTEGER, Company TEXT,brands TEXT, PackSize TEXT, Generic TEXT, Tp TEXT, regNo TEXT,Rp TEXT);");
				// Indexes the column that product queries join on to allcategories.id. The index
				// is dropped with its table in onUpgrade, so recreating it in onCreate does not
				// clash.
				db.execSQL("CREATE INDEX category_index ON "+TABLE_NAME_ALL_FIELDS+" (Category);");
				
				/**
				 * Table creation query for all categories
				 */
				db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_NAME_ALL_CATEGORIES+"( id INTEGER PRIMARY KEY,name TEXT, path TEXT"+");");
				
				/**
				 * Table creation query for temp table to save search results
				 */
				db.execSQL("CREATE TABLE IF NOT EXISTS "+TEMP_TABLE_FOR_ALL_FIELDS+" ( id INTEGER PRIMARY KEY,brands TEXT, Company TEXT,PackSize TEXT, CategoryName TEXT, Generic TEXT, Tp TEXT, Rp TEXT,regNo TEXT,position INT(5)"+");");
				
				/**
				 * Table creation query for all banner ads
				 */
				db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_NAME_ALL_BANNER_ADS+" ( id INTEGER PRIMARY KEY,name TEXT, path TEXT"+");");
				
				/**
				 * Table creation query for all menographs
				 */
				db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_NAME_ALL_MONOGRAPH+" ( "+"Id INTEGER PRIMARY KEY,"+GENERIC+" TEXT, topic TEXT, header TEXT, dosing TEXT, pregnancy_risk TEXT, dosing_pediatric TEXT, administration TEXT, pharmacodynamics TEXT, adverse_reactions TEXT, contraindications TEXT, drug_interactions TEXT, use TEXT, moa TEXT);");
				
				/**
				 * Table creation query for all searches
				 */
				db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_NAME_ALL_STATS+" ( id INTEGER PRIMARY KEY AUTOINCREMENT,record_id INTEGER, search_date TEXT, keywords TEXT, opt TEXT" + ");");
				
				/**
				 * Table creation query for all News Ids
				 */
				db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_NAME_NEWS+"( id INTEGER PRIMARY KEY,name TEXT);");

			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {
				// Drops only the products and categories tables; the others already exist, so the
				// IF NOT EXISTS statements in onCreate leave them and their rows as they are.
				db.execSQL(DROP_TABLE_FOR_ALL_FIELDS_TABLE);
				db.execSQL(DROP_TABLE_FOR_ALL_CATEGORIES);
				
				onCreate(db);
			}
		}
		
		public Db_helper(Context c){
			ourContext = c;
		}
		
	
	/**
	 * open database for reading and writing purpose
	 * @return
	 * @throws SQLException
	 */
	public Db_helper open() throws SQLException{
		
		// Creates the helper and handle only once, so repeated open() calls reuse the same
		// connection; the first getWritableDatabase call is what triggers onCreate or onUpgrade.
		if(ourDatabase == null){
			ourHelper = new DbHelper(ourContext);
			ourDatabase = ourHelper.getWritableDatabase();
		}
		
		return this;
	}
	/**
	 * The three transaction wrappers must run in order: begin, mark successful, then end, usually
	 * in a finally block. If end runs without the mark, Android rolls back every write made since
	 * begin.
	 */
	public void BeginTransaction(){
		ourDatabase.beginTransaction();
	}
	public void SetTransactionSuccessful(){
		ourDatabase.setTransactionSuccessful();
	}
	public void EndTransaction(){
		ourDatabase.endTransaction();
	}
	
	
	
	public void close(){
	
	}
	
	// doubles single quotes so the value can sit inside an SQL string literal
	private static String escapeSql(String value){
		// String.valueOf turns null into the four letters null, so a null value is stored or
		// matched as that text, not as SQL NULL.
		return String.valueOf(value).replace("'", "''");
	}
	
	public void insertNewsRecord(Integer id, String name){
		ContentValues contentValues  = new ContentValues();
		contentValues.put("id", id);
		contentValues.put("name", name);
		Log.i("QUERY name",name+id );
		
		ourDatabase.insert(TABLE_NAME_NEWS, null, contentValues);
				
	}
	
	/**
	 * tableName is spliced into the SQL unquoted, so it must be one of this class's table-name
	 * constants. The rows are removed but the table is kept.
	 */
	public void delete_TablesData(String tableName){
		String cmd="delete from "+tableName;
		ourDatabase.execSQL(cmd);
		Log.i("QUERY", cmd );
	}
	/**
	 * Returns an open cursor positioned before the first row; the caller reads and closes it.
	 */
	public Cursor getAllNews(){
		String cmd="SELECT * FROM "+TABLE_NAME_NEWS;
		Cursor c = ourDatabase.rawQuery(cmd,null);
		Log.i("QUERY", cmd);
		
		return c;
		
	}

	
	/**
	 * save a product record
	 */
	
	public void saveProductRecord(Integer id,Integer CategoryId,String Company,String brands,String PackSize,String Generic,String Tp,String regNo,String Rp){
		// Inserts one product through ContentValues, so values need no escaping. On a duplicate
		// id, SQLiteDatabase.insert logs the error and returns -1 instead of throwing, and the
		// call then has no effect.
		ContentValues contentValues  = new ContentValues();
		contentValues.put("id", id);
		contentValues.put("brands", brands);
		contentValues.put("Company", Company);
		contentValues.put("PackSize", PackSize);
		contentValues.put("Category", CategoryId);
		contentValues.put("Generic", Generic);
		contentValues.put("Tp", Tp);
		contentValues.put("regNo", regNo);
		contentValues.put("Rp", Rp);
		
		
				
		ourDatabase.insert(TABLE_FOR_ALL_FIELDS, null, contentValues);
		
	}
	public void saveProductRecord(String values){
		// values must be a ready-quoted, comma-separated list for every allfields column in table
		// order: id, Category, Company, brands, PackSize, Generic, Tp, regNo, Rp.
		String query="INSERT INTO "+TABLE_NAME_ALL_FIELDS+" VALUES ("+values+")";
		ourDatabase.execSQL(query);
		
	}
	public void updateProductRecord(Integer id,Integer CategoryId,String Company,String brands,String PackSize,String Generic,String Tp,String regNo,String Rp){
		ContentValues contentValues  = new ContentValues();
		contentValues.put("Category", CategoryId);
		contentValues.put("Company", Company);
		contentValues.put("brands", brands);
		contentValues.put("PackSize", PackSize);
		contentValues.put("Generic", Generic);
		contentValues.put("Tp", Tp);
		contentValues.put("regNo", regNo);
		contentValues.put("Rp", Rp);
		
				
		// The where clause is built from id; a null id gives id=null, which matches no row, so
		// nothing changes.
		ourDatabase.update(TABLE_NAME_ALL_FIELDS, contentValues, "id="+id, null);
		
	}
	public boolean deleteProductRecord(Integer id) {
		// True only when at least one row with that id was removed.
		return ourDatabase.delete(TABLE_NAME_ALL_FIELDS, "id="+id, null) > 0;
	}
	
	public int getTotalProducts(){
		String query = "SELECT count(*) FROM "+TABLE_NAME_ALL_FIELDS;
		Cursor c = ourDatabase.rawQuery(query, null);
		
		// count(*) always yields exactly one row, so moveToFirst succeeds and an empty table gives
		// 0.
		c.moveToFirst();
		int total = c.getInt(0);
		c.close();
		return total;
	}
	
	/**
	 * save products in the temp table at user search event
	 * @param id
	 * @param brands
	 * @param Company
	 * @param PackSize
	 * @param CategoryName
	 * @param Generic
	 * @param Tp
	 * @param Rp
	 * @param regNo
	 * @param position
	 */
	public void saveTempProductRecord(Integer id, String brands, String Company,String PackSize,String CategoryName,String Generic,String Tp,String Rp,String regNo,Integer position){
		ContentValues contentValues  = new ContentValues();
		contentValues.put("id", id);
		contentValues.put("brands", brands);
		contentValues.put("PackSize", PackSize);
		contentValues.put("Company", Company);
		contentValues.put("CategoryName", CategoryName);
		contentValues.put("Generic", Generic);
		contentValues.put("Tp", Tp);
		contentValues.put("Rp", Rp);
		contentValues.put("regNo", regNo);
		contentValues.put("position", position);
		
		
				
		// Fields go into the temp table under its own column names, including the CategoryName
		// text in place of a category id.
		ourDatabase.insert(TEMP_TABLE_FOR_ALL_FIELDS, null, contentValues);
		
	}
	
	public void saveCategoryData(Integer id, String Name, String Path){
		ContentValues contentValues  = new ContentValues();
		contentValues.put("id", id);
		contentValues.put("name", Name);
		contentValues.put("path", Path);
		
		
				
		ourDatabase.insert(TABLE_NAME_ALL_CATEGORIES, null, contentValues);
		
	}
	public Cursor getCategoryData() {
		String query = "SELECT * FROM "+TABLE_NAME_ALL_CATEGORIES;
		// The caller owns and must close the returned cursor.
		Cursor c = ourDatabase.rawQuery(query, null);
		
		return c;
	}
	
	
	public int getTotalCategories(){
		String query = "SELECT count(*) FROM "+TABLE_NAME_ALL_CATEGORIES;
		Cursor c = ourDatabase.rawQuery(query, null);
		
		c.moveToFirst();
		int total = c.getInt(0);
		c.close();
		return total;
	}
	
	
	public Cursor getAllProductRecords() {
		// SELECT * over the left join returns the product columns followed by the category
		// columns, so both tables' id columns appear. Products without a matching category still
		// appear, with null category columns, and sort first because SQLite orders NULL before any
		// text.
		String query = "SELECT * FROM "+TABLE_NAME_ALL_FIELDS+" r left join "+TABLE_NAME_ALL_CATEGORIES+" c on r.Category = c.id  ORDER BY c.name ASC";
		Cursor c = ourDatabase.rawQuery(query, null);
		
		return c;
	}
	
	public Cursor getAllTempProductRecords() {
		String query = "SELECT * FROM "+TEMP_TABLE_FOR_ALL_FIELDS+" ORDER BY CategoryName ASC";
		Cursor c = ourDatabase.rawQuery(query, null);
		
		return c;
	}
	
	public Cursor getSingleProductRecord(Integer list_view_row_id) {
		// At most one row, since r.id is the products primary key; the caller closes the cursor.
		String query = "SELECT * FROM "+TABLE_NAME_ALL_FIELDS+" r left join "+TABLE_NAME_ALL_CATEGORIES+" c on r.Category = c.id WHERE r.id = "+list_view_row_id+";";
		
		Cursor c = ourDatabase.rawQuery(query, null);
		
		return c;
	}
	
	public ArrayList<Products> getAllTempProducts(){
		// Columns are read by index in temp-table order: id, brands, Company, PackSize,
		// CategoryName, Generic, Tp, Rp, regNo, position. The category id passed to Products is
		// null.
		String query = "SELECT * FROM "+TEMP_TABLE_FOR_ALL_FIELDS+" ORDER BY position ASC;";
		ArrayList<Products> productList = null;
		try{
		// Returns null when the database is not open or when any read fails. An empty temp table
		// gives an empty list.
		if(ourDatabase != null){
			Cursor c = ourDatabase.rawQuery(query, null);
		
			c.moveToFirst();
			productList = new ArrayList<Products>();
			while (c.isAfterLast() == false) { 
				
				Products product = new Products(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8),c.getInt(9),null );
		        productList.add(product);
		        c.moveToNext();
		    }			
		
		}}catch(Exception ex){productList = null;}
		
		return productList;
		
	}
	
	
	// search products by the given column; PharmEvo products come first
	
	public ArrayList<Products> searchProductsBy(String column_name,String keyword){
        // The select list mirrors the temp table's column order for the first nine columns, so
        // Products gets the same arguments here as in the temp-table readers; c.path is index 9
        // and Category index 10.
        String query = "SELECT r.id, brands, Company, PackSize, c.name as CategoryName, Generic, Tp, Rp, regNo, c.path,Category FROM "+TABLE_NAME_ALL_FIELDS+" r left join "+TABLE_NAME_ALL_CATEGORIES+" c on r.Category = c.id WHERE ";
        // The keyword goes inside quoted LIKE patterns, so quotes are doubled first; a keyword of
        // O'Neil becomes O''Neil.
        String safeKeyword = escapeSql(keyword);

        
        // With no column given, a prefix match on any of five columns is enough. For keyword "pa",
        // rows whose brand, company, generic, category id or category name starts with "pa" all
        // match.
        if(column_name == null || "ALL".equals(column_name) || "".equals(column_name)){
                query = query.concat("( r.Category like '"+safeKeyword+"%' " +
                        "\tOR r.Company like '"+safeKeyword+"%' " +
                        "\tOR r.brands LIKE '"+safeKeyword+"%' " +
                        "\tOR r.Generic LIKE '"+safeKeyword+"%'" +
                        "\tOR c.name LIKE '"+safeKeyword+"%') ");

        }else{
        	// Both spellings map to the joined category name column, because products store only a
        	// category id.
        	if("Therapetic Group".equals(column_name) || "Theraputic".equals(column_name))
        	{
        		query = query.concat(" "+"c.name"+" like '"+safeKeyword+"%'");
        	}else
        	{
        		// Every other value is used as a column name as it stands; column_name is spliced
        		// into the SQL unquoted, so it must be a real column such as Company or Generic.
        		if("Brand".equals(column_name)){
	                column_name = "brands";
	            }
	            query = query.concat(" "+column_name+" like '"+safeKeyword+"%'");
	        	
        	}
        }

        
        // Rows come back sorted by brand and then company, and that order is kept within each of
        // the two groups built below.
        query = query.concat(" COLLATE NOCASE ORDER BY r.brands ASC, r.Company ASC;");

        Cursor c = ourDatabase.rawQuery(query, null);

        c.moveToFirst();
        ArrayList<Products> MainproductList = new ArrayList<Products>();

        ArrayList<Products> OtherproductList = new ArrayList<Products>();
        try{
            // counter numbers rows from 1 in query order, and each Products keeps that number, not
            // its index in the returned list.
            Integer counter = 0;
            while (c.isAfterLast() == false) {

                counter++;
                // Company (index 2) must equal one of three exact casings of one name; any other
                // casing, such as all capitals, goes into the second list.
                if("pharmevo".equals(c.getString(2)) || "Pharmevo".equals(c.getString(2)) || "PharmEvo".equals(c.getString(2))){
                    Products product = new Products(c.getInt(0),
                            c.getString(1),
                            c.getString(2),
                            c.getString(3),
                            c.getString(4),
                            c.getString(5),
                            c.getString(6),
                            c.getString(7),
                            c.getString(8),counter,c.getInt(10));
                    MainproductList.add(product);
                }else{
                    Products product = new Products(c.getInt(0),
                            c.getString(1),
                            c.getString(2),
                            c.getString(3),
                            c.getString(4),
                            c.getString(5),
                            c.getString(6),
                            c.getString(7),
                            c.getString(8),counter,c.getInt(10));
                    OtherproductList.add(product);
                }

                // A null path also passes this test. Each row with a non-empty path overwrites the
                // path of the first entry in the first list if it has one, otherwise the first
                // entry of the second list, so the last such row's path wins.
                if(!"".equals(c.getString(9))){
                    if(MainproductList.size() > 0){
                        MainproductList.get(0).path = c.getString(9);
                    }else{
                        OtherproductList.get(0).path = c.getString(9);
                    }
                }
                c.moveToNext();
            }
        }
        catch(Exception ex){constant.debug3(ex.getMessage());}
        c.close();
        // The first group comes before the rest. Rows A (other), B (first group), C (other) with
        // counters 1, 2, 3 are returned as B(2), A(1), C(3).
        MainproductList.addAll(OtherproductList);
        return MainproductList;
    }
	
	public Products getTempProductRecord(Integer current_position, String Placement){
		
        String query = "SELECT * FROM " + TEMP_TABLE_FOR_ALL_FIELDS + " ";
        // "Next" takes the smallest position above current_position; any other value takes the
        // largest position below it. With positions 1 to 5 and current 3, Next gives 4 and
        // otherwise 2.
        if ("Next".equals(Placement)){
            query=query.concat(" WHERE position > " + current_position + " ORDER BY position ASC LIMIT 1");

        }else{
            query=query.concat(" WHERE position < " + current_position + " ORDER BY position DESC LIMIT 1");

        }
        Cursor c = ourDatabase.rawQuery(query, null);

        c.moveToFirst();

        // When no neighbour exists, such as Next from the last position, this object built by the
        // no-argument constructor is returned instead of null.
        Products productSelected = new Products();

        while (c.isAfterLast() == false) {

            productSelected = new Products(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getInt(9),null);

            c.moveToNext();
        }

        return productSelected;
    }
	
	public int getTotalSearches(){
		// Counts the rows of the temp search-result table.
		String query = "SELECT count(*) FROM "+TEMP_TABLE_FOR_ALL_FIELDS;
		Cursor c = ourDatabase.rawQuery(query, null);
		
		c.moveToFirst();
		int total = c.getInt(0);
		c.close();
		return total;
	}
	
	
	/**
	 * save all Monograph
	 * @param Id
	 * @param Generic
	 * @param Topic
	 * @param Details
	 * @param added_by
	 * @param created_date
	 */
	
	public void saveMonographRecord(Integer Id,String Generic,String Topic,String Details,String added_by,String created_date){
		ContentValues contentValues  = new ContentValues();
		contentValues.put("Id", Id);
		contentValues.put("Generic", Generic);
		contentValues.put("Topic", Topic);
		// the details are the monograph's first section
		contentValues.put("dosing", Details);
		
				
		ourDatabase.insert(TABLE_NAME_ALL_MONOGRAPH, null, contentValues);
		
	}
	/**
	 * values must be a ready-quoted list for all 14 monograph columns in table order, from Id
	 * through moa.
	 */
	public void saveMonographRecord(String values){
		String query="INSERT INTO "+TABLE_NAME_ALL_MONOGRAPH+" VALUES ("+values+")";
		ourDatabase.execSQL(query);
	}
	public void saveMonographRecord(Monogrophs data){
		// Builds the same 14-column insert from the object, escaping each text field; Id is
		// written unquoted as a number.
		String query="INSERT INTO "+TABLE_NAME_ALL_MONOGRAPH+" VALUES ("+data.Id+", '"+escapeSql(data.generic)+"', '"+escapeSql(data.topic)+"', '"+escapeSql(data.header)+"', '"+escapeSql(data.dosing)+"', '"+escapeSql(data.pregnancy_risk)+"', '"+escapeSql(data.dosing_pediatric)+"', '"+escapeSql(data.administration)+"', '"+escapeSql(data.pharmacodynamics)+"','"+escapeSql(data.adverse_reactions)+"','"+escapeSql(data.contraindications)+"','"+escapeSql(data.drug_interactions)+"','"+escapeSql(data.use)+"','"+escapeSql(data.moa)+"');";
		ourDatabase.execSQL(query);
	}
	public void updateMonographRecord(Monogrophs data){
		ContentValues contentValues  = new ContentValues();
		contentValues.put("generic", data.generic);
		contentValues.put("topic", data.topic);
		contentValues.put("header", data.header);
		contentValues.put("dosing", data.dosing);
		contentValues.put("pregnancy_risk", data.pregnancy_risk);
		contentValues.put("dosing_pediatric", data.dosing_pediatric);
		contentValues.put("administration", data.administration);
		contentValues.put("pharmacodynamics", data.pharmacodynamics);
		contentValues.put("adverse_reactions", data.adverse_reactions);
		contentValues.put("contraindications", data.contraindications);
		contentValues.put("drug_interactions", data.drug_interactions);
		contentValues.put("use", data.use);
		contentValues.put("moa", data.moa);
		
		// Every column except Id is overwritten, so a null field in data clears that column.
		ourDatabase.update(TABLE_NAME_ALL_MONOGRAPH, contentValues, "Id="+data.Id, null);
		
	}
	public void deleteMonographRecord(Integer id) {
		// Rows are matched by Id; an id that does not exist deletes nothing.
		ourDatabase.delete(TABLE_NAME_ALL_MONOGRAPH, "Id="+id, null);
	}
	
	public Cursor getAllMonographRecords() {
		String query = "SELECT * FROM "+TABLE_NAME_ALL_MONOGRAPH+" ORDER BY Generic ASC";
		Cursor c = ourDatabase.rawQuery(query, null);
		
		return c;
	}
	
	public int getTotalMonoGraph(){
		// Count(Id) returns one row holding the number of monographs; the ORDER BY does not change
		// it.
		String query = "SELECT Count(Id) FROM "+TABLE_NAME_ALL_MONOGRAPH+" ORDER BY Topic ASC";
		Cursor c = ourDatabase.rawQuery(query, null);
		
		c.moveToFirst();
		int total = c.getInt(0);
		c.close();
		return total;
	}
	
	public int getMaxMonoGraph(){
		// Runs the same query as getTotalMonoGraph, so it also returns the row count.
		String query = "SELECT Count(Id) FROM "+TABLE_NAME_ALL_MONOGRAPH+" ORDER BY Topic ASC";
		Cursor c = ourDatabase.rawQuery(query, null);
		
		c.moveToFirst();
		int total = c.getInt(0);
		c.close();
		return total;
	}
	
	public ArrayList<Monogrophs> getMonographRecords(String searched){
		// Substring match: searching "para" finds any topic containing it, ignoring ASCII case.
		// Each Monogrophs gets the Id and Topic columns.
		String query = "SELECT Id, Topic FROM "+TABLE_NAME_ALL_MONOGRAPH+" WHERE Topic like '%"+escapeSql(searched)+"%' COLLATE NOCASE ORDER BY Topic COLLATE NOCASE";
		
		Cursor c = ourDatabase.rawQuery(query, null);
		c.moveToFirst();
		ArrayList<Monogrophs> mongraphCollections = new ArrayList<Monogrophs>();
		
		while (c.isAfterLast() == false) {  
			Monogrophs MonographSelected = new Monogrophs(c.getInt(0), c.getString(1));
			mongraphCollections.add(MonographSelected);
		    c.moveToNext();
		}
		c.close();
		return mongraphCollections;
	}
	
	public Monogrophs getMonographDetailedRecords(Integer id){
		String query = "SELECT * FROM "+TABLE_NAME_ALL_MONOGRAPH+" WHERE Id = "+id;		
		Cursor c = ourDatabase.rawQuery(query, null);		
		// The id must exist; on an empty cursor moveToFirst returns false and reading column 0
		// throws. The 14 columns are read in table order.
		c.moveToFirst();
		Monogrophs MonographSelected = new Monogrophs(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11), c.getString(12), c.getString(13));	
			
		return MonographSelected;
	}
	
	public Monogrophs getMonographRecordBy(Integer ID){
		String query = "SELECT * FROM "+TABLE_NAME_ALL_MONOGRAPH+" WHERE Id = "+ID;
		
		Cursor c = ourDatabase.rawQuery(query, null);
		
		c.moveToFirst();
		// Passes the first four columns: Id, generic, topic and header.
		Monogrophs MonographSelected = new Monogrophs(c.getInt(0), c.getString(1), c.getString(2), c.getString(3));
		
		return MonographSelected;
	}
	public Monogrophs getSimpleMonographRecordBy(Integer ID){
		String query = "SELECT * FROM "+TABLE_NAME_ALL_MONOGRAPH+" WHERE Id = "+ID;		
		Cursor c = ourDatabase.rawQuery(query, null);		
		c.moveToFirst();
		// Column 1 here is generic, while getMonographRecords fills the same two-argument
		// constructor with Topic.
		Monogrophs MonographSelected = new Monogrophs(c.getInt(0), c.getString(1));
		return MonographSelected;
	}
	
	/**
	 * save Banner Ads
	 * @param values
	 */
	public void saveBannerAdsRecord(String values){
		// values must list id, name and path in table order, already quoted. The full statement is
		// logged.
		String query="INSERT INTO "+TABLE_NAME_ALL_BANNER_ADS+" VALUES ("+values+")";
		ourDatabase.execSQL(query);
		Log.d("Query", query);
		
	}
	
	
	
	public int getTotalBanners(){
		String query = "SELECT count(*) FROM "+TABLE_NAME_ALL_BANNER_ADS;
		Cursor c = ourDatabase.rawQuery(query, null);
		
		c.moveToFirst();
		int total = c.getInt(0);
		c.close();
		return total;
	}

	/**
	 * Work on stats
	 */
	public void saveStatsRecord(Integer record_id, String search_date, String keywords, String opt) {
		// The id column is left out so SQLite assigns it through AUTOINCREMENT.
		ContentValues contentValues  = new ContentValues();
		contentValues.put("record_id", record_id);
		contentValues.put("search_date", search_date);
		contentValues.put("keywords", keywords);
		contentValues.put("opt", opt);		
		ourDatabase.insert(TABLE_NAME_ALL_STATS, null, contentValues);
		
	}
	
	public ArrayList<Stats> getStatsRecords(){
		
		String query="SELECT * FROM "+Db_helper.TABLE_NAME_ALL_STATS;
		Cursor c = ourDatabase.rawQuery(query, null);
		c.moveToFirst();
		ArrayList<Stats> statsList = new ArrayList<Stats>();
			try{
		       while (c.isAfterLast() == false) {   
					// Columns by index: id, record_id, search_date, keywords, opt. A failure is
					// logged, and the rows read so far are returned.
					Stats statRecord = new Stats(c.getInt(0),c.getInt(1),c.getString(2),c.getString(3),c.getString(4));
					statsList.add(statRecord);
		            c.moveToNext();
		        }			
				
				}catch(Exception ex){constant.debug3(ex.getMessage());}
			return statsList;
			
	}
	
	public Stats getFirstStatsRecord(){
		
		String query="SELECT * FROM "+TABLE_NAME_ALL_STATS;
		Cursor c = ourDatabase.rawQuery(query, null);
		Stats statRecord = null;
		// Returns null for an empty table; otherwise the first row SQLite returns, since the query
		// has no ORDER BY.
		if(c.getCount() > 0 ){
		c.moveToFirst();
		    statRecord = new Stats(c.getInt(0),c.getInt(1),c.getString(2),c.getString(3),c.getString(4));
		}
			return statRecord;
			
	}
	
	
	public void deleteStatsRecord(Integer id){
		// Matches record_id, not the row's own id, so every stored search that shares that
		// record_id is removed.
		ourDatabase.execSQL("delete from "+Db_helper.TABLE_NAME_ALL_STATS+" WHERE record_id="+id);
		
		
	}
	
	public void deleteAllStatsRecord(){
		// Empties the stats table; the AUTOINCREMENT counter is kept, so new rows do not reuse old
		// ids.
		ourDatabase.execSQL("delete from "+Db_helper.TABLE_NAME_ALL_STATS);
	}
	public int getTotalStats(){
		// Counts stored searches; an empty table gives 0.
		String query = "SELECT count(*) FROM "+TABLE_NAME_ALL_STATS;
		Cursor c = ourDatabase.rawQuery(query, null);
		
		c.moveToFirst();
		int total = c.getInt(0);
		c.close();
		return total;
	}


}
