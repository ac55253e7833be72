/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.util.eclipse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.runtime.IStatus;

/**
 * Remembers the name and severity of each status code of each status class.
 */
public final class OperationStatusRegistry
{
    private static final Map<Class<?>, Map<String, Entry>> m_entries = new ConcurrentHashMap<>();

    private OperationStatusRegistry()
    {
    }

    /**
     * Registers a status code.
     *
     * @param statusClass the status class defining the code
     * @param name the name of the status
     * @param code the status code
     * @param severity its severity
     * @return the code
     */
    public static String register(Class<?> statusClass, String name, String code, int severity)
    {
        m_entries.computeIfAbsent(statusClass, c -> new ConcurrentHashMap<>()).put(code, new Entry(name, severity));
        return code;
    }

    /**
     * Returns the registered severity of a status code.
     *
     * @param statusClass the status class defining the code
     * @param code the status code
     * @return its severity, 4 (error) when unknown
     */
    public static int getSeverity(Class<?> statusClass, String code)
    {
        Map<String, Entry> codes = m_entries.get(statusClass);
        Entry entry = codes != null ? codes.get(code) : null;
        return entry != null ? entry.severity() : IStatus.ERROR;
    }

    /** A registered status code. */
    private record Entry(String name, int severity)
    {
    }
}
