/*
 * Adapts a ready-made List to the Query interface, so in-memory data can be handed to code that
 * expects a query result. Every List method forwards straight to the wrapped list, getResults
 * returns that same list, and getResult takes its first element. Nothing is opened, so close does
 * nothing and the data can be read in any order, any number of times.
 */
package net.java.dev.torrotix.jdbc;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ListAsQuery<T> implements Query<T>
{
    /**
     * Stored as given, not copied, so changes made through this object or through the original
     * list are seen by both.
     */
    private List<T> _delegate;

    public ListAsQuery(List<T> delegate)
    {
        _delegate = delegate;
    }

    /**
     * Empty because there is no statement or result set to release.
     */
    @Override
    public void close()
    {
    }


    @Override
    public T getResult()
    {
        // Returns null for an empty list, so an empty list and a null first element look the same
        // to the caller.
        if (_delegate.size() > 0)
        {
            return _delegate.get(0);
        }
        return null;
    }

    @Override
    public List<T> getResults()
    {
        // This is the live wrapped list, not a snapshot.
        return _delegate;
    }

    @Override
    public Iterator<T> iterator()
    {
        return _delegate.iterator();
    }

    /**
     * Mutators write through to the wrapped list and fail however that list fails; an unmodifiable
     * list, for example, throws UnsupportedOperationException.
     */
    @Override
    public void add(int index, T element)
    {
        _delegate.add(index, element);
    }

    @Override
    public boolean add(T e)
    {
        return _delegate.add(e);
    }

    @Override
    public boolean addAll(Collection<? extends T> c)
    {
        return _delegate.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c)
    {
        return _delegate.addAll(index, c);
    }

    @Override
    public void clear()
    {
        _delegate.clear();
    }

    @Override
    public boolean contains(Object o)
    {
        return _delegate.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c)
    {
        return _delegate.containsAll(c);
    }

    @Override
    public T get(int index)
    {
        return _delegate.get(index);
    }

    @Override
    public int indexOf(Object o)
    {
        return _delegate.indexOf(o);
    }

    @Override
    public boolean isEmpty()
    {
        return _delegate.isEmpty();
    }

    @Override
    public int lastIndexOf(Object o)
    {
        return _delegate.lastIndexOf(o);
    }

    @Override
    public ListIterator<T> listIterator()
    {
        return _delegate.listIterator();
    }

    @Override
    public ListIterator<T> listIterator(int index)
    {
        return _delegate.listIterator(index);
    }

    @Override
    public T remove(int i)
    {
        return _delegate.remove(i);
    }

    @Override
    public boolean remove(Object o)
    {
        return _delegate.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> c)
    {
        return _delegate.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c)
    {
        return _delegate.retainAll(c);
    }

    @Override
    public T set(int index, T element)
    {
        return _delegate.set(index, element);
    }

    @Override
    public int size()
    {
        return _delegate.size();
    }

    @Override
    public List<T> subList(int fromIndex, int toIndex)
    {
        return _delegate.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray()
    {
        return _delegate.toArray();
    }

    @Override
    public <U> U[] toArray(U[] a)
    {
        return _delegate.toArray(a);
    }
}
