package net.java.dev.torrotix.jdbc;

import java.sql.Connection;

/**
 * The session as the library itself uses it; the caller hands one in through CurrentSession.set.
 */
public interface InternalSession
{
    /**
     * Asked again on every execute of a query that was given no connection.
     */
    Connection getConnection();
}
