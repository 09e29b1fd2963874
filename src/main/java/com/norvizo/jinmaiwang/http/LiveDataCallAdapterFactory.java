/*
 * Turns Retrofit methods declared as LiveData<ApiResponse<T>> into LiveData that fires the request
 * once and posts a single ApiResponse. get() recognises the return type and pulls T out of it,
 * adapt() wraps the call, and toApiResponse() parses the raw body with Gson. Transport and parse
 * failures become ApiResponse values with ServerCode's client-side codes instead of exceptions.
 */
package com.norvizo.jinmaiwang.http;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvizo.jinmaiwang.data.misc.ApiResponse;
import com.norvizo.jinmaiwang.data.misc.ServerCode;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Adapts a call to LiveData&lt;ApiResponse&lt;T&gt;&gt;: the call starts when the LiveData first becomes
 * active and posts one ApiResponse, success or failure.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    private static final Gson GSON = new Gson();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null makes Retrofit try the next factory, so methods of other return types are
        // left alone.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        // Both casts need a fully parameterized type. For example, LiveData<ApiResponse<UserBean>>
        // gives apiResponseType ApiResponse<UserBean> and dataType UserBean, while a raw LiveData
        // or ApiResponse throws ClassCastException when this adapter is built.
        Type apiResponseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Type dataType = getParameterUpperBound(0, (ParameterizedType) apiResponseType);
        return new CallAdapter<ResponseBody, LiveData<ApiResponse<Object>>>() {
            @Override
            public Type responseType() {
                // Asking for ResponseBody means no converter is needed; the body is parsed in
                // toApiResponse.
                return ResponseBody.class;
            }

            @Override
            public LiveData<ApiResponse<Object>> adapt(Call<ResponseBody> call) {
                return new LiveData<ApiResponse<Object>>() {
                    private final AtomicBoolean started = new AtomicBoolean(false);

                    @Override
                    protected void onActive() {
                        // A LiveData becomes active again each time an observer returns, but a
                        // Retrofit Call can be enqueued only once, so only the first activation
                        // starts it.
                        if (started.compareAndSet(false, true)) {
                            call.enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    // postValue works from any thread the callback arrives on.
                                    postValue(toApiResponse(response, dataType));
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    // Only a timeout is told apart; every other transport failure
                                    // maps to NETWORK_ERROR.
                                    int code = t instanceof SocketTimeoutException ? ServerCode.NETWORK_TIMEOUT : ServerCode.NETWORK_ERROR;
                                    postValue(new ApiResponse<>(code, t.getMessage()));
                                }
                            });
                        }
                    }
                };
            }
        };
    }

    /**
     * A 2xx body is the envelope {"code","status","message","data"}; any other status keeps its HTTP
     * code (401 means the login is gone) with the error body's message.
     */
    private static ApiResponse<Object> toApiResponse(Response<ResponseBody> response, Type dataType) {
        try {
            // A non-2xx response keeps its body in errorBody, so the message is read from there.
            ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
            String text = body == null ? "" : body.string();
            // An empty body becomes an empty object, so the lookups below fall through. A body
            // that is not a JSON object throws and ends as JSON_PARSE_ERROR.
            JsonObject json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            // The message prefers "message", then "status", then the HTTP reason phrase, skipping
            // keys that are JSON null.
            String message = json.has("message") && !json.get("message").isJsonNull() ? json.get("message").getAsString()
                    : json.has("status") && !json.get("status").isJsonNull() ? json.get("status").getAsString() : response.message();
            if (!response.isSuccessful()) {
                return new ApiResponse<>(response.code(), message);
            }
            JsonElement data = json.get("data");
            // For ApiResponse<Void>, data is ignored. A missing data key gives null, and otherwise
            // the JSON is converted to the type taken in get().
            Object value = dataType == Void.class || data == null ? null : GSON.fromJson(data, dataType);
            // A 2xx body without "code" makes get("code") return null; the exception that follows
            // ends as JSON_PARSE_ERROR.
            return new ApiResponse<>(json.get("code").getAsInt(), message, value);
        } catch (Exception e) {
            return new ApiResponse<>(ServerCode.JSON_PARSE_ERROR, e.getMessage());
        }
    }
}
