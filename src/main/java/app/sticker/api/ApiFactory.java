package app.sticker.api;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {

    /**
     * This is built on the first call and reused by every later call.
     */
    public static Retrofit retrofit;

    public static StickerApi createStickerApi() {

        if (retrofit == null) {
            // Build the shared client with Gson conversion and the platform's default adapters.
            // The base URL must end in '/', or Retrofit's builder throws.
            Gson gson = new Gson();
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://sticker-api.example/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        // Every call on the returned proxy goes through the shared instance.
        return retrofit.create(StickerApi.class);
    }
}
