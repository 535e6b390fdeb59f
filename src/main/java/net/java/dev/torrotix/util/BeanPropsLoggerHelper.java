package net.java.dev.torrotix.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BeanPropsLoggerHelper
{
    /**
     * A Logger named after the class that calls this.
     */
    public static Logger getLogger()
    {
        // getCallerClass throws UnsupportedOperationException unless RETAIN_CLASS_REFERENCE is
        // given.
        return LoggerFactory.getLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
    }
}
