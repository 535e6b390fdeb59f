package net.java.dev.torrotix.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The PostgreSQL the tests run against, as the README sets it up.
 */
class TestDatabase
{
    static Connection connect() throws SQLException
    {
        // Each call opens a new connection, which the caller must close.
        return DriverManager.getConnection("jdbc:postgresql://localhost:5432/postgres", "postgres", "postgres");
    }
}
