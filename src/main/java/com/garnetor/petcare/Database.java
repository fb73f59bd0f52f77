package com.garnetor.petcare;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Calendar;

/**
 * Wraps one SQLite table that holds pet rows. open() must be called before any other method,
 * because ourDatabase is only set there.
 */
public class Database {
	// the keyname that is for all the outputs for showing the name of the
	// selected pet //
	private static final String KEY_NAME = "petname";
	private static final String PET = "pet";
	private static final String PET_LOVE = "love";
	private static final String PET_HUNGER = "hunger";
	private static final String PET_ATTENTION = "attention";
	private static final String PET_HYGIENE = "hygiene";
	private static final String PET_SLEEP = "sleep";
	private static final String TIME_LAST_LOGGED_IN = "lastsession";
	private static final String TIME_CREATED = "created";
	private static final String COINS = "coins";

	// these variables are set to the database name, version number and its save
	// tablename
	private static final String DATABASE_NAME = "pet";
	/**
	 * Raising this number makes onUpgrade run on existing installs, which drops the table and
	 * every saved pet.
	 */
	private static final int DATABASE_VERSION = 4;
	private static final String DATABASE_TABLE = "petTable";

	public void clearDatabase(){
	}
	
	/**
	 * There is no where clause, so every row in the table is overwritten with this pet's values.
	 */
	public void savePet(Pet pet) {
		ContentValues cvUpdate = new ContentValues();
		cvUpdate.put(PET, pet.getPet());
        cvUpdate.put(KEY_NAME, pet.getName());
        cvUpdate.put(PET_LOVE, pet.getLove());
        cvUpdate.put(PET_HUNGER, pet.getHunger());
        cvUpdate.put(PET_ATTENTION, pet.getAttention());
        cvUpdate.put(PET_HYGIENE, pet.getHygiene());
        cvUpdate.put(PET_SLEEP, pet.getSleep());
        cvUpdate.put(TIME_CREATED, pet.getCreated());
        cvUpdate.put(TIME_LAST_LOGGED_IN, pet.getLastSession());
        cvUpdate.put(COINS, pet.getCoins());
         
        ourDatabase.update(DATABASE_TABLE, cvUpdate, null, null);
	}
	// this is a variable defined by the class
	// SQliteDatabase that is for
	// opening up and running the database
	private SQLiteDatabase ourDatabase;

	// this variable is defined by the class
	// SQLiteHelper that is for creating and
	// running the database
	private DbHelper ourHelper;

	// this is used by the DbHelper to define
	// and run the database
	private final Context ourContext;

	// allows access to the database
	private static class DbHelper extends SQLiteOpenHelper {

		// assigning the DbHelper constructor
		DbHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		// creates the database
		@Override
		public void onCreate(SQLiteDatabase db) {
			// Every column is TEXT, so numbers are stored as text and parsed back to int in the
			// Pet constructor.
			db.execSQL("CREATE TABLE " + DATABASE_TABLE + " (" + PET
					+ " TEXT NOT NULL, " + KEY_NAME + " TEXT NOT NULL, "
					+ PET_LOVE + " TEXT NOT NULL, " + PET_HUNGER
					+ " TEXT NOT NULL, " + PET_ATTENTION + " TEXT NOT NULL, "
					+ PET_HYGIENE + " TEXT NOT NULL, " + PET_SLEEP
					+ " TEXT NOT NULL, " + TIME_CREATED + " TEXT NOT NULL, " + TIME_LAST_LOGGED_IN + " TEXT NOT NULL, " + COINS + " TEXT NOT NULL);");
		}
		
		// when there is an update, the old table is dropped and
		// created again
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// The drop has to come before onCreate, or CREATE TABLE would fail on the existing
			// table.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}
	
	public Database(Context c) {
		ourContext = c;
	}

	// This is for opening the database
	// for use
	public Database open() throws SQLException {
		ourHelper = new DbHelper(ourContext);
		ourDatabase = ourHelper.getWritableDatabase();
		return this;
	}

	// This is for closing the database
	public void close() {
		ourHelper.close();
	}

	// this createEntry method is for creating
	// a new database entry with the chosen pet and pet name,
	// default stats, the creation time and starting coins
	public long createEntry(String newPet, String name) {
		ContentValues pet = new ContentValues();
		// the pet gets saved in column "pet" //
		pet.put(PET, newPet);
		// the petName gets saved in column "petname"
		pet.put(KEY_NAME, name);
		// New pets start with all five stats at 75.
		pet.put(PET_LOVE, 75);
		pet.put(PET_HUNGER, 75);
		pet.put(PET_ATTENTION, 75);
		pet.put(PET_HYGIENE, 75);
		pet.put(PET_SLEEP, 75);

		// The timestamp counts minutes of local standard time as Home.getCurrentTime does. A year
		// adds 525600, a day and each leap day of the years before add 1440, so four-digit years
		// stay within int range.
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		int day = now.get(Calendar.DAY_OF_YEAR);
		int hours = now.get(Calendar.HOUR_OF_DAY);
		int min = now.get(Calendar.MINUTE) - now.get(Calendar.DST_OFFSET) / 60000;

		// time in minutes
		int time = min + (60 * hours) + (24 * 60 * day) + (365 * 24 * 60 * year)
				+ (24 * 60 * ((year - 1) / 4 - (year - 1) / 100 + (year - 1) / 400));
		pet.put(TIME_CREATED, Integer.toString(time));
		// Creation time and last session start out equal.
		pet.put(TIME_LAST_LOGGED_IN, Integer.toString(time));
		pet.put(COINS, "10");
		// no null column hack is needed for inserting the new entry
		return ourDatabase.insert(DATABASE_TABLE, null, pet);
	}

	// this will delete all entries in the table
	public void deleteEntry() throws SQLException {
		// The null where clause deletes every row.
		ourDatabase.delete(DATABASE_TABLE, null, null);
	}

	public Pet getPet() {
		Pet newPet = null;
		// Values are read back by index, so this column order must match the Pet constructor's
		// parameter order.
		String[] columns = new String[] { PET, KEY_NAME, PET_LOVE, PET_HUNGER, PET_ATTENTION, PET_HYGIENE, PET_SLEEP, TIME_CREATED, TIME_LAST_LOGGED_IN, COINS };
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null, null);

		// Each loop pass replaces newPet, so the last row read wins. An empty table returns null.
		c.moveToFirst();
		while(c.isAfterLast() == false) {
			newPet = new Pet(c.getString (0),
							 c.getString (1),
							 c.getString (2),
							 c.getString (3),
							 c.getString (4),
							 c.getString (5),
							 c.getString (6),
							 c.getString (7),
							 c.getString (8),
							 c.getString (9));
			c.moveToNext();
		}
		c.close();
        return newPet;
	}
}
