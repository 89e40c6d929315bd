// Stand-in for Realm's io.realm.RealmQuery (Realm is not served): filters a table's rows by the
// value of a named field.
package io.realm;

import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final RealmResults<E> rows;

    RealmQuery(Realm realm, RealmResults<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    /**
     * Only String values can be matched; Realm has equalTo overloads for other field types.
     */
    public RealmQuery<E> equalTo(String field, String value) {
        rows.removeIf(row -> !Objects.equals(Realm.valueOf(row, field), value));
        return this;
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        rows.removeIf(row -> Objects.equals(Realm.valueOf(row, field), value));
        return this;
    }

    public RealmResults<E> findAll() {
        return rows;
    }

    public RealmResults<E> findAllSorted(String field, Sort order) {
        rows.sort(field, order);
        return rows;
    }
}
