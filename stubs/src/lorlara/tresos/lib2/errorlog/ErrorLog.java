/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.errorlog;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Logs statuses, exceptions and messages: to the Eclipse log when the platform runs, else to System.err.
 */
public final class ErrorLog
{
    /** The one instance. */
    public static final ErrorLog INSTANCE = new ErrorLog();

    private ErrorLog()
    {
    }

    /**
     * Logs a status tree.
     *
     * @param status the status
     */
    public void log(OperationStatus status)
    {
        Bundle bundle = getBundle();
        if (bundle == null)
        {
            System.err.println(status);
            printStackTraces(status);
            return;
        }
        String pluginId = bundle.getSymbolicName();
        Platform.getLog(bundle).log(toIStatus(pluginId, status, status.toString()));
    }

    /**
     * Logs an exception as an error.
     *
     * @param throwable the exception
     */
    public void log(Throwable throwable)
    {
        Bundle bundle = getBundle();
        String message = throwable.getMessage() != null ? throwable.getMessage() : throwable.toString();
        if (bundle == null)
        {
            System.err.println(message);
            throwable.printStackTrace();
            return;
        }
        Platform.getLog(bundle).log(new Status(IStatus.ERROR, bundle.getSymbolicName(), message, throwable));
    }

    /**
     * Logs a message as an error.
     *
     * @param message the message
     */
    public void log(String message)
    {
        Bundle bundle = getBundle();
        if (bundle == null)
        {
            System.err.println(message);
            return;
        }
        Platform.getLog(bundle).log(new Status(IStatus.ERROR, bundle.getSymbolicName(), message));
    }

    private static Bundle getBundle()
    {
        return Platform.isRunning() ? FrameworkUtil.getBundle(ErrorLog.class) : null;
    }

    private static IStatus toIStatus(String pluginId, OperationStatus status, String message)
    {
        int severity = toSeverity(status.getSeverity());
        if (status.getChildren().isEmpty())
        {
            return new Status(severity, pluginId, message, status.getThrowable());
        }
        TreeStatus tree = new TreeStatus(pluginId, message, status.getThrowable());
        for (OperationStatus child : status.getChildren())
        {
            tree.add(toIStatus(pluginId, child, child.getMessage()));
        }
        tree.raiseSeverity(severity);
        return tree;
    }

    private static int toSeverity(int severity)
    {
        if (severity >= IStatus.ERROR)
        {
            return IStatus.ERROR;
        }
        if (severity >= IStatus.WARNING)
        {
            return IStatus.WARNING;
        }
        return severity == IStatus.INFO ? IStatus.INFO : IStatus.OK;
    }

    private static void printStackTraces(OperationStatus status)
    {
        if (status.getThrowable() != null)
        {
            status.getThrowable().printStackTrace();
        }
        for (OperationStatus child : status.getChildren())
        {
            printStackTraces(child);
        }
    }

    /** A multi-status whose own severity may exceed that of its children. */
    private static final class TreeStatus extends MultiStatus
    {
        TreeStatus(String pluginId, String message, Throwable throwable)
        {
            super(pluginId, 0, message, throwable);
        }

        void raiseSeverity(int severity)
        {
            if (severity > getSeverity())
            {
                setSeverity(severity);
            }
        }
    }
}
