/*
 * Publishes one load as LiveData of Response: loading first, then the local source, then, if the
 * subclass asks, a network call. A successful call's data is saved on the disk executor and
 * reloaded as success; a failed call republishes the local value as an error with a mapped code.
 * The constructor starts this chain, so it must run on the main thread.
 */
package com.norvizo.jinmaiwang.data.misc;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.norvizo.jinmaiwang.AppExecutors;
import com.norvizo.jinmaiwang.MyApplication;
import com.norvizo.jinmaiwang.data.Response;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.AppManager;
import com.norvizo.jinmaiwang.util.ToastUtil;

public abstract class NetworkBoundResource<ResultType, RequestType> {
    private MediatorLiveData<Response<ResultType>> result = new MediatorLiveData<>();
    private AppExecutors mAppExecutors;

    public NetworkBoundResource(AppExecutors appExecutors) {
        this.mAppExecutors = appExecutors;
        init();
    }

    public LiveData<Response<ResultType>> asLiveData() {
        return result;
    }

    private void setValue(Response<ResultType> newValue) {
        // Compares by reference, so only the very same Response instance is skipped; equal but
        // distinct objects are still set.
        if (result.getValue() != newValue) {
            result.setValue(newValue);
        }
    }

    private void init() {
        result.setValue(Response.loading());
        LiveData<ResultType> data = loadFromDb();
        // MediatorLiveData plugs a source only while it has active observers, so nothing is read
        // or fetched until the returned LiveData is observed.
        result.addSource(data, dbValue -> {
            // Removed before any re-add because addSource throws when the same source is already
            // attached with a different observer.
            result.removeSource(data);
            if (shouldFetch(dbValue)) {
                fetchFromNetwork(data);
            } else {
                result.addSource(data, value -> setValue(Response.success(value)));
            }
        });
    }

    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        LiveData<ApiResponse<RequestType>> data = createCall();
        // While the call is pending, each local value is republished as loading with that value
        // attached.
        result.addSource(dbSource, value -> setValue(Response.loading(value)));
        result.addSource(data, response -> {
            result.removeSource(data);
            result.removeSource(dbSource);
            if (response.success()) {
                // Only saving runs on the disk executor; the reload and addSource are sent back to
                // the main thread.
                mAppExecutors.diskIO().execute(() -> {
                    saveCallResult(processResponse(response));
                    mAppExecutors.mainThread().execute(() ->
                            result.addSource(loadFromDb(), value -> setValue(Response.success(value))
                            )
                    );
                });
            } else {
                onFetchFailed(response);
                result.addSource(dbSource, value ->
                        setValue(Response.error(ServerCode.convertServerCode(response.getCode()), response.getMessage(), value))
                );
            }
        });
    }

    protected RequestType processResponse(ApiResponse<RequestType> response) {
        return response.getData();
    }

    protected abstract void saveCallResult(RequestType item);

    protected abstract boolean shouldFetch(ResultType data);

    protected abstract LiveData<ResultType> loadFromDb();

    protected abstract LiveData<ApiResponse<RequestType>> createCall();

    protected void onFetchFailed(ApiResponse apiResponse) {
        if (apiResponse.success()) {
            return;
        }
        // Code 401 finishes activities through AppManager and then calls startLoginNewTask; any
        // other failure, 403 included, only toasts the server message.
        if (apiResponse.getCode() == ServerCode.ERROR_TOKEN_INVALID) {
            AppManager.getAppManager().finishAllActivity();
            ActivityManagers.startLoginNewTask(MyApplication.getContext());
        } else {
            ToastUtil.showToast(MyApplication.getContext(), apiResponse.getMessage());
        }
    }
}
