/*
 * On click, shuts the app down: it finishes the given activity and the activities below it in its
 * task that share its affinity, then kills this process.
 */
package io.voodoo.hole.ui;

import android.os.Process;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import io.voodoo.hole.ui.end_screen.EndScreenActivity;
import io.voodoo.hole.ui.start_screen.StartMenuActivity;

public final class ExitClickListener implements View.OnClickListener {

    public final AppCompatActivity activity;

    // 0: end screen, otherwise start menu
    public final int type;

    public ExitClickListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                var endScreenActivity = (EndScreenActivity) activity;
                endScreenActivity.finishAffinity();
                // The kill happens before this click handler returns, so lifecycle callbacks that
                // finishAffinity queues may never run.
                Process.killProcess(Process.myPid());
                return;
            default:
                var startMenuActivity = (StartMenuActivity) activity;
                // The pid is read before finishAffinity here, which gives the same result as case
                // 0 because the process id does not change.
                int myPid = Process.myPid();
                startMenuActivity.finishAffinity();
                Process.killProcess(myPid);
        }
    }
}
