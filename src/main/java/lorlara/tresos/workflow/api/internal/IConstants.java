/*
 * Collects string keys in one place: an extension point identifier, element tag names and
 * attribute names for workflow contributions, a prefix for workflow hyperlinks and the name of a
 * command marker state.
 */
package lorlara.tresos.workflow.api.internal;

/**
 * Centralizes Internal used Constants
 *
 */
public interface IConstants {
    public static final String WORKFLOW_EXTENSION_POINT = "lorlara.tresos.workflow.api.plugin.workflow";

    /**
     * Element tag names; TAG_DESCRIPTION and ATTR_DESCRIPTION hold the same text, "description",
     * once as an element name and once as an attribute name.
     */
    public static final String TAG_WORKFLOW = "workflow";
    public static final String TAG_GROUP = "group";
    public static final String TAG_ACTION = "action";
    public static final String TAG_DESCRIPTION = "description";
    public static final String TAG_COMMAND = "command";

    public static final String ATTR_ID = "id";
    public static final String ATTR_LABEL = "label";
    public static final String ATTR_DESCRIPTION = "description";
    public static final String ATTR_ICON = "icon";
    public static final String ATTR_VERSION = "version";
    public static final String ATTR_TYPE = "type";
    public static final String ATTR_REPEATABLE = "repeatable";
    public static final String ATTR_NEXT = "next";
    public static final String ATTR_SERIALIZATION = "serialization";
    public static final String ATTR_AUTOADVANCE = "autoadvance";
    public static final String ATTR_NEEDSPROJECT = "needsproject";

    /**
     * The "://" separator is part of the prefix itself.
     */
    public static final String WORKFLOW_HYPERLINK_PREFIX = "workflow://";

    public static final String WORKFLOW_COMMAND_MARKER_STATE = "InstanceMarkerState";

}
