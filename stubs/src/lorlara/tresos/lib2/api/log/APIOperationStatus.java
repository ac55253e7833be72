/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.api.log;

import java.util.Date;

import org.eclipse.core.runtime.IStatus;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The status type of the public API.
 */
public class APIOperationStatus extends OperationStatus
{
    /**
     * Creates a status stamped with the current time.
     *
     * @param code the status code
     * @param severity 0 ok, 1 info, 2 warning, 4 error
     * @param parameters the parameters of the message
     * @param userStatus whether the status is meant for the user
     */
    public APIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus)
    {
        super(code, severity, parameters, userStatus);
    }

    /**
     * Creates a status.
     *
     * @param code the status code
     * @param severity 0 ok, 1 info, 2 warning, 4 error
     * @param parameters the parameters of the message
     * @param userStatus whether the status is meant for the user
     * @param timestamp when the status arose
     */
    public APIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp)
    {
        super(code, severity, parameters, userStatus, timestamp);
    }

    /**
     * @return a new ok status, to which child statuses can be added
     */
    public static APIOperationStatus getOkStatus()
    {
        return new APIOperationStatus("OK", IStatus.OK, null, false);
    }
}
