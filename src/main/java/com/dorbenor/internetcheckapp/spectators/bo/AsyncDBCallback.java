package com.dorbenor.internetcheckapp.spectators.bo;

/**
 * 
 * <explanation: handle async database callback>
 *
 * @param <T> type of the result
 */
public interface AsyncDBCallback<T> {
	/**
	 * Receives the result of a database operation; onDatabaseFail receives the exception it failed
	 * with.
	 */
	void onDatabaseSuccess(T result);

	void onDatabaseFail(final Exception result);
}
