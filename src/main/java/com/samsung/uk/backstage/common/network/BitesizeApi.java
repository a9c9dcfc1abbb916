package com.samsung.uk.backstage.common.network;

import com.samsung.uk.backstage.model.bitesize.ResponseVideos;
import com.samsung.uk.backstage.model.bitesize.single.ResponseSingleVideo;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Bitesize video calls, sent to the same REST endpoint as MessagingApi. Ids, flags and paging
 * values travel as the strings the screens build.
 */
public interface BitesizeApi {

    String FUNCTION_GET_VIDEOS = "local_bitesize_get_videos";
    String FUNCTION_GET_SINGLE_VIDEO = "local_bitesize_get_single_video";
    String FUNCTION_LIKE_VIDEO = "local_bitesize_like_video";
    String FUNCTION_SAVE_VIDEO = "local_bitesize_save_video";
    String FUNCTION_VIDEO_VIEWED = "local_bitesize_video_viewed";
    String FUNCTION_REGISTER_EVENT = "local_bitesize_register_event";

    String REST = "webservice/rest/server.php?moodlewsrestformat=json&wsfunction=";

    /**
     * fav "1" keeps only the user's saved videos; filter is a comma-separated list of tags.
     */
    @GET(REST + FUNCTION_GET_VIDEOS)
    Single<ResponseVideos> getVideo(@Query("wstoken") String token,
                                    @Query("favourite") String fav,
                                    @Query("offset") String offset,
                                    @Query("limit") String limit,
                                    @Query("filter") String filter);

    /**
     * Answers the video with its neighbours (prev, current, next) in the list that fav and filter
     * select.
     */
    @GET(REST + FUNCTION_GET_SINGLE_VIDEO)
    Single<ResponseSingleVideo> getSingleVideo(@Query("wstoken") String token,
                                               @Query("videoid") String videoId,
                                               @Query("favourite") String fav,
                                               @Query("filter") String filter);

    @GET(REST + FUNCTION_LIKE_VIDEO)
    Single<ResponseBody> likeVideo(@Query("wstoken") String token, @Query("videoid") String videoId);

    @GET(REST + FUNCTION_SAVE_VIDEO)
    Single<ResponseBody> saveVideo(@Query("wstoken") String token, @Query("videoid") String videoId);

    @GET(REST + FUNCTION_VIDEO_VIEWED)
    Single<ResponseBody> videoViewed(@Query("wstoken") String token, @Query("videoid") String videoId);

    @GET(REST + FUNCTION_REGISTER_EVENT)
    Single<ResponseBody> registerEvent(@Query("wstoken") String token,
                                       @Query("eventtype") String eventType,
                                       @Query("itemid") String itemId,
                                       @Query("itemtype") String itemType);
}
