package zaltevo.trace;

import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Trace output of one component, written to the logger "zaltevo.trace.&lt;id&gt;". Instances are
 * obtained from {@link Trace#getComponent(int)}.
 */
public class TraceComponent
{
    private static final String TRACE_PACKAGE_PREFIX = "zaltevo.trace.";
    /**
     * Without RETAIN_CLASS_REFERENCE, frames give class names only, which is all the filter needs.
     */
    private static final StackWalker m_StackWalker = StackWalker.getInstance();

    private final int m_ComponentID;
    private final Logger m_Logger;

    TraceComponent(int componentID)
    {
        m_ComponentID = componentID;
        m_Logger = Logger.getLogger(Trace.TRACE_LOGGER_NAME + "." + componentID);
    }

    /**
     * Logs a message at the given level.
     */
    public void println(Level level, String message)
    {
        log(level, message, null);
    }

    /**
     * Logs a throwable and its stack trace at the given level.
     */
    public void printStackTrace(Level level, Throwable throwable)
    {
        log(level, "Component " + m_ComponentID + " exception", throwable);
    }

    /**
     * Logs the message and optional throwable, naming as source the first caller outside this
     * package.
     */
    void log(Level level, String message, Throwable throwable)
    {
        // This returns before the stack walk, so disabled levels cost nothing more.
        if (!m_Logger.isLoggable(level))
        {
            return;
        }
        LogRecord record = new LogRecord(level, message);
        record.setLoggerName(m_Logger.getName());
        record.setThrown(throwable);
        // Frames of Trace and TraceComponent are skipped, so the source is their caller; any class
        // under zaltevo.trace is skipped too.
        Optional<StackWalker.StackFrame> caller = m_StackWalker.walk(frames -> frames
            .filter(frame -> !frame.getClassName().startsWith(TRACE_PACKAGE_PREFIX))
            .findFirst());
        if (caller.isPresent())
        {
            record.setSourceClassName(caller.get().getClassName());
            record.setSourceMethodName(caller.get().getMethodName());
        }
        else
        {
            // Setting null stops LogRecord from inferring the caller itself, which could name a
            // trace class.
            record.setSourceClassName(null);
            record.setSourceMethodName(null);
        }
        m_Logger.log(record);
    }
}
