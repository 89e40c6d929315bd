package net.altevik.data.persistence;

/**
 * Implemented by ForecastDaoImpl, which holds the forecast queries.
 */
public interface ForecastDao {
}
