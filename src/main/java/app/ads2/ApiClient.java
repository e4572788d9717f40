package app.ads2;

import json.ExtraInterceptor;
import json.FieldNamingPolicy;
import json.Gson;
import json.SerializationPolicy;

import http.ParsedBaseUrl;
import http.ServiceMethodFactory;

import jsoninternal.TypeTarget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import rest.BuiltInConverters;
import rest.Converter;
import rest.DefaultMethodHolder;
import rest.Platform;
import rest.Retrofit;

import restconverter.GsonConverterFactory;

/**
 * Shares one Gson, built when the class loads, and one Retrofit, built on first request.
 */
public class ApiClient {

    public static Retrofit retrofit;

    public static Gson gson;

    // Default Gson configuration without any custom type adapters.
    static {
        TypeTarget excluder = TypeTarget.DEFAULT;
        SerializationPolicy serializationPolicy = SerializationPolicy.DEFAULT;
        FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        List<ExtraInterceptor> factories = new ArrayList<>();
        List hierarchyFactories = new ArrayList<>();
        // Capacity covers both factory lists plus three more entries; with both lists empty here
        // it is 3.
        int size = factories.size();
        int capacity = hierarchyFactories.size() + size + 3;
        List allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        // Lists are reversed so later-added factories come first; both are empty, so allFactories
        // stays empty.
        Collections.reverse(allFactories);
        ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchy);
        allFactories.addAll(reversedHierarchy);
        gson = new Gson(
                excluder,
                fieldNamingPolicy,
                instanceCreators,
                false,
                false,
                false,
                true,
                false,
                true,
                false,
                serializationPolicy,
                null,
                2,
                2,
                factories,
                hierarchyFactories,
                allFactories
        );
    }

    /**
     * Built on the first call and the same instance is returned afterwards.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            // Built by hand: base URL, Gson converter and the platform defaults.
            Platform platform = Platform.PLATFORM;
            List converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            // These checks follow Retrofit.Builder: the URL must parse and end in a slash.
            Objects.requireNonNull("https://ads-api.example/api/ApiFile/", "baseUrl == null");
            ParsedBaseUrl baseUrl = ParsedBaseUrl.parse("https://ads-api.example/api/ApiFile/");
            Objects.requireNonNull(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.pathSegments;
            // A trailing slash leaves an empty last segment; "ApiFile/" passes, "ApiFile" would
            // throw.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            Gson gson = ApiClient.gson;
            if (gson == null) {
                throw new NullPointerException("gson == null");
            }
            converterFactories.add((Converter.Factory) Objects.requireNonNull(new GsonConverterFactory(gson), "factory == null"));
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            ServiceMethodFactory callFactory = new ServiceMethodFactory();
            Executor callbackExecutor = platform.defaultCallbackExecutor();
            List adapterFactories = new ArrayList<>(callAdapterFactories);
            adapterFactories.addAll(platform.defaultCallAdapterFactories(callbackExecutor));
            // Room for the built-in converter, the Gson converter and one optional Java 8 entry.
            List allConverters = new ArrayList<>(converterFactories.size() + 1 + (platform.hasJava8Types ? 1 : 0));
            // BuiltInConverters goes first so it is consulted before Gson.
            allConverters.add(new BuiltInConverters());
            allConverters.addAll(converterFactories);
            allConverters.addAll(platform.hasJava8Types ? Collections.singletonList(DefaultMethodHolder.INSTANCE) : Collections.emptyList());
            // Lists are wrapped unmodifiable so the built client's factories cannot be changed
            // later.
            retrofit = new Retrofit(callFactory, baseUrl, Collections.unmodifiableList(allConverters),
                    Collections.unmodifiableList(adapterFactories), callbackExecutor, false);
        }
        return retrofit;
    }
}
