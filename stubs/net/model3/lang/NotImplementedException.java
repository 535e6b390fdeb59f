// Stand-in for the net.model3 library, which no registry reached here serves: only the members this
// project calls.
package net.model3.lang;

public class NotImplementedException extends RuntimeException
{
    public NotImplementedException()
    {
    }
}
