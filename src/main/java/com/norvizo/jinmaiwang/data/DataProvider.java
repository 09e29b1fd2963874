/*
 * Gives static access to a single DataProvider and to the repositories it owns. Each is built
 * through Lazy the first time it is requested rather than at class load. Calling getUserRepo or
 * getWithdrawRepo first creates the shared DataProvider if needed, then that provider's
 * repository.
 */
package com.norvizo.jinmaiwang.data;

import com.norvizo.jinmaiwang.MyApplication;
import com.norvizo.jinmaiwang.data.user.UserRepo;
import com.norvizo.jinmaiwang.data.withdraw.WithdrawRepo;
import com.norvizo.jinmaiwang.util.Lazy;

public class DataProvider {

    /**
     * The shared instance; it is built only when getInstance is first called, and the repository
     * getters go through it.
     */
    private static final Lazy<DataProvider> sInstance = new Lazy<DataProvider>() {
        @Override
        protected DataProvider create() throws Exception {
            return new DataProvider();
        }
    };

    /**
     * Built on the first getUserRepo call; later calls return the same UserRepo from this
     * provider.
     */
    private final Lazy<UserRepo> mUserRepo = new Lazy<UserRepo>() {
        @Override
        protected UserRepo create() throws Exception {
            return new UserRepo();
        }
    };
    private final Lazy<WithdrawRepo> mWithdrawRepo = new Lazy<WithdrawRepo>() {
        @Override
        protected WithdrawRepo create() throws Exception {
            // MyApplication.getAppExecutors() is read when the first WithdrawRepo is built, not
            // when DataProvider is constructed, so whatever it returns must be ready by the first
            // getWithdrawRepo call.
            return new WithdrawRepo(MyApplication.getAppExecutors());
        }
    };

    /**
     * Public, so new DataProvider() yields a separate provider with its own repositories, apart
     * from the one returned by getInstance.
     */
    public DataProvider() {
    }

    public static DataProvider getInstance() {
        return sInstance.get();
    }

    public static UserRepo getUserRepo() {
        return getInstance().mUserRepo.get();
    }

    public static WithdrawRepo getWithdrawRepo() {
        return getInstance().mWithdrawRepo.get();
    }

}
