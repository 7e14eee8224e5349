/*
 * Static Cursor helpers for Java callers that look up column indexes and read typed values.
 */
package com.elmerio.utils

import android.database.Cursor

object CursorUtils {

    /**
     * 获取指定字段的index, 出错时返回0
     */
    @JvmStatic
    fun getColumnIndexOrDefault(cursor: Cursor, columnName : String) : Int {
        // A missing column gives -1 here rather than an exception; 0, the first column, is
        // returned only when the lookup throws.
        return try {
            cursor.getColumnIndex(columnName)
        } catch (e: java.lang.Exception) {
            DebugLog.d("buildImageData getColumnIndex e ${e.message}")
            0
        }
    }

    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, columnName : String) : Int {
        return cursor.getColumnIndexOrThrow(columnName);
    }

    @JvmStatic
    fun readInt(cursor: Cursor, colIndex : Int) : Int {
        return cursor.getInt(colIndex);
    }

    @JvmStatic
    fun readLong(cursor: Cursor, colIndex : Int) : Long {
        return cursor.getLong(colIndex);
    }

    @JvmStatic
    fun readString(cursor: Cursor, colIndex : Int) : String {
        // A NULL column value comes back as an empty string, so callers never get null.
        return cursor.getString(colIndex) ?: "";
    }

}
