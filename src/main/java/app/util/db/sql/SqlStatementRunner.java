package app.util.db.sql;

import android.database.sqlite.SQLiteDatabase;

public class SqlStatementRunner {

    /**
     * Runs each statement on db in the given order. An SQLException from one statement passes to
     * the caller and the statements after it are not run.
     */
    public static void runStatements(SQLiteDatabase db, String... statements) {
        for (String statement : statements) {
            db.execSQL(statement);
        }
    }
}
