package net.java.dev.torrotix.jdbc;

/**
 * Named by PersistenceStrategy's @ImplementedBy; the session it works on lies outside this library,
 * so nothing here fills it.
 */
public abstract class DefaultPersistenceStrategy implements PersistenceStrategy
{
}
