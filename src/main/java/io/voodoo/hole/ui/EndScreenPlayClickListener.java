/*
 * On click, opens PlayActivity and finishes the end screen, so pressing Back from the new game
 * does not return to it.
 */
package io.voodoo.hole.ui;

import android.content.Intent;
import android.view.View;

import io.voodoo.hole.ui.end_screen.EndScreenActivity;
import io.voodoo.hole.ui.play_screen.PlayActivity;

public final class EndScreenPlayClickListener implements View.OnClickListener {

    public final EndScreenActivity activity;

    public EndScreenPlayClickListener(EndScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, PlayActivity.class));
        activity.finish();
    }
}
