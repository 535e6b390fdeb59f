/*
 * Declares nothing, so any class may implement it without further code.
 */
package net.java.dev.torrotix.jdbc.handlers;

public interface TableCreator
{
}
