// Stand-in for the net.model3 library, which no registry reached here serves: only the members this
// project calls, handing on to SLF4J.
package net.model3.logging;

import org.slf4j.LoggerFactory;

public class LogHelper
{
    /**
     * A Log named after the class that calls this.
     */
    public static Log getLog()
    {
        Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
        return new Log(LoggerFactory.getLogger(caller));
    }
}
