package com.samsung.uk.backstage.bitesized.player.kotlin.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.samsung.uk.backstage.bitesized.player.kotlin.player.BaseVideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The control layer of a VideoView. It passes play states and position jumps to its components
 * and keeps the screen on while a video is loaded. It takes no touches itself, so they reach the
 * video view below it.
 */
public class TikTokController extends FrameLayout {

    /**
     * Part of a page that follows the playback of the video shown in it.
     */
    public interface ControlComponent {
        void onPlayStateChanged(int playState);

        void onPositionDiscontinuity(long positionMs, int reason);
    }

    /**
     * Each component with whether it is private, that is tied to the current video only.
     */
    private final Map<ControlComponent, Boolean> mComponents = new LinkedHashMap<>();

    public TikTokController(Context context) {
        super(context);
    }

    /**
     * A private component is dropped when the video is released, so a page stops following the
     * player once the player moves to another page.
     */
    public void addControlComponent(ControlComponent component, boolean isPrivate) {
        mComponents.put(component, isPrivate);
    }

    public void removeAllPrivateComponents() {
        List<ControlComponent> privateComponents = new ArrayList<>();
        for (Map.Entry<ControlComponent, Boolean> entry : mComponents.entrySet()) {
            if (entry.getValue()) {
                privateComponents.add(entry.getKey());
            }
        }
        for (ControlComponent component : privateComponents) {
            mComponents.remove(component);
        }
    }

    /**
     * playState is one of the BaseVideoView.STATE_ values.
     */
    public void setPlayState(int playState) {
        setKeepScreenOn(playState != BaseVideoView.STATE_IDLE);
        for (ControlComponent component : new ArrayList<>(mComponents.keySet())) {
            component.onPlayStateChanged(playState);
        }
    }

    public void onPositionDiscontinuity(long positionMs, int reason) {
        for (ControlComponent component : new ArrayList<>(mComponents.keySet())) {
            component.onPositionDiscontinuity(positionMs, reason);
        }
    }
}
