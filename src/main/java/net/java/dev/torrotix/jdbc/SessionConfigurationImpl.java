package net.java.dev.torrotix.jdbc;

/**
 * Named by SessionConfiguration's @ImplementedBy; the session configuration itself lies outside this
 * library, so nothing here fills it.
 */
public abstract class SessionConfigurationImpl implements SessionConfiguration
{
}
