/*
 * Holds the schema migrations that DataStoreProvider registers; the module instance itself carries
 * no state.
 */
package net.c7j.wna.di;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class RoomModule {


    /**
     * Version 1 to 2 adds nullable sunrise and sunset INTEGER columns to ecurrent, one ALTER TABLE
     * each, because SQLite adds one column per statement.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ecurrent ADD COLUMN sunrise INTEGER");
            database.execSQL("ALTER TABLE ecurrent ADD COLUMN sunset INTEGER");
        }
    };


    /**
     * IF NOT EXISTS lets this step run even when egeomagnetic already exists.
     */
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS 'egeomagnetic' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'receivedAt' INTEGER NOT NULL, 'geomagnetics' TEXT)"
            );
        }
    };


}
