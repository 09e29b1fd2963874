/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.norvizo.jinmaiwang.bean;

public class SwitchLoginBean {

}
