// Stand-in for the net.model3 library, which no registry reached here serves: only the members this
// project calls, handing on to SLF4J.
package net.model3.logging;

import org.slf4j.Logger;

public class Log
{
    private final Logger _logger;

    Log(Logger logger)
    {
        _logger = logger;
    }

    public void trace(String message)
    {
        _logger.trace(message);
    }
}
