/*
 * Tests the query classes against a live PostgreSQL: streaming and materialising a select,
 * first-row lookup, argument binding, and when each query class runs its SQL. A new connection is
 * bound as the session before every test and unbound, then closed, afterwards. That way, queries
 * given no connection use it too.
 */
package net.java.dev.torrotix.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class QueryTest
{
    /**
     * The argument is a lower bound on x: 2 keeps "2b" and "3c", 4 keeps no rows.
     */
    private static final String ROWS = "select x, y from (values (1, 'a'), (2, 'b'), (3, 'c')) as t(x, y) where x >= ? order by x";
    private Connection _connection;

    @Before
    public void bindSession() throws SQLException
    {
        _connection = TestDatabase.connect();
        CurrentSession.set(() -> _connection);
    }

    @After
    public void unbindSession() throws SQLException
    {
        // Unbinds before closing, so no session points at a closed connection.
        CurrentSession.set(null);
        _connection.close();
    }

    private SelectQuery<String> rows(int from)
    {
        // Passes the connection explicitly and binds from as the only parameter.
        return new SelectQuery<String>(ROWS, _connection, from)
        {
            @Override
            protected String processRow(ResultSet rs) throws SQLException
            {
                return rs.getInt("x") + rs.getString("y");
            }
        };
    }

    @Test
    public void selectStreamsRowsInOrderUntilTheEnd()
    {
        Iterator<String> iterator = rows(1).iterator();
        assertEquals("1a", iterator.next());
        assertEquals("2b", iterator.next());
        assertEquals("3c", iterator.next());
        assertFalse(iterator.hasNext());
        try
        {
            // Asking for a row past the end throws JdbcException instead of returning null.
            iterator.next();
            fail();
        }
        catch (JdbcException expected)
        {
        }
    }

    @Test
    public void selectMaterialisesItsRowsOnceAndNotAfterStreaming()
    {
        SelectQuery<String> query = rows(2);
        List<String> results = query.getResults();
        assertEquals(Arrays.asList("2b", "3c"), results);
        // A second call returns the very same list, so the SQL ran only once.
        assertSame(results, query.getResults());
        assertEquals(2, query.size());

        SelectQuery<String> streamed = rows(1);
        streamed.iterator().next();
        try
        {
            // Once streaming has begun, materialising the rows is refused.
            streamed.getResults();
            fail();
        }
        catch (RuntimeException expected)
        {
        }
    }

    @Test
    public void selectGivesItsFirstRowOrNull()
    {
        assertEquals("2b", rows(2).getResult());
        // No rows matching gives null.
        assertNull(rows(4).getResult());
    }

    @Test
    public void queryForLongBindsArgumentsAndRunsOnlyWhenAsked()
    {
        // 21 doubles to 42 and the SQL null row comes back as 0. The invalid query below fails
        // only when its results are asked for, not when it is built.
        assertEquals(Arrays.asList(42L, 0L), new QueryForLong("select cast(? as bigint) * 2 union all select null", 21L));
        QueryForLong bad = new QueryForLong("select no_such_column", _connection);
        try
        {
            bad.getResults();
            fail();
        }
        catch (JdbcException expected)
        {
        }
    }

    @Test
    public void queryForStringRunsInItsConstructor()
    {
        // Here a SQL null stays null. The query runs in its constructor, so the invalid SQL
        // further down throws already during construction.
        assertEquals(Arrays.asList("ABC", null), new QueryForString("select upper(?) union all select null", _connection, "abc"));
        assertEquals("x", new QueryForString("select 'x'").getResult());
        try
        {
            new QueryForString("select no_such_column", _connection);
            fail();
        }
        catch (JdbcException expected)
        {
        }
    }
}
