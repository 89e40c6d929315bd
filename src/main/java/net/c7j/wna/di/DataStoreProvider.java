/*
 * Builds the Room database file roomdb from the Context that contextProvider supplies, with both
 * schema migrations registered. AppComponent's DoubleCheck keeps the result as the one shared
 * instance.
 */
package net.c7j.wna.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import net.altevik.data.persistence.DataStore;

public final class DataStoreProvider
    implements Provider<DataStore>
{
    private final RoomModule roomModule;

    private final Provider<Context> contextProvider;

    public DataStoreProvider(RoomModule roomModule, Provider<Context> contextProvider) {
        this.roomModule = roomModule;
        this.contextProvider = contextProvider;
    }

    @Override public DataStore get() {
        Context context = contextProvider.get();
        Objects.requireNonNull(roomModule);
        RoomDatabase.Builder<DataStore> builder = Room.databaseBuilder(context, DataStore.class, "roomdb");
        // Room chains registered migrations, so a version 1 file runs 1 to 2 and then 2 to 3;
        // without either step, opening an older file fails.
        builder.addMigrations(RoomModule.MIGRATION_1_2);
        builder.addMigrations(RoomModule.MIGRATION_2_3);
        return builder.build();
    }
}
