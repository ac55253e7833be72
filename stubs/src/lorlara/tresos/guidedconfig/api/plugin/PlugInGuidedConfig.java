/* Stand-in for the tresos Studio host class PlugInGuidedConfig (guidedconfig); not part of the Workflow plug-in. */
package lorlara.tresos.guidedconfig.api.plugin;

import java.io.IOException;

import lorlara.tresos.lib2.errorlog.ErrorLog;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * The guided configuration plug-in: gives its preference store.
 */
public final class PlugInGuidedConfig
{
    private static final String QUALIFIER = "lorlara.tresos.guidedconfig";

    private static final PlugInGuidedConfig INSTANCE = new PlugInGuidedConfig();

    private IPreferenceStore m_preferenceStore;

    private PlugInGuidedConfig()
    {
    }

    /**
     * @return the plug-in
     */
    public static PlugInGuidedConfig getDefault()
    {
        return INSTANCE;
    }

    /**
     * Returns the preference store: the instance scope node {@code lorlara.tresos.guidedconfig} when
     * the platform runs (saved on each change), else a store in memory.
     *
     * @return the preference store, the same on each call
     */
    public synchronized IPreferenceStore getPreferenceStore()
    {
        if (m_preferenceStore == null)
        {
            if (Platform.isRunning())
            {
                ScopedPreferenceStore store = new ScopedPreferenceStore(InstanceScope.INSTANCE, QUALIFIER);
                // kept across restarts: saved as soon as a value changes (e.g. a dialog's toggle)
                store.addPropertyChangeListener(event -> save(store));
                m_preferenceStore = store;
            }
            else
            {
                m_preferenceStore = new PreferenceStore();
            }
            m_preferenceStore.setDefault("pref_show_workflow_no_command_dialog", "ask_user");
        }
        return m_preferenceStore;
    }

    private static void save(ScopedPreferenceStore store)
    {
        try
        {
            store.save();
        }
        catch (IOException ex)
        {
            ErrorLog.INSTANCE.log(ex);
        }
    }
}
