/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.job;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * A job that writes resources; run by {@link WorkerThread}.
 */
public abstract class AbstractResourceWorkerJob
{
    private final String m_name;

    /**
     * Creates the job.
     *
     * @param name the name of the job
     * @param userJob whether the user started the job (not used by this stand-in)
     */
    public AbstractResourceWorkerJob(String name, boolean userJob)
    {
        m_name = name;
    }

    /**
     * @return the name of the job
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Does the work of the job.
     *
     * @return the outcome
     */
    public abstract OperationStatus doRun();
}
