/*
 * Plays one video from a URL passed in the intent. initDatas reads the URL, and initViews builds
 * an ExoPlayer, attaches it to the PlayerView and starts loading with autoplay, so initViews
 * relies on url having been read first. The view is resumed in onStart and paused in onStop, and
 * the player is released in onDestroy.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import butterknife.BindView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.BaseActivity;
import com.chat.yueyuan.view.CustomActionBar;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.player)
    PlayerView player;

    @BindView(R.id.custom_bar)
    CustomActionBar activityPicBrowseTitleBar;
    /**
     * Extra key under which start stores the video URL.
     */
    private static final String KEY_TO_PIC_LIST = "_KEY_TO_PIC_LIST_";
    private String url;
    private SimpleExoPlayer mPlayer;

    public static void start(Context context, String videoUrl) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(KEY_TO_PIC_LIST, videoUrl);
        context.startActivity(intent);
    }

    @Override
    protected void initDatas() {
        url = getIntent().getStringExtra(KEY_TO_PIC_LIST);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_display_video;
    }

    @Override
    protected void initViews() {
        mPlayer = new SimpleExoPlayer.Builder(this).build();
        this.player.setPlayer(mPlayer);
        MediaItem mediaItem = MediaItem.fromUri(url);
        mPlayer.setMediaItem(mediaItem);

        // Set before prepare so playback begins as soon as the media is ready.
        mPlayer.setPlayWhenReady(true);
        mPlayer.prepare();
    }

    @Override
    protected void onStart() {
        player.onResume();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        player.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player built in initViews before the base teardown.
        mPlayer.release();
        super.onDestroy();
    }

    //屏幕方向发生变化
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
