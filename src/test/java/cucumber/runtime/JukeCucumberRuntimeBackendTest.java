/*
 * Runs Cucumber's command-line entry point in-process against test glue and features, checking the
 * exit status and the snippet printed for an undefined step.
 */
package cucumber.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.cucumber.core.cli.Main;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class JukeCucumberRuntimeBackendTest {

    private static byte run(String... args) {
        // Uses the thread's context class loader so glue packages and classpath features resolve
        // from test resources; the tests expect 0 for a passing run and 1 for a failing one.
        return Main.run(args, Thread.currentThread().getContextClassLoader());
    }

    @Test
    public void runsTheExampleScenarios() {
        // With --strict, undefined or pending steps would also fail the run.
        assertEquals(0, run("--strict", "--glue", "steps", "example"));
    }

    @Test
    public void aThrowingStepFailsTheRun() {
        assertEquals(1, run("--glue", "failing", "classpath:failing/boom.feature"));
    }

    @Test
    public void printsASnippetForAnUndefinedStep() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured only around the run and restored in finally, even if the run
        // throws.
        System.setOut(new PrintStream(printed, true));
        try {
            run("--glue", "failing", "classpath:failing/undefined.feature");
        } finally {
            System.setOut(out);
        }
        // The captured text doubles as the failure message.
        assertTrue(printed.toString(),
            printed.toString().contains("{:cucumber/step \"I have {int} {string} cukes\"} [world int1 string]"));
    }
}
