package com.evnonor.framework.http;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Hands out Retrofit services. One Retrofit is built per host and client class, and one service
 * instance per service class on it; later calls get the cached ones.
 */
public class Client {

    private static final Map<String, Retrofit> sRetrofits = new HashMap<>();
    private static final Map<String, Object> sServices = new HashMap<>();

    public static synchronized <T> T getService(Class<T> service, String baseUrl,
                                                Class<? extends ICreateRetrofitClient> clientClass) {
        String retrofitKey = clientClass.getName() + "@" + baseUrl;
        String serviceKey = retrofitKey + "#" + service.getName();
        Object cached = sServices.get(serviceKey);
        if (cached != null) {
            return service.cast(cached);
        }
        Retrofit retrofit = sRetrofits.get(retrofitKey);
        if (retrofit == null) {
            ICreateRetrofitClient creator;
            try {
                creator = clientClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("Cannot create " + clientClass.getName(), e);
            }
            retrofit = creator.createClient(baseUrl);
            sRetrofits.put(retrofitKey, retrofit);
        }
        T instance = retrofit.create(service);
        sServices.put(serviceKey, instance);
        return instance;
    }
}
