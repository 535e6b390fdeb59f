/*
 * Holds what a session relies on: the entity persisters per class, and creating, dropping and
 * clearing tables. It also supplies the event listeners, SQL dialect, type handlers, connection
 * provider, null-foreign-key checker and persistence strategy. addClass and getPersister both
 * yield an EntityPersister typed to the class given.
 */
package net.java.dev.torrotix.jdbc;

import com.google.inject.ImplementedBy;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.java.dev.torrotix.container.IPropertyContext;
import net.java.dev.torrotix.jdbc.dialect.SQLDialect;
import net.java.dev.torrotix.jdbc.handlers.TableCreator;
import net.java.dev.torrotix.jdbc.handlers.TypeHandlerFactory;

/**
 * Guice uses SessionConfigurationImpl when no explicit binding is configured.
 */
@ImplementedBy(SessionConfigurationImpl.class)
public interface SessionConfiguration
{
    void createDatabaseTables();

    void dropDatabaseTables();

    Map<String, TableCreator> getTableCreators();

    <T> EntityPersister<T> addClass(Class<T> c);

    List<SessionEventListener> getListeners();

    List<Class<? extends SessionEventListener>> getListenerClasses();

    NullForeignKeyChecker getNullForeignKeyChecker();

    SQLDialect getSqlDialect();

    <T> EntityPersister<T> getPersister(Class<T> type);

    <T> EntityPersister<T> getPersister(Class<T> type, boolean tolerateNonPersisted);

    Collection<EntityPersister<?>> getPersisters();

    boolean isPersistable(Class<?> clazz);

    List<IPropertyContext> getPrimaryKeyContexts(EntityPersister persister);

    void clearDatabaseTables();

    ConnectionProvider getConnectionProvider();

    void setConnectionProvider(ConnectionProvider connectionProvider);

    TypeHandlerFactory getTypeHandlerFactory();

    PersistenceStrategy getPersistenceStrategy();
}
