package app.tasks

import java.util.concurrent.Executor

/**
 * Executor that runs each command immediately on the calling thread.
 */
public object DirectExecutor : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
