/*
 * An empty interface that declares no methods, constants or nested types.
 */
package net.java.dev.torrotix.container;

public interface IPropertyContext
{
}
