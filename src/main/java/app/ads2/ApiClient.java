package app.ads2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shares one Gson, built when the class loads, and one Retrofit, built on first request.
 */
public class ApiClient {

    public static Retrofit retrofit;

    public static Gson gson;

    // Default Gson configuration without any custom type adapters.
    static {
        gson = new GsonBuilder().setLenient().create();
    }

    /**
     * Built on the first call and the same instance is returned afterwards. The system property
     * ads.api.url points it at another server; the URL must parse and end in a slash.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            // Base URL, Gson converter, and callbacks delivered on the main thread.
            Gson gson = ApiClient.gson;
            if (gson == null) {
                throw new NullPointerException("gson == null");
            }
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Executor callbackExecutor = mainHandler::post;
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("ads.api.url", "https://ads-api.example/api/ApiFile/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .callbackExecutor(callbackExecutor)
                    .build();
        }
        return retrofit;
    }
}
