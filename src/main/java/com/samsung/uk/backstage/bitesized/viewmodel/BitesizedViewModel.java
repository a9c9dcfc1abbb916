package com.samsung.uk.backstage.bitesized.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.uk.backstage.common.viewmodel.RepositoryProvider;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.model.bitesize.Video;
import com.samsung.uk.backstage.model.bitesize.single.ResponseSingleVideo;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * View model of the bitesize grid and the video scrollers: pages of videos, a video with its
 * neighbours, the like, save, viewed and event calls, and two signals the player pages share
 * (release the player, long press).
 */
public class BitesizedViewModel extends ViewModel implements RepositoryProvider {

    private final MutableLiveData<List<Video>> videosMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<ResponseSingleVideo> singleVideosMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> releasePlayerdMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> longPressedMutableLiveData = new MutableLiveData<>();

    private BitesizedRepository bitesizedRepository;
    private Session session;

    @Override
    public void setRepository(ViewModelUpdater repository) {
        // The repository must be a BitesizedRepository or this cast throws ClassCastException.
        this.bitesizedRepository = (BitesizedRepository) repository;
    }

    @Override
    public void setSession(Session session) {
        this.session = session;
    }

    /**
     * Posts the videos of one page; fav is "1" for saved videos only. A failed request posts null,
     * which the grid shows as an error.
     */
    public void getVideo(String token, String fav, String offset, String limit, String filter) {
        bitesizedRepository.getVideo(token, fav, offset, limit, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> videosMutableLiveData.setValue(response.getVideos()),
                        throwable -> {
                            Timber.tag("BITESIZE VIDEOS").e(throwable);
                            videosMutableLiveData.setValue(null);
                        });
    }

    /**
     * Posts the video with its previous and next ones in the list that fav and filter select.
     * Errors are only logged.
     */
    public void getSingleVideo(String token, String videoId, int fav, String filter) {
        bitesizedRepository.getSingleVideo(token, videoId, String.valueOf(fav), filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleVideosMutableLiveData::setValue,
                        throwable -> Timber.tag("BITESIZE VIDEO").e(throwable));
    }

    /**
     * Each call toggles the like on the server.
     */
    public void likeVideo(String token, String videoId) {
        send(bitesizedRepository.likeVideo(token, videoId));
    }

    /**
     * Each call toggles the save on the server.
     */
    public void saveVideo(String token, String videoId) {
        send(bitesizedRepository.saveVideo(token, videoId));
    }

    public void videoViewed(String token, String videoId) {
        send(bitesizedRepository.videoViewed(token, videoId));
    }

    /**
     * eventType "1" opened, "2" replayed, "3" watched to the end, "4" call to action, "5" section
     * opened; itemType is "section" or "course".
     */
    public void registerEvent(String token, String eventType, String itemId, String itemType) {
        send(bitesizedRepository.registerEvent(token, eventType, itemId, itemType));
    }

    /**
     * The answer is not needed; errors are only logged.
     */
    private void send(Single<ResponseBody> request) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseBody::close, throwable -> Timber.tag("BITESIZE").e(throwable));
    }

    /**
     * true asks every page that observes it to release its player.
     */
    public void releasePlayerEvent(boolean release) {
        releasePlayerdMutableLiveData.setValue(release);
    }

    /**
     * false while a video is held down, true once it is let go.
     */
    public void setLongPressedEvent(boolean released) {
        longPressedMutableLiveData.setValue(released);
    }

    public MutableLiveData<List<Video>> getVideosMutableLiveData() {
        return videosMutableLiveData;
    }

    public MutableLiveData<ResponseSingleVideo> getSingleVideosMutableLiveData() {
        return singleVideosMutableLiveData;
    }

    public MutableLiveData<Boolean> getReleasePlayerdMutableLiveData() {
        return releasePlayerdMutableLiveData;
    }

    public MutableLiveData<Boolean> getLongPressedMutableLiveData() {
        return longPressedMutableLiveData;
    }
}
