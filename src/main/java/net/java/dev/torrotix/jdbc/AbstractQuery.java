package net.java.dev.torrotix.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import net.java.dev.torrotix.util.BeanPropsLoggerHelper;

import org.slf4j.Logger;

/**
 * Runs one SQL statement with its arguments bound as parameters; subclasses read what it produced
 * in postQuery().
 */
public abstract class AbstractQuery
{
    private static final Logger logger = BeanPropsLoggerHelper.getLogger();
    private final String _sql;
    /**
     * Null means the current session's connection, looked up when the statement runs.
     */
    private final Connection _connection;
    /**
     * Empty, not null, so execute binds nothing when setArguments was never called.
     */
    private Object[] _arguments = new Object[0];
    private PreparedStatement _statement;
    /**
     * Null until the statement has run, then whether it succeeded.
     */
    private Boolean _success;
    private boolean _closed;

    public AbstractQuery(String sql, Connection connection)
    {
        _sql = sql;
        _connection = connection;
    }

    public void setArguments(Object... arguments)
    {
        _arguments = arguments;
    }

    public void execute()
    {
        // Resolved on every execute; with no connection given and no session bound, this throws
        // JdbcException.
        Connection connection = _connection != null ? _connection : CurrentSession.get().getConnection();
        try
        {
            _statement = connection.prepareStatement(_sql);
            for (int i = 0; i < _arguments.length; i++)
            {
                // JDBC parameters count from 1, so arguments[0] fills the first ?.
                _statement.setObject(i + 1, _arguments[i]);
            }
            _statement.execute();
            // Called before _success is set, so an SQLException from a subclass's postQuery also
            // counts as failure.
            postQuery();
            _success = true;
        }
        catch (SQLException e)
        {
            _success = false;
            // Only a failure closes here; after success the statement stays open for getStatement
            // until close is called.
            close();
            throw new JdbcException(e);
        }
    }

    public Boolean getSuccess()
    {
        return _success;
    }

    protected PreparedStatement getStatement()
    {
        return _statement;
    }

    protected void postQuery() throws SQLException
    {
    }

    public void close()
    {
        if (!_closed)
        {
            _closed = true;
            closeImpl();
        }
    }

    /**
     * Closes the statement; the connection belongs to the caller or the session and stays open.
     */
    protected void closeImpl()
    {
        try
        {
            if (_statement != null)
            {
                _statement.close();
            }
        }
        catch (Exception e)
        {
            // Logged, not thrown, so closing inside execute's catch does not replace the
            // SQLException being thrown.
            logger.warn("error closing statement", e);
        }
    }
}
