/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.job;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Display;

import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Runs writer jobs one at a time on a single daemon thread.
 */
public final class WorkerThread
{
    private static final ExecutorService m_executor = Executors.newSingleThreadExecutor(runnable ->
    {
        Thread thread = new Thread(runnable, "Resource writer");
        thread.setDaemon(true);
        return thread;
    });

    private WorkerThread()
    {
    }

    /**
     * Queues a job; a non-ok result or an exception goes to the error log.
     *
     * @param job the job
     */
    public static void scheduleAsyncWriter(AbstractResourceWorkerJob job)
    {
        m_executor.execute(() ->
        {
            try
            {
                OperationStatus result = job.doRun();
                if (result != null && !result.isOk())
                {
                    ErrorLog.INSTANCE.log(result);
                }
            }
            catch (Exception e)
            {
                ErrorLog.INSTANCE.log(e);
            }
        });
    }

    /**
     * Queues a job, waits for it and adds its result to a status; an exception becomes an error child.
     * Called on the UI thread, it keeps dispatching UI events while it waits, since the job (e.g. the
     * project change listeners it notifies) may need the UI thread.
     *
     * @param job the job
     * @param status the status to add the result to
     */
    public static void scheduleSyncWriter(AbstractResourceWorkerJob job, OperationStatus status)
    {
        Display display = Display.getCurrent();
        FutureTask<OperationStatus> future = new FutureTask<>(job::doRun)
        {
            @Override
            protected void done()
            {
                if (display != null && !display.isDisposed())
                {
                    display.wake();
                }
            }
        };
        m_executor.execute(future);
        while (display != null && !future.isDone())
        {
            if (!display.readAndDispatch())
            {
                display.sleep();
            }
        }
        try
        {
            OperationStatus result = future.get();
            if (result != null)
            {
                status.addStatus(result);
            }
        }
        catch (ExecutionException e)
        {
            status.addStatus(failure(job, e.getCause()), e.getCause());
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            status.addStatus(failure(job, e), e);
        }
    }

    private static OperationStatus failure(AbstractResourceWorkerJob job, Throwable cause)
    {
        return new OperationStatus("WORKER_JOB_FAILED", IStatus.ERROR, new Object[] {job.getName(), String.valueOf(cause)}, false);
    }
}
