/*
 * Select query that maps each row to the long in its first column.
 */
package net.java.dev.torrotix.jdbc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class QueryForLong extends SelectQuery<Long>
{

    public QueryForLong(String sql, Object... arguments)
    {
        this(sql, null, arguments);
    }

    public QueryForLong(String sql, Connection connection, Object... arguments)
    {
        super(sql, connection, arguments);
    }

    @Override
    protected Long processRow(ResultSet rs) throws SQLException
    {
        // getLong yields 0 for SQL NULL, so a null value and zero look the same.
        return rs.getLong(1);
    }
}
