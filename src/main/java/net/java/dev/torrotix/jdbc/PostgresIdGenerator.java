/*
 * Hands out ids from a database sequence in batches. One select calls nextval N times in a single
 * row, and the N values are queued. getNextIdValue polls that queue and reloads it through the
 * current session's connection only when it is empty.
 */
package net.java.dev.torrotix.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.model3.logging.Log;
import net.model3.logging.LogHelper;

public class PostgresIdGenerator
{
    private static final Log logger = LogHelper.getLog();
    /**
     * Batch size N, 20 by default. It sets both how many nextval columns the select has and how
     * many columns are read back.
     */
    private final int _numberOfNextvalsToPreload;
    /**
     * FIFO, so ids come out in the order the select returned them.
     */
    private final ConcurrentLinkedQueue<Long> _preCalculatedGuidsQueue = new ConcurrentLinkedQueue<Long>();
    private String _nextvalSql;
    private String _sequenceName = "guid";

    public PostgresIdGenerator()
    {
        this(20);
    }

    public PostgresIdGenerator(int numberOfNextvalsToPreload)
    {
        _numberOfNextvalsToPreload = numberOfNextvalsToPreload;
    }

    public long getNextIdValue()
    {
        Long id = null;
        // poll returns null on an empty queue, so reload and poll repeat until a value comes out.
        while (id == null)
        {
            reloadQueue();
            id = _preCalculatedGuidsQueue.poll();
        }
        return id;
    }

    void reloadQueue()
    {
        if (_preCalculatedGuidsQueue.size() > 0)
        {
            return;
        }
        logger.trace("reloading queue");
        SelectQuery<Void> query = new SelectQuery<Void>(getNextvalSql(), CurrentSession.get().getConnection())
        {
            @Override
            protected Void processRow(ResultSet resultSet) throws SQLException
            {
                // JDBC columns start at 1, so with N = 3 the loop reads columns 1, 2 and 3, and
                // they enter the queue in that order.
                for (int i = 1; i <= _numberOfNextvalsToPreload; i++)
                {
                    _preCalculatedGuidsQueue.add(resultSet.getLong(i));
                }
                return null;
            }
        };
        query.getResults(); //just to process the rs
        logger.trace("queue reload complete");
    }

    /**
     * Call this before the first id is requested, because the cached select keeps the name it was
     * first built with.
     */
    public void setSequenceName(String sequenceName)
    {
        _sequenceName = sequenceName;
    }

    String getNextvalSql()
    {
        if (_nextvalSql == null)
        {
            StringBuilder sb = new StringBuilder();
            sb.append("select ");
            // With N = 2 and the default name, this builds select nextval('guid'),
            // nextval('guid').
            for (int i = 0; i < _numberOfNextvalsToPreload; i++)
            {
                if (i != 0)
                {
                    sb.append(", ");
                }
                sb.append("nextval('").append(_sequenceName).append("')");
            }
            _nextvalSql = sb.toString();
        }
        return _nextvalSql;
    }
}
