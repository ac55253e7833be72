/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * File helpers.
 */
public final class Files
{
    private Files()
    {
    }

    /**
     * Closes quietly.
     *
     * @param closeable what to close, may be null
     */
    public static void close(Closeable closeable)
    {
        if (closeable == null)
        {
            return;
        }
        try
        {
            closeable.close();
        }
        catch (IOException e)
        {
            // quietly
        }
    }
}
