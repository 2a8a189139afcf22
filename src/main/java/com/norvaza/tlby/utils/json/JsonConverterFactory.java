/*
 * Lets Retrofit convert request and response bodies with Gson through this package's converters.
 * For each declared type, Retrofit calls the matching factory method. That method looks up Gson's
 * TypeAdapter for the type and wraps it, together with the same Gson instance, in a request or
 * response converter.
 */
package com.norvaza.tlby.utils.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Json Converter Factory
 */
public class JsonConverterFactory extends Converter.Factory {


    private final Gson gson;

    /**
     * The constructor is private, so instances come only from create, and a null Gson fails at
     * once.
     */
    private JsonConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    public static JsonConverterFactory create() {
        // Uses a Gson with default settings.
        return create( new Gson() );
    }

    @SuppressWarnings("ConstantConditions")
    public static JsonConverterFactory create(Gson gson) {
        return new JsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                  Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter =  gson.getAdapter( com.google.gson.reflect.TypeToken.get(type) );
        return new JsonResponseBodyConverter<>( gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                 Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter( com.google.gson.reflect.TypeToken.get(type) );
        return new JsonRequestBodyConverter<>( gson, adapter);
    }
}
