/*
 * Checks that the generator draws ids from a PostgreSQL sequence through the thread's session and
 * fails when no session is bound.
 */
package net.java.dev.torrotix.jdbc;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.Test;

public class PostgresIdGeneratorTest
{
    @Test
    public void drawsIdsInBatchesThroughTheCurrentSession() throws SQLException
    {
        try (Connection connection = TestDatabase.connect(); Statement statement = connection.createStatement())
        {
            // A new temporary sequence starts at 1, so the ids to expect are 1 through 5.
            statement.execute("create temporary sequence id_generator_test");
            CurrentSession.set(() -> connection);
            PostgresIdGenerator generator = new PostgresIdGenerator(3);
            generator.setSequenceName("id_generator_test");
            for (long expected = 1; expected <= 5; expected++)
            {
                // Ids 4 and 5 lie past the 3 given to the constructor, yet still follow on without
                // gaps.
                assertEquals(expected, generator.getNextIdValue());
            }
        }
        finally
        {
            CurrentSession.set(null);
        }
    }

    @Test(expected = JdbcException.class)
    public void needsASession()
    {
        // With no session bound, the generator is expected to raise JdbcException.
        new PostgresIdGenerator().getNextIdValue();
    }
}
