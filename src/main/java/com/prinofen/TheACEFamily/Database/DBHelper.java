/*
 * Stores favorited videos in a local SQLite table and reads them back as YoutubeDataModel objects.
 * SQLiteOpenHelper calls onCreate the first time the database is opened, and it calls onUpgrade
 * when the version passed to the constructor goes up. insertFavList writes one row per call, and
 * getFavList returns every row.
 */
package com.prinofen.TheACEFamily.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prinofen.TheACEFamily.models.YoutubeDataModel;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "PlayList.db";

    public DBHelper(Context context) {
        // The schema version is 1. Raising it runs onUpgrade, which drops fav_list along with
        // every saved favorite.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // No column is unique, so adding the same video twice stores two rows, and getFavList
        // returns both.
        sqLiteDatabase.execSQL(
                "create table IF NOT EXISTS fav_list " +
                        "(CONTACTS_COLUMN_Id integer primary key autoincrement,title text,description text,publishedAt text,thumbnail text,video_id text)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS fav_list");
        onCreate(sqLiteDatabase);
    }

    public boolean insertFavList(YoutubeDataModel youtubeDataModel) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", youtubeDataModel.getTitle());
        contentValues.put("description", youtubeDataModel.getDescription());
        contentValues.put("publishedAt", youtubeDataModel.getPublishedAt());
        contentValues.put("thumbnail", youtubeDataModel.getThumbnail());
        contentValues.put("video_id", youtubeDataModel.getVideo_id());
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, so a failed write
        // returns false instead of throwing.
        return db.insert("fav_list", null, contentValues) != -1;
    }

    public ArrayList<YoutubeDataModel> getFavList() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<YoutubeDataModel> array_list = new ArrayList<YoutubeDataModel>();
        // An empty table gives an empty list, never null.
        Cursor res = db.rawQuery("select * from fav_list", null);
        while (res.moveToNext()) {
            YoutubeDataModel youtubeDataModel = new YoutubeDataModel();
            // Each field is read by column name, so the column order in the table does not matter.
            youtubeDataModel.setTitle(res.getString(res.getColumnIndex("title")));
            youtubeDataModel.setDescription(res.getString(res.getColumnIndex("description")));
            youtubeDataModel.setPublishedAt(res.getString(res.getColumnIndex("publishedAt")));
            youtubeDataModel.setThumbnail(res.getString(res.getColumnIndex("thumbnail")));
            youtubeDataModel.setVideo_id(res.getString(res.getColumnIndex("video_id")));
            array_list.add(youtubeDataModel);
        }
        // The cursor is closed once every row has been copied into models, so the returned list
        // does not depend on it.
        res.close();
        return array_list;
    }
}
