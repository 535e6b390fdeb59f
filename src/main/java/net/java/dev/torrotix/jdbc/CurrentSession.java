package net.java.dev.torrotix.jdbc;

/**
 * The session bound to the calling thread.
 */
public class CurrentSession
{
    /**
     * Each thread has its own binding, so a session stays bound on that thread until set(null).
     */
    private static final ThreadLocal<InternalSession> _session = new ThreadLocal<InternalSession>();

    public static InternalSession get()
    {
        InternalSession session = _session.get();
        if (session == null)
        {
            throw new JdbcException("no session is bound to this thread");
        }
        return session;
    }

    /**
     * Binds the session to the calling thread; null unbinds.
     */
    public static void set(InternalSession session)
    {
        _session.set(session);
    }
}
