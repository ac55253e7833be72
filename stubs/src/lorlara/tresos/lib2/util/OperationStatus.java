/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;

/**
 * The outcome of an operation: a status with a code, a severity (as in IStatus) and child statuses.
 */
public class OperationStatus
{
    private static final String OK_CODE = "OK";

    private final String m_code;

    private final int m_severity;

    private final Object[] m_parameters;

    private final boolean m_userStatus;

    private final Date m_timestamp;

    private Throwable m_throwable;

    private final List<OperationStatus> m_children = new ArrayList<>();

    /**
     * Creates a status stamped with the current time.
     *
     * @param code the status code, the key of its message
     * @param severity 0 ok, 1 info, 2 warning, 4 error
     * @param parameters the parameters of the message
     * @param userStatus whether the status is meant for the user
     */
    public OperationStatus(String code, int severity, Object[] parameters, boolean userStatus)
    {
        this(code, severity, parameters, userStatus, new Date());
    }

    /**
     * Creates a status.
     *
     * @param code the status code, the key of its message
     * @param severity 0 ok, 1 info, 2 warning, 4 error
     * @param parameters the parameters of the message
     * @param userStatus whether the status is meant for the user
     * @param timestamp when the status arose
     */
    public OperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp)
    {
        m_code = code;
        m_severity = severity;
        m_parameters = parameters != null ? parameters : new Object[0];
        m_userStatus = userStatus;
        m_timestamp = timestamp;
    }

    /**
     * @return a new ok status, to which child statuses can be added
     */
    public static OperationStatus getOkStatus()
    {
        return new OperationStatus(OK_CODE, IStatus.OK, null, false);
    }

    /**
     * Adds a child status.
     *
     * @param status the child
     */
    public void addStatus(OperationStatus status)
    {
        m_children.add(status);
    }

    /**
     * Adds a child status caused by a throwable.
     *
     * @param status the child
     * @param throwable the cause, kept on the child
     */
    public void addStatus(OperationStatus status, Throwable throwable)
    {
        status.m_throwable = throwable;
        m_children.add(status);
    }

    /**
     * @return true when no status of this tree is an error
     */
    public boolean isOk()
    {
        return getMaxSeverity() < IStatus.ERROR;
    }

    /**
     * @return true when every status of this tree is ok
     */
    public boolean isAbsolutelyOk()
    {
        return getMaxSeverity() <= IStatus.OK;
    }

    private int getMaxSeverity()
    {
        int max = m_severity;
        for (OperationStatus child : m_children)
        {
            max = Math.max(max, child.getMaxSeverity());
        }
        return max;
    }

    /**
     * @return the status code
     */
    public String getCode()
    {
        return m_code;
    }

    /**
     * @return the own severity of this status, without its children
     */
    public int getSeverity()
    {
        return m_severity;
    }

    /**
     * @return the child statuses
     */
    public List<OperationStatus> getChildren()
    {
        return Collections.unmodifiableList(m_children);
    }

    /**
     * @return the throwable that caused this status, or null
     */
    public Throwable getThrowable()
    {
        return m_throwable;
    }

    /**
     * @return the name under which the messages are registered in {@link ResourceHandler}; null here
     */
    public String getResourceBundleName()
    {
        return null;
    }

    /**
     * Returns the message of this status: the bundle entry keyed by the code, formatted with the parameters,
     * or the code followed by the parameters when there is no such entry.
     *
     * @return the message
     */
    public String getMessage()
    {
        ResourceBundle bundle = ResourceHandler.getResourceBundle(getResourceBundleName());
        if (bundle != null && m_code != null)
        {
            try
            {
                return MessageFormat.format(bundle.getString(m_code), m_parameters);
            }
            catch (MissingResourceException e)
            {
                // fall back to the code below
            }
        }
        if (m_parameters.length == 0)
        {
            return m_code;
        }
        List<String> texts = new ArrayList<>();
        for (Object parameter : m_parameters)
        {
            texts.add(String.valueOf(parameter));
        }
        return m_code + ": " + String.join(", ", texts);
    }

    /**
     * @return the messages of the tree, one per line, children indented; ok statuses are left out
     */
    @Override
    public String toString()
    {
        StringBuilder text = new StringBuilder();
        appendTo(text, "");
        if (text.length() == 0)
        {
            return getMessage();
        }
        return text.toString();
    }

    private void appendTo(StringBuilder text, String indent)
    {
        String childIndent = indent;
        if (!(OK_CODE.equals(m_code) && m_severity == IStatus.OK))
        {
            if (text.length() > 0)
            {
                text.append('\n');
            }
            text.append(indent).append(getMessage());
            childIndent = indent + "  ";
        }
        for (OperationStatus child : m_children)
        {
            child.appendTo(text, childIndent);
        }
    }
}
