package com.norvizo.jinmaiwang.ui.main;

/**
 * Empty model; the main screen does no data work through MVP.
 */
public class MainModel implements MainContract.IModel {
}
