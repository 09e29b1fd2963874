/*
 * Holds no data and only fills the web screen's model role.
 */
package com.norvizo.jinmaiwang.ui.commonweb;

public class CommonWebModel implements CommonWebContract.IModel {
}
