/*
 * SQLiteOpenHelper for wishes.db at version 1. When no file exists yet, its constructor copies the
 * asset of the same name into the database path, so later opens find the tables already in place
 * and onCreate adds nothing.
 */
package five.star.collection.shayari.hindi.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the wishes database that ships in the assets, copied to the app's database path the
 * first time.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "wishes.db";

    public SQLiteHelper(Context context) throws IOException {
        super(context, DATABASE_NAME, null, 1);
        File database = context.getDatabasePath(DATABASE_NAME);
        // An existing file is never overwritten, so the asset is copied only while no database
        // file is at that path.
        if (!database.exists()) {
            database.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(DATABASE_NAME);
                 OutputStream out = new FileOutputStream(database)) {
                byte[] buffer = new byte[8192];
                int length;
                // read returns -1 at end of stream, which ends the loop; each pass writes only the
                // bytes just read, up to 8192.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables ship in the copied database.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
