/*
 * Select query that runs as soon as it is constructed and maps each row to its first column as a
 * string.
 */
package net.java.dev.torrotix.jdbc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class QueryForString extends SelectQuery<String>
{
    public QueryForString(String sql)
    {
        this(sql, null);
    }


    public QueryForString(String sql, Connection connection)
    {
        super(sql, connection);
        execute();
    }

    public QueryForString(String sql, Connection connection, Object... arguments)
    {
        super(sql, connection);
        // Arguments are set before execute so that the run binds them.
        setArguments(arguments);
        execute();
    }

    @Override
    protected String processRow(ResultSet rs) throws SQLException
    {
        // getString yields null for SQL NULL.
        return rs.getString(1);
    }
}
