package net.altevik.data.persistence;

import io.reactivex.Maybe;

import java.util.List;

import net.c7j.wna.data.persistence.entities.ECurrent;

/**
 * Queries on the ecurrent table. DataStore_Impl returns a CurrentDaoImpl for it.
 */
public interface CurrentDao {

    void insert(ECurrent currentWeather);

    void deleteByName(String name);

    Maybe<List<String>> getNames();

    Maybe<ECurrent> getLatestByName(String name);
}
