/*
 * Builds the Retrofit instance lazily on the first getClient call and returns the same one
 * afterwards. JSON is converted with Gson, and callbacks are posted to the main looper so that
 * they may touch views.
 */
package com.welronor.med.utils.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.welronor.med.utils.Constants;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared Retrofit instance for ApiInterface. Callbacks run on the main thread.
 */
public class ApiClient {

    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // The handler is bound to the main looper, so enqueued callbacks such as
            // LoginActivity's run on the UI thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
