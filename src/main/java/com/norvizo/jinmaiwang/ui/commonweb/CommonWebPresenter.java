/*
 * Adds no behaviour; the web logic lives in the activity.
 */
package com.norvizo.jinmaiwang.ui.commonweb;

public class CommonWebPresenter extends CommonWebContract.AbstractPresenter {
}
