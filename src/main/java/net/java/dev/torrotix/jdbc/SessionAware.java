/*
 * Hooks for delete, update and insert processing, plus flush completion.
 */
package net.java.dev.torrotix.jdbc;

public interface SessionAware
{
    void processDeletes();

    void processUpdates();

    void processInserts();

    void flushCompleted();
}
