package zaltevo.trace;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Entry point of the trace facility, built on java.util.logging. Each component id has one
 * {@link TraceComponent} whose logger is a child of the "zaltevo.trace" logger. Nothing is traced
 * to the console; {@link #enableComponents(int[], String)} sends the listed components to a file.
 */
public class Trace
{
    static final String TRACE_LOGGER_NAME = "zaltevo.trace";

    /**
     * Held strongly so the logging framework keeps the setting below for the whole run.
     */
    private static final Logger m_TraceLogger = Logger.getLogger(TRACE_LOGGER_NAME);
    /**
     * computeIfAbsent on a ConcurrentHashMap gives one component per id, even across threads.
     */
    private static final Map<Integer, TraceComponent> m_Components = new ConcurrentHashMap<Integer, TraceComponent>();
    private static final Trace m_Trace = new Trace();

    static
    {
        // Component records still propagate to this logger, which has no handlers and passes
        // nothing up, so nothing reaches the root console handler.
        m_TraceLogger.setUseParentHandlers(false);
    }

    private FileHandler m_FileHandler = null;

    private Trace()
    {
    }

    /**
     * Returns the component for the given id, creating it on first use.
     */
    public static TraceComponent getComponent(int id)
    {
        return m_Components.computeIfAbsent(Integer.valueOf(id), key -> new TraceComponent(key.intValue()));
    }

    public static Trace getTrace()
    {
        return m_Trace;
    }

    /**
     * Formats the message with String.format and logs it at Level.FINE.
     */
    public static void printf(int id, String format, Object... args)
    {
        TraceComponent component = getComponent(id);
        // The level is checked first so String.format costs nothing while FINE is off, as it is
        // until enableComponents sets ALL.
        if (Logger.getLogger(TRACE_LOGGER_NAME + "." + id).isLoggable(Level.FINE))
        {
            component.println(Level.FINE, String.format(format, args));
        }
    }

    public static void println(int id, Level level, String message)
    {
        getComponent(id).println(level, message);
    }

    public static void println(int id, Level level, String message, Throwable throwable)
    {
        getComponent(id).log(level, message, throwable);
    }

    /**
     * Sends every level of the listed components to the given file, which is overwritten. A
     * previous trace file of this Trace is closed first.
     */
    public synchronized void enableComponents(int[] ids, String fileName) throws IOException
    {
        // '%' starts a pattern element in FileHandler names, so it is escaped.
        FileHandler handler = new FileHandler(fileName.replace("%", "%%"));
        handler.setFormatter(new SimpleFormatter());
        handler.setLevel(Level.ALL);
        // UTF-8 is always supported, so the IOException this may throw does not occur.
        handler.setEncoding("UTF-8");

        // The new file is opened before the old one is closed, so if opening fails the old trace
        // file stays in use.
        if (m_FileHandler != null)
        {
            // Every known component is cleared, since the earlier id list is not kept.
            for (Integer id : m_Components.keySet())
            {
                Logger.getLogger(TRACE_LOGGER_NAME + "." + id).removeHandler(m_FileHandler);
            }
            m_FileHandler.close();
        }
        m_FileHandler = handler;

        for (int id : ids)
        {
            // Registering the id lets a later enableComponents find this logger and remove the
            // handler.
            getComponent(id);
            Logger logger = Logger.getLogger(TRACE_LOGGER_NAME + "." + id);
            // Components not listed keep their level and stay off the file.
            logger.setLevel(Level.ALL);
            logger.addHandler(handler);
        }
    }
}
