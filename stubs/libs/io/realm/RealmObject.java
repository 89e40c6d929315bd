// Stand-in for Realm's io.realm.RealmObject (Realm is not served): the base of stored objects,
// serializable so that the store can write its rows to a file.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}
