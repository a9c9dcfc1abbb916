/*
 * Gives the bitesize view model its network calls. Each method hands its arguments, in the same
 * order, to the BitesizeApi method of the same name and returns that Single unchanged, with no
 * caching, mapping or error handling of its own.
 */
package com.samsung.uk.backstage.bitesized.viewmodel;

import com.samsung.uk.backstage.common.network.BitesizeApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.model.bitesize.ResponseVideos;
import com.samsung.uk.backstage.model.bitesize.single.ResponseSingleVideo;

import io.reactivex.Single;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Each call passes straight through to BitesizeApi. Threading is left to the caller.
 */
public class BitesizedRepository implements ViewModelUpdater {

    /**
     * Supplied once by injection and never replaced, so every call goes through the same api
     * instance.
     */
    private final BitesizeApi bitesizeApi;

    @Inject
    public BitesizedRepository(BitesizeApi bitesizeApi) {
        this.bitesizeApi = bitesizeApi;
    }

    /**
     * Paging and filter values travel as strings, exactly as the caller built them; no range or
     * null check is made here.
     */
    public Single<ResponseVideos> getVideo(String token, String fav, String offset, String limit, String filter) {
        return bitesizeApi.getVideo(token, fav, offset, limit, filter);
    }

    public Single<ResponseSingleVideo> getSingleVideo(String token, String videoId, String fav, String filter) {
        return bitesizeApi.getSingleVideo(token, videoId, fav, filter);
    }

    /**
     * The like, save, viewed and event calls return the raw ResponseBody, which the subscriber
     * should close once done, as the view model does.
     */
    public Single<ResponseBody> likeVideo(String token, String videoId) {
        return bitesizeApi.likeVideo(token, videoId);
    }

    public Single<ResponseBody> saveVideo(String token, String videoId) {
        return bitesizeApi.saveVideo(token, videoId);
    }

    public Single<ResponseBody> videoViewed(String token, String videoId) {
        return bitesizeApi.videoViewed(token, videoId);
    }

    public Single<ResponseBody> registerEvent(String token, String eventType, String itemId, String itemType) {
        return bitesizeApi.registerEvent(token, eventType, itemId, itemType);
    }

    /**
     * Always true, so callers never skip a fetch.
     */
    @Override
    public boolean shouldFetchData() {
        return true;
    }
}
