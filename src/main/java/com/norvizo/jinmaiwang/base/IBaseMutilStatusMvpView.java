/*
 * View contract for toggling the loading, error and empty states, plus retry.
 */
package com.norvizo.jinmaiwang.base;

public interface IBaseMutilStatusMvpView {

    void retry();

    void showError();

    void showLoading();

    void hideLoading();

    void hideError();

    void showEmpty();

    void hideEmpty();

}
