/*
 * An interface with no members, so implementing it requires nothing.
 */
package net.java.dev.torrotix.jdbc.dialect;

public interface SQLDialect
{
}
