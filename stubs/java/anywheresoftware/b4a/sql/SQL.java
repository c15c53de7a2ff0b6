// Stand-in for the B4A SQL library (SQL on android.database.sqlite, with its CursorWrapper), written from its callers.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String name, boolean createIfNeeded) {
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, name).getPath(), null,
                createIfNeeded ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
    }
    public boolean IsInitialized() { return db != null; }
    public void ExecNonQuery(String sql) { db.execSQL(sql); }
    public void ExecNonQuery2(String sql, List args) { db.execSQL(sql, args.getObject().toArray()); }
    public Cursor ExecQuery(String sql) { return db.rawQuery(sql, null); }
    public Cursor ExecQuery2(String sql, String[] args) { return db.rawQuery(sql, args); }
    public String ExecQuerySingleResult(String sql) { return ExecQuerySingleResult2(sql, null); }
    /** The first column of the first row, or null when there is no row. */
    public String ExecQuerySingleResult2(String sql, String[] args) {
        try (Cursor c = db.rawQuery(sql, args)) { return c.moveToFirst() ? c.getString(0) : null; }
    }
    public void BeginTransaction() { db.beginTransaction(); }
    public void TransactionSuccessful() { db.setTransactionSuccessful(); }
    public void EndTransaction() { db.endTransaction(); }
    public void Close() {
        if (db != null) db.close();
        db = null;
    }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() { return getObject().getCount(); }
        public int getColumnCount() { return getObject().getColumnCount(); }
        public int getPosition() { return getObject().getPosition(); }
        /** Moves the cursor; reading a row that does not exist (empty cursor) throws. */
        public void setPosition(int row) { getObject().moveToPosition(row); }
        public String GetColumnName(int index) { return getObject().getColumnName(index); }
        public String GetString(String column) { return getObject().getString(col(column)); }
        public String GetString2(int index) { return getObject().getString(index); }
        public int GetInt(String column) { return getObject().getInt(col(column)); }
        public int GetInt2(int index) { return getObject().getInt(index); }
        public long GetLong(String column) { return getObject().getLong(col(column)); }
        public double GetDouble(String column) { return getObject().getDouble(col(column)); }
        /** Closing a cursor that was never set is harmless. */
        public void Close() { if (IsInitialized()) getObject().close(); }
        private int col(String column) { return getObject().getColumnIndexOrThrow(column); }
    }
}
