/*
 * Video player view that turns on progress saving in both constructors. When playback completes,
 * it posts the string "finish" on the default EventBus before the standard completion handling
 * runs.
 */
package com.solsaza.zdjy.utils;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

import org.greenrobot.eventbus.EventBus;

public class MyJZVideoPlayer extends JZVideoPlayerStandard {


    public MyJZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        SAVE_PROGRESS = true;
    }

    public MyJZVideoPlayer(Context context) {
        super(context);
        SAVE_PROGRESS = true;
    }

    @Override
    public void onStateAutoComplete() {

        // The event is posted before super runs, so subscribers receive it before the player
        // processes its own completion.
        EventBus.getDefault().post("finish");
        super.onStateAutoComplete();
        goOnPlayOnPause();
    }

    @Override
    public void onStateError() {

        super.onStateError();
    }

    @Override
    public void onStatePlaying() {

        super.onStatePlaying();
    }
}
