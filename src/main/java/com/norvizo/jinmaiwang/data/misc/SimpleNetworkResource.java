package com.norvizo.jinmaiwang.data.misc;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norvizo.jinmaiwang.AppExecutors;

/**
 * A network-only resource: the "db" is an in-memory LiveData that starts null and is filled from
 * the response.
 */
public abstract class SimpleNetworkResource<ResultType> extends NetworkBoundResource<ResultType, ResultType> {
    /**
     * Made by the first loadFromDb, which NetworkBoundResource's constructor calls before this
     * class's fields are set.
     */
    private MutableLiveData<ResultType> dbResult;

    public SimpleNetworkResource(AppExecutors appExecutors) {
        super(appExecutors);
    }

    @Override
    protected LiveData<ResultType> loadFromDb() {
        // Null at first makes shouldFetch true, so every new instance always hits the network;
        // the reload after a fetch gives the saved result.
        if (dbResult == null) {
            dbResult = new MutableLiveData<>();
            dbResult.setValue(null);
        }
        return dbResult;
    }

    @Override
    protected void saveCallResult(ResultType item) {
        // postValue because saveCallResult runs on the disk executor, not the main thread.
        dbResult.postValue(item);
    }

    @Override
    protected boolean shouldFetch(ResultType data) {
        // Void responses stay null after saving, which is harmless since the fetch decision is
        // made only once.
        return data == null;
    }
}
