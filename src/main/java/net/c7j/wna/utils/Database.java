/*
 * Creates one RealmDB on the first getDao call and returns that same instance on every later call.
 */
package net.c7j.wna.utils;

import android.content.Context;

/**
 * The older screens' store: the RealmDB, opened when a screen first asks for it.
 */
public class Database {

    private final Context context;
    private RealmDB dao;

    public Database(Context context) {
        this.context = context;
    }

    public RealmDB getDao() {
        if (dao == null) {
            dao = new RealmDB(context);
        }
        return dao;
    }
}
