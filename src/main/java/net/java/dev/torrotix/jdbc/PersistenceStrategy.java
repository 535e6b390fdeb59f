/*
 * Decides whether a bean is persisted; Guice defaults to DefaultPersistenceStrategy.
 */
package net.java.dev.torrotix.jdbc;

import com.google.inject.ImplementedBy;

@ImplementedBy(DefaultPersistenceStrategy.class)
public interface PersistenceStrategy
{
    boolean isPersisted(InternalSession session, Object bean);
}
