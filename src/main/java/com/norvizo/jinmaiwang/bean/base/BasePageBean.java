package com.norvizo.jinmaiwang.bean.base;

import java.util.List;

/**
 * One page of a list endpoint. The backend sends a Laravel-style page
 * {"current_page":1,"data":[...],"last_page":3,"per_page":10,"total":25}; the app reads only data,
 * so the other keys are not mapped.
 *
 * @param <E> the type of one entry
 */
public class BasePageBean<E> {

    private List<E> data;

    public List<E> getData() {
        return data;
    }
}
