/*
 * A function from a finished task to a value; its then may throw any exception.
 */
package app.tasks;

public interface Continuation<TResult, TContinuationResult> {

    TContinuationResult then(ResultSink<TResult> task) throws Exception;
}
