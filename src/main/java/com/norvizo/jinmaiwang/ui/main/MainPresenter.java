package com.norvizo.jinmaiwang.ui.main;

/**
 * Empty presenter that meets the generic type of BaseMvpActivity.
 */
public class MainPresenter extends MainContract.AbstractPresenter {
}
