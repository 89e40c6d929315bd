package net.altevik.data.persistence;

/**
 * Declares no methods. DataStore_Impl returns a CurrentDao_Impl for it.
 */
public interface CurrentDao {

}
