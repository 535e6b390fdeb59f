/*
 * Runs a select and turns each row into a T through the subclass's processRow. Rows come either
 * from a lazy, single-pass iterator or from a fully read list. Whichever of iterator or getResults
 * runs first fixes the mode: afterwards getResults throws in iterator mode, and iterator in list
 * mode walks the cached list. The statement executes on first access while getSuccess is still
 * null. Most List methods go through getResults, so calling any of them reads every row and then
 * works on the in-memory copy.
 */
package net.java.dev.torrotix.jdbc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import net.java.dev.torrotix.util.BeanPropsLoggerHelper;
import net.model3.lang.NotImplementedException;

import org.slf4j.Logger;

public abstract class SelectQuery<T> extends AbstractQuery implements Query<T>, List<T>
{

    private static final Logger logger = BeanPropsLoggerHelper.getLogger();
    private ResultSet _jdbcResultSet;
    private List<T> _responses;
    private Iterator<T> _iterator;
    /**
     * Null until a mode is chosen, true once rows have been read into _responses, and false once
     * the streaming iterator has been created.
     */
    private Boolean _resultsProcessedAsList;


    public SelectQuery(String sql)
    {
        super(sql, null);
    }

    public SelectQuery(String sql, Connection connection)
    {
        super(sql, connection);
    }

    public SelectQuery(String sql, Connection connection, Object... arguments)
    {
        super(sql, connection);
        setArguments(arguments);
    }

    @Override
    protected void closeImpl()
    {
        try
        {
            // Null before the statement has run, so closing an unexecuted query skips this step. A
            // failure here is only logged, so the superclass close still runs.
            if (_jdbcResultSet != null)
            {
                _jdbcResultSet.close();
            }
        }
        catch (Exception e)
        {
            logger.warn("error closing result set", e);
        }
        super.closeImpl();
    }

    /**
     * Unknown means the next row has not been fetched yet. HasNext means it has been fetched and
     * is held in _next. EndOfResultSet means the rows have run out and the query is closed.
     */
    private enum IteratorState
    {
        Unknown,
        HasNext,
        EndOfResultSet
    }

    @Override
    public Iterator<T> iterator()
    {
        // Only the first call builds the iterator, and later calls return the same object, so two
        // loops over this query share one cursor.
        if (_iterator == null && _resultsProcessedAsList == null)
        {
            if (getSuccess() == null)
            {
                execute();
            }

            _resultsProcessedAsList = false;

            _iterator = new Iterator<T>()
            {
                private T _next;
                private IteratorState _state = IteratorState.Unknown;

                @Override
                public boolean hasNext()
                {
                    // Repeated hasNext calls fetch at most one row, because determineState
                    // advances only while the state is Unknown.
                    determineState();
                    return _state == IteratorState.HasNext;
                }

                @Override
                public T next()
                {
                    determineState();
                    if (_state == IteratorState.EndOfResultSet)
                    {
                        throw new JdbcException("end of result set already reached");
                    } // otherwise state is HasNext
                    // Resetting to Unknown makes the next hasNext or next call fetch the following
                    // row.
                    _state = IteratorState.Unknown;
                    T t = _next;
                    _next = null;
                    return t;
                }

                void determineState()
                {
                    if (_state == IteratorState.Unknown)
                    {
                        try
                        {
                            if (_jdbcResultSet.next())
                            {
                                _next = processRow(_jdbcResultSet);
                                _state = IteratorState.HasNext;
                            }
                            else
                            {
                                // Closing at the end releases the result set without the caller
                                // having to call close.
                                close();
                                _state = IteratorState.EndOfResultSet;
                            }
                        }
                        catch (Exception e)
                        {
                            // Any failure, including one from processRow, closes the query and is
                            // rethrown as an unchecked JdbcException.
                            close();
                            throw new JdbcException(e);
                        }
                    }
                }

                @Override
                public void remove()
                {
                    throw new NotImplementedException();
                }
            };
        }
        // In list mode each call returns a fresh iterator over the cached list, so the results can
        // be looped over more than once.
        if (_resultsProcessedAsList)
        {
            return getResults().iterator();
        }
        return _iterator;
    }

    protected abstract T processRow(ResultSet rs) throws SQLException;

    @Override
    public final T getResult()
    {
        // Takes the next unread row. On a fresh query that is the first row, but it is a later row
        // if streaming iteration has already begun. Returns null when no row remains, and closes
        // the query either way, so any rows still unstreamed are dropped.
        T result = null;
        Iterator<T> iterator = iterator();
        if (iterator.hasNext())
        {
            result = iterator.next();
        }

        close();

        return result;
    }

    @Override
    public List<T> getResults()
    {
        // Reads every row in order and applies processRow to each before returning. For example,
        // three rows give a three-element list, and the query closes after the third.
        if (_resultsProcessedAsList == null)
        {
            if (getSuccess() == null)
            {
                execute();
            }
            _resultsProcessedAsList = true;

            _responses = new ArrayList<T>();

            try
            {
                while (_jdbcResultSet.next())
                {
                    _responses.add(processRow(_jdbcResultSet));
                }
                close();
            }
            catch (SQLException e)
            {
                // A failing row closes the query too before surfacing as a JdbcException.
                close();
                throw new JdbcException(e);
            }

        }
        if (_resultsProcessedAsList)
        {
            return _responses;
        }
        // Reached only when iterator created the streaming cursor first, because rows already
        // streamed cannot be replayed as a list.
        throw new RuntimeException("results were already processed as an iterator");
    }

    @Override
    protected void postQuery() throws SQLException
    {
        // Captures the statement's result set, which both reading modes consume.
        _jdbcResultSet = getStatement().getResultSet();
    }

    @Override
    public boolean contains(Object o)
    {
        return getResults().contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c)
    {
        return getResults().containsAll(c);
    }

    @Override
    public T get(int index)
    {
        return getResults().get(index);
    }

    @Override
    public int indexOf(Object o)
    {
        return getResults().indexOf(o);
    }

    @Override
    public boolean isEmpty()
    {
        return getResults().isEmpty();
    }

    @Override
    public int lastIndexOf(Object o)
    {
        return getResults().lastIndexOf(o);
    }

    @Override
    public ListIterator<T> listIterator()
    {
        return getResults().listIterator();
    }

    @Override
    public ListIterator<T> listIterator(int index)
    {
        return getResults().listIterator(index);
    }

    @Override
    public T remove(int index)
    {
        return null;
    }

    @Override
    public int size()
    {
        return getResults().size();
    }

    @Override
    public List<T> subList(int fromIndex, int toIndex)
    {
        return getResults().subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray()
    {
        return getResults().toArray();
    }

    @Override
    public <U> U[] toArray(U[] array)
    {
        return getResults().toArray(array);
    }

    @Override
    public void add(int index, T element)
    {
        getResults().add(index, element);
    }

    /**
     * Mutators change only the cached list; nothing is written to the database.
     */
    @Override
    public boolean add(T t)
    {
        return getResults().add(t);
    }

    @Override
    public boolean addAll(Collection<? extends T> c)
    {
        return getResults().addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c)
    {
        return getResults().addAll(index, c);
    }

    @Override
    public void clear()
    {
        getResults().clear();
    }

    @Override
    public boolean remove(Object o)
    {
        return getResults().remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> c)
    {
        return getResults().removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c)
    {
        return getResults().retainAll(c);
    }

    @Override
    public T set(int index, T element)
    {
        return getResults().set(index, element);
    }


}
