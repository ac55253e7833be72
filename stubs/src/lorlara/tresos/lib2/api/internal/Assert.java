/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.api.internal;

/**
 * Argument checks.
 */
public final class Assert
{
    private Assert()
    {
    }

    /**
     * Checks that a value is not null.
     *
     * @param name the name of the value
     * @param value the value
     * @throws IllegalArgumentException when the value is null
     */
    public static void assertNotNull(String name, Object value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }
}
