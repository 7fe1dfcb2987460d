package app.sticker.api;

import com.google.gson.Gson;

import h.v;
import h.z;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import k.b0;
import k.c0;
import k.g_2;
import k.i_2;
import k.t;
import k.x;

public class ApiFactory {

    /**
     * This is built on the first call and reused by every later call.
     */
    public static c0 retrofit;

    public static StickerApi createStickerApi() {

        if (retrofit == null) {
            // Build the shared client with Gson conversion and the platform's default adapters
            x platform = x.c;
            List converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            v.a_2 urlBuilder = new v.a_2();
            urlBuilder.c(null, "http://sticker-api.example/");
            v baseUrl = urlBuilder.a();
            List<String> pathSegments = baseUrl.f;
            // The last path segment is empty only when the path ends in '/'. Without the trailing
            // slash, a relative URL would replace that segment, because resolving "x" against
            // "/a/b" gives "/a/x".
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            Gson gson = new Gson();
            converterFactories.add(new k.h0.a.a_2(gson));
            z client = new z();
            Executor callbackExecutor = platform.a();
            // The supplied adapter factories come first, so they are consulted before the defaults
            // appended after them.
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            i_2 defaultAdapterFactory = new i_2(callbackExecutor);
            adapterFactories.addAll(platform.a
                    ? Arrays.asList(new k.e_2.a_2[]{g_2.a, defaultAdapterFactory})
                    : Collections.singletonList(defaultAdapterFactory));
            // The capacity matches the adds: the leading entry, the Gson converter, and one more
            // only when platform.a is true.
            ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            // Converter order matters: this entry precedes Gson, and the platform-dependent one
            // goes last.
            allConverterFactories.add(new k.c_2());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.a ? Collections.singletonList(t.a) : Collections.emptyList());
            // The unmodifiable wrappers make adding factories after construction throw.
            retrofit = new c0(client, baseUrl, Collections.unmodifiableList(allConverterFactories),
                    Collections.unmodifiableList(adapterFactories), callbackExecutor, false);
        }
        c0 retrofitInstance = retrofit;
        Objects.requireNonNull(retrofitInstance);
        if (!StickerApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Generic service interfaces, including inherited ones, are rejected
        ArrayDeque<Class<?>> interfaces = new ArrayDeque<>(1);
        interfaces.add(StickerApi.class);
        // This walks the interface and its superinterfaces breadth-first. StickerApi extends
        // nothing, so the loop runs once.
        while (!interfaces.isEmpty()) {
            Class<?> candidate = interfaces.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != StickerApi.class) {
                    builder.append(" which is an interface of ");
                    builder.append(StickerApi.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(interfaces, candidate.getInterfaces());
        }
        // Load every service method up front when eager validation is on
        if (retrofitInstance.g) {
            x platform = x.c;
            for (Method method : StickerApi.class.getDeclaredMethods()) {
                // Static methods are always skipped. Default methods are skipped only when
                // platform.a holds.
                if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofitInstance.b(method);
                }
            }
        }
        // Every call on the proxy goes to the b0 handler, which holds the shared instance.
        return (StickerApi) Proxy.newProxyInstance(StickerApi.class.getClassLoader(), new Class[]{StickerApi.class},
                new b0(retrofitInstance, StickerApi.class));
    }
}
