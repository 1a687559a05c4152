/*
 * Runs the stat table's SQL on the given RoomDatabase. Writes use compiled statements with bound
 * parameters inside a transaction, and reads use cursors closed by try-with-resources. Every write
 * follows the same steps: begin the transaction, mark it successful, then end it.
 */
package com.telmeno.core.statistics.cache.repository;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * 写成 Room 为 StatDao 生成的样子: 每条语句在事务中执行, 值都作为参数绑定
 */
final class StatDao_Impl implements StatDao {

    private final RoomDatabase db;

    StatDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public void insert(Stat stat) {
        // INSERT OR REPLACE makes sessionId the deduplicating key: a second insert with the same
        // id overwrites the first row.
        SupportSQLiteStatement statement = db.compileStatement("INSERT OR REPLACE INTO `stat` "
                + "(`sessionId`,`eventName`,`content`,`statCacheTime`,`uploadEnable`,`uploadSuccess`) VALUES (?,?,?,?,?,?)");
        statement.bindString(1, stat.sessionId);
        bindText(statement, 2, stat.eventName);
        bindText(statement, 3, stat.content);
        statement.bindLong(4, stat.statCacheTime);
        // SQLite has no boolean type, so flags are stored as 1 or 0 and read back as true when
        // non-zero.
        statement.bindLong(5, stat.uploadEnable ? 1 : 0);
        statement.bindLong(6, stat.uploadSuccess ? 1 : 0);
        db.beginTransaction();
        try {
            statement.executeInsert();
            db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so an exception from
            // the insert rolls the insert back.
            db.endTransaction();
        }
    }

    @Override
    public List<Stat> loadAll() {
        List<Stat> stats = new ArrayList<>();
        // Sorted by statCacheTime in ascending order, oldest first. The cursor is closed even if
        // reading fails.
        try (Cursor cursor = db.query("SELECT * FROM `stat` ORDER BY `statCacheTime`", null)) {
            // Column indexes are looked up once, and the lookup throws if the table lacks a
            // column.
            int sessionId = cursor.getColumnIndexOrThrow("sessionId");
            int eventName = cursor.getColumnIndexOrThrow("eventName");
            int content = cursor.getColumnIndexOrThrow("content");
            int statCacheTime = cursor.getColumnIndexOrThrow("statCacheTime");
            int uploadEnable = cursor.getColumnIndexOrThrow("uploadEnable");
            int uploadSuccess = cursor.getColumnIndexOrThrow("uploadSuccess");
            while (cursor.moveToNext()) {
                Stat stat = new Stat();
                stat.sessionId = cursor.getString(sessionId);
                // Nullable text columns stay null instead of being turned into strings.
                stat.eventName = cursor.isNull(eventName) ? null : cursor.getString(eventName);
                stat.content = cursor.isNull(content) ? null : cursor.getString(content);
                stat.statCacheTime = cursor.getLong(statCacheTime);
                stat.uploadEnable = cursor.getInt(uploadEnable) != 0;
                stat.uploadSuccess = cursor.getInt(uploadSuccess) != 0;
                stats.add(stat);
            }
        }
        return stats;
    }

    @Override
    public int count() {
        try (Cursor cursor = db.query("SELECT COUNT(*) FROM `stat`", null)) {
            // An empty result set reports zero.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    @Override
    public void deleteBySessionIds(List<String> sessionIds) {
        deleteIn("sessionId", sessionIds);
    }

    @Override
    public void deleteEvents(List<String> eventNames) {
        deleteIn("eventName", eventNames);
    }

    @Override
    public void clearAll() {
        execute(db.compileStatement("DELETE FROM `stat`"));
    }

    @Override
    public void cleanup() {
        execute(db.compileStatement("DELETE FROM `stat` WHERE `uploadSuccess` = 1"));
    }

    private void deleteIn(String column, List<String> values) {
        // Null or empty lists return early, because an IN () clause with no values is not valid
        // SQL.
        if (values == null || values.isEmpty()) {
            return;
        }
        // The column name goes straight into the SQL text, so it comes only from the two fixed
        // names this class passes; the values themselves are bound.
        StringBuilder sql = new StringBuilder("DELETE FROM `stat` WHERE `").append(column).append("` IN (");
        for (int i = 0; i < values.size(); i++) {
            // Adds one placeholder per value, so three ids build IN (?,?,?), bound at indexes 1 to
            // 3.
            sql.append(i == 0 ? "?" : ",?");
        }
        SupportSQLiteStatement statement = db.compileStatement(sql.append(')').toString());
        for (int i = 0; i < values.size(); i++) {
            bindText(statement, i + 1, values.get(i));
        }
        execute(statement);
    }

    private void execute(SupportSQLiteStatement statement) {
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
