/*
 * An interface with no members, so implementing it requires nothing.
 */
package net.java.dev.torrotix.jdbc;

public interface ConnectionProvider
{
}
