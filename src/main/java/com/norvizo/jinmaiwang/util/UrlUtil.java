package com.norvizo.jinmaiwang.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：解析url地址和参数
 */
public class UrlUtil {
    public static class UrlEntity {
        public String baseUrl;
        public Map<String, String> params;
    }

    /**
     * 功能：解析地址和参数
     * url为null或空时，返回的baseUrl和params均为null
     *
     * @param url
     * @return url.baseUrl 不含参数的地址
     * @return url.params 参数
     */
    public static UrlEntity parse(String url) {
        // Returned even on null, blank or failing input, so callers always get a non-null entity
        // whose fields may be null.
        UrlEntity urlEntity = new UrlEntity();

        if (url == null)
            return urlEntity;

        url = url.trim();
        if (url.equals(""))
            return urlEntity;

        try {
            String strParams;

            // 以?分隔
            String[] array = url.split("\\?");

            // 取baseUrl
            urlEntity.baseUrl = array[0];
            // With no '?' or nothing after it, e.g. "a.com?", params stays null rather than an
            // empty map.
            if (array.length == 1) {
                return urlEntity;
            }

            // 取参数
            strParams = array[1];

            array = strParams.split("&");
            urlEntity.params = new HashMap<>();
            for (String s : array) {
                // Split at the first '=' only, so a value keeps its own '='; a key without a value
                // gets "". A repeated key keeps its last value.
                String[] keyValue = s.split("=", 2);
                urlEntity.params.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return urlEntity;
    }
}
