package zaltevo.shared;

import java.io.BufferedReader;
import java.io.BufferedWriter;

/**
 * Management host coupler that runs command-line scripts against recorded support data.
 */
public interface SDKSupportCoupler
{
    /**
     * Binds the coupler to the recorded data it replays.
     */
    void initialize(SDKBundleDataSource source) throws DeviceCouplerCreationException;

    /**
     * Creates a script engine that reads commands from in and writes its output to out.
     */
    ScriptEngineControl createCLIScriptEngine(BufferedReader in, BufferedWriter out);
}
