// Stand-in for Realm's io.realm.RealmConfiguration (Realm is not served): names the file in the
// app's files dir that the store is written to.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    final File file;

    private RealmConfiguration(File file) {
        this.file = file;
    }

    public static class Builder {
        private final File dir;
        private String name = "default.realm";

        public Builder(Context context) {
            dir = context.getFilesDir();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** Rows are written whole, so there is no schema to migrate. */
        public Builder schemaVersion(long version) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(dir, name));
        }
    }
}
