/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.platform;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;

import lorlara.tresos.lib2.errorlog.ErrorLog;

/**
 * Helpers for files of bundles and workspace resources.
 */
public final class ResourceUtils
{
    private ResourceUtils()
    {
    }

    /**
     * Returns a bundle entry as a file on disk. The entry's whole folder is brought to disk (extracted from a
     * jarred bundle), so files next to it, e.g. images, are there too.
     *
     * @param bundle the bundle (its fragments are searched too)
     * @param path the path of the entry in the bundle
     * @return the file, or null (logged) when the folder cannot be found or brought to disk
     */
    public static File getFileInBundle(Bundle bundle, String path)
    {
        IPath entry = new Path(path);
        IPath folder = entry.removeLastSegments(1);
        try
        {
            URL folderUrl = FileLocator.find(bundle, folder.isEmpty() ? new Path("/") : folder, null);
            if (folderUrl == null)
            {
                ErrorLog.INSTANCE.log("Folder " + folder + " not found in bundle " + bundle.getSymbolicName());
                return null;
            }
            File folderFile = new File(FileLocator.toFileURL(folderUrl).getPath());
            return new File(folderFile, entry.lastSegment());
        }
        catch (IOException e)
        {
            ErrorLog.INSTANCE.log(e);
            return null;
        }
    }

    /**
     * Refreshes a workspace resource from the file system (the resource itself, not its members).
     *
     * @param resource the resource
     */
    public static void refreshResource(IResource resource)
    {
        try
        {
            resource.refreshLocal(IResource.DEPTH_ZERO, null);
        }
        catch (CoreException e)
        {
            ErrorLog.INSTANCE.log(e);
        }
    }
}
