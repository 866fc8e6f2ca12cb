/*
 * Serves a prebuilt SQLite database shipped in the assets as Engspeaking: CopyDataBaseFromAsset,
 * or openDataBase when the file is missing, copies it into the app's databases directory. onCreate
 * and onUpgrade do nothing, so every table comes from the copied file. Each query method opens the
 * database, copies every cursor row into a LalRowsData, then closes cursor and database before
 * returning the list. The static ctx must be set by a constructor call before
 * CopyDataBaseFromAsset or the static path helper runs.
 */
package english.speaking.course.speakenglish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SqlLiteDbHelper_new extends SQLiteOpenHelper {
    /**
     * ctx is static and holds the application context of the most recent constructor call. The
     * static getDatabasePath depends on it.
     */
    static Context ctx;
    private static final String DB_PATH_SUFFIX = "/databases/";
    private static final String DATABASE_NAME = "Engspeaking";

    /**
     * Maps getAllRows' index to a table name: index 0 gives table "1", index 27 gives table "28",
     * and an index outside 0..27 throws ArrayIndexOutOfBoundsException before any query.
     */
    private static String table_name[] = new String[]{"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22",
            "23","24","25","26","27","28"};


    public SqlLiteDbHelper_new(Context context) {
        super(context, DATABASE_NAME, null, 1);
        // Stores the application context rather than the caller, so the static field holds no
        // activity.
        ctx = context.getApplicationContext();
    }

    /**
     * Copies the bundled database from the assets to the app's database
     * directory, unless it is already there.
     */
    public void CopyDataBaseFromAsset() throws IOException {

        // An existing file is never overwritten, so a newer asset is not copied over a database
        // already on the device.
        if (ctx.getDatabasePath(DATABASE_NAME).exists()) {
            Log.e("Database", "db already exist");
        } else {
            Log.e("Database", "New database has been copied to device!");
            InputStream myInput = ctx.getAssets().open(DATABASE_NAME);
            // Path of the destination db
            String outFileName = getDatabasePath();

            // if the path doesn't exist first, create it
            String filesDir = ctx.getApplicationInfo().dataDir;
            // mkdir creates only the databases folder itself, inside the data directory.
            File f = new File(filesDir + DB_PATH_SUFFIX);
            if (!f.exists()) {
                f.mkdir();
            }

            // Open the destination db as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);

            // copy the asset into the db file
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks; read returns -1 at the end of the stream, which stops
            // the loop.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            // Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();

            Log.e("Database", "New database has been copied to device! success");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }


    private static boolean doesDatabaseExist(ContextWrapper ctx, String dbName) {
        File dbFile = ctx.getDatabasePath(dbName);
        return dbFile.exists();
    }

    private static String getDatabasePath() {
        return ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX + DATABASE_NAME;
    }

    /**
     * Copies the asset first if the file is missing, turning any copy failure into a
     * RuntimeException, then opens the file directly for reading and writing with localized
     * collators turned off.
     */
    @SuppressLint("WrongConstant")
    public SQLiteDatabase openDataBase() throws SQLException {

        // Open the database
        File f = ctx.getDatabasePath(DATABASE_NAME);
        if (!f.exists()) {
            try {
                CopyDataBaseFromAsset();
                System.out.println("Copying sucess from Assets folder");
                Log.e("copy database", "sucess");
            } catch (Throwable e) {
                Log.e("copy database", "Error creating source database");
                throw new RuntimeException("Error creating source database", e);
            }
        }
        return SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * Reads every row of the table chosen by pos, taking column 0 as title and column 1 as
     * description; each object gets id 1, so its place in the list is what tells rows apart.
     */
    public ArrayList<LalRowsData> getAllRows(int pos) {
       ArrayList<LalRowsData> dataset = new ArrayList<LalRowsData>();
       Log.e("id value", String.valueOf(pos));
          SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from \'" + table_name[pos] + "\'", null);
            if (cursor.moveToFirst()) {
                do {
                  LalRowsData obj = new LalRowsData();
                    obj.setID(1);
                    obj.setTitle(cursor.getString(0));
                    obj.setDescription(cursor.getString(1));
                    dataset.add(obj);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();

        return dataset;
    }

    /**
     * Same reading as getAllRows, but the table name comes straight from the caller and sits
     * inside single quotes in the SQL; PhraseListview passes its file_name here.
     */
    public ArrayList<LalRowsData> getAllRowstable(String table_name) {

        ArrayList<LalRowsData> dataset = new ArrayList<LalRowsData>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from \'" + table_name + "\'", null);
        if (cursor.moveToFirst()) {
            do {
                LalRowsData obj = new LalRowsData();
                obj.setID(1);
                obj.setTitle(cursor.getString(0));
                obj.setDescription(cursor.getString(1));
                dataset.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return dataset;
    }

    /**
     * Reads only rows whose phrase_id equals sel_id, which is appended to the SQL unquoted, and
     * takes columns 2 and 3 as title and description.
     */
    public ArrayList<LalRowsData> getAllPhrasetable(String table_name,String sel_id) {

        ArrayList<LalRowsData> dataset = new ArrayList<LalRowsData>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from \'" + table_name + "\' where phrase_id="+sel_id, null);
        if (cursor.moveToFirst()) {
            do {
                LalRowsData obj = new LalRowsData();
                obj.setID(1);
                obj.setTitle(cursor.getString(2));
                obj.setDescription(cursor.getString(3));
                dataset.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return dataset;
    }

    /**
     * Both this and setLike update the Messages table, setting Read or Like to '1' on the row
     * whose _id matches.
     */
    public void setRead(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE Messages SET Read=" + "'" + 1 + "'" + " WHERE " + "_id=" + id);
        db.close();
    }

    public void setLike(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE Messages SET Like=" + "'" + 1 + "'" + " WHERE " + "_id=" + id);
        db.close();
    }

}
