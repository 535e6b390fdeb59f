/*
 * Contract for loading beans by type, where clause or primary key, and for writing them back
 * through insert, update, merge and delete. It also exposes flush, commit and close, along with
 * the configuration and the underlying connection.
 */
package net.java.dev.torrotix.jdbc;

import java.sql.Connection;
import java.util.List;

public interface Session
{
    <T> List<T> selectAll(Class<T> type);

    <T> Query<T> select(Class<T> type, String where, Object... parms);

    <T> T fetch(Class<T> type, String where, Object... parms);

    <T> T fetchByPK(Class<T> type, Object... primaryKey);

    <T> List<T> batchFetch(final Class<T> type, List<Object> primaryKeys);

    /**
     * Returns an array, matching the varargs key that fetchByPK takes.
     */
    Object[] getPrimaryKey(Object bean);

    SessionConfiguration getConfig();

    void clear();

    boolean isPersisted(Object bean);

    void insert(Object bean);

    void insertOrUpdate(Object bean);

    void update(Object bean);

    void delete(Object bean);

    void refresh(Object bean, boolean deep);

    void flush();

    void commit();

    void close();

    void merge(Object bean);

    Connection getConnection();
}
