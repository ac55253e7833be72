/* Stand-in for the tresos Studio host class PluginTresosDbGui (tresosdb); not part of the Workflow plug-in. */
package lorlara.tresos.tresosdb.gui.plugin;

/**
 * The tresos database GUI plug-in.
 */
public class PluginTresosDbGui
{
    /** The plug-in id. */
    public static final String ID = "lorlara.tresos.tresosdb.gui";
}
