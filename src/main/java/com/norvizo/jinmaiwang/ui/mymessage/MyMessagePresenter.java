/*
 * Presenter for the message screen with no behavior beyond its base.
 */
package com.norvizo.jinmaiwang.ui.mymessage;

public class MyMessagePresenter extends MyMessageContract.AbstractPresenter{
}
