// Stand-in for Realm's io.realm.Realm (Realm is not served). Keeps the rows of each stored class
// per configuration file, writes them to that file after each committed transaction and reads it
// when the file is first opened, so a new start sees what an earlier one stored.
package io.realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<File, Realm> OPEN = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final File file;
    private HashMap<String, ArrayList<RealmObject>> tables = new HashMap<>();

    private Realm(File file) {
        this.file = file;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    @SuppressWarnings("unchecked")
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        // Instances are shared per file across threads and are never closed or counted, whereas
        // Realm gives per-thread instances that must be closed.
        Realm realm = OPEN.get(configuration.file);
        if (realm == null) {
            realm = new Realm(configuration.file);
            if (configuration.file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(configuration.file))) {
                    realm.tables = (HashMap<String, ArrayList<RealmObject>>) in.readObject();
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException("Cannot read " + configuration.file, e);
                }
            }
            OPEN.put(configuration.file, realm);
        }
        return realm;
    }

    /** Runs the transaction; if it throws, the rows are put back as they were and nothing is written. */
    public void executeTransaction(Transaction transaction) {
        HashMap<String, ArrayList<RealmObject>> before = new HashMap<>();
        tables.forEach((name, rows) -> before.put(name, new ArrayList<>(rows)));
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            tables = before;
            throw e;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tables);
        } catch (IOException e) {
            tables = before;
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    /**
     * Works outside a transaction too, where Realm throws IllegalStateException; the row joins its
     * table at once, before any field is set.
     */
    public <E extends RealmObject> E createObject(Class<E> type) {
        try {
            E row = type.getDeclaredConstructor().newInstance();
            tables.computeIfAbsent(type.getName(), name -> new ArrayList<>()).add(row);
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        // The results are a copy taken now and do not follow later writes, unlike Realm's live
        // results.
        RealmResults<E> rows = new RealmResults<>(this);
        rows.addAll((List<E>) (List<?>) tables.getOrDefault(type.getName(), new ArrayList<>()));
        return new RealmQuery<>(this, rows);
    }

    void delete(List<? extends RealmObject> rows) {
        for (ArrayList<RealmObject> table : tables.values()) {
            table.removeIf(row -> rows.stream().anyMatch(gone -> gone == row));
        }
    }

    /** The value of the named field of a stored object. */
    static Object valueOf(Object row, String field) {
        try {
            Field declared = row.getClass().getDeclaredField(field);
            declared.setAccessible(true);
            return declared.get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + field + " in " + row.getClass().getName(), e);
        }
    }
}
