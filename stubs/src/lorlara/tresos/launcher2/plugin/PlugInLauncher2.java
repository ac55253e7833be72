/* Stand-in for the tresos Studio host class PlugInLauncher2 (launcher2); not part of the Workflow plug-in. */
package lorlara.tresos.launcher2.plugin;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * The launcher2 plug-in: gives its preference store.
 */
public final class PlugInLauncher2
{
    private static final String QUALIFIER = "lorlara.tresos.launcher2";

    private static final PlugInLauncher2 INSTANCE = new PlugInLauncher2();

    private IPreferenceStore m_preferenceStore;

    private PlugInLauncher2()
    {
    }

    /**
     * @return the plug-in
     */
    public static PlugInLauncher2 getDefault()
    {
        return INSTANCE;
    }

    /**
     * Returns the preference store: the instance scope node {@code lorlara.tresos.launcher2} when
     * the platform runs, else a store in memory.
     *
     * @return the preference store, the same on each call
     */
    public synchronized IPreferenceStore getPreferenceStore()
    {
        if (m_preferenceStore == null)
        {
            if (Platform.isRunning())
            {
                m_preferenceStore = new ScopedPreferenceStore(InstanceScope.INSTANCE, QUALIFIER);
            }
            else
            {
                m_preferenceStore = new PreferenceStore();
            }
        }
        return m_preferenceStore;
    }
}
