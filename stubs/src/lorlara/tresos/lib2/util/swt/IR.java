/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.util.swt;

/**
 * A piece of code run by {@link UI#run(IR)}.
 */
public interface IR
{
    /**
     * Runs the code.
     *
     * @throws Exception anything; {@link UI#run(IR)} logs it
     */
    void r() throws Exception;
}
