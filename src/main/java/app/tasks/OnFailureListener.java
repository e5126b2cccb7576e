/*
 * Callback that receives the exception when a task fails.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

public interface OnFailureListener {

    void onFailure(@RecentlyNonNull Exception exception);
}
