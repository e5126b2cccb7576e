package app.ipc;

import android.os.Bundle;

import app.tasks.ResultSink;

/**
 * One request to the service: what and data go out, the reply or failure completes task.
 */
public final class IpcRequest {
    public final int id;
    public final int what;
    public final Bundle data;
    public final ResultSink<Bundle> task = new ResultSink<>();
    private final boolean oneWay;

    public IpcRequest(int id, int what, Bundle data, boolean oneWay) {
        this.id = id;
        this.what = what;
        this.data = data;
        this.oneWay = oneWay;
    }

    public boolean isOneWay() {
        return oneWay;
    }

    public void fail(RequestException exception) {
        task.setException(exception);
    }
}
