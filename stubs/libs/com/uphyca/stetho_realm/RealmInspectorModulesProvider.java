// Stand-in for stetho-realm's RealmInspectorModulesProvider (not served): it hands on to Stetho's
// default inspector modules, without a Realm browser of its own.
package com.uphyca.stetho_realm;

import android.content.Context;

import com.facebook.stetho.InspectorModulesProvider;
import com.facebook.stetho.Stetho;

public final class RealmInspectorModulesProvider {

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InspectorModulesProvider build() {
            return Stetho.defaultInspectorModulesProvider(context);
        }
    }
}
