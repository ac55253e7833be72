/* Stand-in for the tresos Studio host perspective; not part of the Workflow plug-in. */
package lorlara.tresos.application.workbench;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The Project Explorer on the left, the Workflow view beside it.
 */
public class HostPerspective implements IPerspectiveFactory
{
    /** The id of this perspective. */
    public static final String ID = "lorlara.tresos.application.perspective";

    @Override
    public void createInitialLayout(IPageLayout layout)
    {
        layout.setEditorAreaVisible(false);
        layout.addView(IPageLayout.ID_PROJECT_EXPLORER, IPageLayout.LEFT, 0.3f, layout.getEditorArea());
        layout.addView("lorlara.tresos.workflow.api.views.Workflow", IPageLayout.RIGHT, 0.05f, layout.getEditorArea());
    }
}
