package net.c7j.wna.di;

public class RoomModule {


    /**
     * Adds sunrise and sunset to ecurrent; existing rows get NULL in both.
     */
    static final androidx.room.m.a_2 MIGRATION_1_2 = new androidx.room.m.a_2(1, 2) {
        @Override
        public void a(a.m.a.b_2 database) {
            database.s("ALTER TABLE ecurrent ADD COLUMN sunrise INTEGER");
            database.s("ALTER TABLE ecurrent ADD COLUMN sunset INTEGER");
        }
    };


    /**
     * IF NOT EXISTS lets this step run when egeomagnetic already exists.
     */
    static final androidx.room.m.a_2 MIGRATION_2_3 = new androidx.room.m.a_2(2, 3) {
        @Override
        public void a(a.m.a.b_2 database) {
            database.s(
                    "CREATE TABLE IF NOT EXISTS 'egeomagnetic' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'receivedAt' INTEGER NOT NULL, 'geomagnetics' TEXT)"
            );
        }
    };


}
