package app.tasks;

public final class Continuations {

    private Continuations() {
    }

    /** Passes the task's result on as it is. */
    public enum Direct implements Continuation {
        INSTANCE;

        @Override
        public Object then(ResultSink task) {
            return task.getResult();
        }
    }
}
