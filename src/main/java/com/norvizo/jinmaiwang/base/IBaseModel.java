/*
 * Empty marker interface for model types; it declares no methods.
 */
package com.norvizo.jinmaiwang.base;

public interface IBaseModel {

}
