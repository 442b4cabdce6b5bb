/*
 * Stores scanned QR results in a local SQLite table keyed by their content and reads them all back
 * as QrRecord objects. Each call to saveRecord or getAllRecords opens the database through the
 * helper and closes it before returning, so no connection is held between calls.
 */
package h.d.a.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class QrDatabase extends SQLiteOpenHelper {

    /**
     * The content column is the primary key, so two scans with identical content share one row.
     */
    public String createTableSql = "CREATE TABLE qr_code_table(_scanned_qr_content TEXT PRIMARY KEY," +
            "_scanned_qr_type TEXT,_scanned_qr_image TEXT)";

    public Context context;

    public QrDatabase(Context context) {
        // Version 2 is passed here, and onCreate runs only when the database file does not exist
        // yet.
        super(context, "qr_code_database", null, 2);
        this.context = context;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int j) {

    }


    public void saveRecord(QrRecord record) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("_scanned_qr_content", record.mContent);
        values.put("_scanned_qr_type", record.mType);
        values.put("_scanned_qr_image", record.image);
        // CONFLICT_REPLACE removes the row that has the same content and inserts the new one, so a
        // rescan overwrites the stored type and image; id is the new row id, or -1 on failure.
        long id = db.insertWithOnConflict("qr_code_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        System.out.println("here is the id " + id);
        db.close();
    }


    public ArrayList<QrRecord> getAllRecords() {
        ArrayList<QrRecord> list = new ArrayList<QrRecord>();
        String selectQuery = "SELECT  * FROM qr_code_table";
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
                if (cursor.moveToFirst()) {
                    do {
                        QrRecord record = new QrRecord();
                        // Columns are read by position 0, 1, 2, which follow the CREATE TABLE
                        // order of content, type and image.
                        record.mContent = cursor.getString(0);
                        record.mType = cursor.getString(1);
                        record.image = cursor.getString(2);
                        list.add(record);
                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        } finally {
            try {
                db.close();
            } catch (Exception ignore) {
            }
        }
        return list;
    }

}
