package com.evnonor.framework.http;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit instance for one host. Implementations need a public no-argument
 * constructor, since Client creates them by class.
 */
public interface ICreateRetrofitClient {

    Retrofit createClient(String host);
}
