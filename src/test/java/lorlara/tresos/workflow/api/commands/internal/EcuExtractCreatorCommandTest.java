package lorlara.tresos.workflow.api.commands.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.eclipse.core.commands.ExecutionEvent;
import org.junit.Test;

/**
 * The part of the ECU extract command that runs without the workbench: with no project selected it is
 * disabled and does nothing.
 */
public class EcuExtractCreatorCommandTest
{
    @Test
    public void withoutProjectTheCommandIsDisabledAndDoesNothing() throws Exception
    {
        EcuExtractCreatorCommand command = new EcuExtractCreatorCommand();
        assertFalse(command.doIsEnabled());
        assertFalse(command.isEnabled());
        // A disabled command returns null from execute rather than throwing, even with an empty
        // event.
        assertNull(command.execute(new ExecutionEvent()));
    }
}
