/*
 * Runs the library against a local PostgreSQL: it binds one connection as the thread's session,
 * fills a temporary table with three rows, then prints what the select, single-column and
 * list-backed queries and the id generator return. Queries without an explicit connection and the
 * generator depend on that binding, so it must happen before them, and it is undone in the finally
 * block.
 */
package net.java.dev.torrotix.example;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import net.java.dev.torrotix.jdbc.CurrentSession;
import net.java.dev.torrotix.jdbc.ListAsQuery;
import net.java.dev.torrotix.jdbc.PostgresIdGenerator;
import net.java.dev.torrotix.jdbc.QueryForLong;
import net.java.dev.torrotix.jdbc.QueryForString;
import net.java.dev.torrotix.jdbc.SelectQuery;

/**
 * Runs each query and the id generator on a few rows in PostgreSQL and prints what they give.
 */
public class Example
{
    public static void main(String[] args) throws SQLException
    {
        try (Connection connection = DriverManager.getConnection("jdbc:postgresql://localhost:5432/postgres", "postgres", "postgres"))
        {
            // Queries given no connection, and the id generator, run on the current session's.
            CurrentSession.set(() -> connection);
            try (Statement statement = connection.createStatement())
            {
                // Temporary objects last only as long as this connection, so each run starts empty
                // and leaves nothing behind.
                statement.execute("create temporary table example_item (name varchar(40), price bigint)");
                statement.execute("create temporary sequence example_id");
            }
            try (PreparedStatement insert = connection.prepareStatement("insert into example_item (name, price) values (?, ?)"))
            {
                String[] names = {"bread", "cheese", "apple"};
                long[] prices = {5, 12, 3};
                for (int i = 0; i < names.length; i++)
                {
                    insert.setString(1, names[i]);
                    insert.setLong(2, prices[i]);
                    insert.executeUpdate();
                }
            }

            // Rows come ordered by name: "apple at 3", "bread at 5", "cheese at 12".
            for (String item : items())
            {
                System.out.println("streamed: " + item);
            }
            // A fresh query each time, because a query that has started streaming can no longer
            // give its results as a list.
            System.out.println("as a list: " + items().getResults());
            System.out.println("first row: " + items().getResult());
            // Runs on the session's connection and yields 12.
            System.out.println("price of cheese: " + new QueryForLong("select price from example_item where name = ?", "cheese").getResult());
            // Bound to 4, this yields bread (5) and cheese (12).
            System.out.println("priced over 4: " + new QueryForString("select name from example_item where price > ? order by name", connection, 4L).getResults());
            // The first element of the wrapped list, "apple at 3".
            System.out.println("first of a list: " + new ListAsQuery<String>(items().getResults()).getResult());

            PostgresIdGenerator generator = new PostgresIdGenerator(3);
            generator.setSequenceName("example_id");
            for (int i = 0; i < 5; i++)
            {
                System.out.println("id: " + generator.getNextIdValue());
            }
        }
        finally
        {
            // Unbinds the session so the thread does not keep pointing at a closed connection.
            CurrentSession.set(null);
        }
    }

    /**
     * Builds a new query object on each call; rows become "name at price".
     */
    private static SelectQuery<String> items()
    {
        return new SelectQuery<String>("select name, price from example_item order by name")
        {
            @Override
            protected String processRow(ResultSet rs) throws SQLException
            {
                return rs.getString("name") + " at " + rs.getLong("price");
            }
        };
    }
}
