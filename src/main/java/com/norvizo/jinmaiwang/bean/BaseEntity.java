package com.norvizo.jinmaiwang.bean;

import java.io.Serializable;

/**
 * 基本类
 */
public class BaseEntity implements Serializable {
}
