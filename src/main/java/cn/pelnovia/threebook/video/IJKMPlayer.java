/*
 * Adds only its own factory to IJKNewMPlayer, so callers get an instance typed as IJKMPlayer.
 */
package cn.pelnovia.threebook.video;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * 旧版页面使用的播放器名字，行为与 IJKNewMPlayer 相同。
 */
public class IJKMPlayer extends IJKNewMPlayer {
    protected IJKMPlayer(Context context) {
        super(context);
    }

    public static IJKMPlayer createWithUrl(Activity activity, Context context, FrameLayout container, int type,
                                           String url, int x, int y, int width, int height) {
        // attach performs the same setup as the base factory and returns the instance already
        // typed as IJKMPlayer.
        return attach(new IJKMPlayer(context), activity, container, url, x, y, width, height);
    }
}
