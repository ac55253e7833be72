/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.platform;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchListener;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.XMLMemento;

import lorlara.tresos.lib2.errorlog.ErrorLog;

/**
 * Keeps the state of plug-ins (e.g. of their views) in mementos, saved in the plug-ins' state locations when the
 * workbench shuts down.
 */
public final class StateManager
{
    /** The one instance. */
    public static final StateManager INSTANCE = new StateManager();

    private final Map<Key, XMLMemento> m_mementos = new HashMap<>();

    private final Map<Key, File> m_files = new HashMap<>();

    private boolean m_listening;

    private StateManager()
    {
    }

    /**
     * Returns the state of a plug-in kept under an id: the same memento on every call.
     *
     * @param plugin the plug-in, or null for a state kept in memory only
     * @param id the id of the state, also the name of its root element
     * @return the memento
     */
    public synchronized IMemento getPlugInState(Plugin plugin, String id)
    {
        Key key = new Key(plugin != null ? plugin.getClass().getName() : null, id);
        XMLMemento memento = m_mementos.get(key);
        if (memento != null)
        {
            return memento;
        }
        if (plugin != null && Platform.isRunning())
        {
            File file = plugin.getStateLocation().append(id + ".xml").toFile();
            memento = read(file);
            m_files.put(key, file);
            listenToShutdown();
        }
        if (memento == null)
        {
            memento = XMLMemento.createWriteRoot(id);
        }
        m_mementos.put(key, memento);
        return memento;
    }

    private static XMLMemento read(File file)
    {
        if (!file.isFile())
        {
            return null;
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8))
        {
            return XMLMemento.createReadRoot(reader);
        }
        catch (IOException | WorkbenchException e)
        {
            ErrorLog.INSTANCE.log(e);
            return null;
        }
    }

    private void listenToShutdown()
    {
        if (m_listening || !PlatformUI.isWorkbenchRunning())
        {
            return;
        }
        PlatformUI.getWorkbench().addWorkbenchListener(new IWorkbenchListener()
        {
            @Override
            public boolean preShutdown(IWorkbench workbench, boolean forced)
            {
                return true;
            }

            @Override
            public void postShutdown(IWorkbench workbench)
            {
                save();
            }
        });
        m_listening = true;
    }

    private synchronized void save()
    {
        for (Map.Entry<Key, File> entry : m_files.entrySet())
        {
            File file = entry.getValue();
            file.getParentFile().mkdirs();
            try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8))
            {
                m_mementos.get(entry.getKey()).save(writer);
            }
            catch (IOException e)
            {
                ErrorLog.INSTANCE.log(e);
            }
        }
    }

    /** A plug-in (its class name) and a state id. */
    private record Key(String plugin, String id)
    {
    }
}
