/*
 * Declares the Retrofit endpoints for the video backend: each method maps to a GET script whose
 * fixed dbname query comes from Util.DB_NAME, and annotated parameters are appended as further
 * query pairs. Each method returns a Call that the caller runs with execute or enqueue; a Call
 * runs only once and must be cloned to retry. Video listings page with an offset, user-scoped
 * requests take the stored user id, and the ad endpoints at the end carry no dbname.
 */
package com.telvomex.konkanisong.service;

import com.telvomex.konkanisong.model.Ad;
import com.telvomex.konkanisong.model.Category;
import com.telvomex.konkanisong.model.Comment;
import com.telvomex.konkanisong.model.Favourite;
import com.telvomex.konkanisong.model.Setting;
import com.telvomex.konkanisong.model.Video;
import com.telvomex.konkanisong.util.Util;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Interface fields are implicitly static final, and because DB_NAME is a compile-time constant
     * this value can be concatenated into the annotation paths below.
     */
    String name = Util.DB_NAME;

    /**
     * The reply body becomes a String through whichever converter the Retrofit instance registers,
     * not a model object.
     */
    @GET("getUserId.php?dbname=" + name)
    Call<String> getUserId(@Query("deviceid") String deviceid);

    @GET("getSettings.php?dbname=" + name)
    Call<Setting> getSettings(@Query("userid") String userId, @Query("count") int count);

    @GET("getLatestVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getLatestVideos(@Query("offset") int offset, @Query("filter") String appName);

    @GET("getTrendingVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getTrendingVideos(@Query("offset") int offset, @Query("filter") String appName);

    @GET("getCategories.php?dbname=" + name)
    Call<ArrayList<Category>> getCategories();

    @GET("getHDVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getHDVideos(@Query("offset") int offset);

    /**
     * The scripts ending in 2 take the app package name as an extra filter alongside the user id.
     */
    @GET("getHistoryVideos2.php?dbname=" + name)
    Call<ArrayList<Video>> getHistoryVideos(@Query("userid") String userId, @Query("offset") int offset, @Query("package") String packageName);

    @GET("getFavouriteVideos2.php?dbname=" + name)
    Call<ArrayList<Video>> getFavouriteVideos(@Query("userid") String userId, @Query("package") String packageName);

    /**
     * The body is parsed into one Favourite object rather than a Video list like the other video
     * queries, the same type setFavouriteVideo returns.
     */
    @GET("getSuggestedVideos2.php?dbname=" + name)
    Call<Favourite> getSuggestedVideos(@Query("userid") String userId, @Query("videoid") String videoId, @Query("categoryid") int categoryId, @Query("package") String packageName);

    @GET("setFavouriteVideo2.php?dbname=" + name)
    Call<Favourite> setFavouriteVideo(@Query("userid") String userId, @Query("videoid") String videoId, @Query("package") String packageName);

    @GET("getHomeVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideos(@Query("userid") String userId, @Query("offset") int offset, @Query("filter") String appName);

    @GET("getHomeVideosBySubCategoryId.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideosBySubCategoryId(@Query("offset") int offset, @Query("subcategoryid") int subCatId, @Query("filter") String appName);

    @GET("getHomeVideosByCategoryId.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideosByCategoryId(@Query("offset") int offset, @Query("categoryid") int catId, @Query("filter") String appName);

    /**
     * The category id is a String here, whereas the category queries above take an int; both end
     * up as text in the query string.
     */
    @GET("insertUserVideo.php?dbname=" + name)
    Call<String> insertUserVideo(@Query("userid") String userId, @Query("videoid") String videoId, @Query("catid") String catId);

    @GET("getSearchVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getSearchVideos(@Query("userid") String userId, @Query("keyword") String keyword, @Query("offset") int offset);

    @GET("updateVideoError.php?dbname=" + name)
    Call<String> updateVideoError(@Query("reason") String reason, @Query("videoid") String videoId, @Query("userid") String userId);

    @GET("updateOnServerThatUserMadeAdFree.php?dbname=" + name)
    Call<String> updateOnServerThatUserMadeAdFree(@Query("userid") String userId);

    @GET("getComments.php?dbname=" + name)
    Call<ArrayList<Comment>> getComments(@Query("userid") String userId, @Query("videoid") String videoId);

    @GET("getNotificationVideo.php?dbname=" + name)
    Call<Video> getNotificationVideo(@Query("userid") String userId);

    @GET("addComment.php?dbname=" + name)
    Call<String> addComment(@Query("userid") String userId, @Query("comment") String comment, @Query("videoid") String videoId);

    @GET("saveReview.php?dbname=" + name)
    Call<String> saveReview(@Query("userid") String userId, @Query("review") String review);

    /* for getting ads */

    @GET("getAdsForVideoApp.php")
    Call<Ad> getAds(@Query("uid") String userId, @Query("package") String packageName);

    /**
     * ResponseBody skips conversion and hands back the raw body, which the caller must close to
     * release the connection.
     */
    @GET("updateAdsSeen.php")
    Call<ResponseBody> updateAdsSeen(@Query("uid") String userId, @Query("package") String packageName, @Query("adid") String adId);

    @GET("updateBackAdsSeen.php")
    Call<ResponseBody> updateBackAdsSeen(@Query("uid") String userId, @Query("package") String packageName, @Query("adid") String adId);

}
