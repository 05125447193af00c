// Stand-in for the media player library's player view: an empty frame that holds the player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d.d.b.a.s0;

public class PlayerView extends FrameLayout {
    private s0 player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(s0 player) {
        this.player = player;
    }
}
