package lorlara.tresos.workflow.api.gui.internal;

import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.workflow.api.workflows.internal.ActionStep;
import lorlara.tresos.workflow.api.workflows.internal.GroupStep;
import lorlara.tresos.workflow.api.workflows.internal.Step;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the steps shown in the workflow view.
 */
public class WorkflowViewLabelProvider extends CellLabelProvider implements ILabelProvider {
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
     */
    @Override
    public Image getImage(Object element) {
        // check input
        if (!(element instanceof Step)) {
            // Non-step elements get no icon; getText still shows them through toString().
            return null;
        }
        
        Step step = (Step) element;
        
        // check availability
        if (!step.isAvailable()) {
            return Images.getPluginIcon("lorlara.tresos.workflow.api.plugin", "unavailableAction.gif");
        }
        
        // check todo state
        if (step.isTodo()) {
            return Images.getPluginIcon("lorlara.tresos.workflow.api.plugin", "todo.gif");
        }
        
        // icon depends on step type
        if (step instanceof GroupStep) {
            // Only groups and action steps have type-specific icons.
            return getImageForGroupStep(step);
        }
        else if (step instanceof ActionStep) {
            return getImageForActionStep(step);
        }
        
        // A Step that is neither a group nor an action step is shown without an icon.
        return null;
    }
    
    /**
     * Gets the image for an action step.
     */
    private Image getImageForActionStep(Step step) {
        // Only called after the instanceof ActionStep check in getImage, so the cast cannot fail.
        ActionStep action = (ActionStep) step;
        
        // Steps with commands use the "command" icon family and others the "text" family; each
        // family has a finished, a repeatable and a default variant.
        if (action.hasCommands()) {
            return getImageforActionStepWithCommands(action);
        }
        
        return getImageForActionStepTextual(action);
    }
    
    /**
     * Gets the image for an action step with associated commands.
     */
    private Image getImageforActionStepWithCommands(ActionStep action) {
        // step has finished, so a different icon is used
        if (action.isFinished()) {
            // Finished is tested before repeatable, so a finished repeatable step shows the done
            // icon.
            return Images.getPluginIcon("lorlara.tresos.workflow.api.plugin", "commandActionDone.gif");
        }
        
        // repeatable action, another icon is used
        else if (action.isRepeatable()) {
            return Images.getPluginIcon("lorlara.tresos.workflow.api.plugin", "commandReoccAction.gif");
        }
        
        // action is not repeated and not yet executed, so the default icon is used
        else {
            return Images.getPluginIcon("lorlara.tresos.workflow.api.plugin", "commandAction.gif");
        }
    }
    
    /**
     * Gets the image for an action step without associated commands.
     */
    private Image getImageForActionStepTextual(ActionStep action) {
        // step has finished, so a different icon is used
        if (action.isFinished()) {
            return Images.getPluginIcon("lorlara.tresos.workflow.api.plugin", "textActionDone.gif");
        }
        
        // repeatable action, another icon is used
        else if (action.isRepeatable()) {
            return Images.getPluginIcon("lorlara.tresos.workflow.api.plugin", "textReoccAction.gif");
        }
        
        // action is not repeated and not yet executed, so the default icon is used
        else {
            return Images.getPluginIcon("lorlara.tresos.workflow.api.plugin", "textAction.gif");
        }
    }
    
    /**
     * Gets the image for a group step.
     */
    private Image getImageForGroupStep(Step step) {
        // Only called after the instanceof GroupStep check in getImage, so the cast cannot fail.
        GroupStep group = (GroupStep) step;
        
        // Any group that is not a choice group is drawn as a sequence.
        if (group.isChoiceGroup()) {
            return getImageForGroupStepChoice(group);
        }
        
        return getImageForGroupStepSequence(group);
    }
    
    /**
     * Gets the image for a group step of type 'choice'.
     */
    private Image getImageForGroupStepChoice(GroupStep group) {
        // step has finished, so a different icon is used
        if (group.isFinished()) {
            // As with action steps, finished takes precedence over repeatable.
            return Images.getPluginIcon("lorlara.tresos.workflow.api.plugin", "choiceActionDone.gif");
        }
        
        // repeatable action, another icon is used
        else if (group.isRepeatable()) {
            return Images.getPluginIcon("lorlara.tresos.workflow.api.plugin", "choiceReoccAction.gif");
        }
        
        // action is not repeated and not yet executed, so the default icon is used
        else {
            return Images.getPluginIcon("lorlara.tresos.workflow.api.plugin", "choiceAction.gif");
        }
    }
    
    /**
     * Gets the image for a group step of type 'sequence'.
     */
    private Image getImageForGroupStepSequence(GroupStep group) {
        // step has finished, so a different icon is used
        if (group.isFinished()) {
            return Images.getPluginIcon("lorlara.tresos.workflow.api.plugin", "sequenceActionDone.gif");
        }
        
        // repeatable action, another icon is used
        else if (group.isRepeatable()) {
            return Images.getPluginIcon("lorlara.tresos.workflow.api.plugin", "seqReoccAction.gif");
        }
        
        // action is not repeated and not yet executed, so the default icon is used
        else {
            return Images.getPluginIcon("lorlara.tresos.workflow.api.plugin", "sequenceAction.gif");
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
     */
    @Override
    public String getText(Object element) {
        // check input
        if (!(element instanceof Step)) {
            // Non-step elements are shown by their toString().
            return element.toString();
        }

        // cache label to work on
        Step step = (Step) element;
        String text = step.getLabel();

        // either display label as is, or with its id if workflow features are enabled
        if (PlugInLauncher2.getDefault().getPreferenceStore().getBoolean("pref_enable_workflow_features")) {
            // The preference is read on every call, so toggling it affects the next refresh
            // without recreating the provider. For example, label "Build" with id "b1" shows as
            // "Build (b1)".
            return text + " (" + step.getId() + ")";
        }

        // 'normal' case
        return text;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.CellLabelProvider#update(org.eclipse.jface.viewers.ViewerCell)
     */
    @Override
    public void update(ViewerCell cell) {
        // check input
        if (cell == null) {
            // A null cell or element leaves the cell's text and image unchanged.
            return;
        }
        
        // retrieve element
        Object element = cell.getElement();
        if (element == null) {
            return;
        }

        // retrieve additional information
        cell.setText(getText(element));
        // Text and image come from the same element through the same getters used by
        // ILabelProvider clients, so tree cells and other consumers show the same label.
        cell.setImage(getImage(element));
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.CellLabelProvider#getToolTipText(java.lang.Object)
     */
    @Override
    public String getToolTipText(Object element) {
        // The tooltip is the display text, including the id suffix when the workflow preference is
        // on, passed through StringUtils.formatMultipleRows.
        return StringUtils.formatMultipleRows(getText(element), true);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    @Override
    public void addListener(ILabelProviderListener listener) { /* not used */ }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
     */
    @Override
    public void dispose() { /* not used */ }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
     */
    @Override
    public boolean isLabelProperty(Object element, String property) { return false; }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    @Override
    public void removeListener(ILabelProviderListener listener) { /* not used */ }
}
