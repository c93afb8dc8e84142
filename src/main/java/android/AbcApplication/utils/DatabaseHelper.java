package android.AbcApplication.utils;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.io.IOException;

/**
 * The location database that the location search reads: the table weather (weather_town, suburb,
 * state), one row per suburb.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "locations.db";

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE weather (weather_town TEXT, suburb TEXT, state TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Creates the database on first use. */
	public void createDataBase() throws IOException {
		try {
			getWritableDatabase();
		} catch (SQLException e) {
			throw new IOException(e);
		}
	}

	public void openDataBase() throws SQLException {
		getReadableDatabase();
	}
}
