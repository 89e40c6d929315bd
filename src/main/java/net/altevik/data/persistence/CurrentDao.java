package net.altevik.data.persistence;

/**
 * Declares no methods. DataStore_Impl returns a CurrentDaoImpl for it.
 */
public interface CurrentDao {

}
