/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.util;

import java.util.Date;

/**
 * Creates statuses of one status class.
 *
 * @param <T> the status class
 */
public interface IOperationStatusFactory<T extends OperationStatus>
{
    /**
     * Creates a status stamped with the current time.
     *
     * @param code the status code
     * @param params the parameters of the message
     * @return the new status
     */
    T newStatus(String code, Object[] params);

    /**
     * Creates a status.
     *
     * @param code the status code
     * @param params the parameters of the message
     * @param timestamp when the status arose
     * @return the new status
     */
    T newStatus(String code, Object[] params, Date timestamp);

    /**
     * @return the class of the statuses created
     */
    Class<T> getOperationStatusClass();
}
