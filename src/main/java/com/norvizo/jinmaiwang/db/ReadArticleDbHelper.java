package com.norvizo.jinmaiwang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the ids of the articles the user has opened, so lists can grey their titles.
 */
public class ReadArticleDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "read_article.db";
    /**
     * Raising this calls onUpgrade, which leaves the table as it is.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "read_article";
    private static final String COLUMN_ARTICLE_ID = "article_id";

    public ReadArticleDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key keeps each id once.
        db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_ARTICLE_ID + " INTEGER PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the id; an id already stored is left as it is.
     */
    public void addArticle(int articleId) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ARTICLE_ID, articleId);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Returns every stored id in no set order, or an empty list when none is stored.
     */
    public List<Integer> getReadArticleList() {
        List<Integer> ids = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{COLUMN_ARTICLE_ID},
                null, null, null, null, null);
        // The cursor is closed even if reading fails.
        try {
            while (cursor.moveToNext()) {
                // Column 0 is article_id, the only column asked for.
                ids.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }
}
