// Stand-in for Realm's io.realm.Sort (Realm is not served).
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
