/*
 * Lists image file names as constants, each a bare GIF name with no folder path. The choice,
 * command, sequence and text action kinds each have a plain, a done and a recurring variant, and
 * the other constants name navigation and state images.
 */
package lorlara.tresos.workflow.api.internal;

/**
 * Centralizes the icons used by the Tresos Workflow
 *
 */
public interface IIcons {
    public static final String ICON_WORKFLOW = "workflow.gif";
    public static final String ICON_CHOICE_ACTION = "choiceAction.gif";
    public static final String ICON_CHOICE_ACTION_DONE = "choiceActionDone.gif";
    public static final String ICON_CHOICE_REOCC_ACTION = "choiceReoccAction.gif";
    public static final String ICON_COLLAPSE = "collapse.gif";
    public static final String ICON_EXPAND = "expand.gif";
    /**
     * Only the command kind adds a fourth variant, the next-action image.
     */
    public static final String ICON_COMMAND_ACTION = "commandAction.gif";
    public static final String ICON_COMMAND_ACTION_DONE = "commandActionDone.gif";
    public static final String ICON_COMMAND_REOCC_ACTION = "commandReoccAction.gif";
    public static final String ICON_COMMAND_ACTION_NEXT = "commandActionNext.gif";
    public static final String ICON_BACK = "back.gif";
    public static final String ICON_CONFIGURE = "configure.gif";
    public static final String ICON_FINISH = "finish.gif";
    public static final String ICON_RESET = "reset.gif";
    public static final String ICON_TODO = "todo.gif";
    public static final String ICON_SEQ_REOCC_ACTION = "seqReoccAction.gif";
    public static final String ICON_SEQ_ACTION = "sequenceAction.gif";
    public static final String ICON_SEQ_ACTION_DONE = "sequenceActionDone.gif";
    public static final String ICON_TEXT_ACTION = "textAction.gif";
    public static final String ICON_TEXT_ACTION_DONE = "textActionDone.gif";
    public static final String ICON_TEXT_REOCC_ACTION = "textReoccAction.gif";
    /**
     * A single image for an unavailable action, with no per-kind variants.
     */
    public static final String ICON_UNAVAILABLE_ACTION = "unavailableAction.gif";
}
