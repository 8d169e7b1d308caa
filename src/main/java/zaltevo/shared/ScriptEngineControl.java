package zaltevo.shared;

/**
 * Control of a command-line script engine.
 */
public interface ScriptEngineControl
{
    /**
     * Runs the script read by the engine.
     *
     * @param interactive  true to run as an interactive session
     */
    void execute(boolean interactive) throws ScriptExceptionControl;
}
