/*
 * A generic interface whose type parameter T no member uses yet.
 */
package net.java.dev.torrotix.jdbc;

public interface EntityPersister<T>
{
}
