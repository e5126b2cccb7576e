package app.tasks;

/**
 * Completes its task, sink, from outside.
 */
public final class TaskHolder<TResult> {
    public final ResultSink<TResult> sink = new ResultSink<>();

    public void setResult(TResult result) {
        sink.setResult(result);
    }
}
