/*
 * Builds one Retrofit client for the analysis endpoint. It turns JSON answers into
 * OperationalAnalysisInfoModel with Gson and returns them as RxJava Observables.
 */
package com.welvorio.xq.baselib.http;

import com.welvorio.xq.baselib.activity.model.OperationalAnalysisInfoModel;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The analysis API. Its base address is the system property api.base.url, by default the API on
 * this machine.
 */
public class RetrofitFactory {
    /**
     * Read once, when the class loads, so the property must be set before the first use. The value
     * must end with a slash, as Retrofit requires.
     */
    private static final String BASE_URL = System.getProperty("api.base.url", "http://127.0.0.1:8089/");

    public interface Api {
        /**
         * A null argument, such as a missing token, leaves its query parameter out of the address.
         */
        @GET("analysis/info")
        Observable<OperationalAnalysisInfoModel> getOperationalAnalysisInfoModel(
                @Query("smonth") String smonth, @Query("emonth") String emonth, @Query("sid") String sid,
                @Query("type") int type, @Query("token") String token);
    }

    private static Api api;

    public static synchronized Api getInstance() {
        // Built on the first call and kept; later changes to the property have no effect.
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }
}
