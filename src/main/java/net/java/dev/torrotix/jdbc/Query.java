/*
 * Query result that can be used as a list, an iterator or a single value, then closed.
 */
package net.java.dev.torrotix.jdbc;

import java.util.Iterator;
import java.util.List;

public interface Query<T> extends Iterable<T>, List<T>
{
    @Override
    Iterator<T> iterator();

    T getResult();

    List<T> getResults();

    void close();
}
