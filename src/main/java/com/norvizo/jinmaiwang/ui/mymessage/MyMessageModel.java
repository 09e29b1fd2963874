/*
 * Model for the message screen, adding nothing to its contract interface.
 */
package com.norvizo.jinmaiwang.ui.mymessage;

public class MyMessageModel implements MyMessageContract.IModel {
}
