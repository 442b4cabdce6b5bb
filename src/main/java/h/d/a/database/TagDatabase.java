/*
 * Keeps one text tag per file path in its own SQLite database; saveTag writes or replaces the tag
 * for a path, and getTag looks it up and returns an empty string when the path has none.
 */
package h.d.a.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TagDatabase extends SQLiteOpenHelper {

    public String createTableSql = "CREATE TABLE table_tag(_path TEXT PRIMARY KEY,_tag TEXT)";

    public TagDatabase(Context context) {
        super(context, "cam_scanner_2", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int j) {
    }


    public String getTag(String path) {
        SQLiteDatabase db = getReadableDatabase();
        // The path is passed as a bound argument, so it needs no quoting inside the selection.
        Cursor cursor = db.query("table_tag", new String[]{"_tag"}, "_path=?", new String[]{String.valueOf(path)}, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }

        String tag = "";
        try {
            // With no matching row the cursor has no current row, so getString throws and the
            // catch leaves tag as the empty string.
            tag = cursor.getString(0);
        } catch (Exception ex) {
        }
        cursor.close();
        return tag;
    }

    public void saveTag(TagRecord record) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("_path", record.path);
        values.put("_tag", record.mTag);

        db.insertWithOnConflict("table_tag", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

}
