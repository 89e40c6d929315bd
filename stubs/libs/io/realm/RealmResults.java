// Stand-in for Realm's io.realm.RealmResults (Realm is not served): the rows a query found.
// sort orders them in place; clear deletes them from the store.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    private final transient Realm realm;

    RealmResults(Realm realm) {
        this.realm = realm;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sort(String field, Sort order) {
        Comparator<E> byField = Comparator.comparing(row -> (Comparable) Realm.valueOf(row, field),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        super.sort(order == Sort.DESCENDING ? byField.reversed() : byField);
    }

    public E first() {
        return get(0);
    }

    @Override
    public void clear() {
        // Realm's own results throw on clear and delete through deleteAllFromRealm inside a
        // transaction.
        realm.delete(this);
        super.clear();
    }
}
