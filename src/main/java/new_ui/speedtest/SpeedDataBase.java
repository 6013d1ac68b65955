/*
 * Keeps speed test results in a single SQLite table, speed_test_lite. Each row holds ping,
 * download, upload, date and connection type as text under an autoincrement _id. Each public
 * method opens a writable database into the shared database field and closes it when done. Errors
 * are printed and swallowed, so the caller cannot tell whether an insert or delete failed.
 */
package new_ui.speedtest;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class SpeedDataBase extends SQLiteOpenHelper {
    public SQLiteDatabase database;
    private static final String NAME = "WiFi Speed Test";
    private static final int VERSION = 1;


    public SpeedDataBase(Context context) {
        super(context, NAME, null, VERSION);
    }

    /**
     * Values are stored exactly as given, with no parsing. The new row's id comes from
     * AUTOINCREMENT and is not returned.
     */
    public void insertSpeedTest(String ping, String download, String upload, String date, String network) {
        try {
            database = getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("ping_speed", ping);
            values.put("download_speed", download);
            values.put("upload_speed", upload);
            values.put("date_time", date);
            values.put("conn_type", network);

            database.insert("speed_test_lite", null, values);

            database.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Deletes row by row, matching each SpeedDataItem's string id against _id. Items are cast, so
     * the list must hold only SpeedDataItem objects; otherwise a ClassCastException is caught and
     * the remaining items are skipped.
     */
    public void deleteSpeedTests(ArrayList deleteInfolist) {
        try {
            database = getWritableDatabase();
            Iterator iterator = deleteInfolist.iterator();
            while (iterator.hasNext()) {
                SpeedDataItem speedDataItem = (SpeedDataItem) iterator.next();
                Log.i("DATABASE", "Empty My Table..." + speedDataItem.getId());
                int del = database.delete("speed_test_lite", "_id = ?", new String[]{speedDataItem.getId()});
                if (del > 0) {
                    Log.i("DATABASE", "Empty My Table..." + del);
                }
            }
            database.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "create table speed_test_lite(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "ping_speed text, download_speed text, upload_speed text, " +
                        "date_time text, conn_type text);"
        );
    }

    /**
     * Any version change drops the table and recreates it, so stored history is lost rather than
     * migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS speed_test_lite");
        onCreate(db);
    }

    /**
     * Closes the handle most recently stored in database by one of the methods above.
     */
    @Override
    public synchronized void close() {
        database.close();
    }

    public ArrayList getAllSpeedTests() {
        ArrayList<SpeedDataItem> speedtestList = new ArrayList<SpeedDataItem>();
        try {
            database = getWritableDatabase();
            // Orders by _id descending, so the newest test comes first. The column indexes 0 to 5
            // below follow the order of the create statement.
            Cursor cursor = database.query("speed_test_lite",
                    null, null, null, null, null,
                    "_id DESC"
            );

            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    String ping = cursor.getString(1);
                    String download = cursor.getString(2);
                    String upload = cursor.getString(3);
                    String date = cursor.getString(4);
                    String network = cursor.getString(5);

                    // The integer id is turned into a string, the form that deleteSpeedTests later
                    // passes back as the where argument.
                    SpeedDataItem speedDataItem = new SpeedDataItem(id + "", ping, download, upload, date, network);
                    speedtestList.add(speedDataItem);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            return speedtestList;
        }
        return speedtestList;
    }
}
