/*
 * Stores the app's keyword-to-answer data in a local SQLite database of nine tables and answers
 * lookups against it. addData parses one JSON object and upserts its eight arrays table by table,
 * while the List-based add methods wipe a table and refill it. getTableData tries the tables in a
 * fixed order and returns the first non-empty match wrapped in a DBData tagged with a type. Most
 * searches read every row, split comma separated filter columns into keys, and collect the rows
 * whose keys match the query for each column. They then drop duplicate ids and intersect the
 * per-column results by id.
 */
package com.cyritec.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.cyritec.constant.Constants;
import com.cyritec.helper.DBKeyHelper;
import com.cyritec.model.DBData;
import com.cyritec.model.FCONSEQLSugg;
import com.cyritec.model.NonTechnical;
import com.cyritec.model.OneToOne;
import com.cyritec.model.TechContain;
import com.cyritec.model.Technical;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SQLiteOpenHelper subclass whose schema is at version 1, so onUpgrade runs only after the number
 * passed in the constructor is raised.
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * Log tag for the timing messages written by addData.
     */
    private final String TAG = DBHelper.class.getClass().getSimpleName();
	// Database Name
	private static final String DATABASE_NAME = "QUESANS";

	// Table names
	private static final String TABLE_TECHNICAL = "FCONSEQL";
	/**
	 * Holds contain-style rules, matched with LIKE on FILTER1 alone by searchInTechContain.
	 */
	private static final String TABLE_TECH_CONTAIN = "FLIKE";
	private static final String TABLE_1TO1 = "ONE_TO_ONE";
	
	/**
	 * Suggestion tables fed from the JSON payload by addFCONSEQLSuggData and addFLikeSuggData.
	 */
	private static final String TABLE_FCONSEQL_SUGG = "FCONSEQL_SUGG";
	private static final String TABLE_FLIKE_SUGG = "FLIKE_SUGG";
	/**
	 * NTPQUERY and NTUQUERY share one schema with three filter columns; NTFEQL has FILTER1 only.
	 */
	private static final String TABLE_NT_PQUERY = "NTPQUERY";
	private static final String TABLE_NT_UQUERY = "NTUQUERY";
	private static final String TABLE_NT_FEQL = "NTFEQL";
	/**
	 * A query matching any FILTER1 key here makes getTableData return the FOULWORDS type before
	 * any other table is consulted.
	 */
	private static final String TABLE_FOUL_WORDS= "FOUL_WORDS";

	// Technical table columns
	private static final String KEY_ID = "ID";
	/**
	 * Filter columns hold comma separated keys; the search methods split them on ',' and test each
	 * key against the query, so a single key cannot contain a comma.
	 */
	private static final String KEY_FILTER1 = "FILTER1";
	private static final String KEY_FILTER2 = "FILTER2";
	private static final String KEY_FILTER3 = "FILTER3";
	private static final String KEY_SUGGESTION = "SUGGESTION";
	private static final String KEY_RES_ID = "RES_ID";
	private static final String KEY_TYPE = "TYPE";

	// 1to1 table column
	private static final String KEY_QUESTION = "QUESTION";
	private static final String KEY_ANSWER = "ANSWER";
	private static final String KEY_TIME = "TIME";
	private static final String KEY_IMAGE = "IMAGE";
	private static final String KEY_TTS_TEXT = "TTS_TEXT";
	private static final String KEY_FILTER1_SUGG = "FILTER1_SUGG";
	private static final String KEY_FILTER2_SUGG = "FILTER2_SUGG";
	/**
	 * SUGGEST_WORD exists only in FCONSEQL and is filled from the JSON field key_suggest.
	 */
	private static final String KEY_SUGGEST_WORD = "SUGGEST_WORD";
	private static final String KEY_ACTION = "ACTION";

	/**
	 * Passes version 1 and no cursor factory to SQLiteOpenHelper; nothing is opened until a
	 * getReadableDatabase or getWritableDatabase call.
	 */
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	/**
	 * Runs once, on the first database call that finds no database file. Several searches read
	 * columns by position (index 1 is FILTER1, 2 is FILTER2, 3 is FILTER3), so the column order in
	 * these statements must be kept when editing them.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_FOUL_WORDS = "CREATE TABLE "
				+ TABLE_FOUL_WORDS + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_FILTER1
				+ " TEXT," + KEY_TIME + " REAL)";
		db.execSQL(CREATE_FOUL_WORDS);
		
		// Uses a static constant declared further down; static finals are set when the class
		// loads, so it is ready before onCreate runs.
		db.execSQL(CREATE_TABLE_TECHNICAL);
		
		String CREATE_TABLE_FCONSEQL_SUGG = "CREATE TABLE "
		        + TABLE_FCONSEQL_SUGG + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_FILTER1
		        + " TEXT," + KEY_FILTER2 + " TEXT,"  + KEY_FILTER1_SUGG + " TEXT,"  + KEY_TIME + " REAL)";
		db.execSQL(CREATE_TABLE_FCONSEQL_SUGG);

		db.execSQL(CREATE_TABLE_TECH_CONTAIN);

		String CREATE_TABLE_FLIKE_SUGG = "CREATE TABLE "
                + TABLE_FLIKE_SUGG + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_FILTER1
                + " TEXT," + KEY_FILTER1_SUGG + " TEXT,"  + KEY_TIME + " REAL)";
        db.execSQL(CREATE_TABLE_FLIKE_SUGG);
        
		String CREATE_TABLE_NT_PQUERY = "CREATE TABLE " + TABLE_NT_PQUERY + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_FILTER1 + " TEXT,"
				+ KEY_FILTER2 + " TEXT," + KEY_FILTER3 + " TEXT," + KEY_ANSWER
				+ " TEXT," + KEY_TIME + " REAL" + ")";
		db.execSQL(CREATE_TABLE_NT_PQUERY);

		String CREATE_TABLE_NT_UQUERY = "CREATE TABLE " + TABLE_NT_UQUERY + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_FILTER1 + " TEXT,"
				+ KEY_FILTER2 + " TEXT," + KEY_FILTER3 + " TEXT," + KEY_ANSWER
				+ " TEXT," + KEY_TIME + " REAL" + ")";
		db.execSQL(CREATE_TABLE_NT_UQUERY);

		String CREATE_TABLE_NT_FEQL = "CREATE TABLE " + TABLE_NT_FEQL + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_FILTER1 + " TEXT,"
				+ KEY_ANSWER + " TEXT," + KEY_TIME + " REAL" + ")";
		db.execSQL(CREATE_TABLE_NT_FEQL);

		String CREATE_TABLE_1TO1 = "CREATE TABLE " + TABLE_1TO1 + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_QUESTION + " TEXT,"
				+ KEY_ANSWER + " TEXT," + KEY_TIME + " REAL" + ")";
		db.execSQL(CREATE_TABLE_1TO1);
	}

	// Technical Table creation script
	private static final String CREATE_TABLE_TECHNICAL = "CREATE TABLE "
			+ TABLE_TECHNICAL + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
			+ KEY_FILTER1 + " TEXT," + KEY_FILTER2 + " TEXT,"+ KEY_SUGGEST_WORD + " TEXT,"
			+ KEY_SUGGESTION + " TEXT," + KEY_RES_ID + " TEXT,"
			+ KEY_ACTION + " TEXT," + KEY_TYPE + " TEXT," + KEY_IMAGE
			+ " TEXT," + KEY_TTS_TEXT + " TEXT," + KEY_TIME + " REAL)";

	/**
	 * Has no FILTER2 or SUGGEST_WORD column; searchInTechContain matches FLIKE rows on FILTER1
	 * alone.
	 */
	private static final String CREATE_TABLE_TECH_CONTAIN = "CREATE TABLE "
			+ TABLE_TECH_CONTAIN + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
			+ KEY_FILTER1 + " TEXT," + KEY_SUGGESTION + " TEXT,"
			+ KEY_RES_ID + " TEXT," + KEY_ACTION + " TEXT," + KEY_TYPE
			+ " TEXT," + KEY_IMAGE + " TEXT," + KEY_TTS_TEXT + " TEXT,"
			+ KEY_TIME + " REAL)";

	/**
	 * Drops all nine tables and rebuilds them through onCreate, so every stored row is lost on a
	 * version change and has to be loaded again with addData or the List-based add methods.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_FOUL_WORDS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TECHNICAL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FCONSEQL_SUGG);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TECH_CONTAIN);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FLIKE_SUGG);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NT_PQUERY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NT_UQUERY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NT_FEQL);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_1TO1);

		// Create tables again
		onCreate(db);
	}
	
	/**
	 * Removes every row but keeps the table. It opens and closes its own writable handle, so each
	 * caller opens a fresh one afterwards.
	 */
	private void deleteTableData(String tableName){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from "+ tableName);
		db.close();
	}

	/**
	 * Adding Technical Data
	 */
	public void addTechnicalData(List<Technical> technicalList) {
		// Replaces the whole FCONSEQL table: every row is deleted first, then each list item is
		// inserted. KEY_ID is not put, so SQLite assigns a new INTEGER PRIMARY KEY per row, and
		// SUGGEST_WORD, IMAGE, TTS_TEXT and TIME stay NULL. An empty list leaves the table empty.
		deleteTableData(TABLE_TECHNICAL);

		SQLiteDatabase db = this.getWritableDatabase();

		for (Technical technical : technicalList) {
			ContentValues values = new ContentValues();
			values.put(KEY_FILTER1, technical.getFilter1());
			values.put(KEY_FILTER2, technical.getFilter2());
			values.put(KEY_SUGGESTION, technical.getSuggestion());
			values.put(KEY_RES_ID, technical.getResId());
			values.put(KEY_ACTION, technical.getAction());
			values.put(KEY_TYPE, technical.getType());
			
			// INSERT TECHNICAL DATA
			db.insert(TABLE_TECHNICAL, null, values);
		}

		// Closing database connection
		db.close();
	}

	/**
	 * Adding Technical Contain Data
	 */
	public void addTechContainData(List<TechContain> techContainList) {
		// Same wipe-and-refill flow as the Technical list version, for FLIKE; IMAGE, TTS_TEXT and
		// TIME stay NULL and ids come from SQLite.
		deleteTableData(TABLE_TECH_CONTAIN);

		SQLiteDatabase db = this.getWritableDatabase();

		for (TechContain techContain : techContainList) {
			ContentValues values = new ContentValues();
			values.put(KEY_FILTER1, techContain.getFilter1());
			values.put(KEY_SUGGESTION, techContain.getSuggestion());
			values.put(KEY_RES_ID, techContain.getResId());
			values.put(KEY_ACTION, techContain.getAction());
			values.put(KEY_TYPE, techContain.getType());

			// INSERT TECHNICAL CONTAIN DATA
			db.insert(TABLE_TECH_CONTAIN, null, values);
		}

		// Closing database connection
		db.close();
	}

	/**
	 * Adding One to one Data
	 */
	public void addOneToOneData(List<OneToOne> oneToOneList) {
		// Wipe-and-refill for ONE_TO_ONE; only QUESTION and ANSWER are written, and ids are
		// assigned by SQLite.
		deleteTableData(TABLE_1TO1);

		SQLiteDatabase db = this.getWritableDatabase();

		for (OneToOne oneToOne : oneToOneList) {
			ContentValues values = new ContentValues();
			values.put(KEY_QUESTION, oneToOne.getQuestion());
			values.put(KEY_ANSWER, oneToOne.getAnswer());

			// INSERT ONE TO ONE DATA
			db.insert(TABLE_1TO1, null, values);
		}

		// Closing database connection
		db.close();
	}

	/**
	 * Adding NT PERSONAL QUERY DATA
	 */
	public void addNTPersonalQuestion(JSONArray jsonArray) {
		// A null or empty array does nothing, so the table keeps its current rows; unlike the
		// List-based loaders, nothing is deleted here.
		if (jsonArray == null || jsonArray.length() == 0) {
			return;
		}

		SQLiteDatabase db = this.getWritableDatabase();

		try {
			for (int counter = 0; counter < jsonArray.length(); counter++) {
				JSONObject jsonObject = jsonArray.getJSONObject(counter);
				ContentValues values = new ContentValues();
				// The payload id becomes the row's primary key, so a later payload with the same
				// id reaches the update below instead of adding a second row.
				values.put(KEY_ID, jsonObject.getString("id"));
				values.put(KEY_FILTER1, jsonObject.getString("filter1"));
				values.put(KEY_FILTER2, jsonObject.getString("filter2"));
				values.put(KEY_FILTER3, jsonObject.getString("filter3"));
				values.put(KEY_ANSWER, jsonObject.getString("answer"));
				// A missing or unconvertible field makes getString or getLong throw JSONException,
				// which ends the whole loop: rows already written stay and the rest of the array
				// is skipped.
				values.put(KEY_TIME, jsonObject.getLong("time"));

				// Update if the row already exists
				int updateResults = db.update(TABLE_NT_PQUERY, values,
						"id=?", new String[] { jsonObject.getString("id") });

				// 0 - Inform that there is no data on UPDATE THEN
				// INSERT DATA INTO SQLITE.
				if (updateResults == 0) {
					// Reached only when no row has this id. The where clause names the column
					// 'id', which works because SQLite column names are case-insensitive.
					// CONFLICT_REPLACE turns any remaining primary key clash into a replace
					// instead of an error.
					db.insertWithOnConflict(TABLE_NT_PQUERY, null, values,
							SQLiteDatabase.CONFLICT_REPLACE); // INSERT
																// NON-TECHNICAL
																// DATA
				}
			}
		} catch (JSONException e) {
			// The error is only printed; the database is still closed and the method returns
			// normally, so addData cannot tell that this array was loaded only in part.
			e.printStackTrace();
		}
		// Closing database connection
		db.close();
	}

	/**
	 * Adding NT USER QUERY DATA
	 */
	public void addNTUserQuestion(JSONArray jsonArray) {
		// Same upsert flow as addNTPersonalQuestion, writing the same five fields plus time to
		// NTUQUERY.
		if (jsonArray == null || jsonArray.length() == 0) {
			return;
		}

		SQLiteDatabase db = this.getWritableDatabase();

		try {
			for (int counter = 0; counter < jsonArray.length(); counter++) {
				JSONObject jsonObject = jsonArray.getJSONObject(counter);
				ContentValues values = new ContentValues();
				values.put(KEY_ID, jsonObject.getString("id"));
				values.put(KEY_FILTER1, jsonObject.getString("filter1"));
				values.put(KEY_FILTER2, jsonObject.getString("filter2"));
				values.put(KEY_FILTER3, jsonObject.getString("filter3"));
				values.put(KEY_ANSWER, jsonObject.getString("answer"));
				values.put(KEY_TIME, jsonObject.getLong("time"));

				// Update if the row already exists
				int updateResults = db.update(TABLE_NT_UQUERY, values,
						"id=?", new String[] { jsonObject.getString("id") });

				// 0 - Inform that there is no data on UPDATE THEN
				// INSERT DATA INTO SQLITE.
				if (updateResults == 0) {
					db.insertWithOnConflict(TABLE_NT_UQUERY, null, values,
							SQLiteDatabase.CONFLICT_REPLACE); // INSERT
																// NON-TECHNICAL
																// DATA
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Closing database connection
		db.close();
	}

	/**
	 * Adding NT FEQL QUERY DATA
	 */
	public void addNTFEQL(JSONArray jsonArray) {
		// Upsert flow for NTFEQL, which stores only filter1, answer and time;
		// searchInNonTechFEQLQuery later matches the query against whole entries of filter1.
		if (jsonArray == null || jsonArray.length() == 0) {
			return;
		}

		SQLiteDatabase db = this.getWritableDatabase();

		try {
			for (int counter = 0; counter < jsonArray.length(); counter++) {
				JSONObject jsonObject = jsonArray.getJSONObject(counter);
				ContentValues values = new ContentValues();
				values.put(KEY_ID, jsonObject.getString("id"));
				values.put(KEY_FILTER1, jsonObject.getString("filter1"));
				values.put(KEY_ANSWER, jsonObject.getString("answer"));
				values.put(KEY_TIME, jsonObject.getLong("time"));

				int updateResults = db.update(TABLE_NT_FEQL, values, "id=?", new String[] { jsonObject.getString("id") });

				// 0 - Inform that there is no data on UPDATE THEN
				// INSERT DATA INTO SQLITE.
				if (updateResults == 0) {
					db.insertWithOnConflict(TABLE_NT_FEQL, null, values,
							SQLiteDatabase.CONFLICT_REPLACE); // INSERT
																// NON-TECHNICAL
																// DATA
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Closing database connection
		db.close();
	}

	/**
	 * Adding Technical Data
	 */
	private void addTechnicalData(JSONArray jsonArray) {
		// Upserts FCONSEQL rows from the payload. Unlike the List overload, it keeps the payload
		// ids, fills every column, and leaves rows that are absent from the array in place.
		if (jsonArray == null || jsonArray.length() == 0) {
			return;
		}

		SQLiteDatabase db = this.getWritableDatabase();

		try {
			for (int counter = 0; counter < jsonArray.length(); counter++) {
				JSONObject jsonObject = jsonArray.getJSONObject(counter);
				ContentValues values = new ContentValues();
				values.put(KEY_ID, jsonObject.getString("id"));
				values.put(KEY_FILTER1, jsonObject.getString("filter1"));
				values.put(KEY_FILTER2, jsonObject.getString("filter2"));
				values.put(KEY_SUGGEST_WORD, jsonObject.getString("key_suggest"));
				// The payload key is plural here but singular in addTechContainData.
				values.put(KEY_SUGGESTION, jsonObject.getString("suggestions"));
				values.put(KEY_RES_ID, jsonObject.getString("res_id"));
				values.put(KEY_ACTION, jsonObject.getString("action"));
				values.put(KEY_TYPE, jsonObject.getString("type"));
				values.put(KEY_IMAGE, jsonObject.getString("image"));
				values.put(KEY_TTS_TEXT, jsonObject.getString("tts_txt"));
				values.put(KEY_TIME, jsonObject.getLong("time"));

				int updateResults = db.update(TABLE_TECHNICAL, values, "id=?", new String[] { jsonObject.getString("id") });

				// 0 - Inform that there is no data on UPDATE THEN
				// INSERT DATA INTO SQLITE.
				if (updateResults == 0) {
					db.insertWithOnConflict(TABLE_TECHNICAL, null, values,
							SQLiteDatabase.CONFLICT_REPLACE); // INSERT
																// TECHNICAL
																// DATA
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Closing database connection
		db.close();
	}
	
	/**
     * Adding FCONSEQL SUGGESTION Data
     */
    private void addFCONSEQLSuggData(JSONArray jsonArray) {
        // Upserts FCONSEQL_SUGG rows; filter1_sugg is the only optional field, and every other
        // field is required.
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }

        SQLiteDatabase db = this.getWritableDatabase();

        try {
            for (int counter = 0; counter < jsonArray.length(); counter++) {
                JSONObject jsonObject = jsonArray.getJSONObject(counter);
                ContentValues values = new ContentValues();
                values.put(KEY_ID, jsonObject.getString("id"));
                values.put(KEY_FILTER1, jsonObject.getString("filter1"));
                values.put(KEY_FILTER2, jsonObject.getString("filter2"));
                // A missing filter1_sugg stores an empty string instead of aborting the rest of
                // the array.
                try{
                    values.put(KEY_FILTER1_SUGG, jsonObject.getString("filter1_sugg"));
                }catch (JSONException e){
                    values.put(KEY_FILTER1_SUGG, "");
                }
                
                values.put(KEY_TIME, jsonObject.getLong("time"));
                
                int updateResults = db.update(TABLE_FCONSEQL_SUGG, values, "id=?", new String[] { jsonObject.getString("id") });
                // 0 - Inform that there is no data on UPDATE THEN
                // INSERT DATA INTO SQLITE.
                if (updateResults == 0) {
                    db.insertWithOnConflict(TABLE_FCONSEQL_SUGG, null, values, SQLiteDatabase.CONFLICT_REPLACE); // INSERT
                    // SUGGESTION
                    // DATA
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Closing database connection
        db.close();
    }
	
	/**
	 * Adding Technical Contain Data
	 */
	private void addTechContainData(JSONArray jsonArray) {
		// Upserts FLIKE rows from the payload, keeping payload ids and filling IMAGE and TTS_TEXT,
		// which the List overload leaves NULL.
		if (jsonArray == null || jsonArray.length() == 0) {
			return;
		}

		SQLiteDatabase db = this.getWritableDatabase();

		try {
			for (int counter = 0; counter < jsonArray.length(); counter++) {
				JSONObject jsonObject = jsonArray.getJSONObject(counter);
				ContentValues values = new ContentValues();
				values.put(KEY_ID, jsonObject.getString("id"));
				values.put(KEY_FILTER1, jsonObject.getString("filter1"));
				values.put(KEY_SUGGESTION, jsonObject.getString("suggestion"));
				values.put(KEY_RES_ID, jsonObject.getString("res_id"));
				values.put(KEY_ACTION, jsonObject.getString("action"));
				values.put(KEY_TYPE, jsonObject.getString("type"));
				values.put(KEY_IMAGE, jsonObject.getString("image"));
				values.put(KEY_TTS_TEXT, jsonObject.getString("tts_txt"));
				values.put(KEY_TIME, jsonObject.getLong("time"));

				int updateResults = db.update(TABLE_TECH_CONTAIN, values,
						"id=?", new String[] { jsonObject.getString("id") });

				// 0 - Inform that there is no data on UPDATE THEN
				// INSERT DATA INTO SQLITE.
				if (updateResults == 0) {
					db.insertWithOnConflict(TABLE_TECH_CONTAIN, null, values,
							SQLiteDatabase.CONFLICT_REPLACE); // INSERT
																// TECHNICAL CONTAIN
																// DATA
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Closing database connection
		db.close();
	}
	
	/**
     * Adding FLIKE SUGGESTION Data
     */
    private void addFLikeSuggData(JSONArray jsonArray) {
        // Upserts FLIKE_SUGG rows. Here filter1_sugg is required, so a row without it stops the
        // rest of the array, unlike in addFCONSEQLSuggData.
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }

        SQLiteDatabase db = this.getWritableDatabase();

        try {
            for (int counter = 0; counter < jsonArray.length(); counter++) {
                JSONObject jsonObject = jsonArray.getJSONObject(counter);
                ContentValues values = new ContentValues();
                values.put(KEY_ID, jsonObject.getString("id"));
                values.put(KEY_FILTER1, jsonObject.getString("filter1"));
                values.put(KEY_FILTER1_SUGG, jsonObject.getString("filter1_sugg"));
                values.put(KEY_TIME, jsonObject.getLong("time"));

                int updateResults = db.update(TABLE_FLIKE_SUGG, values,
                        "id=?", new String[] { jsonObject.getString("id") });

                // 0 - Inform that there is no data on UPDATE THEN
                // INSERT DATA INTO SQLITE.
                if (updateResults == 0) {
                    db.insertWithOnConflict(TABLE_FLIKE_SUGG, null, values,
                            SQLiteDatabase.CONFLICT_REPLACE); // INSERT
                    // SUGGESTION
                    // DATA
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Closing database connection
        db.close();
    }

	/**
	 * Adding FOUL WORDS DATA
	 */
	private void addFoulWords(JSONArray jsonArray) {
		// Upserts FOUL_WORDS rows; each FILTER1 is a comma separated list of keys that
		// searchInFoulWords checks.
		if (jsonArray == null || jsonArray.length() == 0) {
			return;
		}

		SQLiteDatabase db = this.getWritableDatabase();

		try {
			for (int counter = 0; counter < jsonArray.length(); counter++) {
				JSONObject jsonObject = jsonArray.getJSONObject(counter);
				ContentValues values = new ContentValues();
				values.put(KEY_ID, jsonObject.getString("id"));
				values.put(KEY_FILTER1, jsonObject.getString("filter1"));
				values.put(KEY_TIME, jsonObject.getLong("time"));

				int updateResults = db.update(TABLE_FOUL_WORDS, values,
						"id=?", new String[] { jsonObject.getString("id") });

				// 0 - Inform that there is no data on UPDATE THEN
				// INSERT DATA INTO SQLITE.
				if (updateResults == 0) {
					db.insertWithOnConflict(TABLE_FOUL_WORDS, null, values,
							SQLiteDatabase.CONFLICT_REPLACE); // INSERT
																// FOUL WORDS
																// DATA
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Closing database connection
		db.close();
	}

	/**
	 * All Get Operations
	 */
	public DBData getTableData(String filter1) {
		// Starts empty; if no table matches, it is returned without a type or list set by this
		// method.
		DBData dbData = new DBData();
		try{
			// Foul words take priority: a match returns at once with only the type set and no
			// result list.
			if(searchInFoulWords(filter1)){
				dbData.setType(DBKeyHelper.TYPE_ID.FOULWORDS);
				return dbData;
			}
	
			// FCONSEQL needs a row to match on both FILTER1 and FILTER2; FCONSEQL_SUGG is tried
			// only when this yields nothing.
			List<Technical> technicals = searchInTechnical(filter1);
			if (technicals.size() > 0) {
				dbData.setType(DBKeyHelper.TYPE_ID.TECHNICAL);
				dbData.setListTechnicals(technicals);
				return dbData;
			}else{
			    List<FCONSEQLSugg> fconseqlSuggs = searchInTechSuggesion(filter1);
			    if (!fconseqlSuggs.isEmpty()) {
			        dbData.setType(DBKeyHelper.TYPE_ID.TECHNICAL_SUGG);
			        dbData.setListFconSeqlSugg(fconseqlSuggs);
			        return dbData;
			    }
			}
	
			// FLIKE results reuse the TECHNICAL type, so a caller tells them apart from FCONSEQL
			// results by which list is filled.
			List<TechContain> techContains = searchInTechContain(filter1);
			if (techContains.size() > 0) {
				dbData.setType(DBKeyHelper.TYPE_ID.TECHNICAL);
				dbData.setListTechContains(techContains);
				return dbData;
			}

			// The three non-technical tables are tried in the order personal, user, FEQL, all
			// under NON_TECHNICAL; the first non-empty one wins.
			List<NonTechnical> nonTechPersQueries = searchInNonTechPersQuery(filter1);
			if (nonTechPersQueries.size() > 0) {
				dbData.setType(DBKeyHelper.TYPE_ID.NON_TECHNICAL);
				dbData.setListNonTechnicals(nonTechPersQueries);
				return dbData;
			}

			List<NonTechnical> nonTechUserQueries = searchInNonTechUserQuery(filter1);
			if (nonTechUserQueries.size() > 0) {
				dbData.setType(DBKeyHelper.TYPE_ID.NON_TECHNICAL);
				dbData.setListNonTechnicals(nonTechUserQueries);
				return dbData;
			}

			List<NonTechnical> nonTechFEQLQueries = searchInNonTechFEQLQuery(filter1);
			if (nonTechFEQLQueries.size() > 0) {
				dbData.setType(DBKeyHelper.TYPE_ID.NON_TECHNICAL);
				dbData.setListNonTechnicals(nonTechFEQLQueries);
				return dbData;
			}
	
			// ONE_TO_ONE is the last resort and is tagged QUES_RES.
			List<OneToOne> oneToOnes = searchInOneToOne(filter1);
			if (oneToOnes.size() > 0) {
				dbData.setType(DBKeyHelper.TYPE_ID.QUES_RES);
				dbData.setListOneToOnes(oneToOnes);
				return dbData;
			}
	
		}catch(Exception e){
			// Any exception, for example a NULL filter value reaching split, is printed and
			// swallowed, so the caller gets whatever dbData held at that point.
			e.printStackTrace();
		}
		return dbData;
	}

	/**
	 * Scans every FCONSEQL row. A row joins the first list when the query contains any FILTER1 key
	 * as a plain substring, and the second when Constants.CONTAINS_SAME_STRING accepts any FILTER2
	 * key. Example: FILTER1 'wifi,internet' with query 'my wifi is slow' enters the first list
	 * through 'wifi', and the row is returned only if a FILTER2 key also puts it in the second.
	 */
	private List<Technical> searchInTechnical(String query) {
		List<Technical> list1stHalf = new ArrayList<Technical>();
		List<Technical> list2ndHalf = new ArrayList<Technical>();
		String[] keys1stHalf;
		String[] keys2ndHalf;
		SQLiteDatabase db = this.getReadableDatabase();

		String selectQuery = "SELECT  * FROM " + TABLE_TECHNICAL;
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				// Columns are read by position, which relies on the column order in
				// CREATE_TABLE_TECHNICAL; both values must be non-null for split.
				String filter1ST = cursor.getString(1);
				String filter2ST = cursor.getString(2);

				keys1stHalf = filter1ST.split(",");
				for (String key : keys1stHalf) {
					// Each matching key adds another copy of the row, so FILTER1 'wifi,wi' against
					// query 'wifi' adds it twice; rmTechReplica later removes such copies.
					if (query.contains(key)) {
						list1stHalf.add(getTechnical(cursor));
					}
				}

				keys2ndHalf = filter2ST.split(",");
				for (String key : keys2ndHalf) {
					if (Constants.CONTAINS_SAME_STRING(query, key)) {
						list2ndHalf.add(getTechnical(cursor));
					}
				}
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		// Duplicates are removed first so that the nested-loop id intersection does not repeat a
		// row once per copy.
		return intersectionTechnical(rmTechReplica(list1stHalf),rmTechReplica(list2ndHalf));
	}

    /**
     * Same two-column scan for FCONSEQL_SUGG, but both columns use Constants.CONTAINS_SAME_STRING,
     * and empty or NULL filters are skipped instead of split.
     */
    private List<FCONSEQLSugg> searchInTechSuggesion(String query) {
        List<FCONSEQLSugg> list1stHalf = new ArrayList<FCONSEQLSugg>();
        List<FCONSEQLSugg> list2ndHalf = new ArrayList<FCONSEQLSugg>();
        String[] keys1stHalf;
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT  * FROM " + TABLE_FCONSEQL_SUGG;
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                String filter1ST = cursor.getString(1);
                String filter2ST = cursor.getString(2);
                
                // TextUtils.isEmpty is true for null as well as an empty string, so a row with a
                // blank FILTER1 never enters the first list and so never survives the
                // intersection.
                if(!TextUtils.isEmpty(filter1ST)){
                    keys1stHalf = filter1ST.split(",");
                    for (String key : keys1stHalf) {
                        if (Constants.CONTAINS_SAME_STRING(query, key)) {
                            list1stHalf.add(getFconSeqlSugg(cursor));
                        }
                    }
                }
                
                if(!TextUtils.isEmpty(filter2ST)){
                    keys1stHalf = filter2ST.split(",");
                    for (String key : keys1stHalf) {
                        if (Constants.CONTAINS_SAME_STRING(query, key)) {
                            list2ndHalf.add(getFconSeqlSugg(cursor));
                        }
                    }
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return intersectionTechnicalSuggestion(rmFconSeqlReplica(list1stHalf),rmFconSeqlReplica(list2ndHalf));
    }

	/**
	 * Tries an exact LIKE first, and a substring LIKE only if that found nothing.
	 */
	private List<TechContain> searchInTechContain(String query) {
		List<TechContain> techContains = new ArrayList<TechContain>();
		String selectQuery = "SELECT  * FROM " + TABLE_TECH_CONTAIN
				+ " WHERE FILTER1 LIKE ?";
		SQLiteDatabase db = this.getReadableDatabase();
		// Without wildcards, LIKE compares the whole FILTER1 value and ignores ASCII case; any %
		// or _ in the query still act as wildcards.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(query) });

		if (cursor.moveToFirst()) {
			do {
				techContains.add(getTechContain(cursor));
			} while (cursor.moveToNext());
		}

		// On an exact hit both handles close here; otherwise the same open db is reused for the
		// second query.
		if (techContains.size() > 0) {
			cursor.close();
			db.close();
			return techContains;
		}

		// Fall back to a partial match
		cursor.close();
		// Wrapping the query in % matches any FILTER1 that contains it; query 'printer' misses
		// 'printer,scanner' in the first pass but matches it here.
		cursor = db.rawQuery(selectQuery, new String[] { "%" + query + "%" });

		if (cursor.moveToFirst()) {
			do {
				techContains.add(getTechContain(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return techContains;
	}

	/**
	 * Three-column version of the split-and-match scan, for NTPQUERY; intersectionNonTechnical
	 * combines the lists and treats the FILTER1 list as optional.
	 */
	private List<NonTechnical> searchInNonTechPersQuery(String query) {
		List<NonTechnical> list1stHalf = new ArrayList<NonTechnical>();
		List<NonTechnical> list2ndHalf = new ArrayList<NonTechnical>();
		List<NonTechnical> list3rdHalf = new ArrayList<NonTechnical>();
		String[] keys1stHalf;
		String[] keys2ndHalf;
		String[] keys3rdHalf;
		SQLiteDatabase db = this.getReadableDatabase();

		String selectQuery = "SELECT  * FROM " + TABLE_NT_PQUERY;
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				// Positional reads rely on NTPQUERY's column order, and all three filters must be
				// non-null for split.
				String filter1ST = cursor.getString(1), filter2ST = cursor
						.getString(2), filter3ST = cursor.getString(3);

				keys1stHalf = filter1ST.split(",");
				for (String key : keys1stHalf) {
					if (Constants.CONTAINS_SAME_STRING(query, key)) {
						list1stHalf.add(getNonTechnical(cursor));
					}
				}

				keys2ndHalf = filter2ST.split(",");
				for (String key : keys2ndHalf) {
					if (Constants.CONTAINS_SAME_STRING(query, key)) {
						list2ndHalf.add(getNonTechnical(cursor));
					}
				}

				keys3rdHalf = filter3ST.split(",");
				for (String key : keys3rdHalf) {
					if (Constants.CONTAINS_SAME_STRING(query, key)) {
						list3rdHalf.add(getNonTechnical(cursor));
					}
				}
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return intersectionNonTechnical(rmNonTechReplica(list1stHalf),
				rmNonTechReplica(list2ndHalf), rmNonTechReplica(list3rdHalf));
	}

	/**
	 * Same as searchInNonTechPersQuery except that it reads NTUQUERY.
	 */
	private List<NonTechnical> searchInNonTechUserQuery(String query) {
		List<NonTechnical> list1stHalf = new ArrayList<NonTechnical>();
		List<NonTechnical> list2ndHalf = new ArrayList<NonTechnical>();
		List<NonTechnical> list3rdHalf = new ArrayList<NonTechnical>();
		String[] keys1stHalf;
		String[] keys2ndHalf;
		String[] keys3rdHalf;
		SQLiteDatabase db = this.getReadableDatabase();

		String selectQuery = "SELECT  * FROM " + TABLE_NT_UQUERY;
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				String filter1ST = cursor.getString(1), filter2ST = cursor
						.getString(2), filter3ST = cursor.getString(3);

				keys1stHalf = filter1ST.split(",");
				for (String key : keys1stHalf) {
					if (Constants.CONTAINS_SAME_STRING(query, key)) {
						list1stHalf.add(getNonTechnical(cursor));
					}
				}

				keys2ndHalf = filter2ST.split(",");
				for (String key : keys2ndHalf) {
					if (Constants.CONTAINS_SAME_STRING(query, key)) {
						list2ndHalf.add(getNonTechnical(cursor));
					}
				}

				keys3rdHalf = filter3ST.split(",");
				for (String key : keys3rdHalf) {
					if (Constants.CONTAINS_SAME_STRING(query, key)) {
						list3rdHalf.add(getNonTechnical(cursor));
					}
				}
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return intersectionNonTechnical(rmNonTechReplica(list1stHalf),
				rmNonTechReplica(list2ndHalf), rmNonTechReplica(list3rdHalf));
	}

	private List<NonTechnical> searchInNonTechFEQLQuery(String query) {
		List<NonTechnical> nonTechFEQLQueries = new ArrayList<NonTechnical>();
		// Matches the query as one whole entry of the comma separated FILTER1 list
		String selectQuery = "SELECT  * FROM " + TABLE_NT_FEQL + "  where (',' || " + KEY_FILTER1 + " || ',') LIKE ?";
		SQLiteDatabase db = this.getReadableDatabase();
		// The query is wrapped in commas to match the comma-wrapped column: FILTER1 'hi,hello'
		// becomes ',hi,hello,', which matches query 'hello' but not 'hell'. A stored space after a
		// comma, as in 'hi, hello', stops 'hello' from matching.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { "%," + query + ",%" });

		if (cursor.moveToFirst()) {
			do {
				nonTechFEQLQueries.add(getNonTechnical(cursor));
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return rmNonTechReplica(nonTechFEQLQueries);
	}

	/**
	 * Exact LIKE on the whole QUESTION, ignoring ASCII case; there is no partial fallback as in
	 * searchInTechContain.
	 */
	private List<OneToOne> searchInOneToOne(String query) {
		List<OneToOne> oneToOnes = new ArrayList<OneToOne>();
		String selectQuery = "SELECT  * FROM " + TABLE_1TO1
				+ " WHERE QUESTION LIKE ?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(query) });

		if (cursor.moveToFirst()) {
			do {
				oneToOnes.add(getOneToOne(cursor));
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return oneToOnes;
	}

    /**
     * Returns true as soon as any key of any row passes Constants.CONTAINS_SAME_STRING; rows are
     * read in table order.
     */
    private boolean searchInFoulWords(String query) {
        SQLiteDatabase db = this.getReadableDatabase();
    
        String selectQuery = "SELECT  * FROM " + TABLE_FOUL_WORDS;
        Cursor cursor = db.rawQuery(selectQuery, null);
    
        if (cursor.moveToFirst()) {
            do {
                String filter1 = cursor.getString(1);
                
                for (String key : filter1.split(",")) {
                    if (Constants.CONTAINS_SAME_STRING(query, key)) {
                        // The early return closes the cursor and db itself, because the closing
                        // lines at the end are skipped.
                        cursor.close();
                        db.close();
                        return true;
                    }
                }
            } while (cursor.moveToNext());
        }
        
        cursor.close();
        db.close();
        return false;
    }

	/**
	 * Maps the current cursor row by column name, so column order does not matter here;
	 * SUGGEST_WORD and TIME are not copied.
	 */
	private Technical getTechnical(Cursor cursor) {
		Technical technical = new Technical();
		technical.setId(cursor.getInt((cursor.getColumnIndex(KEY_ID))));
		technical
				.setFilter1(cursor.getString((cursor.getColumnIndex(KEY_FILTER1))));
		technical
				.setFilter2(cursor.getString((cursor.getColumnIndex(KEY_FILTER2))));
		technical
				.setSuggestion(cursor.getString((cursor.getColumnIndex(KEY_SUGGESTION))));

		technical
				.setResId(cursor.getString((cursor.getColumnIndex(KEY_RES_ID))));
		technical
				.setAction(cursor.getString((cursor.getColumnIndex(KEY_ACTION))));
		technical
				.setType(cursor.getString((cursor.getColumnIndex(KEY_TYPE))));
		technical
				.setImage(cursor.getString((cursor.getColumnIndex(KEY_IMAGE))));
		technical
				.setTxtTTS(cursor.getString((cursor.getColumnIndex(KEY_TTS_TEXT))));

		return technical;
	}
    /**
     * Maps an FCONSEQL_SUGG row by column name for searchInTechSuggesion.
     */
    private FCONSEQLSugg getFconSeqlSugg(Cursor cursor) {
        FCONSEQLSugg fconseqlSugg = new FCONSEQLSugg();
        fconseqlSugg.setId(cursor.getInt((cursor.getColumnIndex(KEY_ID))));
        fconseqlSugg
                .setFilter1(cursor.getString((cursor.getColumnIndex(KEY_FILTER1))));
        fconseqlSugg
                .setFilter2(cursor.getString((cursor.getColumnIndex(KEY_FILTER2))));
        fconseqlSugg
                .setFilter1_sugg(cursor.getString((cursor.getColumnIndex(KEY_FILTER1_SUGG))));
        // The table has no FILTER2_SUGG column, so FILTER1_SUGG is reused
        fconseqlSugg.setFilter2_sugg(cursor.getString((cursor.getColumnIndex(KEY_FILTER1_SUGG))));
        return fconseqlSugg;
    }
	/**
	 * Copies only id, FILTER1, SUGGESTION, RES_ID, ACTION and TYPE; IMAGE and TTS_TEXT are not set
	 * on the model.
	 */
	private TechContain getTechContain(Cursor cursor) {
		TechContain techContain = new TechContain();
		techContain.setId(cursor.getInt((cursor.getColumnIndex(KEY_ID))));
		techContain
				.setFilter1(cursor.getString((cursor.getColumnIndex(KEY_FILTER1))));
		techContain
				.setSuggestion(cursor.getString((cursor
						.getColumnIndex(KEY_SUGGESTION))));
		techContain
				.setResId(cursor.getString((cursor.getColumnIndex(KEY_RES_ID))));
		techContain.setAction(cursor.getString((cursor
				.getColumnIndex(KEY_ACTION))));
		techContain
				.setType(cursor.getString((cursor.getColumnIndex(KEY_TYPE))));
        return techContain;
	}

	/**
	 * Serves all three non-technical tables, whose column sets differ.
	 */
	private NonTechnical getNonTechnical(Cursor cursor) {
		NonTechnical nonTechnical = new NonTechnical();
		nonTechnical.setId(cursor.getInt((cursor.getColumnIndex(KEY_ID))));
		nonTechnical
				.setFilter1(cursor.getString((cursor.getColumnIndex(KEY_FILTER1))));
		// getColumnIndex returns -1 for a column the cursor lacks; NTFEQL has no FILTER2 or
		// FILTER3, so its rows get empty strings instead of an error.
		nonTechnical.setFilter2(cursor.getColumnIndex(KEY_FILTER2) > -1 ? cursor
				.getString((cursor.getColumnIndex(KEY_FILTER2))) : "");
		nonTechnical.setFilter3(cursor.getColumnIndex(KEY_FILTER3) > -1 ? cursor
				.getString((cursor.getColumnIndex(KEY_FILTER3))) : "");
		nonTechnical.setAnswer(cursor
				.getString((cursor.getColumnIndex(KEY_ANSWER))));

		return nonTechnical;
	}

	/**
	 * Maps ID, QUESTION and ANSWER by column name.
	 */
	private OneToOne getOneToOne(Cursor cursor) {
		OneToOne oneToOne = new OneToOne();
		oneToOne.setId(cursor.getInt((cursor.getColumnIndex(KEY_ID))));
		oneToOne
				.setQuestion(cursor.getString((cursor.getColumnIndex(KEY_QUESTION))));
		oneToOne
				.setAnswer((cursor.getString(cursor.getColumnIndex(KEY_ANSWER))));

		return oneToOne;
	}

	/**
	 * Keeps each element of the first list whose id appears in the second, in the first list's
	 * order: ids [3,7,9] and [9,3] give [3,9]. A repeated id in either input repeats in the
	 * output, so callers deduplicate both lists first.
	 */
	public List<Technical> intersectionTechnical(List<Technical> list1_1stHalf,
			List<Technical> list2_2ndHalf) {
		List<Technical> list1_2ndHalf = new ArrayList<Technical>();
		for (Technical fETechnical : list1_1stHalf) {
			for (Technical sETechnical : list2_2ndHalf) {
				if(fETechnical.getId()==sETechnical.getId()) {
					list1_2ndHalf.add(fETechnical);
				}
			}
		}
		return list1_2ndHalf;
	}
	
	/**
	 * Same id intersection, for FCONSEQL_SUGG rows.
	 */
	public List<FCONSEQLSugg> intersectionTechnicalSuggestion(List<FCONSEQLSugg> list1_1stHalf, List<FCONSEQLSugg> list2_2ndHalf) {
        List<FCONSEQLSugg> list1_2ndHalf = new ArrayList<FCONSEQLSugg>();
        for (FCONSEQLSugg fETechnical : list1_1stHalf) {
            for (FCONSEQLSugg sETechnical : list2_2ndHalf) {
                if(fETechnical.getId()==sETechnical.getId()) {
                    list1_2ndHalf.add(fETechnical);
                }
            }
        }
        return list1_2ndHalf;
    }

	/**
	 * Intersects the FILTER2 and FILTER3 matches first, then narrows that by the FILTER1 matches;
	 * if the narrowing leaves nothing, the FILTER2/FILTER3 intersection is returned. Example:
	 * filter1 {5}, filter2 {1,2}, filter3 {2,1} give [1,2]; with filter1 {1} they give [1].
	 */
	public List<NonTechnical> intersectionNonTechnical(
			List<NonTechnical> list1_1stHalf, List<NonTechnical> list2_2ndHalf,
			List<NonTechnical> list3_3rdHalf) {
		List<NonTechnical> list1_2ndHalf = new ArrayList<NonTechnical>();
		List<NonTechnical> list1_3rdHalf = new ArrayList<NonTechnical>();
		for (NonTechnical fENonTechnical : list2_2ndHalf) {
			for (NonTechnical sENonTechnical : list3_3rdHalf) {
				if(fENonTechnical.getId()==sENonTechnical.getId()) {
					list1_2ndHalf.add(fENonTechnical);
                }
			}
		}
		for (NonTechnical nonTech : list1_2ndHalf) {
			for (NonTechnical fENonTechnical : list1_1stHalf) {
				if(nonTech.getId()==fENonTechnical.getId()) {
					list1_3rdHalf.add(nonTech);
				}
			}
		}

		// An empty FILTER1 match therefore never rules a row out; only an empty FILTER2 or FILTER3
		// intersection gives no result.
		if (list1_3rdHalf.size() > 0) {
			return list1_3rdHalf;
		} else {
			return list1_2ndHalf;
		}
	}
	
	/**
	 * Keeps the first element for each id and drops later ones, since HashSet.add returns false
	 * for an id already seen. Order is kept: ids [4,2,4,1] give [4,2,1].
	 */
	public List<Technical> rmTechReplica(List<Technical> list){
        List<Technical> techList = new ArrayList<Technical>();
        Set<Integer> ids = new HashSet<>();
        for (Technical row : list)
        {
            if (ids.add(row.getId()))
            {
                techList.add(row);
            }
        }
        return techList;
    }
	/**
	 * Same first-occurrence deduplication by id as rmFconSeqlReplica.
	 */
	private List<FCONSEQLSugg> rmTechSuggReplica(List<FCONSEQLSugg> list){
	    List<FCONSEQLSugg> techList = new ArrayList<FCONSEQLSugg>();
	    Set<Integer> ids = new HashSet<>();
	    for (FCONSEQLSugg row : list)
	    {
	        if (ids.add(row.getId()))
	        {
	            techList.add(row);
	        }
	    }
	    return techList;
	}
	
	 /**
	  * Deduplicates FCONSEQL_SUGG matches by id, keeping first occurrences in order.
	  */
	 public List<FCONSEQLSugg> rmFconSeqlReplica(List<FCONSEQLSugg> list){
        List<FCONSEQLSugg> techList = new ArrayList<FCONSEQLSugg>();
        Set<Integer> ids = new HashSet<>();
        for (FCONSEQLSugg row : list)
        {
            if (ids.add(row.getId()))
            {
                techList.add(row);
            }
        }
        return techList;
    }

	/**
	 * Deduplicates non-technical matches by id, keeping the first occurrence of each in order.
	 */
	public List<NonTechnical> rmNonTechReplica(List<NonTechnical> list){
		List<NonTechnical> techList = new ArrayList<NonTechnical>();
		Set<Integer> ids = new HashSet<>();
		for (NonTechnical row : list)
		{
			if (ids.add(row.getId()))
			{
				techList.add(row);
			}
		}
		return techList;
	}
	
	/**
	 * Get Records count Operations
	 */
	public long getRecordSize(String tableName){
		// Counts the rows of the named table with DatabaseUtils.queryNumEntries; an empty table
		// gives 0.
		SQLiteDatabase db = this.getReadableDatabase();
		long recordCount = DatabaseUtils.queryNumEntries(db, tableName);
		db.close();
		return recordCount;
	}

	
	/**
	 * Returns 0 for a null or empty string, invalid JSON, or a missing top-level array key. Errors
	 * inside a single array are swallowed by the loaders and still give 1.
	 */
	public int addData(String dataString) {
		if(TextUtils.isEmpty(dataString)){
			return 0;
		}
		
		Log.d(TAG, "DATA String "+System.currentTimeMillis());
		try {
			JSONObject jsonObject = new JSONObject(dataString);
			
			// Tables load in this order. A missing key throws before its loader runs, so earlier
			// tables keep their new rows and later ones are left untouched.
			addFoulWords(jsonObject.getJSONArray("foul.words"));
			addTechnicalData(jsonObject.getJSONArray("t.fconseql"));
			addFCONSEQLSuggData(jsonObject.getJSONArray("t.fconseql_sugg"));
			addTechContainData(jsonObject.getJSONArray("t.flike"));
			addFLikeSuggData(jsonObject.getJSONArray("t.flike_sugg"));
			
			// ONE_TO_ONE is not part of this payload; it is filled only through addOneToOneData.
			addNTPersonalQuestion(jsonObject.getJSONArray("nt.pquery"));
			addNTUserQuestion(jsonObject.getJSONArray("nt.uquery"));
			addNTFEQL(jsonObject.getJSONArray("nt.feql"));
			Log.d(TAG, "DATA ADDED "+System.currentTimeMillis());
		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}
}
