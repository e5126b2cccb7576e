/*
 * A callback that ResultSink invokes, passing itself, once the task completes.
 */
package app.tasks;

public interface CompletionListener {

    void onComplete(ResultSink task);
}
