/*
 * Starts the expanded-controls activity from the player when the cast media client calls back
 * through a(), then removes itself from the client's h collection.
 */
package com.velvenor.app.ui.player;

import android.content.Intent;

import com.google.android.gms.cast.framework.media.b_2;
import com.velvenor.app.cast.ExpandedControlsActivity;

import util.StringDecoder;

public class ExpandedControlsLauncher extends b_2.a_2 {
    public final PlayerExo playerExo;
    public final b_2 mediaClient;

    public ExpandedControlsLauncher(PlayerExo playerExo, b_2 mediaClient) {
        this.playerExo = playerExo;
        this.mediaClient = mediaClient;
    }

    // Opens the expanded controls, then unregisters this callback from the media client.
    @Override
    public void a() {
        // PlayerExo must be a Context, because it serves both as the Intent's source and as the
        // object that starts the activity.
        Intent intent = new Intent(playerExo, ExpandedControlsActivity.class);
        playerExo.startActivity(intent);
        com.google.android.gms.common.internal.a_2.d(StringDecoder.decode("", 735));
        mediaClient.h.remove(this);
    }
}
