/*
 * Unchecked exception the library throws, carrying either a message or a causing exception.
 */
package net.java.dev.torrotix.jdbc;

public class JdbcException extends RuntimeException
{
    public JdbcException(String message)
    {
        super(message);
    }

    public JdbcException(Throwable cause)
    {
        super(cause);
    }
}
