// Stand-in for Realm's io.realm.RealmList (Realm is not served): a plain list held by a stored object.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
